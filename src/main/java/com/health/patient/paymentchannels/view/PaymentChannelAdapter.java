/*
 * List adapter that shows each ChannelList as a PaymentChannelItemView. It reuses a recycled row
 * by rebinding it through the holder stored in its tag, and otherwise builds a new row with the
 * adapter's layout type.
 */
package com.health.patient.paymentchannels.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.confirmationbill.model.ChannelList;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class PaymentChannelAdapter extends MyBaseAdapter<ChannelList> {
    private int mLayoutType = 0;

    public PaymentChannelAdapter(Context context) {
        super(context);
    }

    public PaymentChannelAdapter(Context context, int layoutType) {
        this(context);
        this.mLayoutType = layoutType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChannelList info = getItem(position);

        View returnView = convertView;
        // A convert view of any other type is ignored and a fresh row is built, so the tag cast
        // below only runs on rows this adapter created.
        if (returnView instanceof PaymentChannelItemView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setPaymentChannel(info);
        } else {
            PaymentChannelItemView fView = new PaymentChannelItemView(mContext, info, mLayoutType);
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
    public ChannelList getItem(int position) {
        // Returns null for a null list or for a position at or past the end. A row given null logs
        // an error and keeps its old content.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public static class ViewHolder {
        PaymentChannelItemView view;

        public ViewHolder(PaymentChannelItemView fView) {
            view = fView;
        }
    }

    /**
     * Replaces the contents in place and then redraws. The argument must be non-null, because
     * addAll throws on null.
     */
    public void alertData(List<ChannelList> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


}
