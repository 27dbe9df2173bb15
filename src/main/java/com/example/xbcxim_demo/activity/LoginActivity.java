/*
 * Login screen with its title bar hidden. It checks that account and password are both filled in,
 * then pushes the HTTP_LOGIN event. It handles the result in eventRunEnd: on success it stores the
 * IM login info, opens MainActivity and closes itself. On failure it shows a toast. The register
 * button opens RegisterActivity and closes this screen.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.xbcxim_demo.app.DemoApplication;
import com.example.xbcxim_demo.app.DemoEventCoce;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventManager;
import com.garbenor.im.ui.XBaseActivity;

public class LoginActivity extends XBaseActivity implements View.OnClickListener,EventManager.OnEventListener{
	EditText email;
	EditText pass;
	Button login;
	Button register;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRelativeLayoutTitle.setVisibility(View.GONE);
		email = (EditText)findViewById(R.id.email);
		pass = (EditText)findViewById(R.id.pass);
		login = (Button)findViewById(R.id.login);
		register = (Button)findViewById(R.id.register);
		login.setOnClickListener(this);
		register.setOnClickListener(this);
		// Subscribes to HTTP_LOGIN so that eventRunEnd receives the result of the login pushed in
		// onClick.
		addAndManageEventListener(DemoEventCoce.HTTP_LOGIN);
	}
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mActivityLayoutId = R.layout.activity_login;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==login.getId()){
			String account = email.getText().toString().trim();
			String password = pass.getText().toString().trim();
			// Input is trimmed first, so a field holding only spaces counts as empty and no event
			// is pushed.
			if(TextUtils.isEmpty(account)||TextUtils.isEmpty(password)){
				mToastManager.show(R.string.toast_completeinpute);
			}else{
				// Account and password become event parameters 0 and 1, which eventRunEnd reads
				// back.
				pushEvent(DemoEventCoce.HTTP_LOGIN,account,password);
			}
		}else if(v.getId()==register.getId()){
			RegisterActivity.lunch(LoginActivity.this);
			finish();
		}
	}
	
	public static void lunch(Activity act){
		act.startActivity(new Intent(act,LoginActivity.class));
		
	}
	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if(event.isSuccess()){
			// The arguments are the account (parameter 0), the first value returned by the login,
			// and the password (parameter 1).
			DemoApplication.regesterIMloginInfo((String)event.getParamAtIndex(0),(String)event.getReturnParamAtIndex(0),(String)event.getParamAtIndex(1));
			// MainActivity is started before this screen finishes, so the user never lands on an
			// empty task.
			MainActivity.lunch(this);
			finish();
		}else{
			mToastManager.show(R.string.toast_loginfaile);
		}
	}
}
