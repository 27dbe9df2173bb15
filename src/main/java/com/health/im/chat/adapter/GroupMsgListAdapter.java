/*
 * Adapts a list of GroupMsgInfo items to GroupMsgItemView rows. New rows keep a ViewHolder in
 * their tag, and recycled rows are rebound with the message at the requested position.
 */
package com.health.im.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.chat.domain.GroupMsgInfo;
import com.health.im.chat.widget.GroupMsgItemView;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class GroupMsgListAdapter extends MyBaseAdapter<GroupMsgInfo> {

	
	public GroupMsgListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View returnView = convertView;
		final GroupMsgInfo msgInfo = getItem(position);
		// A convertView is reused only if it is a GroupMsgItemView, whose tag holds the ViewHolder
		// set when it was created.
		if (returnView instanceof GroupMsgItemView) {
			ViewHolder holder = (ViewHolder) returnView.getTag();
			holder.setMsgInfo(msgInfo);
		} else {
			GroupMsgItemView fView = new GroupMsgItemView(mContext, msgInfo);
			ViewHolder holder = new ViewHolder(fView);
			fView.setTag(holder);
			returnView = fView;
		}
		return returnView;
	}

	@Override
	public int getCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public GroupMsgInfo getItem(int position) {
		// Gives null for a null list or a position at or past the end, and that null is then
		// passed to the view.
		return null == mList || position >= mList.size() ? null : mList.get(position);
	}
	
	public static class ViewHolder {
		private final GroupMsgItemView view;
		
		public ViewHolder(GroupMsgItemView fView) {
			view = fView;
		}
		
		public void setMsgInfo(GroupMsgInfo msgInfo) {
			if (null != view) {
				view.setMsgInfo(msgInfo);
			}
		}
	}

	/**
	 * Clears the existing items, copies in the given ones and redraws the list.
	 */
	public void alertData(List<GroupMsgInfo> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}
}
