package com.seldafen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldafen.R;
import com.seldafen.util.ToastUtil;

/**
 * Title bar placed at the top of a screen layout with the id system_title: a back button on the
 * left, the title in the middle, and an action image and an action text button on the right. The
 * buttons stay hidden until they are set.
 */
public class SystemTitle extends RelativeLayout {

    private TextView mLeftBtn;
    private TextView mTitleView;
    private TextView mRightBtn;
    private ImageView mRightImage;

    public SystemTitle(Context context) {
        super(context);
        init(context);
    }

    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SystemTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the layout's views become children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_system_title, this, true);
        // A background given in the screen layout is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.system_title_background);
        }
        mLeftBtn = (TextView) findViewById(R.id.system_title_left_btn);
        mTitleView = (TextView) findViewById(R.id.system_title_text);
        mRightBtn = (TextView) findViewById(R.id.system_title_right_btn);
        mRightImage = (ImageView) findViewById(R.id.system_title_right_image);
    }

    public void setTitle(String title) {
        // The colour is set each time, since setHighlightTitle may have switched it.
        mTitleView.setTextColor(getResources().getColor(R.color.system_title_text));
        mTitleView.setText(title);
    }

    /**
     * Same as setTitle, with the title drawn in the highlight colour.
     */
    public void setHighlightTitle(String title) {
        mTitleView.setTextColor(getResources().getColor(R.color.system_title_highlight_text));
        mTitleView.setText(title);
    }

    /**
     * @return the title text, "" when none is set.
     */
    public String getTitle() {
        return mTitleView.getText().toString();
    }

    /**
     * When on, tapping the title shows the whole title as a toast, for titles cut off by the bar.
     */
    public void setShowTitlePrompt(boolean show) {
        if (show) {
            // The title is read at tap time, so a later setTitle shows up in the toast.
            mTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        // An empty title shows no toast.
                        ToastUtil.getInstance(getContext()).makeText(title);
                    }
                }
            });
        } else {
            // Clearing the listener leaves the view clickable, so clickable is turned off as well
            // to stop the title taking taps.
            mTitleView.setOnClickListener(null);
            mTitleView.setClickable(false);
        }
    }

    /**
     * Shows the back button; an empty text leaves only the back icon.
     */
    public void setLeftBtn(String text, OnClickListener listener) {
        mLeftBtn.setText(text);
        // A null listener here removes the earlier one, unlike setRightBtn.
        mLeftBtn.setOnClickListener(listener);
        mLeftBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the action text button. A null listener keeps the one set before, so callers can
     * change only the text.
     */
    public void setRightBtn(String text, OnClickListener listener) {
        mRightBtn.setText(text);
        if (listener != null) {
            mRightBtn.setOnClickListener(listener);
        }
        mRightBtn.setVisibility(View.VISIBLE);
    }

    public void setRightBtnEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
    }

    /**
     * Shows the action image with the given drawable and click listener.
     */
    public void setRightImage(int resId, OnClickListener listener) {
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(View.VISIBLE);
    }

    public ImageView getRightImage() {
        return mRightImage;
    }
}
