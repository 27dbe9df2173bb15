/*
 * Lets a new user sign up. The register button checks the three fields and sends them as one
 * HTTP_REGESTER event, and that event's result decides between moving on to MainActivity and
 * showing an error toast. onInitAttribute gives the base class its layout, title and back button,
 * and onCreate wires up the views and the event listener.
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
import com.garbenor.im.ui.XBaseActivity;

/**
 * 注册：账号、密码和昵称交给HTTP_REGESTER，成功后按登录的方式保存IM登录信息并进入首页
 */
public class RegisterActivity extends XBaseActivity implements View.OnClickListener{
	EditText email;
	EditText pass;
	EditText name;
	Button register;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		email = (EditText)findViewById(R.id.email);
		pass = (EditText)findViewById(R.id.pass);
		name = (EditText)findViewById(R.id.name);
		register = (Button)findViewById(R.id.register);
		register.setOnClickListener(this);
		// Registers for the register event so eventRunEnd gets the result of the pushEvent below.
		addAndManageEventListener(DemoEventCoce.HTTP_REGESTER);
	}
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton = true;
		ba.mTitleTextStringId = R.string.im_demo_register;
		ba.mActivityLayoutId = R.layout.activity_register;
	}
	@Override
	protected void onTitleBackButtonClicked(View v) {
		// LoginActivity finished itself when it opened this screen, so going back opens it again.
		LoginActivity.lunch(this);
		super.onTitleBackButtonClicked(v);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==register.getId()){
			String account = email.getText().toString().trim();
			String password = pass.getText().toString().trim();
			String nickname = name.getText().toString().trim();
			// Each field is trimmed before this check, so input made only of spaces counts as
			// empty and gets the same toast as a blank field; nothing is sent then.
			if(TextUtils.isEmpty(account)||TextUtils.isEmpty(password)||TextUtils.isEmpty(nickname)){
				mToastManager.show(R.string.toast_completeinpute);
			}else{
				// The order account, password, nickname sets the param indexes that eventRunEnd
				// reads back, so changing it breaks the login data saved on success.
				pushEvent(DemoEventCoce.HTTP_REGESTER,account,password,nickname);
			}
		}
	}
	
	/**
	 * Only starts the screen; the caller decides whether to finish itself.
	 */
	public static void lunch(Activity act){
		act.startActivity(new Intent(act,RegisterActivity.class));
	}
	@Override
	public void eventRunEnd(Event event) {
		// Events with other codes are left to the base class; only the register result is handled
		// here.
		super.eventRunEnd(event);
		if(event.getEventCode()==DemoEventCoce.HTTP_REGESTER){
			if(event.isSuccess()){
				// Params 0 and 1 are the account and password pushed in onClick; return param 0 is the
				// new user's id.
				DemoApplication.regesterIMloginInfo((String)event.getParamAtIndex(0),(String)event.getReturnParamAtIndex(0),(String)event.getParamAtIndex(1));
				MainActivity.lunch(this);
				// Finishing after MainActivity starts means back from the main screen does not
				// return to the sign-up form.
				finish();
			}else{
				// The fields keep their input on failure, so the user can correct it and press
				// register again.
				mToastManager.show(R.string.im_demo_registerfaile);
			}
		}
	}
}
