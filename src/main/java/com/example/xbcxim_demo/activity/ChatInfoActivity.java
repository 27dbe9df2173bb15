/*
 * Shows the chat info screen, with two tappable rows that lead to member pickers. A tap on the
 * organize row opens ChatSelectMember, which picks from the organisation tree, and a tap on the
 * constract row opens ConstracSelectMember. Both pickers are started from this activity with no
 * extras.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.im.ui.XBaseActivity;

public class ChatInfoActivity extends XBaseActivity implements View.OnClickListener {

	TextView organize;
	TextView constract;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		organize = (TextView) findViewById(R.id.organize);
		constract = (TextView) findViewById(R.id.constract);

		organize.setOnClickListener(this);
		constract.setOnClickListener(this);

	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mAddBackButton = true;
		ba.mTitleTextStringId = R.string.set_chatinfo;
		ba.mActivityLayoutId = R.layout.activity_chatinfo;
	}

	public static void lunch(Activity activity, String id) {
		Intent intent = new Intent(activity, ChatInfoActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Both views share this listener, so the clicked view's id decides which picker opens.
		if (organize.getId() == v.getId()) {
			ChatSelectMember.lunch(this);
		} else if (constract.getId() == v.getId()) {
			ConstracSelectMember.lunch(this);
		}
	}

}
