/*
 * List adapter that shows each PayDepositRecord in a PayDepositRecordItemView. getView reuses a
 * recycled row when it is already an item view, keeps the row's ViewHolder in the view tag, and
 * binds the record at that position. alertData swaps in a new record list and tells the list to
 * redraw.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

public class PayDepositRecordAdapter extends MyBaseAdapter<PayDepositRecord> {
    private static final String TAG = PayDepositRecordAdapter.class.getSimpleName();

    public PayDepositRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PayDepositRecord model = getItem(position);
        ViewHolder holder;

        // A convertView of any other type, or a null one, is replaced by a fresh item view that
        // stores a new holder as its tag.
        if (view instanceof PayDepositRecordItemView) {
            holder = (ViewHolder) view.getTag();
        } else {
            final PayDepositRecordItemView detailInfoItemView = new PayDepositRecordItemView(getContext());
            view = detailInfoItemView;

            holder = new ViewHolder(detailInfoItemView);
            detailInfoItemView.setTag(holder);
        }
        holder.bind(model);

        return view;
    }

    @Override
    public PayDepositRecord getItem(int i) {
        // A position at or past the list size gives null. The item view then logs the null and
        // keeps the text it already showed.
        if (mList != null && i < mList.size()) {
            return mList.get(i);
        }
        return null;
    }

    public void alertData(List<PayDepositRecord> list) {
        // A null list is logged and ignored, so the current rows stay in place.
        if (list == null) {
            Logger.e(TAG, "list is null!");
            return;
        }
        mList.clear();
        mList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<PayDepositRecord> getData() {
        return mList;
    }

    private static final class ViewHolder {
        private final PayDepositRecordItemView mInfoCardItemView;

        ViewHolder(PayDepositRecordItemView cardItemView) {
            mInfoCardItemView = cardItemView;
        }

        public void bind(PayDepositRecord model) {
            mInfoCardItemView.setPayDepositRecord(model);
        }
    }
}
