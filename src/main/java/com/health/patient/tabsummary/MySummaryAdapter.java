/*
 * List adapter that shows each FirstPageItemInfo as a MySummaryItemView. getView reuses a recycled
 * row when it is already a MySummaryItemView, rebinding it through the holder stored in its tag,
 * and otherwise builds a new one. alertData replaces the whole list in place and refreshes the
 * list.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MySummaryAdapter extends MyBaseAdapter<FirstPageItemInfo> {

    public MySummaryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstPageItemInfo user = getItem(position);
        View returnView = convertView;
        // Only a MySummaryItemView carries the holder tag; any other recycled view is replaced.
        if (returnView instanceof MySummaryItemView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setItem(user);
        } else {
            // A new view inflates and binds itself in its constructor, so no separate setItem call
            // is needed.
            MySummaryItemView fView = new MySummaryItemView(mContext, user);
            ViewHolder holder = new ViewHolder();
            fView.setTag(holder);
            holder.view = fView;
            returnView = fView;
        }
        return returnView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FirstPageItemInfo getItem(int position) {
        // A position at or past the end gives null; the item view then logs and skips binding.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<FirstPageItemInfo> list) {
        // Clears and refills the existing list rather than replacing it, so both the old list and
        // the argument must be non-null.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        MySummaryItemView view;
    }
}
