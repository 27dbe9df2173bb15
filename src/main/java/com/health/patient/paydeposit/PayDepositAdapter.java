/*
 * Supplies the rows of each deposit list card: it holds Info key/value items in the inherited
 * mList and draws each one with a PayDepositItemView. alertData replaces the whole list and
 * notifies the view to redraw. getView reuses convertView only when it already is a
 * PayDepositItemView, taking the holder from its tag; otherwise it creates the view and its holder
 * together.
 */
package com.health.patient.paydeposit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.Info;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

public class PayDepositAdapter extends MyBaseAdapter<Info> {
    private static final String TAG = PayDepositAdapter.class.getSimpleName();

    public PayDepositAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayDepositItemView view = null;
        ViewHolder holder;
        final Info data = getItem(position);

        // The instanceof check also rejects a null convertView, so a first-time row always takes
        // the create branch.
        if (convertView instanceof PayDepositItemView) {
            view = (PayDepositItemView) convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = new PayDepositItemView(getContext());
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder.bind(data);
        return view;
    }

    @Override
    public Info getItem(int position) {
        // A null list or a position past the end gives null; PayDepositItemView.setData then logs
        // and keeps its old text.
        if (mList == null || position >= mList.size()) {
            return null;
        } else {
            return mList.get(position);
        }
    }

    /**
     * A null argument is logged and the current rows are kept; a list argument has its items
     * copied into mList.
     */
    public void alertData(List<Info> list) {
        if (list == null) {
            Logger.e(TAG, "list is null!");
        } else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes to it affect the rows without a notify call.
     */
    public List<Info> getData() {
        return mList;
    }

    private final static class ViewHolder {
        private final PayDepositItemView mInfoCardItemView;

        ViewHolder(PayDepositItemView infoCardItemView) {
            mInfoCardItemView = infoCardItemView;
        }

        public void bind(Info data) {
            mInfoCardItemView.setData(data);
        }
    }
}
