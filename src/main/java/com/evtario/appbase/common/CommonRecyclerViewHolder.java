package com.evtario.appbase.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for CommonRecycleAdapter items: child views are found by id once and then kept, and the
 * setters fill them by id.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; the holder keeps each found child for as long as it lives.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not under itemView finds null. A null is not treated as a hit, so it is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked here and fails in the caller, for example when setText is given
        // the id of an ImageView.
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /**
     * Each setter returns the holder so calls can be chained.
     */
    public CommonRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public CommonRecyclerViewHolder setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
        return this;
    }

    /**
     * @param resId a drawable resource for the view's background
     */
    public CommonRecyclerViewHolder setBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }
}
