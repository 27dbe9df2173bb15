/*
 * Shows a list of key/value pairs, one ReceiptNotPrintItemView per row. It reuses recycled rows
 * together with the ViewHolder kept in each row's tag. alertData replaces the whole list and
 * refreshes the rows.
 */
package com.health.patient.invoice.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.invoice.m.KeyValue;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

public class ReceiptNotPrintAdapter extends MyBaseAdapter<KeyValue> {
    private final static String TAG = ReceiptNotPrintAdapter.class.getSimpleName();
    public ReceiptNotPrintAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KeyValue data = getItem(position);
        final ReceiptNotPrintAdapter.ViewHolder holder;
        View itemView = convertView;
        // Only a recycled view of this type carries a ViewHolder tag; anything else gets a new
        // row, which stores its holder for reuse.
        if (itemView instanceof ReceiptNotPrintItemView) {
            holder = (ReceiptNotPrintAdapter.ViewHolder) itemView.getTag();
        } else {
            final ReceiptNotPrintItemView receiptNotPrintItemView = new ReceiptNotPrintItemView(getContext());
            holder = new ReceiptNotPrintAdapter.ViewHolder(receiptNotPrintItemView);
            receiptNotPrintItemView.setTag(holder);
            itemView = receiptNotPrintItemView;
        }
        holder.bind(data);
        return itemView;

    }

    @Override
    public KeyValue getItem(int position) {
        // Returns null for a position at or past the end, and the row then only logs that its data
        // is missing.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<KeyValue> list){
        // A null list is logged and ignored, so the current rows stay.
        if(list == null){
            Logger.e(TAG, "list is null!");
        }else{
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<KeyValue> getData(){
        // Hands out the adapter's own list, so changes made through it reach the rows only after
        // notifyDataSetChanged.
        return mList;
    }


    private static final class ViewHolder {
        private final ReceiptNotPrintItemView mReceiptNotPrintItemView;

        ViewHolder(ReceiptNotPrintItemView itemView) {
            this.mReceiptNotPrintItemView = itemView;
        }

        public void bind(KeyValue data) {
            mReceiptNotPrintItemView.setData(data);
        }
    }
}
