/*
 * An index bar variant that puts an up-arrow entry before the given labels. It shifts every
 * section position by one so the sections still line up with the longer label list. It then loads
 * margins, text size and color from resources into the inherited paint.
 */
package com.evtario.appbase.view.listviewfilter;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtario.appbase.R;

import java.util.ArrayList;
import java.util.List;

public class IndexBarWithToTopView extends IndexBarView {

    public final static String CHAR_TOP = "↑";

    public IndexBarWithToTopView(Context context) {
        super(context);
    }

    public IndexBarWithToTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexBarWithToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(PinnedHeaderListView indexBarFilter, List<String> listItems, List<Integer> listSections) {
        if (mListItems != null) {
            mListItems.clear();
        }
        // Copies the caller's list, so inserting the arrow below leaves the caller's list
        // unchanged; a null list throws here.
        mListItems = new ArrayList<String>(listItems);

        // The arrow takes index 0, so the original labels move to indexes 1 through n.
        mListItems.add(0, CHAR_TOP);

        if (mListSections != null) {
            mListSections.clear();
        }

        mListSections = new ArrayList<Integer>();
        // Section 0 belongs to the arrow, and each given section is shifted by one; for example,
        // sections [0, 5] become [0, 1, 6].
        mListSections.add(0, 0);
        for (int section : listSections) {
            mListSections.add(section + 1);
        }

        mIndexBarFilter = indexBarFilter;

        mIndexbarMargin = mContext.getResources().getDimension(R.dimen.index_bar_view_margin);
        mIndexbarMarginTopBottom = mContext.getResources().getDimension(R.dimen.index_bar_view_margin_top_bottom);

        mIndexPaint = new Paint();
        mIndexPaint.setColor(mContext.getResources().getColor(R.color.index_bar_color));
        mIndexPaint.setAntiAlias(true);
        mIndexPaint.setTextSize(mContext.getResources().getDimension(R.dimen.index_bar_view_text_size));
    }

}
