/*
 * Supplies InfoListEntity items to a ListView, choosing one of three item views by feed_style. A
 * recycled view is reused only when it already has the needed class. getItemViewType and getView
 * share the same style mapping, so the ListView hands back views of the right kind.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.InfoListEntity;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class FeedAdapter extends MyBaseAdapter<InfoListEntity> {

    public FeedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Styles 1 to 3 become types 0 to 2, and any other style becomes 2, the same slot as style
        // 3, keeping every type below getViewTypeCount; e.g. style 2 gives 1, style 7 gives 2.
        int feedStyle = mList.get(position).getFeed_style();
        return feedStyle >= 1 && feedStyle <= 3 ? feedStyle - 1 : 2;
    }

    /**
     * mFeedStyle is equal to 1, 2, 3. The list has 3 COUNT of View type
     *
     * @return 3
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        InfoListEntity itemData = mList.get(position);
        // Any feed style outside 1 to 3 is shown as a text-only view.
        switch (itemData.getFeed_style()) {
            case 1:
                returnView = buildImageAndTextView(convertView, itemData);
                break;
            case 2:
                returnView = buildOnlyImageView(convertView, itemData);
                break;
            case 3:
            default:
                returnView = buildOnlyTextView(convertView, itemData);
                break;
        }
        return returnView;
    }

    //无图片流信息
    private View buildOnlyTextView(View convertView, InfoListEntity data) {
        View returnView = convertView;
        // A recycled view of the matching class is only refilled; anything else, including null,
        // is replaced by a newly built view.
        if (returnView instanceof FeedOnlyTextItemView) {
            ((FeedOnlyTextItemView) returnView).setData(data);
        } else {
            FeedOnlyTextItemView feedOnlyTextItemView = new FeedOnlyTextItemView(mContext);
            feedOnlyTextItemView.setData(data);
            returnView = feedOnlyTextItemView;
        }
        return returnView;
    }

    //无文字流信息
    private View buildOnlyImageView(View convertView, InfoListEntity data) {
        View returnView = convertView;
        if (returnView instanceof FeedOnlyImageItemView) {
            ((FeedOnlyImageItemView) returnView).setData(data);
        } else {
            FeedOnlyImageItemView feedOnlyImageItemView = new FeedOnlyImageItemView(mContext);
            feedOnlyImageItemView.setData(data);
            returnView = feedOnlyImageItemView;
        }
        return returnView;
    }

    //设置图文流布局
    private View buildImageAndTextView(View convertView, InfoListEntity data) {
        View returnView = convertView;
        if (returnView instanceof FeedImageAndTextItemView) {
            ((FeedImageAndTextItemView) returnView).setData(data);
        } else {
            FeedImageAndTextItemView feedImageAndTextItemView = new FeedImageAndTextItemView(mContext);
            feedImageAndTextItemView.setData(data);
            returnView = feedImageAndTextItemView;
        }
        return returnView;
    }

    /**
     * Replaces the adapter's items with the elements of the given list, so later changes to the
     * caller's list show only after another setData; null empties the adapter, and the ListView is
     * notified in every case.
     */
    public void setData(List<InfoListEntity> itemDataArrayList) {
        mList.clear();
        if (itemDataArrayList != null) {
            mList.addAll(itemDataArrayList);
        }
        notifyDataSetChanged();
    }
}
