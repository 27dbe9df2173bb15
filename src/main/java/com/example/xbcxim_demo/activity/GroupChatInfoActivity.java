/*
 * Shows the settings page of one group chat, identified by the "id" and "name" extras that lunch
 * sets. On create it runs the IM_GetGroup event and reads the result straight from the returned
 * event to put the member count in the title. Three buttons each fetch the group again and collect
 * its member IDs. They pass the IDs to ChatSelectMember, to ConstracSelectMember, or to
 * LookMemberActivity under the "data" key. The logout button asks for confirmation and then runs
 * IM_QuitGroupChat.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.health.im.R;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.im.IMContact;
import com.garbenor.im.IMGroup;
import com.garbenor.im.ui.XBaseActivity;

import java.util.ArrayList;
import java.util.Collection;

public class GroupChatInfoActivity extends XBaseActivity implements View.OnClickListener{
	String groupId;
	String name;
	TextView organize;
	TextView constract;
	TextView look;
	Button logout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras come from lunch. getStringExtra gives null when the activity was started
		// without them.
		groupId = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		organize = (TextView)findViewById(R.id.organize);
		constract = (TextView)findViewById(R.id.constract);
		look = (TextView)findViewById(R.id.look);
		logout = (Button)findViewById(R.id.logout);
		organize.setOnClickListener(this);
		constract.setOnClickListener(this);
		look.setOnClickListener(this);
		logout.setOnClickListener(this);
		// If the lookup fails, the title keeps the text it had before.
		Event event = AndroidEventManager.getInstance().runEvent(EventCode.IM_GetGroup, groupId);
		if (event.isSuccess()) {  
		    // The first return parameter of IM_GetGroup is the IMGroup.
		    IMGroup group = (IMGroup)event.getReturnParamAtIndex(0);
		    mTextViewTitle.setText(getString(R.string.set_groupchatinfo, group.getMemberCount()));
		}   
	}
		@Override
		protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
			super.onInitAttribute(ba);
			ba.mAddBackButton = true;
			ba.mActivityLayoutId = R.layout.activity_groupchatinfo;
		}
	/**
	 * Starts this page for the group with the given ID and name. Both values are read back in
	 * onCreate.
	 */
	public static void lunch(Activity act,String id,String groupname){
		Intent intent = new Intent(act,GroupChatInfoActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", groupname);
		act.startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		if(organize.getId()==v.getId()){//组织架构
			// The group is fetched again on each click rather than kept from onCreate. The ID list
			// therefore reflects membership at click time.
			Event event = AndroidEventManager.getInstance().runEvent(EventCode.IM_GetGroup, groupId);
			if (event.isSuccess()) {  
			    IMGroup group = (IMGroup)event.getReturnParamAtIndex(0);
			    Collection<IMContact> contacts = group.getMembers();
				ArrayList<String> ids = new ArrayList<String>();
				// Only member IDs are passed on. The next screens get nothing more about the
				// contacts.
				for(IMContact item:contacts){
					ids.add(item.getId());
				}
				ChatSelectMember.lunch(this, ids,groupId,name);
			}
			
		}else if(constract.getId()==v.getId()){//通讯录
			Event event = AndroidEventManager.getInstance().runEvent(EventCode.IM_GetGroup, groupId);
			if (event.isSuccess()) {  
			    IMGroup group = (IMGroup)event.getReturnParamAtIndex(0);
			    Collection<IMContact> contacts = group.getMembers();
				ArrayList<String> ids = new ArrayList<String>();
				for(IMContact item:contacts){
					ids.add(item.getId());
				}
				ConstracSelectMember.lunch(this, ids,groupId,name);
			}
		}else if(look.getId()==v.getId()){//查看成员
			Event event = AndroidEventManager.getInstance().runEvent(EventCode.IM_GetGroup, groupId);
			if (event.isSuccess()) {  
			    IMGroup group = (IMGroup)event.getReturnParamAtIndex(0);
			    Collection<IMContact> contacts = group.getMembers();
				ArrayList<String> ids = new ArrayList<String>();
				for(IMContact item:contacts){
					ids.add(item.getId());
				}
				Intent intent = new Intent(GroupChatInfoActivity.this,LookMemberActivity.class);
				// LookMemberActivity reads this list back under the same "data" key.
				intent.putStringArrayListExtra("data",ids);
				startActivity(intent);
			}
		}else if(logout.getId()==v.getId()){
			
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button quits. Any other button does nothing in this
					// listener.
					switch(which){
					case DialogInterface.BUTTON_POSITIVE:					
						invokeQuitGroupChat(groupId);
						break;
					}
				}
			};
			// The quit runs only after the user confirms through this dialog.
			showYesNoDialog(android.R.string.ok, R.string.toast_tipdeleteexit, listener);
		}
	}
	private void invokeQuitGroupChat(String id){
		Event event = AndroidEventManager.getInstance().runEvent(EventCode.IM_QuitGroupChat,id);
		// The page is closed only when the quit succeeds. On failure it stays open and shows no
		// message.
		if (event.isSuccess()) {  
		   finish();
		}
	}
}
