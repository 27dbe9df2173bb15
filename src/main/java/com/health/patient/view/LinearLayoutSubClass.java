package com.health.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Horizontal container of the department lists: beginScroll slides its content in from the
 * right, so a newly chosen second-level list visibly replaces the old one.
 */
public class LinearLayoutSubClass extends LinearLayout {
    private static final int SCROLL_DURATION = 300;

    private final Scroller mScroller;

    public LinearLayoutSubClass(Context context) {
        this(context, null);
    }

    public LinearLayoutSubClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void beginScroll() {
        // Half the current width; before layout this is 0, and nothing visibly moves.
        int distance = getWidth() / 2;
        // Stops an earlier slide, so the new one starts from its beginning.
        mScroller.forceFinished(true);
        scrollTo(-distance, 0);
        // Shifts the content right by half the width, then scrolls it back to 0 over 300 ms.
        mScroller.startScroll(-distance, 0, distance, 0, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw and keeps asking for redraws until the scroller has finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
