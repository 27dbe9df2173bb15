/*
 * Supplies hospitalization bill rows to a list. When the type is 1 it builds a compact row (name
 * and cost); for any other type it builds a full row (name, price details and cost). Recycled rows
 * are reused through a holder kept in each row's tag. The list constructor leaves the type at 0,
 * so it always gives full rows.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.BillArray;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class HospitalizationBillAdapter extends MyBaseAdapter<BillArray>{

    /**
     * Row layout selector: 1 picks the compact row, any other value the full row.
     */
    private int mType = 0;
    public HospitalizationBillAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }

    public HospitalizationBillAdapter(Context context, List<BillArray> list) {
        super(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BillArray getItem(int position) {
        // Returns null rather than throwing when the list is unset or the position is past its
        // end; the row views then skip rendering for the null bill.
        return mList != null && position < mList.size() ? mList.get(position)
                : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillArray bill = getItem(position);
        View returnView = convertView;
        if(1== mType){
            // Reuse happens only for a recycled view of the same row class; null or a view of
            // another class falls through to building a new row.
            if (returnView instanceof HospitalizationStreamlineBillItemView) {//如果缓存中有复用的
                StreamLineViewHolder holder = (StreamLineViewHolder) returnView.getTag();
                holder.view.setBill(bill);
            }else{
                HospitalizationStreamlineBillItemView item = new HospitalizationStreamlineBillItemView(mContext, bill);
                StreamLineViewHolder holder = new StreamLineViewHolder(item);
                item.setTag(holder);
                returnView = item;
            }
        }else {
            if (returnView instanceof HospitalizationBillItemView) {//如果缓存中有复用的
                ViewHolder holder = (ViewHolder) returnView.getTag();
                holder.view.setBill(bill);
            }else {
                HospitalizationBillItemView item = new HospitalizationBillItemView(mContext, bill);
                ViewHolder holder = new ViewHolder(item);
                item.setTag(holder);
                returnView = item;
            }
        }

        return returnView;
    }

    public void alertData(List<BillArray> list){
        // When the caller passes the adapter's own list, clearing would empty it before addAll
        // copied it back, so that step is skipped.
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        // Always redraws, so a list changed in place still refreshes.
        notifyDataSetChanged();
    }


    static class ViewHolder
    {
        HospitalizationBillItemView view;
        ViewHolder(HospitalizationBillItemView view)
        {
            this.view = view;
        }
    }

    static class StreamLineViewHolder
    {
        HospitalizationStreamlineBillItemView view;
        StreamLineViewHolder(HospitalizationStreamlineBillItemView view)
        {
            this.view = view;
        }
    }
}
