/*
 * Supplies one OrderItemView per drug for the order detail list. A recycled row is reused by
 * updating its drug through the ViewHolder stored in the row's tag, instead of building a new
 * view.
 */
package com.health.patient.mydrugorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.DrugInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class OrderItemAdapter extends MyBaseAdapter<DrugInfo> {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DrugInfo itemInfo = getItem(position);
        // Only a recycled OrderItemView is reused, and its tag holds the ViewHolder attached when
        // the view was created in the else branch.
        if (v instanceof OrderItemView) {
            OrderItemAdapter.ViewHolder mHolder = (OrderItemAdapter.ViewHolder) v.getTag();
            mHolder.setInfo(itemInfo);
        } else {
            OrderItemView view = new OrderItemView(mContext, itemInfo);
            OrderItemAdapter.ViewHolder holder = new OrderItemAdapter.ViewHolder(view);
            view.setTag(holder);
            v = view;
        }
        return v;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DrugInfo getItem(int position) {
        // A position at or past the end returns null, which OrderItemView logs instead of filling
        // its text.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }
    /**
     * Replaces the current items with the given list and redraws. The caller must pass a non-null
     * list; DrugOrderDetailActivity checks for null before calling.
     */
    public void alertData(List<DrugInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        OrderItemView view;

        public ViewHolder(OrderItemView view) {
            this.view = view;
        }

        public void setInfo(DrugInfo itemInfo) {
            view.setDrugInfo(itemInfo);
        }
    }
}
