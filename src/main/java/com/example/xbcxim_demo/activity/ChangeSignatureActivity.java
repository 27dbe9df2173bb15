/*
 * Edits a user's signature line, using the same flow as the other profile editors but without a
 * clear icon. onCreate loads the User for the "id" extra and puts its signature into the edit
 * field. Save sends HTTP_SET_USER_INFO with the stored profile and only the signature replaced. A
 * successful eventRunEnd writes the signature into the cached User and closes the screen; a
 * failure shows a toast.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.xbcxim_demo.app.DemoEventCoce;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.example.xbcxim_demo.modle.User;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.im.ui.XBaseActivity;

public class ChangeSignatureActivity extends XBaseActivity{

	String idString;
	EditText nameEditText;

	User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		idString=getIntent().getStringExtra("id");
		// The returned user is used without a null check, so the id must match a loaded user.
		user=DemoVCardProvider.getInstance().loadUserInfo(idString, false, null);
		
		nameEditText=(EditText) findViewById(R.id.name);
		 
		nameEditText.setText(user.getUsersign());
		addTextButtonInTitleRight(R.string.save);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton=true;
		ba.mTitleTextStringId=R.string.set_signature;
		ba.mActivityLayoutId=R.layout.activity_signature;
	}
	
	public static void lunch(Activity activity,String id){
		Intent intent=new Intent(activity,ChangeSignatureActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
	
		// An empty signature is refused with a toast before anything is sent.
		if (TextUtils.isEmpty(nameEditText.getText().toString())) {
			mToastManager.show(R.string.toast_inputsignatrue);
		} else {
			// The signature fills the fourth argument slot; the pic URL (twice), name, phone and
			// tel keep their stored values.
			pushEvent(DemoEventCoce.HTTP_SET_USER_INFO,user.getPicUrl()
					,user.getPicUrl(),user.getName(),
					nameEditText.getText().toString(),user.getPhone(),user.getTel());
		}
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if (event.getEventCode() == DemoEventCoce.HTTP_SET_USER_INFO) {
			if (event.isSuccess()) {
				// The cached user changes only after the server confirms, which keeps the local
				// copy in step with the server.
				user.setUsersign(nameEditText.getText().toString());
				DemoVCardProvider.getInstance().updateUser(user);
				finish();
			} else {
				mToastManager.show(R.string.toast_changesignaturefaile);
			}
		}

	}
	
}
