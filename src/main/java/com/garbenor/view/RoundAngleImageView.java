/*
 * Clips everything the ImageView draws to a rounded rectangle the size of the view. The corner
 * radius is kept in pixels: it starts from RADIUS_DIP and can be replaced through setRoundSize,
 * which redraws. onDraw rebuilds the clip path from the current width and height on every draw, so
 * a resize needs no extra step.
 */
package com.garbenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView (avatars) whose corners are rounded: what it draws is clipped to a rounded
 * rectangle of its size.
 */
public class RoundAngleImageView extends ImageView {

	private static final int RADIUS_DIP = 5;

	private final Path mClipPath = new Path();
	private final RectF mRect = new RectF();
	private float mRadius;

	public RoundAngleImageView(Context context) {
		super(context);
		init(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Converts dip to pixels: at density 2.0 the 5 dip default becomes a 10 px radius.
		mRadius = RADIUS_DIP * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Sets the corner radius, in dip.
	 */
	public void setRoundSize(int roundDip) {
		mRadius = roundDip * getResources().getDisplayMetrics().density;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mRect.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
		// Saving before the clip and restoring to that count afterwards keeps the clip from
		// reaching anything drawn on the canvas after this view.
		int saveCount = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
