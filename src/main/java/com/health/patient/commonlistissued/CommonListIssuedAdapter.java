/*
 * Adapter that shows CommonList items as CommonListItemView rows of one view type, chosen when the
 * adapter is built. alertData replaces its items and refreshes the list.
 */
package com.health.patient.commonlistissued;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.CommonList;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class CommonListIssuedAdapter extends MyBaseAdapter<CommonList> {

    /**
     * This is 0 when the one-argument constructor is used.
     */
    private int mCommonListViewType;

    public CommonListIssuedAdapter(Context context) {
        super(context);
    }

    public CommonListIssuedAdapter(Context context, int viewType) {
        this(context);
        mCommonListViewType = viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonList commonList = getItem(position);
        ViewHolder holder;
        View returnView = convertView;
        // A recycled row is reused only if it is a CommonListItemView, whose tag then holds its
        // ViewHolder. Otherwise a new row of the configured type is built and tagged.
        if (returnView instanceof CommonListItemView) {
            holder = (ViewHolder) returnView.getTag();
        } else {
            final CommonListItemView fView = CommonListItemView.getCommonListItemView(mContext, mCommonListViewType);
            holder = new ViewHolder(fView);
            fView.setTag(holder);
            returnView = fView;
        }
        holder.view.setCommonList(commonList);
        return returnView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommonList getItem(int position) {
        // Positions at or past the end, or a null list, give null instead of throwing.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<CommonList> list) {
        // Copies the given items into the adapter's own list, replacing what was there, then
        // redraws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        CommonListItemView view;

        public ViewHolder(CommonListItemView fView) {
            view = fView;
        }
    }
}
