package com.garbenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The rows of a menu dialog, one text each.
 */
public class MenuItemAdapter extends SetBaseAdapter<MenuItemAdapter.MenuItem> {

	/**
	 * A menu row: an id of the caller's and the string resource shown.
	 */
	public static class MenuItem {
		private final int mId;
		private final int mTextStringId;

		public MenuItem(int id, int textStringId) {
			mId = id;
			mTextStringId = textStringId;
		}
	}

	private final Context mContext;

	public MenuItemAdapter(Context context) {
		mContext = context;
	}

	/**
	 * @return the id the item was made with
	 */
	@Override
	public long getItemId(int position) {
		// getItemId returns the caller's id rather than the position, so click callbacks get the
		// menu id.
		return mListObject.get(position).mId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled one is handed in.
			convertView = LayoutInflater.from(mContext).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		// This is a string resource id, so setText resolves it in the current locale.
		textView.setText(mListObject.get(position).mTextStringId);
		return convertView;
	}
}
