/*
 * Feeds a list of Channel items to a list view, one PaymentChannelItemView per row. Rows are
 * recycled through a holder kept in each row's tag. alertData swaps the whole backing list and
 * asks for a redraw.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.newpaymentchannels.m.Channel;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

public class PaymentChannelAdapter extends MyBaseAdapter<Channel> {
    private final String TAG = getClass().getSimpleName();
    public PaymentChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        PaymentChannelItemView piv;
        Channel data = getItem(position);
        ViewHolder holder;
        // A recycled row is reused only if it is a PaymentChannelItemView, whose tag was set to a
        // holder when it was built. A null convertView, or one of any other type, gets a new row.
        if (resultView instanceof PaymentChannelItemView) {
            holder = (ViewHolder) resultView.getTag();
        } else {
            piv = new PaymentChannelItemView(getContext());
            holder = new ViewHolder(piv);
            piv.setTag(holder);
            resultView = piv;
        }
        holder.bind(data);
        return resultView;
    }

    public void alertData(List<Channel> list) {
        if (list == null) {
            Logger.e(TAG, "list is null!");
            return;
        }
        // An empty list empties the adapter; a null one leaves the current rows in place.
        mList.clear();
        mList.addAll(list);

        notifyDataSetChanged();
    }

    public List<Channel> getData() {
        return mList;
    }

    private static final class ViewHolder {
        private final PaymentChannelItemView mPaymentChannelItemView;
        ViewHolder(PaymentChannelItemView mPaymentChannelItemView) {
            super();
            this.mPaymentChannelItemView = mPaymentChannelItemView;

        }
        public void bind(Channel data) {
            this.mPaymentChannelItemView.setData(data);
        }
    }
}
