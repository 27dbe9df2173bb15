/*
 * Shows a growing list of strings in a RecyclerView, one card per string. Each row inflates
 * card_recycler_item_layout, and its ViewHolder fills the TextView with id android.R.id.text1.
 * Strings go in only through add, which ignores null and refreshes the whole list. Rows rotate
 * among three view types, but all of them inflate the same layout.
 */
package com.peldavan.materialList.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.R;

import java.util.ArrayList;
import java.util.List;

public class CardRecyclerAdapter extends RecyclerView.Adapter<CardRecyclerAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView view;

        public ViewHolder(@NonNull final View v) {
            super(v);
            // The item layout must contain a TextView with the id android.R.id.text1, or the cast
            // fails.
            view = (TextView) ButterKnife.findById(v, android.R.id.text1);
        }

        public void build(final String card) {
            view.setText(card);
        }
    }

    /**
     * The list only grows: nothing here removes or replaces an entry.
     */
    private final List<String> mDataList = new ArrayList<String>();

    public void add(final String card) {
        if (card != null) {
            mDataList.add(card);
            // notifyDataSetChanged rebinds every row, not just the new one.
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_recycler_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.build(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Types cycle 0, 1, 2 by position (position 7 gives 1). RecyclerView reuses a view only
        // for a row of the same type, although onCreateViewHolder ignores viewType.
        return position % 3;
    }

    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

}
