/*
 * Shows friend-verification notifications stored under the chat id "friendverify". On opening it
 * clears their unread count. update() reads all such messages through the event manager, keeps
 * only the newest one per user, deletes the older ones from the database, and shows the rest
 * newest first. When an IM_HANDLE_FRIEND_VERIFY event finishes, that user's pending notifications
 * are marked handled, saved with updateDB, and the list is rebuilt by update(). A VerifyNotify
 * object attached to each message holds its state; a row attaches a pending one when a message has
 * none.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoEventCoce;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.XMessage;
import com.garbenor.im.db.DBReadMessageCountParam;
import com.garbenor.im.db.DBReadMessageParam;
import com.garbenor.im.ui.XBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NewFriendActivity extends XBaseActivity {

	private ListView listView = null;
	private FriendNotifyAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opening the screen counts as reading, so the unread badge of the "friendverify" entry is
		// cleared.
		RecentChatManager.getInstance().clearUnreadMessageCount(RecentChatManager.getInstance().getRecentChat("friendverify"));
		listView = (ListView) findViewById(R.id.lv);
		adapter = new FriendNotifyAdapter();
		listView.setAdapter(adapter);
		update();
		// Registers for this event code so eventRunEnd receives it once it completes.
		addAndManageEventListener(DemoEventCoce.IM_HANDLE_FRIEND_VERIFY);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mAddBackButton = true;
		attribute.mTitleTextStringId = R.string.friendverifynotify;
		attribute.mActivityLayoutId = R.layout.activity_commonlist;
	}

	public static void lunch(Activity activity) {
		activity.startActivity(new Intent(activity, NewFriendActivity.class));
	}

	protected void update() {
		// 读取好友验证消息数目
		DBReadMessageCountParam countparam = new DBReadMessageCountParam(2,
				"friendverify");
		// The event fills mReturnCount synchronously, since it is read right after this call.
		mEventManager.runEvent(EventCode.DB_ReadMessageCount, countparam);
		DBReadMessageParam messageparam = new DBReadMessageParam(
				"friendverify", 2);
		// With no messages, the recent-chat entry is deleted; reading still proceeds with a count
		// of 0.
		if (countparam.mReturnCount == 0) {
			RecentChatManager.getInstance().deleteRecentChat(
					"friendverify");
		}
		messageparam.mReadCount = countparam.mReturnCount;
		// The position is one below the count, e.g. 5 messages give position 4, and 0 gives -1.
		messageparam.mReadPosition = messageparam.mReadCount - 1;

		messageparam.mMessages = new ArrayList<XMessage>();
		mEventManager.runEvent(EventCode.DB_ReadMessage, messageparam);

		// Sorting first makes the first message seen for each user the newest. For example, with
		// user A at times 300 and 100, the one at 300 is kept and the one at 100 is deleted.
		sort(messageparam.mMessages);
		// 每个用户只保留最新的一条，其余从数据库删除
		HashMap<String, XMessage> notify = new HashMap<String, XMessage>();
		for (XMessage item : messageparam.mMessages) {
			if (notify.containsKey(item.getUserId())) {
				mEventManager.runEvent(EventCode.DB_DeleteMessage,
						"friendverify", item.getId());
			} else {
				notify.put(item.getUserId(), item);
			}
		}
		
		// HashMap values come back in no set order, so the survivors are sorted again before
		// display.
		messageparam.mMessages = new ArrayList<XMessage>(notify.values());
		sort(messageparam.mMessages);
		adapter.replaceAll(messageparam.mMessages);
	}

	protected void sort(List<XMessage> list) {
		Collections.sort(list, new SendTimeComparator());/* 发送时间降序 */
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if (event.getEventCode() == DemoEventCoce.IM_HANDLE_FRIEND_VERIFY) {
			// Parameter 0 of the event is the user id whose request was handled.
			handpassverify((String) event.getParamAtIndex(0));
		}
	}

	protected void handpassverify(String userid) {
		for (XMessage item : adapter.getAllItem()) {
			if (item.getUserId().equals(userid) && item.getExtObj() instanceof VerifyNotify) {
				VerifyNotify state = (VerifyNotify) item.getExtObj();
				// Only pending states change to handled and are saved; already handled ones are
				// left untouched.
				if (VerifyNotify.NOT.equals(state.verifyState)) {
					state.verifyState = VerifyNotify.ADD;
					item.setExtObj(state);
					item.updateDB();
				}
			}
		}
		// Re-reads from the database so the list shows the saved states.
		update();
	}

	/**
	 * State object attached to a verification message; the strings are compared with equals
	 * against the stored verifyState.
	 */
	public static class VerifyNotify implements Serializable {
		private static final long serialVersionUID = 1L;
		public static final String NOT = "NOT";
		public static final String ADD = "HANDLE";
		public String verifyState = NOT;
	}

	private class NotifyViewHolder implements View.OnClickListener {
		ImageView headImageView = null;
		TextView nameTextView = null;
		TextView contentTextView = null;
		TextView stateTextView = null;

		NotifyViewHolder(View root) {
			headImageView = (ImageView) root.findViewById(R.id.head);
			nameTextView = (TextView) root.findViewById(R.id.name);
			contentTextView = (TextView) root.findViewById(R.id.content);
			stateTextView = (TextView) root.findViewById(R.id.state);
		}

		public void setValue(XMessage item) {
			// The tag carries the message to onClick, because one listener serves each row.
			stateTextView.setTag(item);
			headImageView.setBackgroundColor(Color.rgb(243, 240, 233));
			DemoVCardProvider.getInstance().setAvatar(headImageView,
					item.getUserId(), false);
			nameTextView.setText(item.getUserName());
			// A message without state is treated as pending; the object is attached in memory
			// only.
			if (item.getExtObj() == null) {
				item.setExtObj(new VerifyNotify());
			}

			if (TextUtils.isEmpty(item.getContent())) {
				contentTextView.setText(R.string.friendverifynotify_request);
			} else {
				contentTextView.setText(item.getContent());
			}
			if (item.getExtObj() instanceof VerifyNotify) {
				VerifyNotify state = (VerifyNotify) item.getExtObj();
				// Both known states open the same detail screen on click; they differ only in
				// label and color.
				if (VerifyNotify.NOT.equals(state.verifyState)) {
					stateTextView.setText(R.string.friendverifynotify_no);
					stateTextView.setTextColor(Color.rgb(230, 0, 0));
					stateTextView.setOnClickListener(this);
				} else if (VerifyNotify.ADD.equals(state.verifyState)) {
					stateTextView.setText(R.string.friendverifynotify_handle);
					stateTextView.setTextColor(Color.rgb(125, 125, 125));
					stateTextView.setOnClickListener(this);
				}
			}
		}

		@Override
		public void onClick(View v) {
			XMessage item = (XMessage)v.getTag();
			UserDetailActivity.lunchForVerify(NewFriendActivity.this,
					item.getUserId());
		}
	}

	private class FriendNotifyAdapter extends SetBaseAdapter<XMessage> {

		@Override
		public View getView(int index, View reuse, ViewGroup root) {
			View view = reuse;
			NotifyViewHolder holder = null;
			// New rows get a holder stored in the tag, and recycled rows reuse that holder.
			if (view == null) {
				view = LayoutInflater.from(root.getContext()).inflate(
						R.layout.adapter_friendverify, null);
				holder = new NotifyViewHolder(view);
				view.setTag(holder);
			}
			holder = (NotifyViewHolder) view.getTag();
			holder.setValue((XMessage) getItem(index));
			return view;
		}
	}

	private static class SendTimeComparator implements Comparator<XMessage>,
			Serializable {
		private static final long serialVersionUID = 3696048349993158189L;

		@Override
		public int compare(XMessage lhs, XMessage rhs) {
			int result = 0;
			result = Long.valueOf(lhs.getSendTime()).compareTo(Long
					.valueOf(rhs.getSendTime()));
			// Negated, so later send times come first, e.g. 100 vs 200 compares to -1 and becomes
			// 1, placing 200 first.
			return -result;
		}
	}
}
