/*
 * A row of three rating choices (favorable, general, bad) that either shows an existing rating or
 * lets the user pick one. The child views are looked up only in onFinishInflate, so refresh and
 * the click handlers must not run before inflation finishes. refresh either locks all three
 * choices and marks the stored level, or unlocks them with a selectable background. A click
 * selects only its own image and reports a level string to the listener set through setListener;
 * the click wiring comes from the annotations.
 */
package com.health.patient.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.linhe.people.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class CommentLevelView extends SNSItemView {

    private View favorableCommentView;

    private View generalCommentView;

    private View badCommentView;

    private ImageView favorableCommentImageView;

    private ImageView generalCommentImageView;

    private ImageView badCommentImageView;

    private CommentLevelChangedListener commentLevelChangedListener;

    public CommentLevelView(Context context) {
        this(context, null);
    }

    public CommentLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after super.onFinishInflate returns, so init must come after it;
        // until then every view field is null.
        init();
    }

    private void init() {
        favorableCommentView = findById(R.id.favorable_comment_layout);
        generalCommentView = findById(R.id.general_comment_layout);
        badCommentView = findById(R.id.bad_comment_layout);

        favorableCommentImageView = (ImageView) findById(R.id.favorable_comment_image);
        generalCommentImageView = (ImageView) findById(R.id.general_comment_image);
        badCommentImageView = (ImageView) findById(R.id.bad_comment_image);
    }

    /**
     * 刷新界面
     */
    public void refresh(CommentDoctorModel commentDoctorModel) {
        // The model must be non-null. For a rated service, refreshViewStatus(false) first resets
        // all three images to the normal icon, and only then is the matching one set to pressed.
        // Reversing these steps would overwrite the pressed icon. If no level matches, all three
        // stay normal and the level is logged.
        if (commentDoctorModel.isCommented()) {
            refreshViewStatus(false);
            if (commentDoctorModel.isFavorableComment()) {
                favorableCommentImageView.setImageResource(R.drawable.icon_comment_pressed);
            } else if (commentDoctorModel.isGeneralComment()) {
                generalCommentImageView.setImageResource(R.drawable.icon_comment_pressed);
            } else if (commentDoctorModel.isBadComment()) {
                badCommentImageView.setImageResource(R.drawable.icon_comment_pressed);
            } else {
                Logger.e(TAG, "Unknown comment level." + "level=" + commentDoctorModel.getEvaluate_level());
            }
        } else {
            refreshViewStatus(true);
        }
    }

    /**
     * true enables all three layouts and shows the selectable background; false disables them and
     * shows the normal icon. No single image is marked here.
     */
    private void refreshViewStatus(boolean enable) {
        favorableCommentView.setEnabled(enable);
        generalCommentView.setEnabled(enable);
        badCommentView.setEnabled(enable);

        if (enable) {
            // 未评价：选择按钮使用可选背景
            favorableCommentImageView.setImageResource(R.drawable.icon_comment_level_bg);
            generalCommentImageView.setImageResource(R.drawable.icon_comment_level_bg);
            badCommentImageView.setImageResource(R.drawable.icon_comment_level_bg);
        } else {
            // 已评价：按钮显示为普通状态
            favorableCommentImageView.setImageResource(R.drawable.icon_comment_normal);
            generalCommentImageView.setImageResource(R.drawable.icon_comment_normal);
            badCommentImageView.setImageResource(R.drawable.icon_comment_normal);
        }
    }

    /**
     * Exactly one image is selected at a time. With no listener set, only the visuals change.
     * Favorable reports "1".
     */
    @OnClick(value = R.id.favorable_comment_layout)
    public void onFavorableCommentViewClick() {
        favorableCommentImageView.setSelected(true);
        generalCommentImageView.setSelected(false);
        badCommentImageView.setSelected(false);

        if (commentLevelChangedListener != null) {
            commentLevelChangedListener.onCommentLevelChanged("1");
        }
    }

    /**
     * General reports "2", between favorable "1" and bad "3".
     */
    @OnClick(value = R.id.general_comment_layout)
    public void onGeneralCommentViewClick() {
        favorableCommentImageView.setSelected(false);
        generalCommentImageView.setSelected(true);
        badCommentImageView.setSelected(false);

        if (commentLevelChangedListener != null) {
            commentLevelChangedListener.onCommentLevelChanged("2");
        }
    }

    /**
     * Bad reports "3".
     */
    @OnClick(value = R.id.bad_comment_layout)
    public void onBadCommentViewClick() {
        favorableCommentImageView.setSelected(false);
        generalCommentImageView.setSelected(false);
        badCommentImageView.setSelected(true);

        if (commentLevelChangedListener != null) {
            commentLevelChangedListener.onCommentLevelChanged("3");
        }
    }

    /**
     * Passing null stops the level reports; clicks still update the selection.
     */
    public void setListener(CommentLevelChangedListener commentLevelChangedListener) {
        this.commentLevelChangedListener = commentLevelChangedListener;
    }

    public interface CommentLevelChangedListener {
        void onCommentLevelChanged(String commentLevel);
    }
}
