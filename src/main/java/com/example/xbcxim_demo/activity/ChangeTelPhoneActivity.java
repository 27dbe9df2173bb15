/*
 * Edits a user's landline number, using the same load, save and confirm flow as the mobile-number
 * screen, including its layout. onCreate loads the User for the "id" extra and shows its tel value
 * in nameEditText, which here holds the landline. Save sends HTTP_SET_USER_INFO with the stored
 * profile and only the last, tel, argument taken from the input. On a successful eventRunEnd the
 * number is stored in the cached User and the screen closes; otherwise a toast is shown.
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

public class ChangeTelPhoneActivity extends XBaseActivity implements View.OnClickListener{

	String idString;
	EditText nameEditText;
	ImageView cleanImageView;

	User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		idString=getIntent().getStringExtra("id");
		// The user is used right away, so the id must resolve to a loaded user.
		user=DemoVCardProvider.getInstance().loadUserInfo(idString, false, null);
		
		nameEditText=(EditText) findViewById(R.id.name);
		cleanImageView=(ImageView) findViewById(R.id.clean);
		cleanImageView.setOnClickListener(this);
		 
		nameEditText.setText(user.getTel());
		addTextButtonInTitleRight(R.string.save);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton=true;
		ba.mTitleTextStringId=R.string.person_telephone;
		// This reuses the mobile-number layout, so the two screens look the same apart from the
		// title.
		ba.mActivityLayoutId=R.layout.activity_changephone;
	}
	
	public static void lunch(Activity activity,String id){
		Intent intent=new Intent(activity,ChangeTelPhoneActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
	
		// An empty value triggers a toast and no request.
		if (TextUtils.isEmpty(nameEditText.getText().toString())) {
			mToastManager.show(R.string.toast_inputtelphone);
		} else {
			// Only the final, tel argument comes from the input; the phone slot before it keeps
			// the stored mobile number.
			pushEvent(DemoEventCoce.HTTP_SET_USER_INFO,user.getPicUrl()
					,user.getPicUrl(),user.getName(),
					user.getUsersign(),user.getPhone(),nameEditText.getText().toString());
		}
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if (event.getEventCode() == DemoEventCoce.HTTP_SET_USER_INFO) {
			if (event.isSuccess()) {
				// The cached tel is set only after the server reports success.
				user.setTel(nameEditText.getText().toString());
				DemoVCardProvider.getInstance().updateUser(user);
				finish();
			} else {
				mToastManager.show(R.string.toast_changetelphonepaile);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// A tap on the clear icon empties the field without saving.
		if (v.getId() == cleanImageView.getId()) {
			nameEditText.getText().clear();
		}
	}
	
}
