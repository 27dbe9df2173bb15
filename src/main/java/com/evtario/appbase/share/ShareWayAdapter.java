/*
 * Feeds ShareWay items to the share grid, building each cell as a ShareWayView whose ViewHolder is
 * stored in its tag. The list is held by reference, not copied, so the caller's list is what the
 * grid shows. setData swaps the reference and triggers a redraw.
 */
package com.evtario.appbase.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ShareWayAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ShareWay> mDataList;

    public ShareWayAdapter(Context context, List<ShareWay> data) {
        mContext = context;
        mDataList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no views and getView, which indexes
        // the list directly, is not reached.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public ShareWay getItem(int position) {
        // Positions past the end return null instead of throwing.
        return (mDataList != null && position < mDataList.size()) ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        ShareWay itemData = mDataList.get(position);
        ViewHolder viewHolder;

        // A recycled ShareWayView already holds its ViewHolder in the tag; any other view is
        // replaced with a new one.
        if (returnView instanceof ShareWayView) {
            viewHolder = (ViewHolder) returnView.getTag();

        } else {
            ShareWayView shareWayView = new ShareWayView(mContext);
            viewHolder = new ViewHolder(shareWayView);
            shareWayView.setTag(viewHolder);
            returnView = shareWayView;
        }

        viewHolder.bind(itemData);
        return returnView;
    }

    public void setData(List<ShareWay> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ShareWayView shareWayView;

        ViewHolder(ShareWayView shareWayView) {
            this.shareWayView = shareWayView;
        }

        public void bind(ShareWay shareWay) {
            shareWayView.setData(shareWay);
        }
    }
}
