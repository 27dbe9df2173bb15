package com.evtario.appbase.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: a subclass names the item layout and fills each
 * holder; a tap on an item is passed to the click listener with the item's position.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    protected final Context mContext;
    /**
     * The adapter owns this list. alertData copies into it, so later changes to a caller's list
     * show only after another alertData.
     */
    protected final List<T> mData = new ArrayList<T>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public CommonRecycleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * @return the layout resource of items of the given view type
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * Called for every bind with the item at that position. Holders are reused, so every view a
     * bind may change must be set each time.
     */
    public abstract void bindData(CommonRecyclerViewHolder holder, int position, T item);

    /**
     * Replaces the items with a copy of the given list; null leaves the adapter empty.
     */
    public void alertData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // A full refresh: every visible holder is rebound and no item animations run.
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View itemView = mInflater.inflate(getItemLayoutId(viewType), parent, false);
        final CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(itemView);
        // Set once per holder rather than in bind, since the holder serves many items over its
        // life.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the holder may have moved to another
                // item. NO_POSITION means the item was removed or its layout is pending, so the
                // tap is dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        bindData(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
