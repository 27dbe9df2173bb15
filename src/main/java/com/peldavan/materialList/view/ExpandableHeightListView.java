package com.peldavan.materialList.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, when expanded, takes the height of all its rows instead of scrolling, so it
 * can sit inside a scrolling parent (a ScrollView, or a card of a MaterialListView).
 */
public class ExpandableHeightListView extends ListView {

    /**
     * False by default, so the list measures like a plain ListView until setExpanded(true).
     */
    private boolean mExpanded;

    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {
        // onMeasure reads the flag, so a new layout is requested only when it changes.
        if (mExpanded != expanded) {
            mExpanded = expanded;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // With an at-most height as large as a measure spec holds, ListView measures every
            // row.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            // The parent's height limit is ignored and the width spec is kept. The list becomes as
            // tall as its rows, however many there are.
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
