/*
 * TextView that can draw a line along any of its four edges underneath its text. Which edges are
 * drawn, and the color resource used, come from XML attributes read once in the two-argument
 * constructor. The one-argument constructor leaves every border off and keeps the default color.
 * onDraw paints the enabled lines first and then lets TextView draw the text over them.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtario.appbase.R;

public class BorderTextView extends TextView {

    private static final int DEFAULT_BORDER_COLOR_RESOURCE_ID = R.color.msg_span_line_color;

    /**
     * Subtracted from the width and height so the right and bottom lines fall on the last pixel
     * column and row. For example, with a width of 100 the right line is drawn at x = 99.
     */
    private static final int STROKE_WIDTH = 1;

    private boolean mShowLeftBorder = false;

    private boolean mShowTopBorder = false;

    private boolean mShowRightBorder = false;

    private boolean mShowBottomBorder = false;

    /* default border color */
    private int mBorderColorResourceId = DEFAULT_BORDER_COLOR_RESOURCE_ID;

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the attributes are skipped, so the preview shows no
        // borders.
        if (!isInEditMode()) {
            initViews(context, attrs);
        }
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        // Each flag changes only when its attribute is present in the XML; otherwise it keeps its
        // default of false.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.BorderTextView);

        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowLeftBorder)) {
            mShowLeftBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowLeftBorder, false);
        }

        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowTopBorder)) {
            mShowTopBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowTopBorder, false);
        }

        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowRightBorder)) {
            mShowRightBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowRightBorder, false);
        }

        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowBottomBorder)) {
            mShowBottomBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowBottomBorder, false);
        }

        if (typedArray.hasValue(R.styleable.BorderTextView_ptrBorderColor)) {
            // Falls back to the default ID when the value is not a resource reference. getColor in
            // onDraw therefore always receives a color resource ID, never a raw color.
            mBorderColorResourceId = typedArray.getResourceId(R.styleable.BorderTextView_ptrBorderColor,
                    DEFAULT_BORDER_COLOR_RESOURCE_ID);
        }

        // Returns the TypedArray to the system; it must not be read after this point.
        typedArray.recycle();
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A new Paint is created on every draw and keeps the default stroke width of 0, which
        // Android draws as a hairline.
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(mBorderColorResourceId));

        if (mShowLeftBorder) {
            // Runs from the top down to height minus 1. For example, a view 40 pixels tall gets a
            // line from y = 0 to y = 39.
            canvas.drawLine(0, 0, 0, getHeight() - STROKE_WIDTH, paint);
        }

        if (mShowTopBorder) {
            canvas.drawLine(0, 0, getWidth() - STROKE_WIDTH, 0, paint);
        }

        if (mShowRightBorder) {
            canvas.drawLine(getWidth() - STROKE_WIDTH, 0, getWidth() - STROKE_WIDTH, getHeight()
                    - STROKE_WIDTH, paint);
        }

        if (mShowBottomBorder) {
            canvas.drawLine(0, getHeight() - STROKE_WIDTH, getWidth() - STROKE_WIDTH, getHeight()
                    - STROKE_WIDTH, paint);
        }
        // Called last so that the text is drawn on top of the border lines.
        super.onDraw(canvas);
    }
}
