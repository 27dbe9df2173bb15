/*
 * Shows label-value pairs, one HospitalDetailItemView per row. alertData replaces the whole list
 * and notifies the view. getView reuses a recycled HospitalDetailItemView through the ViewHolder
 * stored in its tag, then pushes the row's pair into it.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class HospitalDetailAdapter extends MyBaseAdapter<Pair<String, String>> {

    public HospitalDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = convertView;
        ViewHolder holder;
        // Only a recycled HospitalDetailItemView is reused; any other view is replaced by a new
        // one that keeps its holder as its tag.
        if (convert instanceof HospitalDetailItemView) {
            holder = (ViewHolder) convert.getTag();
        } else {
            HospitalDetailItemView hospitalDetailItemView = new HospitalDetailItemView(mContext);
            holder = new ViewHolder(hospitalDetailItemView);
            hospitalDetailItemView.setTag(holder);
            convert = hospitalDetailItemView;
        }
        holder.setData((Pair<String, String>) getItem(position));
        return convert;
    }


    /**
     * A null list just leaves the adapter empty.
     */
    public void alertData(List<Pair<String, String>> pairList) {
        mList.clear();
        if (pairList != null) {
            mList.addAll(pairList);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        HospitalDetailItemView hospitalDetailItemView;

        public ViewHolder(HospitalDetailItemView itemView) {
            hospitalDetailItemView = itemView;
        }

        public void setData(Pair<String, String> pair) {
            hospitalDetailItemView.setData(pair);
        }
    }

}
