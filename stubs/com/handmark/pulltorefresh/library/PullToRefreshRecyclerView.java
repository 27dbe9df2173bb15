/*
 * A small working replacement of the PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this project from its callers; it is not the library's own code.
 *
 * A PullToRefreshBase over a RecyclerView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(View.NO_ID);
        return recyclerView;
    }
}
