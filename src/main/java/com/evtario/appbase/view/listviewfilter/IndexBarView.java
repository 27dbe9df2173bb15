package com.evtario.appbase.view.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtario.appbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index bar beside a PinnedHeaderListView: its entries (e.g. initial letters) are drawn
 * evenly from top to bottom, and touching or dragging over an entry sends that entry and the list
 * position of its section to the list.
 */
public class IndexBarView extends View {

    protected Context mContext;

    /** Entries drawn in the bar, top to bottom. */
    protected List<String> mListItems;

    /** For each entry, the list position of the first row of its section. */
    protected List<Integer> mListSections;

    protected IIndexBarFilter mIndexBarFilter;

    /** Space right of the entries. */
    protected float mIndexbarMargin;

    /** Space above the first entry and below the last one. */
    protected float mIndexbarMarginTopBottom;

    protected Paint mIndexPaint;

    /** Entry last sent to the list during the current touch, or -1. */
    private int mCurrentIndex = -1;

    public IndexBarView(Context context) {
        super(context);
        mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * @param indexBarFilter list that follows the bar
     * @param listItems      entries of the bar
     * @param listSections   list position of each entry's section, in the same order
     */
    public void setData(PinnedHeaderListView indexBarFilter, List<String> listItems, List<Integer> listSections) {
        // Copies, so later changes to the caller's lists do not reach the bar between draws.
        mListItems = new ArrayList<String>(listItems);
        mListSections = new ArrayList<Integer>(listSections);
        mIndexBarFilter = indexBarFilter;

        // Dimensions and the paint are only set up here; until setData runs, hasData is false and
        // the bar neither draws nor handles touches.
        mIndexbarMargin = mContext.getResources().getDimension(R.dimen.index_bar_view_margin);
        mIndexbarMarginTopBottom = mContext.getResources().getDimension(R.dimen.index_bar_view_margin_top_bottom);

        mIndexPaint = new Paint();
        mIndexPaint.setColor(mContext.getResources().getColor(R.color.index_bar_color));
        mIndexPaint.setAntiAlias(true);
        mIndexPaint.setTextSize(mContext.getResources().getDimension(R.dimen.index_bar_view_text_size));
        invalidate();
    }

    private boolean hasData() {
        return mListItems != null && !mListItems.isEmpty() && mIndexPaint != null;
    }

    private float getSectionHeight() {
        // Each entry gets an equal slot, e.g. height 500, top and bottom margins 10 and 24 entries
        // give (500 - 20) / 24 = 20 px.
        return (getMeasuredHeight() - 2 * mIndexbarMarginTopBottom) / mListItems.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        float sectionHeight = getSectionHeight();
        float textHeight = mIndexPaint.descent() - mIndexPaint.ascent();
        // Centres the text vertically in its slot.
        float paddingTop = (sectionHeight - textHeight) / 2;
        for (int i = 0; i < mListItems.size(); i++) {
            String item = mListItems.get(i);
            // Right-aligns each entry, leaving mIndexbarMargin free on the right.
            float x = getMeasuredWidth() - mIndexbarMargin - mIndexPaint.measureText(item);
            // Adding -ascent moves from the top of the text to its baseline, since ascent is
            // negative.
            float y = mIndexbarMarginTopBottom + sectionHeight * i + paddingTop - mIndexPaint.ascent();
            canvas.drawText(item, x, y, mIndexPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                filterListItem(event.getY());
                // DOWN must be consumed, or the following MOVE and UP events are not delivered to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next touch on the same entry sends it again.
                mCurrentIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Sends the entry under y to the list, once per entry while the finger stays on it.
     */
    private void filterListItem(float y) {
        // E.g. y 75, margin 10 and slot height 20 give (75 - 10) / 20 = 3.25, so entry 3; a touch
        // in the top margin truncates towards 0.
        int index = (int) ((y - mIndexbarMarginTopBottom) / getSectionHeight());
        // Keeps drags above or below the bar on the first or last entry.
        index = Math.max(0, Math.min(index, mListItems.size() - 1));
        // Entries with no matching section position are drawn but never sent.
        if (index == mCurrentIndex || index >= mListSections.size()) {
            return;
        }
        mCurrentIndex = index;
        if (mIndexBarFilter != null) {
            mIndexBarFilter.filterList(y, mListSections.get(index), mListItems.get(index));
        }
    }
}
