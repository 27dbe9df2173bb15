/*
 * Shows the recent-conversation tab. It rebuilds its list from RecentChatManager and ImUtils, then
 * drops entries whose ids are mapped from ignored chat ids in shared preferences. Bus events
 * arriving on the main thread update group-send data, rename entries in place, redraw or rebuild
 * the list, and toggle a no-network banner. mLastTime marks the start of each timed statistics
 * report. Item clicks and the title popup menu report elapsed time and then reset it.
 * mAllRecentChat is shared between the filter, which replaces it, and the event handler, which
 * edits it in place.
 */
package com.example.xbcxim_demo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.im.ImUtils;
import com.health.im.R;
import com.health.im.chat.event.GroupMsgClearEvent;
import com.health.im.chat.event.GroupSendSucRefreshEvent;
import com.health.im.conversation.GroupSendListActivity;
import com.health.im.event.NotificationConversationEvent;
import com.health.im.event.RefreshConversationEvent;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.BaseActivity;
import com.garbenor.event.NotificationAtEvent;
import com.garbenor.event.NotificationMsgListEvent;
import com.garbenor.event.RefreshMessageDraftEvent;
import com.garbenor.event.UpdateAssistantInfoEvent;
import com.garbenor.event.UpdateGroupNameEvent;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.ui.simpleimpl.RecentChatActivity;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.util.SystemFunction;

import java.util.Collection;
import java.util.List;

/**
 * 消息界面
 * 
 */
public class Message_TabActivity extends RecentChatActivity {
	
	/**
	 * Root view of the popup menu, inflated once together with controler and reused on every later
	 * opening.
	 */
	private View controlView;
	/** 菜单弹出层 */
	private PopupWindow controler = null;
	/**
	 * May be null if the layout lacks the view, so every use checks it first.
	 */
	private View noNetWorkTipView;
	/**
	 * Start time passed to each StatisticsUtils report; reset after every report and on resume so
	 * each report covers only the time since the previous one.
	 */
	private long mLastTime;
	/**
	 * Last list returned by onFilterRecentChats. It stays null until the first filter runs, which
	 * is why the rename branch checks it.
	 */
	private List<RecentChat> mAllRecentChat;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		noNetWorkTipView = findViewById(R.id.no_network_prompt);
		// Sets the banner from the current connectivity; later changes arrive as
		// NetWorkChangedEvent.
		setShowPrompt();
		if(IMApplication.getInstance().isNeedLoadGroupMsg())
		ImUtils.loadGroupMsgList(this);
		// The add button appears only when the parsed "app" identifier equals "2"; otherwise
		// onTitleRightButtonClicked, and with it the popup, cannot be reached from the title.
		if(TextUtils.equals("2", SystemFunction.parseAppIdentifier(this, "app"))){
			addImageButtonInTitleRight(R.drawable.title_add);
		}
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mTitleTextStringId = R.string.message;
	}

	@Override
	protected Collection<RecentChat> onFilterRecentChats(
			Collection<RecentChat> rcs) {
		// Reloads from storage before building, so the result reflects current data; the incoming
		// rcs is never read, which is why reloadMessgeList can pass null.
		RecentChatManager.getInstance().reLoadAllRecentChat();
		mAllRecentChat = ImUtils.loadXbkpConversationsWithRecentChat();
		List<String> ignoreIMChatIds = RecentChatManager.getInstance().getIgnoreIMChatIds();
		if(ignoreIMChatIds != null && !ignoreIMChatIds.isEmpty()){
			for (String s : ignoreIMChatIds) {
				// Each ignored chat id is a preference key whose value is the id to hide; the
				// empty default means no mapping, so that id is skipped.
				String xbId = AppSharedPreferencesHelper.get(s, "");
				if(!TextUtils.isEmpty(xbId)){
					RecentChat chat = new RecentChat(xbId);
					// remove() relies on RecentChat.equals, so a fresh RecentChat built from the
					// id alone must equal the listed entry for it to be dropped.
					mAllRecentChat.remove(chat);
				}
			}
		}
		return mAllRecentChat;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts timing on return, so time spent in other screens is not counted in the next
		// report.
		mLastTime = System.currentTimeMillis();
	}

	@Override
	protected void onItemClick(RecentChat rc) {
		String itemXbId = rc.getId();
		if (!TextUtils.isEmpty(itemXbId)) {
			// A group-send entry opens the group-send list instead of a chat and is reported as a
			// group-message view.
			if (ImUtils.isGroupSendItem(itemXbId)) {
				startActivityBase(GroupSendListActivity.class,null);
				StatisticsUtils.reportViewGroupMsgEvent(this, mLastTime);
				mLastTime = System.currentTimeMillis();
			}else{
				// Opening an ordinary chat is left to the superclass; only the statistics report
				// is chosen here.
				super.onItemClick(rc);
				if(isAssistantClicked(itemXbId)){
					// 助手上报统计次数，其它上报聊天次数
					StatisticsUtils.reportViewPersonalAssistantAtMsgEvent(
							this, mLastTime);
					mLastTime = System.currentTimeMillis();
				}else{
					StatisticsUtils.reportViewDialogEvent(this, mLastTime);
					mLastTime = System.currentTimeMillis();
				}
			}
		}
	}
	
	@Override
	public void onEventMainThread(Object event) {
		// Each event handled here is consumed; only unmatched events reach super.
		// RefreshConversationEvent therefore has an empty branch so the base class never handles
		// it.
		if (event instanceof GroupSendSucRefreshEvent) {
			GroupSendSucRefreshEvent refreshEvent = (GroupSendSucRefreshEvent) event;
			if (refreshEvent.mInfo != null) {
				ImUtils.addGroupSendInfo(refreshEvent.mInfo);
			}
		}else if(event instanceof GroupMsgClearEvent){
			ImUtils.resetGroupSendList();
		}else if (event instanceof RefreshConversationEvent) {
			// 忽略该事件
		}else if(event instanceof NotificationConversationEvent){
			reloadMessgeList();
		}else if(event instanceof NetWorkChangedEvent){
			NetWorkChangedEvent dEvent = (NetWorkChangedEvent) event;
			showNetWorkDisconnected(dEvent.mNetWorkConnected);
		}else if(event instanceof UpdateGroupNameEvent){
			UpdateGroupNameEvent refreshEvent = (UpdateGroupNameEvent) event;
			if (refreshEvent.mChat != null && mAllRecentChat != null) {
				// indexOf uses equals, so the event's chat finds the listed entry; the name is
				// copied in place and the rows redrawn rather than reloading the list.
				int pos = mAllRecentChat.indexOf(refreshEvent.mChat);
				if (pos != -1) {
					mAllRecentChat.get(pos).setName(refreshEvent.mChat.getName());
					mAdapter.notifyDataSetChanged();
				}
			}
		}else if(event instanceof UpdateAssistantInfoEvent){
			reloadMessgeList();
		}else if(event instanceof RefreshMessageDraftEvent || event instanceof NotificationMsgListEvent || event instanceof NotificationAtEvent) {
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}else {
			super.onEventMainThread(event);
		}
	}
	
	 private void showNetWorkDisconnected(boolean isconnected){
		if (noNetWorkTipView != null) {
			// For example, false makes the banner VISIBLE and true hides it with GONE.
			noNetWorkTipView.setVisibility(isconnected ? View.GONE : View.VISIBLE);
		}
	 }
	 
	 public void setShowPrompt(){
        ConnectivityManager connManager = (ConnectivityManager)getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
		// Only a null active network shows the banner; any non-null network counts as connected,
		// whatever its state.
		if(activeNetwork == null){
			showNetWorkDisconnected(false);
		}else{
			showNetWorkDisconnected(true);
		}
		if (noNetWorkTipView != null) {
			// Tapping the banner opens the system wireless settings screen.
			noNetWorkTipView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}
			});
		}
     }
	
	
	private void reloadMessgeList() {
		if (mAdapter != null) {
			// Passes null because onFilterRecentChats ignores its argument and rebuilds the list
			// itself.
			mAdapter.replaceAll(onFilterRecentChats(null));
		}
	}
	@Override
	protected boolean isLogined() {
		return IMApplication.getInstance().isMyServerLogined();
	}
	
	public void gotoLogin(View v){
		IMApplication.getInstance().gotoLogin(this);
	}
	
	private boolean isAssistantClicked(String username) {
		return AppSharedPreferencesHelper.isXbkpAssistant(username);
	}
	@Override
	protected void onTitleRightButtonClicked(View v) {
		openPopupwin();
	} 
	/**
	 * 弹出标题栏菜单
	 */
	private void openPopupwin() {

		// The popup is built lazily on the first click; later clicks only show the same instance
		// again.
		if (controler == null) {
			controlView = getLayoutInflater().inflate(
					R.layout.conversation_pop_menu, null);
			controler = new PopupWindow(controlView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					true);
			// A background drawable, here transparent, is set on the focusable popup so that
			// touches outside it and the back key can dismiss it.
			controler.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.transparent)));
			
			controlView.findViewById(R.id.tv_menu_clear_chat).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Dismisses before navigating, then reports the create-group event and
					// restarts the timer.
					controler.dismiss();
					IMApplication.getInstance().gotoSelectGroupMember(Message_TabActivity.this);
					StatisticsUtils.reportViewCreateGroupChatEvent(Message_TabActivity.this, mLastTime);
					mLastTime = System.currentTimeMillis();
				}
			});
			// Any touch on the menu's root dismisses it; returning false leaves the touch
			// unconsumed.
			controlView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					controler.dismiss();
					return false;
				}
			});
				// Anchored at the top right: x is the menu offset dimension, and y is status bar
				// height plus title height, e.g. 50 + 96 = 146 px, so the menu opens just below
				// the title bar.
				controler.showAtLocation(
						controlView,
						Gravity.TOP | Gravity.RIGHT,
						(int) getResources().getDimension(
								R.dimen.square_menu_x_offset),
						SystemFunction.getStatusBarHeight(this)
								+ (int) getResources().getDimension(
										R.dimen.title_height));
		} else {
			controler.showAtLocation(
					controlView,
					Gravity.TOP | Gravity.RIGHT,
					(int) getResources().getDimension(
							R.dimen.square_menu_x_offset),
					SystemFunction.getStatusBarHeight(this)
							+ (int) getResources().getDimension(
									R.dimen.title_height));
		}
	}

}
