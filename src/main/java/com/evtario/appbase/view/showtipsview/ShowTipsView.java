package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtario.appbase.R;

/**
 * Guide overlay over a whole screen: the screen is dimmed except for a circle around the target
 * view, and the guide image is shown below the target (above it when the target sits in the lower
 * half of the screen). A tap anywhere closes the guide. With a display-one-time id, a guide is
 * shown at most once per id: showing it records the id in the preferences file "showtips".
 */
public class ShowTipsView extends FrameLayout {

    private static final String PREFERENCES_NAME = "showtips";
    private static final String KEY_DISPLAYED_PREFIX = "displayed_";
    private static final int NO_ID = -1;

    private View mTarget;
    private int mDisplayOneTimeId = NO_ID;
    private final ImageView mImageView;

    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Centre and radius of the circle around the target, relative to this view; radius 0 for none. */
    private float mHoleX;
    private float mHoleY;
    private float mHoleRadius;

    public ShowTipsView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this the dimmed layer and the hole are
        // never drawn.
        setWillNotDraw(false);
        // The hole is cleared out of the dimmed layer, which needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mOverlayPaint.setColor(getResources().getColor(R.color.show_tips_view_background));
        // CLEAR erases the pixels under the circle, leaving the dimmed layer see-through there.
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Clickable so every tap on the overlay is consumed here and never reaches the screen
        // underneath.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    void setTarget(View target) {
        mTarget = target;
    }

    void setDisplayOneTimeId(int id) {
        mDisplayOneTimeId = id;
    }

    void setImageResId(int resId) {
        mImageView.setImageResource(resId);
    }

    /**
     * Lays the guide over the activity's window, unless its display-one-time id was shown before.
     */
    public void show(Activity activity) {
        if (mDisplayOneTimeId != NO_ID) {
            SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_PRIVATE);
            // E.g. id 3 is stored under "displayed_3".
            String key = KEY_DISPLAYED_PREFIX + mDisplayOneTimeId;
            if (preferences.getBoolean(key, false)) {
                return;
            }
            // The id is recorded before the view is added, so the guide counts as shown even if it
            // is closed at once or the screen goes away.
            preferences.edit().putBoolean(key, true).apply();
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view holds the whole window, so the overlay also covers the action bar.
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        // The parent is null once the guide is already removed, so a second dismiss does nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The target's position is only known after layout, so the hole and the image are
        // recalculated on every layout pass.
        placeAroundTarget();
    }

    /**
     * Works out the circle around the target and moves the image next to it.
     */
    private void placeAroundTarget() {
        // A width of 0 means the target is not laid out yet; a radius of 0 draws no hole.
        if (mTarget == null || mTarget.getWidth() == 0) {
            mHoleRadius = 0;
            return;
        }
        int[] ownLocation = new int[2];
        int[] targetLocation = new int[2];
        getLocationInWindow(ownLocation);
        mTarget.getLocationInWindow(targetLocation);
        // Both positions are in window coordinates; subtracting our own position makes the centre
        // relative to this view.
        mHoleX = targetLocation[0] - ownLocation[0] + mTarget.getWidth() / 2f;
        mHoleY = targetLocation[1] - ownLocation[1] + mTarget.getHeight() / 2f;
        // Half the larger side, e.g. a 100 x 40 target gives radius 50, so the circle covers the
        // target's width.
        mHoleRadius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f;

        int imageWidth = mImageView.getMeasuredWidth();
        int imageHeight = mImageView.getMeasuredHeight();
        // Centred on the hole but kept inside the view; an image wider than the view is placed at
        // 0.
        float imageX = Math.max(0, Math.min(mHoleX - imageWidth / 2f, getWidth() - imageWidth));
        // Target in the upper half: the image goes just below the circle; otherwise just above it.
        float imageY = mHoleY < getHeight() / 2f ? mHoleY + mHoleRadius
                : mHoleY - mHoleRadius - imageHeight;
        mImageView.setX(imageX);
        mImageView.setY(imageY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mOverlayPaint);
        if (mHoleRadius > 0) {
            canvas.drawCircle(mHoleX, mHoleY, mHoleRadius, mHolePaint);
        }
    }
}
