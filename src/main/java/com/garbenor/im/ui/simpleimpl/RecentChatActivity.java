/*
 * Shows the recent chats in a list and opens the matching chat screen on a tap. onCreate builds
 * the list and its adapter once. onResume reloads the full recent-chat collection from
 * RecentChatManager each time the screen comes back, passes it through onFilterRecentChats and
 * swaps it into the adapter, while isLogined picks between the list and the not-logged-in view. A
 * row whose local avatar maps to a drawable is drawn with that drawable and the chat's own name;
 * any other row takes its avatar and name from VCardProvider keyed by the chat id, and the click
 * path picks the name by the same test.
 */
package com.garbenor.im.ui.simpleimpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.core.BaseActivity;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.LocalAvatar;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.FindIDUtils;

import java.util.Collection;

/**
 * The list of recent chats, newest first as RecentChatManager keeps them; a tap opens the chat
 * screen registered for the chat's activity type. Without a login the list gives way to the
 * login prompt.
 */
public class RecentChatActivity extends XBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Created once in onCreate and refilled on every onResume.
	 */
	protected RecentChatAdapter mAdapter;

	protected ListView mListView;

	/**
	 * Shown in place of the list when isLogined returns false.
	 */
	protected View mViewNotLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView = (ListView) findViewById(FindIDUtils.getIdResIDByName(this, "lvRecentChat"));
		mViewNotLogin = findViewById(FindIDUtils.getIdResIDByName(this, "layoutNotLogin"));
		mAdapter = new RecentChatAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mActivityLayoutId = FindIDUtils.getLayoutResIDByName(this, "activity_recent_chat");
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean logined = isLogined();
		mViewNotLogin.setVisibility(logined ? View.GONE : View.VISIBLE);
		mListView.setVisibility(logined ? View.VISIBLE : View.GONE);
		// The adapter is refilled whether or not the list is visible, with whatever
		// onFilterRecentChats returns.
		mAdapter.replaceAll(onFilterRecentChats(RecentChatManager.getInstance().getAllRecentChat()));
	}

	/**
	 * The chats to list; all of them unless a subclass filters.
	 */
	protected Collection<RecentChat> onFilterRecentChats(Collection<RecentChat> rcs) {
		return rcs;
	}

	/**
	 * Returns true here, so the not-logged-in view stays hidden unless a subclass overrides this.
	 */
	protected boolean isLogined() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hands the tapped RecentChat to the overridable overload below.
		onItemClick((RecentChat) parent.getItemAtPosition(position));
	}

	protected void onItemClick(RecentChat rc) {
		// a person by the name the row shows, once their card is known
		String name = LocalAvatar.getAvatarResId(rc.getLocalAvatar()) == 0 ? VCardProvider.getInstance().getCacheName(rc.getId()) : null;
		// A chat with a local avatar resource uses rc.getName(). A person uses the cached card
		// name, and a null or empty cached name falls back to rc.getName().
		ActivityType.launchChatActivity(this, rc.getActivityType(), rc.getId(), TextUtils.isEmpty(name) ? rc.getName() : name);
	}

	/**
	 * One row per chat: avatar, name, last message, its time and the unread count.
	 */
	protected static class RecentChatAdapter extends SetBaseAdapter<RecentChat> {

		/**
		 * Built once per inflated row and stored in the row's tag.
		 */
		protected static class ViewHolder {
			ImageView mImageViewAvatar;
			TextView  mTextViewName;
			TextView  mTextViewContent;
			TextView  mTextViewTime;
			TextView  mTextViewUnread;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						FindIDUtils.getLayoutResIDByName(parent.getContext(), "recent_chat_item"), null);
				holder = new ViewHolder();
				holder.mImageViewAvatar = (ImageView) convertView.findViewById(
						FindIDUtils.getIdResIDByName(parent.getContext(), "ivAvatar"));
				holder.mTextViewName = (TextView) convertView.findViewById(
						FindIDUtils.getIdResIDByName(parent.getContext(), "tvName"));
				holder.mTextViewContent = (TextView) convertView.findViewById(
						FindIDUtils.getIdResIDByName(parent.getContext(), "tvContent"));
				holder.mTextViewTime = (TextView) convertView.findViewById(
						FindIDUtils.getIdResIDByName(parent.getContext(), "tvTime"));
				holder.mTextViewUnread = (TextView) convertView.findViewById(
						FindIDUtils.getIdResIDByName(parent.getContext(), "tvUnread"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RecentChat rc = (RecentChat) getItem(position);
			// A non-zero id is a drawable resource for this chat; zero means there is none, and
			// the row is drawn as a person.
			int localAvatar = LocalAvatar.getAvatarResId(rc.getLocalAvatar());
			if (localAvatar != 0) {
				holder.mImageViewAvatar.setImageResource(localAvatar);
				// The recycled name view is passed to setName with no id or name, and then the
				// chat's own name is set directly, so that name is the last text written here.
				VCardProvider.getInstance().setName(holder.mTextViewName, null, (String) null);
				holder.mTextViewName.setText(rc.getName());
			} else {
				// a person: the name of their card, as the chat's title shows it
				VCardProvider.getInstance().setAvatar(holder.mImageViewAvatar, rc.getId());
				VCardProvider.getInstance().setName(holder.mTextViewName, rc.getId(), rc.getName());
			}
			holder.mTextViewContent.setText(rc.getContent());
			// A time of zero or less shows nothing; otherwise the row shows a relative span
			// measured against the current time.
			holder.mTextViewTime.setText(rc.getTime() > 0 ? DateUtils.getRelativeTimeSpanString(rc.getTime()) : "");
			int unread = rc.getUnreadMessageCount();
			// Hidden at zero or below, though the text is still set. Counts above 99 read "99+",
			// so 150 shows "99+" and 7 shows "7".
			holder.mTextViewUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			holder.mTextViewUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
			return convertView;
		}
	}
}
