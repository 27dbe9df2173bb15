/*
 * Backs the payment ListView. PaymentActivity fills it through alertData, getCount and getItem
 * read the inherited mList, and getView either builds a PaymentItemView tagged with a ViewHolder
 * or rebinds a recycled view.
 */
package com.health.patient.payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.tabsummary.MySummaryItemView;
import com.evtario.patientbase.bean.Payment;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class PaymentAdapter extends MyBaseAdapter<Payment> {

    public PaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns null for a position past the end, so info may be null.
        Payment info = getItem(position);
        View returnView = convertView;
        if (returnView instanceof MySummaryItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.view.setPatments(info);
        } else {
            PaymentItemView fView = new PaymentItemView(mContext, info);
            ViewHolder holder = new ViewHolder(fView);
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
    public Payment getItem(int position) {
        // A null list or an out-of-range position yields null instead of throwing.
        return ((mList != null) && (position < mList.size())) ? mList.get(position) : null;
    }

    /**
     * Replaces the contents with the given list's elements and redraws; the caller's own list
     * stays separate.
     */
    public void alertData(List<Payment> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        PaymentItemView view;

        public ViewHolder(PaymentItemView fView) {
            view = fView;
        }
    }
}
