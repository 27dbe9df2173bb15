/*
 * Edits the friend-verification setting with two toggles. Turning allow off gives TYPE_FORBID;
 * with allow on, need on gives TYPE_AUTH and need off gives TYPE_NONE. The current type is read
 * synchronously on creation to set the toggles, each change is pushed as an event, and a failed
 * set shows a toast.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.xbcxim_demo.app.DemoEventCoce;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.im.VerifyType;
import com.garbenor.im.ui.XBaseActivity;

public class PrivateSetActivity extends XBaseActivity implements View.OnClickListener {

	private ImageView allow;
	private ImageView need;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		allow = (ImageView) findViewById(R.id.allow);
		need = (ImageView) findViewById(R.id.need);
		allow.setOnClickListener(this);
		need.setOnClickListener(this);
		Event event = mEventManager
				.runEvent(DemoEventCoce.IM_GetVerifyType);
		// The current type is the event's return value at index 0; if it is null, both toggles
		// keep their default state.
		VerifyType type = (VerifyType) event.getReturnParamAtIndex(0);
		if (type != null) {
			if (type.getValue().equals(VerifyType.TYPE_NONE.getValue())) {
				allow.setSelected(true);
				need.setSelected(false);
			} else if (type.getValue()
					.equals(VerifyType.TYPE_AUTH.getValue())) {
				allow.setSelected(true);
				need.setSelected(true);
			} else if(type.getValue()
					.equals(VerifyType.TYPE_FORBID.getValue())){
				allow.setSelected(false);
				need.setSelected(false);
				// When adding is forbidden, the need toggle is disabled, as onClick also does when
				// allow is turned off.
				need.setEnabled(false);
				
			}
		}
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mAddBackButton = true;
		attribute.mTitleTextStringId = R.string.set_private;
		attribute.mActivityLayoutId = R.layout.activity_privateset;
	}

	public static void lunch(Activity activity) {
		activity.startActivity(new Intent(activity, PrivateSetActivity.class));
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == allow.getId()) {
			allow.setSelected(!allow.isSelected());
			// For example, allow selected with need selected sends TYPE_AUTH, and allow cleared
			// sends TYPE_FORBID whatever need shows.
			pushEvent(
					DemoEventCoce.IM_SetVerifyType,
					allow.isSelected() ? need.isSelected() ? VerifyType.TYPE_AUTH
							: VerifyType.TYPE_NONE
							: VerifyType.TYPE_FORBID);
			if(allow.isSelected()){
				need.setEnabled(true);
			}else{
				need.setEnabled(false);
			}
		} else if (v.getId() == need.getId()) {
			need.setSelected(!need.isSelected());
			// With allow off, the need toggle changes only on screen and nothing is sent.
			if (allow.isSelected())
				pushEvent(
						DemoEventCoce.IM_SetVerifyType,
						need.isSelected() ? VerifyType.TYPE_AUTH
								: VerifyType.TYPE_NONE);
		}
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if (event.getEventCode() == DemoEventCoce.IM_SetVerifyType) {
			// On failure only a toast is shown; the toggles keep their new state.
			if (!event.isSuccess()) {
				mToastManager.show(R.string.toast_setfaile);
			}
		}
	}
}
