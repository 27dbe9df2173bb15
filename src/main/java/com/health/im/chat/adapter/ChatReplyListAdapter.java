/*
 * Adapts a list of ReplyInfo items to ChatReplyItemView rows, with an edit flag applied to every
 * row. New rows get a ViewHolder as their tag, and recycled rows are rebound through that holder
 * with the current item and edit flag.
 */
package com.health.im.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.chat.domain.ReplyInfo;
import com.health.im.chat.widget.ChatReplyItemView;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class ChatReplyListAdapter extends MyBaseAdapter<ReplyInfo> {

	private boolean mIsEdit;
	
	public ChatReplyListAdapter(Context context) {
		super(context);
	}
	
	public void setIsEdit(boolean isEdit) {
		 mIsEdit = isEdit;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View returnView = convertView;
		final ReplyInfo chat = getItem(position);
		// A convertView is reused only if it is a ChatReplyItemView, whose tag was set to a
		// ViewHolder when it was created below.
		if (returnView instanceof ChatReplyItemView) {
			ViewHolder holder = (ViewHolder) returnView.getTag();
			holder.bind(chat, mIsEdit);
		} else {
			ChatReplyItemView fView = new ChatReplyItemView(mContext, chat, mIsEdit);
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
	public ReplyInfo getItem(int position) {
		// Returns null when the list is null or the position is at or past its end, instead of
		// throwing.
		return null == mList || position >= mList.size() ? null : mList.get(position);
	}
	
	public static class ViewHolder { 
		private final ChatReplyItemView view;
		
		public ViewHolder(ChatReplyItemView fView) {
			view = fView;
		}
		
		public void bind(ReplyInfo chat, boolean mIsEdit) {
			if (null != view) {
				view.setIsEdit(mIsEdit);
				view.setChat(chat);
			}
		}
	}

	/**
	 * Replaces all current items with the given list and redraws, keeping the same backing list
	 * object.
	 */
	public void alertData(List<ReplyInfo> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}
}
