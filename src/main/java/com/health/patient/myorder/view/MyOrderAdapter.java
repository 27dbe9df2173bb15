/*
 * Adapter over order records. Each row is an order item view built from one record, and counts and
 * lookups tolerate a missing list. alertData swaps in a new set of orders and redraws.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.tabsummary.MySummaryItemView;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MyOrderAdapter extends MyBaseAdapter<InfoListModel> {
    public static class ViewHolder {
        MyOrderItemView view;
        public ViewHolder(MyOrderItemView fView) {
            this.view = fView;
        }
    }

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InfoListModel info = getItem(position);
        ViewHolder holder;
        View returnView = convertView;
        if(returnView instanceof MySummaryItemView){
            holder = (ViewHolder) returnView.getTag();
            holder.view.setInfoListModel(info);
        } else {
            MyOrderItemView fView = new MyOrderItemView(mContext, info);
            holder = new ViewHolder(fView);
            fView.setTag(holder);
            returnView = fView;
        }
        return returnView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public InfoListModel getItem(int position) {
        // Positions at or past the end, or a missing list, yield null.
        return (mList == null || position >= mList.size()) ? null : mList.get(position);
    }

    public void alertData(List<InfoListModel> list) {
        // Clearing first makes the adapter hold exactly the given orders rather than appending
        // them.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
