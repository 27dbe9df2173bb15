/*
 * Shows a list of RecentChat entries as ResendPeopleItemView rows. A recycled row is rebound
 * through its ViewHolder tag, and otherwise a new row is built.
 */
package com.garbenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garbenor.im.RecentChat;
import com.garbenor.view.ResendPeopleItemView;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class ResendPeopleAdapter extends MyBaseAdapter<RecentChat> {

	public static class ViewHolder {
		ResendPeopleItemView view;
	}

	public ResendPeopleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentChat info = getItem(position);
		// A recycled view is reused only when it is a ResendPeopleItemView, whose tag was set to a
		// ViewHolder when it was created below, so the cast holds.
		if (convertView != null && convertView instanceof ResendPeopleItemView) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.view.setItemInfo(info);
		} else {
			ResendPeopleItemView fView = new ResendPeopleItemView(mContext, info);
			ViewHolder holder = new ViewHolder();
			// The holder is attached before the view is returned so that a later call can find it
			// when the view comes back as convertView.
			fView.setTag(holder);
			holder.view = fView;
			convertView = fView;
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public RecentChat getItem(int position) {
		// A null list, or a position at or past the end, yields null instead of throwing.
		return mList != null && position < mList.size() ? mList.get(position)
				: null;
	}
	/**
	 * Replaces the contents in place, then notifies so the list redraws with the new entries.
	 */
	public void alertData(List<RecentChat> list){
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}
	
}
