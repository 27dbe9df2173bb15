/*
 * Edits a user's mobile number, following the same load, save and confirm flow as the name screen.
 * onCreate loads the User for the "id" extra and shows its phone value in nameEditText, which here
 * holds the number. Save sends HTTP_SET_USER_INFO with the stored profile and only the phone slot
 * taken from the input. When eventRunEnd reports success, the number is written to the cached User
 * through DemoVCardProvider and the screen closes; a failure shows a toast.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.xbcxim_demo.app.DemoEventCoce;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.example.xbcxim_demo.modle.User;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.im.ui.XBaseActivity;

public class ChangePhoneActivity extends XBaseActivity implements View.OnClickListener{

	String idString;
	EditText nameEditText;
	ImageView cleanImageView;

	User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		idString=getIntent().getStringExtra("id");
		// The user is dereferenced right after this call, so the id must resolve to a loaded user.
		user=DemoVCardProvider.getInstance().loadUserInfo(idString, false, null);
		
		nameEditText=(EditText) findViewById(R.id.name);
		cleanImageView=(ImageView) findViewById(R.id.clean);
		cleanImageView.setOnClickListener(this);
		 
		nameEditText.setText(user.getPhone());
		addTextButtonInTitleRight(R.string.save);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton=true;
		ba.mTitleTextStringId=R.string.person_cellphone;
		ba.mActivityLayoutId=R.layout.activity_changephone;
	}
	
	public static void lunch(Activity activity,String id){
		Intent intent=new Intent(activity,ChangePhoneActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
	
		// An empty number is rejected locally with a toast and no request is sent.
		if (TextUtils.isEmpty(nameEditText.getText().toString())) {
			mToastManager.show(R.string.toast_inputcelphone);
		} else {
			// The fifth argument, the phone slot, is the only one taken from the input. The
			// argument order is pic, pic, name, signature, phone, tel.
			pushEvent(DemoEventCoce.HTTP_SET_USER_INFO,user.getPicUrl()
					,user.getPicUrl(),user.getName(),
					user.getUsersign(),nameEditText.getText().toString(),user.getTel());
		}
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		// Other event codes are left to the superclass.
		if (event.getEventCode() == DemoEventCoce.HTTP_SET_USER_INFO) {
			if (event.isSuccess()) {
				// Local data changes only on success, so after a failed request the cache still
				// holds the old number.
				user.setPhone(nameEditText.getText().toString());
				DemoVCardProvider.getInstance().updateUser(user);
				finish();
			} else {
				mToastManager.show(R.string.toast_changephonepaile);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The clear icon empties the field; nothing is saved until Save is tapped.
		if (v.getId() == cleanImageView.getId()) {
			nameEditText.getText().clear();
		}
	}
	
}
