/*
 * Shows another user's profile and offers the one action that fits the relation: unblock, chat,
 * accept a friend request or send one. The relation is held in three flags, isfriend, isBlack and
 * dealverify, the last read from the launch intent. update draws the button from them in a fixed
 * priority, and onClick(View) acts on the same priority. Profile data comes from DemoVCardProvider
 * either at once or through loadUserInfoOverCallBack. Friend requests go through pushEvent and
 * finish in eventRunEnd, while blacklist and delete calls use runEvent and read the result at
 * once.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoApplication;
import com.example.xbcxim_demo.app.DemoEventCoce;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.example.xbcxim_demo.modle.User;
import com.health.im.R;
import com.garbenor.adapter.MenuItemAdapter;
import com.garbenor.adapter.MenuItemAdapter.MenuItem;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends XBaseActivity implements DemoVCardProvider.OnLoadUserInfoOverLinstener, View.OnClickListener,DialogInterface.OnClickListener{
	
	private static final String TAG = UserDetailActivity.class.getSimpleName();
	
	RoundAngleImageView head;
	TextView name;
	TextView introduction;
	TextView cellphone;
	TextView telephone;
	TextView email;
	TextView button;
	View send;
	ImageView tele;
	ImageView cell;
	
	User user;
	
	String userid;
	/**
	 * Holds the number shown when a phone icon was tapped. The dialog callback reads it later, so
	 * it is set before the menu is shown.
	 */
	String numberString="";
	
	/**
	 * True only when the screen was opened through lunchForVerify.
	 */
	boolean dealverify=false;
	boolean isfriend=false;
	boolean isBlack=false;
	
	private View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title "more" button stays hidden until update finds the user is a friend.
		view=addImageButtonInTitleRight(R.drawable.nav_btn_more);
		view.setVisibility(View.GONE);
		userid=getIntent().getStringExtra("id");
		dealverify=getIntent().getBooleanExtra("dealverify", false);
		// Opening one's own profile closes the screen at once, before any view is bound.
		if(IMKernel.isLocalUser(userid)){
			finish();
		}else {
			head=(RoundAngleImageView) findViewById(R.id.head);
			head.setRoundSize(5);
			name=(TextView) findViewById(R.id.name);
			introduction=(TextView) findViewById(R.id.introduction);
			cellphone=(TextView) findViewById(R.id.cellphone);
			telephone=(TextView) findViewById(R.id.telephone);
			email=(TextView) findViewById(R.id.email);
			send=findViewById(R.id.send);
			button=(TextView) findViewById(R.id.button);
			cell=(ImageView) findViewById(R.id.cell);
			tele=(ImageView) findViewById(R.id.tele);
			
			showXProgressDialog();
			// With no id extra, the lookup uses the local user id. A null result leaves the flags
			// and views to loadUserInfoOverCallBack.
			user=DemoVCardProvider.getInstance().loadUserInfo((userid==null?IMKernel.getLocalUser():userid), true,this);
			if(user!=null){
				isfriend=IMKernel.getInstance().isFriend(user.getId());
				// The blacklist check is an event whose success is the answer: success means
				// userid is blacklisted.
				isBlack=mEventManager.runEvent(DemoEventCoce.IM_CHECK_ID_IN_BLACK, userid).isSuccess();
				dismissXProgressDialog();
				update(user);
			}
		}
		
	}
	
	protected void update(User user){
		
		send.setVisibility(View.VISIBLE);
		if(user!=null){
			XApplication.setBitmapEx(head, user.getPicUrl(), R.drawable.pro_default_160);
			name.setText(user.getName());
			cellphone.setText(user.getPhone());
			telephone.setText(user.getTel());
			cell.setOnClickListener(this);
			tele.setOnClickListener(this);
			send.setOnClickListener(this);
			
			// When the screen is opened for verification but the user is already a friend, the
			// pending request is marked handled without asking.
			if(isfriend&&dealverify){
				mEventManager.runEvent(DemoEventCoce.IM_HANDLE_FRIEND_VERIFY, user.getId());
			}
			
			// The branch order is the priority: own id, then blacklist, then friend, then pending
			// verification, then stranger. For example, a blacklisted friend gets the
			// remove-from-blacklist label and no "more" menu.
			if(IMKernel.getLocalUser().equals(user.getId())){
				view.setVisibility(View.GONE);
				send.setVisibility(View.GONE);
			}else if(isBlack){
				view.setVisibility(View.GONE);
				button.setText(R.string.person_removeblack);
				button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}else if(isfriend){
				view.setVisibility(View.VISIBLE);
				button.setText(R.string.person_sendmessage);
				button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_icon_chat, 0, 0, 0);
			}else if(dealverify){
				view.setVisibility(View.GONE);
				button.setText(R.string.person_passverify);
				button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}else {
				view.setVisibility(View.GONE);
				button.setText(R.string.person_addfriend);
				button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton=true;
		ba.mActivityLayoutId=R.layout.activity_userdetail;
		ba.mTitleTextStringId=R.string.person;
	}
	
	public static void lunch(Activity activity,String userid){
		Intent intent = new Intent(activity, UserDetailActivity.class);
		intent.putExtra("id",userid);
		activity.startActivity(intent);
	}
	
	public static void lunchForVerify(Activity activity,String userid){
		Intent intent = new Intent(activity, UserDetailActivity.class);
		intent.putExtra("id",userid);
		intent.putExtra("dealverify", true);
		activity.startActivity(intent);
	}

	@Override
	public void loadUserInfoOverCallBack(
			String userid) {
		dismissXProgressDialog();
		user=DemoVCardProvider.getInstance().loadUserInfo(userid, false,this);
		if(user!=null){
			isfriend=IMKernel.getInstance().isFriend(user.getId());
			isBlack=mEventManager.runEvent(DemoEventCoce.IM_CHECK_ID_IN_BLACK, userid).isSuccess();
			isfriend=IMKernel.getInstance().isFriend(user.getId());
			update(user);
		}
	}

	@Override
	public void onClick(View v) {
		if(cell.getId()==v.getId()){
			numberString=cellphone.getText().toString();
			// An empty number shows no menu.
			if(! TextUtils.isEmpty(numberString)){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				MenuItemAdapter adapter = new MenuItemAdapter(this);
				adapter.addItem(new MenuItem(1,R.string.person_cell));
				adapter.addItem(new MenuItem(2,R.string.person_msg));
				adapter.addItem(new MenuItem(3,R.string.cancel));
				builder.setAdapter(adapter, this);
				builder.show();
			}
			
		}else if(tele.getId()==v.getId()){
			numberString=telephone.getText().toString();
			if(! TextUtils.isEmpty(numberString)){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				MenuItemAdapter adapter = new MenuItemAdapter(this);
				adapter.addItem(new MenuItem(1,R.string.person_cell));
				adapter.addItem(new MenuItem(2,R.string.person_msg));
				adapter.addItem(new MenuItem(3,R.string.cancel));
				builder.setAdapter(adapter, this);
				builder.show();
			}
		}else if(send.getId()==v.getId()){
			// These checks follow the same order as update, so the action matches the label update
			// drew from the same flags.
			if(isBlack){
				List<String> idsList=new ArrayList<String>();
				idsList.add(userid);
				Event event=mEventManager.runEvent(DemoEventCoce.IM_DELETE_ID_FROM_BLACK, idsList);
				if(event.isSuccess()){
					mToastManager.show(R.string.toast_removeblacksuccess);
					// Clearing all three flags makes update fall back to the add-friend label.
					isfriend=isBlack=dealverify=false;
					update(user);
				}else {
					mToastManager.show(R.string.toast_removeblackfaile);
				}
			}else if(isfriend){
				DemoSingleChatActivity.launch(this,user.getId(),user.getName());
			}else if(dealverify){
				// The confirmation's result is handled in eventRunEnd.
				pushEvent(EventCode.IM_AddFriendConfirm, user.getId());
			}else {
				pushEvent(EventCode.IM_AddFriendApply, user.getId(),user.getName());
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// which is the position of the chosen row, not the MenuItem id: 0 is the call row, 1 the
		// SMS row, and 2 (cancel) falls through to default.
		switch (which) {
		case 0:
			// dial
			Uri uri = Uri.parse("tel:" + numberString);
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			this.startActivity(intent);
			break;
		case 1:
			// sms
			Uri smsToUri = Uri.parse("smsto://" + numberString);
			Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			this.startActivity(mIntent);
			break;

		default:
			Log.d(TAG, "onClick with unknown id = " + which);
			break;
		}
	}
	
	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if(event.getEventCode()==EventCode.IM_AddFriendConfirm){
			if(event.isSuccess()){
				// Accepting a request also sends a friend apply back to the same user. The
				// verification is then marked handled and the button turns to chat.
				pushEvent(EventCode.IM_AddFriendApply, user.getId(),user.getName());
				mToastManager.show(R.string.toast_confirmsuccess);
				mEventManager.runEvent(DemoEventCoce.IM_HANDLE_FRIEND_VERIFY, user.getId());
				isBlack=false;
				isfriend=true;
				dealverify=false;
				update(user);
			}
		}else if(event.getEventCode()==EventCode.IM_AddFriendApply){
			if(event.isSuccess()){
				isfriend=true;
				isBlack=false;
				dealverify=false;
				update(user);
				mToastManager.show(R.string.toast_addfriendsuccess);
			}else {
				// On failure, the event and this activity are passed to handleAddFriendApplyEvent.
				handleAddFriendApplyEvent(event,this);
			}
		}
	}
	
	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		MenuItemAdapter adapter = new MenuItemAdapter(this);
		// All three rows carry id 0, so the listener tells them apart by position: 0 deletes the
		// friend, 1 blacklists the user, and 2 (cancel) does nothing.
		adapter.addItem(new MenuItem(0,R.string.person_deletefriend));
		adapter.addItem(new MenuItem(0,R.string.person_addblack));
		adapter.addItem(new MenuItem(0,R.string.cancel));
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which==0){
					Event event=mEventManager.runEvent(DemoEventCoce.IM_DeleteFriend, userid);
					if(event.isSuccess()){
						mToastManager.show(R.string.toast_deletefriendsuccess);
						isfriend=isBlack=dealverify=false;
						update(user);
					}else {
						mToastManager.show(R.string.toast_deletefriendfaile);
					}
				}else if(which==1){
					List<String> idStrings=new ArrayList<String>();
					idStrings.add(userid);
					Event event=mEventManager.runEvent(DemoEventCoce.IM_ADD_ID_TO_BLACK, idStrings);
					if(event.isSuccess()){
						mToastManager.show(R.string.toast_addblacksuccess);
						// Blacklisting clears the friend and verify flags, so update shows the
						// remove-from-blacklist label and hides the "more" menu.
						isfriend=dealverify=false;
						isBlack=true;
						update(user);
					}else {
						mToastManager.show(R.string.toast_addblackfaile);
					}
				}
			}
		});
		builder.show();
	}
}
