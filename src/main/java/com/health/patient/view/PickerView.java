/*
 * Draws up to five rows of text around the centre, each fading with its distance from the middle.
 * Touch moves accumulate into mMoveLen, which shifts every row. moveSelection turns each half row
 * of drag into a step of mCurrentSelected and keeps only the remainder. Lifting the finger zeroes
 * the offset and reports the middle item, while setData resets both the selection and the offset.
 */
package com.health.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item sits in the middle, its neighbours above and below.
 * Dragging moves the wheel; when the finger lifts the wheel stops on the nearest item and the
 * listener gets that item.
 */
public class PickerView extends View {

    /** Items shown above and below the selected one. */
    private static final int VISIBLE_NEIGHBOURS = 2;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mItemHeight;
    /**
     * Despite its name, this holds the Y of the latest touch event, updated on every move.
     */
    private float mLastDownY;
    /** Drag distance since the selected item was last set, in pixels. */
    private float mMoveLen;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a scaled density of 2, the text is 36 px and each row is 72 px.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        mItemHeight = mTextSize * 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> data) {
        setData(data, 0);
    }

    public void setData(List<String> data, int selected) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        // Clamps the start index, e.g. 10 with three items gives 2; an empty list gives 0.
        mCurrentSelected = mDataList.isEmpty() ? 0 : Math.max(0, Math.min(selected, mDataList.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Returns the item in the middle, or null without data.
     */
    public String getSelectedItem() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows, 360 px in the example above; resolveSize lets an exact or smaller parent
        // limit win.
        int height = (int) (mItemHeight * (VISIBLE_NEIGHBOURS * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Offsets run -2 to 2, and rows outside the list are skipped.
        for (int offset = -VISIBLE_NEIGHBOURS; offset <= VISIBLE_NEIGHBOURS; offset++) {
            int index = mCurrentSelected + offset;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + offset * mItemHeight + mMoveLen;
            // The fade is scaled by three rows: offset 1 at 72 px rows gives 72/216, so alpha
            // becomes 170.
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (VISIBLE_NEIGHBOURS + 1)));
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Must come after setColor, which sets the alpha too.
            mPaint.setAlpha((int) (255 * (1f - distance)));
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Shifts the baseline by half the font height (ascent is negative), so the glyphs are
            // centred on y.
            canvas.drawText(mDataList.get(index), centerX, y - (metrics.ascent + metrics.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            // Without data, the view takes no part in touch handling.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Claiming the down event is what delivers the following move and up events to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds only the distance since the previous event, so the offset is a running
                // total.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                moveSelection();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection has already stepped in moveSelection, so zeroing the offset snaps
                // the wheel onto it.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(getSelectedItem());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A drag of more than half an item moves the selection; the wheel stops at both ends.
     */
    private void moveSelection() {
        // Dragging down shows earlier items; e.g. rows of 72 and an offset of 80 make one step up,
        // leaving 8.
        while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
            mCurrentSelected--;
            mMoveLen -= mItemHeight;
        }
        while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
            mCurrentSelected++;
            mMoveLen += mItemHeight;
        }
        float limit = mItemHeight / 2;
        // At either end no step is possible, so the offset is held within half a row; e.g. a drag
        // of 200 at index 0 leaves 36.
        mMoveLen = Math.max(-limit, Math.min(limit, mMoveLen));
    }
}
