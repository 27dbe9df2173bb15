/*
 * Edits a user's display name and saves it to the server, then to the local vcard cache. onCreate
 * loads the User for the "id" extra from DemoVCardProvider and shows its name in the edit field.
 * The Save title button sends HTTP_SET_USER_INFO with the user's current profile, with only the
 * name replaced by the input. The local User changes only when eventRunEnd reports success, and
 * the screen then closes; a failure shows a toast and keeps the screen open for another try.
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

public class ChangeNameActivity extends XBaseActivity implements View.OnClickListener{

	String idString;
	EditText nameEditText;
	ImageView cleanImageView;

	User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The "id" extra comes from lunch.
		idString=getIntent().getStringExtra("id");
		// The returned user is used without a null check below, so the id must resolve to a loaded
		// user.
		user=DemoVCardProvider.getInstance().loadUserInfo(idString, false, null);
		
		nameEditText=(EditText) findViewById(R.id.name);
		cleanImageView=(ImageView) findViewById(R.id.clean);
		cleanImageView.setOnClickListener(this);
		
		nameEditText.setText(user.getName());
		addTextButtonInTitleRight(R.string.save);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton=true;
		ba.mTitleTextStringId=R.string.set_name;
		ba.mActivityLayoutId=R.layout.activity_changename;
	}
	
	public static void lunch(Activity activity,String id){
		Intent intent=new Intent(activity,ChangeNameActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
	
		// An empty field is rejected with a toast and no request is sent.
		if (TextUtils.isEmpty(nameEditText.getText().toString())) {
			mToastManager.show(R.string.toast_inputname);
		} else {
			// The arguments are, in order: pic URL (passed twice), name, signature, mobile number
			// and telephone. Only the name is taken from the input; every other field is the
			// stored value.
			pushEvent(DemoEventCoce.HTTP_SET_USER_INFO,user.getPicUrl()
					,user.getPicUrl(),nameEditText.getText().toString(),
					user.getUsersign(),user.getPhone(),user.getTel());
		}
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		// Events with other codes pass through to the superclass only.
		if (event.getEventCode() == DemoEventCoce.HTTP_SET_USER_INFO) {
			if (event.isSuccess()) {
				// The cached user is updated only after the server accepts the change, so a failed
				// save leaves the local name unchanged.
				user.setName(nameEditText.getText().toString());
				DemoVCardProvider.getInstance().updateUser(user);
				finish();
			} else {
				mToastManager.show(R.string.toast_changenamefaile);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only the clear icon is registered with this listener, and a tap on it empties the field.
		if (v.getId() == cleanImageView.getId()) {
			nameEditText.getText().clear();
		}
	}
	
}
