/*
 * Supplies string rows to a popup list, each shown in a PopupWindowItemView. getView reuses a
 * recycled row when it is a PopupWindowItemView and reads its ViewHolder from the tag. Otherwise
 * it creates a new row and attaches a holder. alertData replaces the whole list and refreshes.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 弹窗列表的适配器
 */
public class PopupWindowAdapter extends MyBaseAdapter<String> {

    public PopupWindowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        View returnView = convertView;
        String item = getItem(position);

        // Any other kind of recycled view is discarded and a new item view is built.
        if (returnView instanceof PopupWindowItemView) {
            holder = (ViewHolder) returnView.getTag();
        } else {
            PopupWindowItemView view = new PopupWindowItemView(mContext);
            holder = new ViewHolder(view);

            view.setTag(holder);

            returnView = view;
        }
        holder.setItem(item);
        return returnView;
    }

    @Override
    public String getItem(int position) {
        // A null list or a position at or past the end gives null. The row then logs and keeps
        // whatever text it showed before.
        return this.mList != null && (position < this.mList.size()) ? (String) this.mList.get(position) : null;
    }

    public void alertData(List<String> list) {
        // Clears before adding, so the new list replaces the old one rather than being appended.
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    private static final class ViewHolder {
        private final PopupWindowItemView view;

        ViewHolder(PopupWindowItemView view) {
            this.view = view;
        }

        void setItem(final String item) {
            view.setItem(item);
        }
    }
}
