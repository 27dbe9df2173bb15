/*
 * Settings tab that shows the local user's profile (avatar, name, phones, signature). Taps open
 * editors, a privacy screen, a clear-messages confirmation or a logout confirmation. The profile
 * comes from DemoVCardProvider: when it returns a user, onResume fills the views directly;
 * otherwise the provider later calls loadUserInfoOverCallBack, which reads the user again and
 * fills them. Changing the avatar is a chain: choosePhoto leads to onPictureChoosed, which uploads
 * the file as HTTP_PostFile. Its successful end in eventRunEnd pushes HTTP_SET_USER_INFO, and that
 * success stores the new picture URL and redraws the head.
 */
package com.example.xbcxim_demo.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoApplication;
import com.example.xbcxim_demo.app.DemoEventCoce;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.example.xbcxim_demo.modle.User;
import com.health.im.R;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.view.RoundAngleImageView;

public class Set_TabActivity extends XBaseActivity implements View.OnClickListener,DemoVCardProvider.OnLoadUserInfoOverLinstener{

	private RoundAngleImageView head;
	private TextView name;
	private TextView signature;
	private TextView cellphone;
	private TextView tellphone;
	
	private View prive;
	private View clean;
	private Button logout;
	
	/**
	 * Null until the first load returns a user; the editor launches in onClick read its id.
	 */
	User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head=(RoundAngleImageView) findViewById(R.id.head);
		name=(TextView) findViewById(R.id.name);
		signature=(TextView) findViewById(R.id.signature);
		cellphone=(TextView) findViewById(R.id.cellphone);
		tellphone=(TextView) findViewById(R.id.tellphone);
		TextView email=(TextView) findViewById(R.id.email);
		
		prive=(View) findViewById(R.id.prive);
		clean=(View) findViewById(R.id.clean);
		logout=(Button) findViewById(R.id.logout);
		
		head.setRoundSize(4);
		head.setOnClickListener(this);
		name.setOnClickListener(this);
		signature.setOnClickListener(this);
		cellphone.setOnClickListener(this);
		tellphone.setOnClickListener(this);
		email.setOnClickListener(this);
		prive.setOnClickListener(this);
		clean.setOnClickListener(this);
		logout.setOnClickListener(this);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		showXProgressDialog();
		// True is passed only while no user has been loaded yet; later resumes pass false.
		boolean needLoad = user == null?true:false;
		if(needLoad){
			user=DemoVCardProvider.getInstance().loadUserInfo(IMKernel.getLocalUser(), true,this);
		}
		else {
			user=DemoVCardProvider.getInstance().loadUserInfo(IMKernel.getLocalUser(), false,this);
		}
		// A null result leaves the progress dialog up until loadUserInfoOverCallBack dismisses it.
		if(user!=null){
			dismissXProgressDialog();
			update(user);
		}
	}
	
	/**
	 * Only the avatar, name, phones and signature are set; the email view found in onCreate is not
	 * filled here.
	 */
	protected void update(User user){
		XApplication.setBitmapEx(head, user.getPicUrl(), R.drawable.pro_default_160);
		name.setText(user.getName());
		cellphone.setText(user.getPhone());
		tellphone.setText(user.getTel());
		signature.setText(user.getUsersign());
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mActivityLayoutId=R.layout.activity_set_tab;
		ba.mTitleTextStringId=R.string.set;
	}

	@Override
	public void loadUserInfoOverCallBack(String userid) {
		dismissXProgressDialog();
		user=DemoVCardProvider.getInstance().loadUserInfo(userid, false,this);
		if(user!=null){
			update(user);
		}
	}

	@Override
	public void onClick(View v) {
		if(head.getId()==v.getId()){
			choosePhoto(true);
		}else if(name.getId()==v.getId()){
			ChangeNameActivity.lunch(this,user.getId());
		}else if(prive.getId()==v.getId()){
			PrivateSetActivity.lunch(this);
		}else if(logout.getId()==v.getId()){
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// This flag is cleared before the LoginActivityLaunched event is run, and
						// this activity then finishes itself after starting LoginActivity.
						mDestroyWhenLoginActivityLaunch = false;
						DemoApplication.cleanIMloginInfo();
						DemoApplication.logoutIM();
						AndroidEventManager.getInstance().runEvent(EventCode.LoginActivityLaunched);
						LoginActivity.lunch(Set_TabActivity.this);
						Set_TabActivity.this.finish();
					}
				}
			};
			showYesNoDialog(android.R.string.ok, R.string.toast_tiplogoutexit, listener);
		}else if(clean.getId()==v.getId()){
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// The toast is shown right after runEvent returns; the event's result is
						// not checked.
						mEventManager.runEvent(EventCode.DB_DeleteMessage);
						mToastManager.show(R.string.toast_hasclean);
					}
				}
			};
			showYesNoDialog(android.R.string.ok, R.string.toast_tipcleanall, listener);
		}else if(tellphone.getId()==v.getId()){
			ChangeTelPhoneActivity.lunch(this,user.getId());
		}else if(cellphone.getId()==v.getId()){
			ChangePhoneActivity.lunch(this,user.getId());
		}else if(signature.getId()==v.getId()){
			ChangeSignatureActivity.lunch(this,user.getId());
		}
	}
	
	@Override
	protected void onPictureChoosed(String filePath, String displayName) {
		super.onPictureChoosed(filePath, displayName);
		// Starts the upload of the chosen file; its outcome arrives in eventRunEnd under
		// HTTP_PostFile.
		pushEvent(DemoEventCoce.HTTP_PostFile,1,filePath);
	}
	
	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if(event.getEventCode()==DemoEventCoce.HTTP_PostFile){
			if(event.isSuccess()){
				// The upload's first two return values are forwarded as the first two parameters,
				// followed by the current name, an empty string and the phone. Parameter 0 is read
				// back below as the new picture URL.
				pushEvent(DemoEventCoce.HTTP_SET_USER_INFO, event.getReturnParamAtIndex(0),event.getReturnParamAtIndex(1),user.getName(),"",user.getPhone());
			}else {
				mToastManager.show(R.string.toast_headuploadfaile);
			}
		}else if(event.getEventCode()==DemoEventCoce.HTTP_SET_USER_INFO){
			if(event.isSuccess()){
				// Parameter 0 here is the upload's first return value, pushed in the HTTP_PostFile
				// branch, so the stored user and the head image both use it.
				user.setPicUrl((String) event.getParamAtIndex(0));
				DemoVCardProvider.getInstance().updateUser(user);
				DemoApplication.setBitmapEx(head, user.getPicUrl(), R.drawable.pro_default_160);
			}else {
				mToastManager.show(R.string.toast_headuploadfaile);
			}
		}
	}
}
