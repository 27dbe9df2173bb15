package com.seldafen.app;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base holding the items in mList, which is never null; subclasses fill it and build
 * the item views in getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;

    /**
     * Starts empty rather than null, so getCount is 0 before a subclass fills it.
     */
    protected List<T> mList = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items move.
        return position;
    }
}
