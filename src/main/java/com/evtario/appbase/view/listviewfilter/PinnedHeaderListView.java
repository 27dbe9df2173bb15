package com.evtario.appbase.view.listviewfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView driven by an IndexBarView: picking an index entry moves the list to the first row of
 * that entry's section.
 */
public class PinnedHeaderListView extends ListView implements IIndexBarFilter {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param index list position of the first row of the picked section
     */
    @Override
    public void filterList(float y, int index, String choose) {
        // setSelection jumps straight to that row without smooth scrolling; y and choose are not
        // needed to position the list.
        setSelection(index);
    }
}
