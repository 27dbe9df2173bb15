/*
 * RecyclerView adapter that shows each MedalInfo as a MedalListItemView. setData replaces the
 * adapter's own copy of the list and redraws every row, and binding passes each item's
 * getPatient_name text to its view.
 */
package com.evtario.appbase.view.medal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evtario.appbase.bean.MedalInfo;

import java.util.ArrayList;
import java.util.List;

public class MedalListAdapter extends RecyclerView.Adapter<MedalListAdapter.MedalViewHolder> {

    private final Context mContext;
    /**
     * Owned by the adapter and changed only through setData, so getItemCount always matches the
     * list that was last set.
     */
    private final List<MedalInfo> mMedalInfoList;

    public MedalListAdapter(Context context) {
        this.mContext = context;
        this.mMedalInfoList = new ArrayList<MedalInfo>();
    }

    public static class MedalViewHolder extends RecyclerView.ViewHolder {

        MedalListItemView medalListItemView;

        public MedalViewHolder(MedalListItemView itemView) {
            super(itemView);

            medalListItemView = itemView;
        }
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row has the same view type; the view is built in code with the adapter's context
        // rather than inflated into parent.
        return new MedalViewHolder(new MedalListItemView(mContext));
    }

    @Override
    public void onBindViewHolder(MedalViewHolder holder, int position) {

        holder.medalListItemView.setMedalInfo( mMedalInfoList.get(position).getPatient_name() );
    }

    @Override
    public int getItemCount() {
        return mMedalInfoList.size();
    }

    public void setData(List<MedalInfo> medalInfoList) {
        // Null or empty input empties the list; in both branches notifyDataSetChanged then redraws
        // all rows.
        if (medalInfoList == null || medalInfoList.isEmpty()) {
            mMedalInfoList.clear();
        } else {
            mMedalInfoList.clear();
            mMedalInfoList.addAll(medalInfoList);
        }

        notifyDataSetChanged();
    }


}
