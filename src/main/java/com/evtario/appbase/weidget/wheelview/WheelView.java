package com.evtario.appbase.weidget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.evtario.appbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker: a column of text items of which the middle row, between two lines, is the
 * selected one; one row shows above and one below it. Dragging or flinging scrolls the column and
 * it always comes to rest on a whole item. When a scroll made by the user comes to rest on
 * another item, the listener hears the new index and item; items and selection set in code do not
 * call the listener.
 */
public class WheelView extends View {

    /** Rows shown above and below the selected row. */
    private static final int OFFSET = 1;
    /**
     * Length of the snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 200;

    private final List<String> mItems = new ArrayList<String>();
    private int mSelectedIndex;
    private OnWheelViewListener mOnWheelViewListener;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor;
    private final int mSelectedTextColor;
    private int mItemPadding;
    /**
     * Height of one row: the text height plus mItemPadding above and below.
     */
    private int mItemHeight;

    /** Scrolled distance in pixels; item i is centred when it equals i * mItemHeight. */
    private int mScrollY;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mLastTouchY;
    /** The running scroll is a fling, which must be snapped to an item when it ends. */
    private boolean mFlinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        mTextColor = getResources().getColor(R.color.wheel_view_text);
        mSelectedTextColor = getResources().getColor(R.color.wheel_view_selected_text);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.wheel_view_text_size));
        mLinePaint.setColor(getResources().getColor(R.color.wheel_view_divider));
        mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.wheel_view_divider_height));
        mItemPadding = getResources().getDimensionPixelSize(R.dimen.wheel_view_item_padding);
        // Sets the row height from the text size and padding before any items arrive.
        updateItemHeight();
    }

    /**
     * @param padding space above and below the text of each row, in dp
     */
    public void setItemPadding(int padding) {
        // Converted from dp, whereas the constructor reads the default padding in pixels.
        mItemPadding = dpToPx(padding);
        updateItemHeight();
    }

    /**
     * @param size text size of the rows, in sp
     */
    public void setTextSize(int size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        updateItemHeight();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    /**
     * Replaces the items; the selection keeps its index, moved back onto the last item if the new
     * list is shorter. A running scroll is stopped.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Stopped first, so a running fling cannot move the wheel again or call the listener for
        // the old items.
        stopScrolling();
        // Clamps the old index onto the new list; an empty list gives index 0, which
        // getSeletedItem guards.
        setSeletedIndex(mSelectedIndex);
        // The measured width depends on the widest item.
        requestLayout();
    }

    /**
     * Moves the selection to the given index at once, without calling the listener; out-of-range
     * indexes are moved to the nearest item.
     */
    public void setSeletedIndex(int index) {
        // Stopped first, so a running scroll cannot overwrite this selection or later call the
        // listener.
        stopScrolling();
        mSelectedIndex = clampIndex(index);
        mScrollY = mSelectedIndex * mItemHeight;
        invalidate();
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    /**
     * @return the selected item, or "" while the wheel has no items
     */
    public String getSeletedItem() {
        return mItems.isEmpty() ? "" : mItems.get(mSelectedIndex);
    }

    private int clampIndex(int index) {
        // With no items, min gives -1 and max turns it into 0.
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    private int maxScrollY() {
        // 0 with no items, so scrolling is pinned at the top.
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    private void updateItemHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // E.g. ascent -28, descent 7 and padding 10 give 35 + 20 = 55 px.
        mItemHeight = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * mItemPadding;
        // Keeps the selected item centred after a change in row height.
        mScrollY = mSelectedIndex * mItemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mTextPaint.measureText(item));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        // Three rows high: OFFSET rows above and below the selected one.
        int height = mItemHeight * (2 * OFFSET + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentTop = getPaddingTop();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = contentTop + contentHeight / 2f;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // The two lines framing the selected row.
        float lineTop = centerY - mItemHeight / 2f;
        float lineBottom = centerY + mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), lineTop, getWidth() - getPaddingRight(), lineTop, mLinePaint);
        canvas.drawLine(getPaddingLeft(), lineBottom, getWidth() - getPaddingRight(), lineBottom, mLinePaint);

        // The framing lines are still drawn when there are no items.
        if (mItems.isEmpty() || mItemHeight == 0) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Moves the baseline so the text sits centred on itemCenterY, e.g. ascent -28 and descent
        // 7 give 10.5.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // Row nearest the centre, e.g. scroll 130 with row height 55 gives round(2.36) = 2.
        int centerIndex = Math.round((float) mScrollY / mItemHeight);
        // One row beyond OFFSET on each side, so rows sliding in during a scroll are already
        // drawn; the clip hides what falls into the padding.
        int first = Math.max(0, centerIndex - OFFSET - 1);
        int last = Math.min(mItems.size() - 1, centerIndex + OFFSET + 1);
        canvas.save();
        canvas.clipRect(getPaddingLeft(), contentTop, getWidth() - getPaddingRight(), contentTop + contentHeight);
        for (int i = first; i <= last; i++) {
            float itemCenterY = centerY + i * mItemHeight - mScrollY;
            // While scrolling, the highlight follows the row nearest the centre, before any
            // selection is made.
            mTextPaint.setColor(i == centerIndex ? mSelectedTextColor : mTextColor);
            // Long items are cut with an ellipsis to the content width.
            CharSequence text = TextUtils.ellipsize(mItems.get(i), mTextPaint, availableWidth,
                    TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), centerX, itemCenterY + baselineShift, mTextPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means no further events of this touch arrive.
        if (!isEnabled() || mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            // Obtained at the start of a touch and recycled on UP or CANCEL.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling or snap catches the wheel where it is.
                stopScrolling();
                mLastTouchY = event.getY();
                // Keep the touch inside a scrolling parent.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moving the finger up increases mScrollY, bringing later items to the centre.
                scrollByPixels(Math.round(mLastTouchY - y));
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Pixels per second, capped at the system's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Marks the scroll as a fling, so computeScroll snaps it to a whole item
                    // instead of settling between two.
                    mFlinging = true;
                    // Velocity is negated because a flick upward (negative y velocity) must scroll
                    // towards later items; the fling stays within 0 and maxScrollY.
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, maxScrollY());
                    invalidate();
                } else {
                    snapToNearestItem();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch also snaps, so the wheel never rests between items.
                snapToNearestItem();
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void scrollByPixels(int dy) {
        mScrollY = Math.max(0, Math.min(mScrollY + dy, maxScrollY()));
        invalidate();
    }

    private void stopScrolling() {
        mFlinging = false;
        if (!mScroller.isFinished()) {
            // forceFinished leaves mScrollY where the last frame put it.
            mScroller.forceFinished(true);
        }
    }

    private void snapToNearestItem() {
        // Cleared so the end of the snap animation settles instead of snapping again.
        mFlinging = false;
        if (mItemHeight == 0) {
            return;
        }
        // E.g. scroll 130 with row height 55 snaps to 2 * 55 = 110.
        int target = clampIndex(Math.round((float) mScrollY / mItemHeight)) * mItemHeight;
        if (target == mScrollY) {
            // Already aligned, so no animation will end in computeScroll; settle now.
            onScrollSettled();
        } else {
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, SNAP_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Clamped so the wheel never shows space beyond the first or last item.
            mScrollY = Math.max(0, Math.min(mScroller.getCurrY(), maxScrollY()));
            invalidate();
            // The scroller reports finished on its last frame, after that frame's position has
            // been applied.
            if (mScroller.isFinished()) {
                if (mFlinging) {
                    snapToNearestItem();
                } else {
                    onScrollSettled();
                }
            }
        }
    }

    /**
     * A user scroll came to rest on a whole item: that item becomes the selection, and the
     * listener hears it when it differs from the previous one.
     */
    private void onScrollSettled() {
        int index = clampIndex(Math.round((float) mScrollY / mItemHeight));
        mScrollY = index * mItemHeight;
        invalidate();
        // The listener hears only a change of index; settling back on the same item stays silent.
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(index, mItems.get(index));
            }
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
