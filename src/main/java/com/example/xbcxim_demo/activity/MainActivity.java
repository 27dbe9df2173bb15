/*
 * Hosts four tabs in a TabHost: messages, friends, contacts and settings. Each tab runs its own
 * activity, which gets a copy of this activity's intent extras. On create it starts the IM login.
 * It keeps an unread badge in step with RecentChatManager's total by listening for
 * UnreadMessageCountChanged. It finishes when LoginActivityLaunched fires. Both listeners added in
 * onCreate are removed in onDestroy.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoApplication;
import com.health.im.R;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.im.RecentChatManager;

public class MainActivity extends TabActivity implements EventManager.OnEventListener	{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.loginIM();
		setContentView(R.layout.activity_main);
		// The badge view must be found before setrecentchatunreadnumber runs below, or that call
		// would hit a null field.
		unreadView1 = (TextView) findViewById(R.id.chat_unreadnum1);
		addTab(Message_TabActivity.class,R.string.message, R.drawable.tab_message_pic);
		addTab(Friend_TabActivity.class, R.string.friend, R.drawable.tab_friend_pic);
		addTab(Constract_TabActivity.class, R.string.constract, R.drawable.tab_constract_pic);
		addTab(Set_TabActivity.class, R.string.set, R.drawable.tab_set_pic);
		AndroidEventManager.getInstance().addEventListener(EventCode.LoginActivityLaunched, this,false);
		AndroidEventManager.getInstance().addEventListener(EventCode.UnreadMessageCountChanged, this,
				false);
		// Sets the starting badge value, since the change listener only reports changes made after
		// this point.
		setrecentchatunreadnumber(RecentChatManager.getInstance().getUnreadMessageTotalCount());
	}

	private TextView unreadView1;

	public void setrecentchatunreadnumber(int n) {
		// 设置未读聊天消息数

		if (n == 0) {
			unreadView1.setVisibility(View.INVISIBLE);
		} else {
			unreadView1.setVisibility(View.VISIBLE);
			if (n <= 99) {
				unreadView1.setText( "" + n);
			} else {//大于99时显示99+
				unreadView1.setText("99+");
			}
		}
	}
	@Override
	public void eventRunEnd(Event event) {		
		// Closes the tabs screen whenever the login screen is launched.
		if(event.getEventCode()==EventCode.LoginActivityLaunched){
			finish();
		}else if(event.getEventCode()==EventCode.UnreadMessageCountChanged){
			// The event carries no count here, so the total is read again from RecentChatManager.
			setrecentchatunreadnumber(RecentChatManager.getInstance().getUnreadMessageTotalCount());
		}
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AndroidEventManager.getInstance().removeEventListener(EventCode.LoginActivityLaunched,this);
		AndroidEventManager.getInstance().removeEventListener(EventCode.UnreadMessageCountChanged,this);
	}
	
	/**
	 * The tab tag is the class name. The indicator is an inflated TextView with the icon drawn
	 * above the label.
	 */
	protected void addTab(Class<?> cls, int lableId,int iconId) {  
		Bundle bundle = null;
		TabHost tabHost = getTabHost();//获取TabHost对象
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(cls.getName());//创建TabSpec对象
		TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_tab, null);  
		tv.setText(lableId);  
		tv.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);  
		Intent intent = new Intent(this, cls);  
		// Copies this activity's start extras into every tab intent, so each tab sees the same
		// input.
		Intent temp = getIntent();  
		if (temp != null)  
			bundle = temp.getExtras();  
		if (bundle != null)  
			intent.putExtras(bundle);  
		tabSpec.setIndicator(tv).setContent(intent);//设置标签以及要显示的内容
		tabHost.addTab(tabSpec);//添加进TabHost  
	}  
	
	public static void lunch(Activity act){
		act.startActivity(new Intent(act,MainActivity.class));
	}
}
