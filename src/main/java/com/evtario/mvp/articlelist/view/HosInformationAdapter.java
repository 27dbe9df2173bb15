/*
 * Backs the article ListView with HosNews items and creates one HosInformationItemView per row.
 * Recycled rows are rebound through a ViewHolder kept in the view's tag.
 */
package com.evtario.mvp.articlelist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.mvp.articlelist.model.HosNews;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class HosInformationAdapter extends MyBaseAdapter<HosNews> {

    public HosInformationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HosNews getItem(int position) {
        // A position at or past the end yields null instead of throwing.
        return mList != null && position < mList.size() ?
                mList.get(position) : null;
    }

    /**
     * Replaces the adapter's contents with the given items and tells the ListView to redraw.
     */
    public void alertData(List<HosNews> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        HosNews news = getItem(position);

        // Only a recycled HosInformationItemView is reused; its setUser re-inflates the row itself
        // when the layout kind changes.
        if (returnView instanceof HosInformationItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.setData(news);
        } else {
            HosInformationItemView itemView = new HosInformationItemView(mContext, news);
            ViewHolder holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            returnView = itemView;
        }

        return returnView;
    }

    /**
     * Wraps the item view so getView can rebind a recycled row without building a new one.
     */
    public static class ViewHolder {

        private final HosInformationItemView view;

        public ViewHolder(HosInformationItemView itemView) {
            view = itemView;
        }

        public void setData(HosNews news) {
            view.setUser(news);
        }
    }
}
