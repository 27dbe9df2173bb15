/*
 * Flattens a list of groups into one item list for an adapter view, recording in segmentIndex the
 * flat index at which each group starts. getView gives the first item of each group top padding
 * and a visible separator, and every other item neither. alertData regroups and refreshes;
 * setDatas loads a flat list and clears segmentIndex, so no item is marked as a group start.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategoryNavigationAdapter extends MyBaseAdapter<FirstPageItemInfo> {
    private final List<Integer> segmentIndex = new ArrayList<>();

    public CategoryNavigationAdapter(Context context) {
        super(context);
    }

    public CategoryNavigationAdapter(Context context, List<FirstPageItemListModel> list) {
        super(context);

        // No notify is needed here because no view observes the adapter yet.
        refreshData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstPageItemInfo pageItem = getItem(position);

        View returnView = convertView;
        ViewHolder holder;
        // A recycled view is reused only if it is an item view made here, whose tag holds its
        // ViewHolder; anything else is replaced with a new item view.
        if (returnView instanceof CategoryNavigationItemView) {
            holder = (ViewHolder) returnView.getTag();
            holder.view.setItem(pageItem);
        } else {

            CategoryNavigationItemView fView = new CategoryNavigationItemView(mContext, pageItem);
            returnView = fView;

            holder = new ViewHolder();
            returnView.setTag(holder);
            holder.view = fView;
            // The separator may be absent from the layout, and setToplineVisibility accepts null.
            holder.topLine = fView.findViewById(R.id.item_top_separator);
        }

        int padding;
        boolean topLineVisibility;
        // Groups of 3 and 2 items give segmentIndex [0, 3], so positions 0 and 3 get padding and
        // separators while 1, 2 and 4 get none; both branches set values because rows are
        // recycled.
        if (segmentIndex.contains(position)) {
            padding = mContext.getResources().getDimensionPixelSize(
                    com.seldafen.R.dimen.my_content_default_top);
            topLineVisibility = true;
        } else {
            padding = 0;
            topLineVisibility = false;
        }

        returnView.setPadding(returnView.getPaddingLeft(), padding,
                returnView.getPaddingRight(), returnView.getPaddingBottom());

        setToplineVisibility(holder.topLine, topLineVisibility);

        return returnView;
    }

    private void setToplineVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FirstPageItemInfo getItem(int position) {
        // A position past the end yields null instead of throwing.
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    private void refreshData(List<FirstPageItemListModel> list) {
        if (mList == null) {
            Logger.e("refreshData skip list");
            return;
        }

        mList.clear();
        segmentIndex.clear();

        for (FirstPageItemListModel model : list) {
            // The size before adding is the index of this group's first item; an empty group
            // records the same index as the group after it.
            segmentIndex.add(mList.size());

            mList.addAll(model.getFirst_page_array());
        }
    }

    public void alertData(List<FirstPageItemListModel> list) {
        refreshData(list);

        notifyDataSetChanged();
    }

    /**
     * Shows the items as one group.
     */
    public void setDatas(List<FirstPageItemInfo> list) {
        mList.clear();
        segmentIndex.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        CategoryNavigationItemView view;
        View topLine;
    }
}
