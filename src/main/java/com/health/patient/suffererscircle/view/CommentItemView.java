/*
 * Row view that inflates its own item layout, binds its child views and fills them from one
 * Comment. Building it with a model, or inflating it from XML through onFinishInflate, runs init.
 * setCommentModel later swaps the model and refreshes the avatar and the texts. Update times
 * within ten days show as today or as a count of days, and older ones show the raw time string.
 */
package com.health.patient.suffererscircle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.health.patient.suffererscircle.model.Comment;
import com.seldavio.utils.ImageUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;

public class CommentItemView extends SNSItemView {

    private Comment mModel;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(com.linhe.people.R.id.mobile)
    TextView mobile;

    @BindView(com.linhe.people.R.id.comment)
    TextView comment;

    @BindView(R.id.date)
    TextView date;

    /**
     * Does not inflate or bind anything; only the two-argument constructor and onFinishInflate run
     * init.
     */
    public CommentItemView(Context context) {
        super(context);
    }

    public CommentItemView(Context context, Comment mModel) {
        super(context);
        this.mModel = mModel;
        init();
    }

    public void setCommentModel(Comment mModel) {
        this.mModel = mModel;
        setUI();
    }

    public Comment getComment() {
        return mModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing first keeps repeated init calls from stacking a second copy of the layout.
        removeAllViews();

        View root = LayoutInflater.from(mContext).inflate(com.linhe.people.R.layout.activity_commit_comment_item, null);
        addView(root);

        // Binding must follow addView so the ids are found inside the new root, and setUI must
        // follow binding.
        initButterKnife();
        setUI();
    }

    private void setUI() {
        if (mModel == null) {
            Logger.e("mUser is null");
            return;
        }

        // An empty avatar URL shows the default drawable as the background; otherwise the image
        // loader gets the same drawable as its fallback.
        if (TextUtils.isEmpty(mModel.getAvatar())) {
            avatar.setBackgroundResource(com.linhe.people.R.drawable.pro_default_160);
        } else {
            ImageUtils.setRoundAvatar(mModel.getAvatar(), avatar, com.linhe.people.R.drawable.pro_default_160);
        }

        if (TextUtils.isEmpty(mModel.getMobile())) {
            mobile.setText("");
        } else {
            mobile.setText(mModel.getMobile());
        }

        if (TextUtils.isEmpty(mModel.getContent())) {
            comment.setText("");
        } else {
            comment.setText(mModel.getContent());
        }

        if (TextUtils.isEmpty(mModel.getUpdateTime())) {
            date.setText("");
        } else {
            // The result is a day count, and -1 is treated as unusable. For example, 0 shows the
            // today text, 3 is filled into the distance format, and 11 or -1 show the raw time.
            int days = DateUtil.displayDistanceNow(mModel.getUpdateTime());

            if (days != -1 && days <= 10) {
                String content;
                if (days == 0) {
                    content = mContext.getString(com.linhe.people.R.string.favoirte_time_today);
                } else {
                    content = String.format(mContext.getString(com.linhe.people.R.string.favoirte_time_distance_today), days);
                }

                date.setText(content);
            } else {
                date.setText(mModel.getUpdateTime());
            }
        }
    }
}
