/*
 * Shows a picker for resending: a list of recent chats from RecentChatManager, topped by a header
 * row that opens a separate people picker. Tapping a recent-chat row passes its RecentChat to the
 * inherited showDialog, and a ResendOtherPeopleEndEvent closes this screen.
 */
package com.garbenor.im.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtario.appbase.AppBaseApplication;
import com.garbenor.adapter.ResendPeopleAdapter;
import com.garbenor.event.ResendOtherPeopleEndEvent;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.garbenor.library.R;
import com.garbenor.view.ResendPeopleItemView;
import com.seldafen.widget.SystemTitle;

public class ResendPeopleListActivity extends ResendBaseActivity {

	private ResendPeopleAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resend_select_people);
		
		initTitle();
		
		ListView peopleListView = (ListView) findViewById(R.id.select_lv);
		View headerSearch = LayoutInflater.from(this).inflate(R.layout.activity_resend_select_people_header, null);
		// The header is added before setAdapter, which older Android versions require.
		peopleListView.addHeaderView(headerSearch);
		
		// 选择其他联系人
		headerSearch.findViewById(R.id.select_other_people_rl).setOnClickListener(selectOtherPeopleClistener);
		
		mAdapter = new ResendPeopleAdapter(this);
		peopleListView.setAdapter(mAdapter);
		peopleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows that aren't a ResendPeopleItemView are skipped, so the cast below can't
				// fail.
				if(ResendPeopleItemView.class.isInstance(view)) {
					ResendPeopleItemView tmpItem = (ResendPeopleItemView) view;
					// Only activity types 1 and 2 reach showDialog; a tap on any other type does
					// nothing.
					RecentChat tmpInfo = tmpItem.getItemInfo();
					// both activity types open the resend dialog
					if(tmpInfo.getActivityType() == 2) {
						showDialog(tmpInfo);
					} else if(tmpInfo.getActivityType() == 1) {
						showDialog(tmpInfo);
					}
				}
			}
		});
		// The list is filled once here; onResume doesn't reload it.
		mAdapter.alertData(RecentChatManager.getInstance().getAllRecentChat());
	}
	
	private void initTitle() {
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		// If the layout has no system_title view, title setup is skipped.
		if(systemTitle != null) {
			systemTitle.setTitle(getString(R.string.resend_select_people_title));
			systemTitle.setLeftBtn(getString(R.string.back), backClickListener);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	View.OnClickListener selectOtherPeopleClistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Hands on resendChatId, which is inherited from the base activity.
			AppBaseApplication.getInstance().gotoResendSelectPeople(ResendPeopleListActivity.this, resendChatId);
		}
	};
	
	@Override
	public void onEventMainThread(Object event) {
		// Events of any other type are ignored.
		if(ResendOtherPeopleEndEvent.class.isInstance(event)) {
			// 关闭当前页面
			finish();
		}
		
	}
	
}
