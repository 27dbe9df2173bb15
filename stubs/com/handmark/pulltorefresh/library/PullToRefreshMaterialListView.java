/*
 * A small working replacement of the PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this project from its callers; it is not the library's own code.
 *
 * A PullToRefreshBase over the project's MaterialListView (a RecyclerView): its listeners are
 * typed on RecyclerView and getRefreshableView() gives the MaterialListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peldavan.materialList.view.MaterialListView;

public class PullToRefreshMaterialListView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        MaterialListView listView = new MaterialListView(context, attrs);
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    public MaterialListView getRefreshableView() {
        return (MaterialListView) super.getRefreshableView();
    }
}
