/*
 * Base LinearLayout for item views that binds ButterKnife views on attach and unbinds them on
 * detach, so bound fields are valid only while attached. Every constructor runs init, which keeps
 * the context and a rounded-image display used by displayImage.
 */
package com.seldafen.app;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldavio.utils.ImageUtils;
import com.seldafen.util.Logger;

public abstract class SNSItemView extends LinearLayout {
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    private Unbinder unbinder;

    private ImageUtils.RoundedDisplay display;

    public SNSItemView(Context context) {
        super(context);
        init(context);
    }

    public SNSItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public SNSItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        display = ImageUtils.getRoundedDisplay();
    }

    protected void displayImage(String url, ImageView imageView) {
        // display is set by init in every constructor, so it is non-null here.
        display.setImage(url, imageView);
    }

    public void initButterKnife() {
        // The guard makes repeated calls harmless; if a subclass binds early, the attach call
        // skips binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
            Logger.d(TAG, "ButterKnife bind");
        }
    }

    public <T extends View> T findById(@IdRes int id) {
        return ButterKnife.findById(this, id);
    }

    protected Context getmContext() {
        return mContext;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initButterKnife();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the next attach to a window binds again.
            unbinder = null;
            Logger.d(TAG, "ButterKnife unbind");
        }
    }
}
