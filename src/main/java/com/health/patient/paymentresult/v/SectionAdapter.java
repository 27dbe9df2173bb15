/*
 * Supplies SectionItemView rows for a list of Info key/value entries. getView either reuses a
 * recycled SectionItemView, with its ViewHolder kept in the tag, or builds a new one and attaches
 * a holder. It then binds the Info at that position. alertData replaces the whole backing list and
 * refreshes.
 */
package com.health.patient.paymentresult.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.Info;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

public class SectionAdapter extends MyBaseAdapter<Info> {
    private static final String TAG = SectionAdapter.class.getSimpleName();

    public SectionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View resultView;
        final ViewHolder holder;
        final View contextView = convertView;
        final Info data = getItem(position);
        // instanceof also rejects a null convertView, so a fresh view is built whenever there is
        // nothing reusable.
        if (contextView instanceof SectionItemView) {
            resultView = contextView;
            holder = (ViewHolder) resultView.getTag();
        } else {
            final SectionItemView view = new SectionItemView(getContext());
            resultView = view;
            holder = new ViewHolder(view);
            resultView.setTag(holder);
        }
        holder.bind(data);
        return resultView;
    }

    @Override
    public Info getItem(int position) {

        // Out-of-range positions and a null list give null, which SectionItemView.setUI logs and
        // skips without touching its labels.
        if (mList != null && position < mList.size()) {
            return mList.get(position);
        }

        return null;
    }

    public void alertData(List<Info> list) {
        // A null list leaves the current rows in place, while an empty list clears them.
        if (list == null) {
            Logger.e(TAG, "list is null!");
        } else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<Info> getData() {
        return mList;
    }

    private static final class ViewHolder {

        private final SectionItemView mInfoCardItemView;

        ViewHolder(SectionItemView itemView) {
            mInfoCardItemView = itemView;
        }

        public void bind(Info info) {
            mInfoCardItemView.setData(info);
        }
    }
}
