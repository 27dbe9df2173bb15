/*
 * Keeps the view's background colour in step with a ViewPager. setmViewPager installs an inner
 * listener on the pager, which recolours the view on each scroll and selection. That listener then
 * forwards the same event to any listener registered through setOnPageChangeListener. Colours come
 * from a fixed table of colour resources, and mPageCount decides which page is the last one to
 * blend towards.
 */
package com.health.patient.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.linhe.people.R;

/**
 * Background of the guide pages: while the pager scrolls, its colour blends from one page's
 * colour (guide_0_bg .. guide_4_bg) into the next one's. It listens to the pager itself and
 * passes every page change on to the listener set with setOnPageChangeListener.
 */
public class ColorAnimationView extends View {
    /**
     * Positions past the end of this table reuse its last colour, as getPageColor clamps the
     * index.
     */
    private static final int[] PAGE_COLORS = {
            R.color.guide_0_bg, R.color.guide_1_bg, R.color.guide_2_bg, R.color.guide_3_bg, R.color.guide_4_bg
    };

    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Stays 0 until setmViewPager runs; with 0, onPageScrolled never finds a next page, so nothing
     * blends.
     */
    private int mPageCount;

    public ColorAnimationView(Context context) {
        this(context, null);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getPageColor(0));
    }

    /**
     * Follows the pager, whose adapter shows pageCount pages.
     */
    public void setmViewPager(ViewPager viewPager, int pageCount) {
        // Capped at the table size, e.g. pageCount 7 gives 5, so page 4 is treated as the last
        // page.
        mPageCount = Math.min(pageCount, PAGE_COLORS.length);
        // This replaces any listener set on the pager directly, which is why events are forwarded
        // to mOnPageChangeListener instead.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Matches the page already shown, without waiting for the first scroll.
        setBackgroundColor(getPageColor(viewPager.getCurrentItem()));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private int getPageColor(int position) {
        // Clamps the position into the table, e.g. -1 gives index 0 and 9 gives index 4.
        int index = Math.max(0, Math.min(position, PAGE_COLORS.length - 1));
        return ContextCompat.getColor(getContext(), PAGE_COLORS[index]);
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // On the last page the colour blends with itself, so it stays put. E.g. position 1 at
            // offset 0.25 is a quarter of the way from guide_1 towards guide_2.
            int next = position + 1 < mPageCount ? position + 1 : position;
            setBackgroundColor((Integer) mArgbEvaluator.evaluate(positionOffset, getPageColor(position),
                    getPageColor(next)));
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Sets the selected page's unblended colour at once.
            setBackgroundColor(getPageColor(position));
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
