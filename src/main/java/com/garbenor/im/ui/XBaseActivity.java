package com.garbenor.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.im.IMContact;
import com.garbenor.utils.FindIDUtils;
import com.garbenor.utils.PinyinUtils;

import de.greenrobot.event.EventBus;

/**
 * Base of the IM screens: the framework's BaseActivity plus what the contact and chat screens
 * share.
 */
public class XBaseActivity extends BaseActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so it is already available while that runs.
		mContext = this;
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so events reach the screen only
		// while it exists. EventBus finds onEventMainThread by its name, so that method must stay
		// public and keep its name.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops deliveries to a destroyed screen and drops the bus's reference to
		// it.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives every event posted on the default bus, on the main thread, while the screen
	 * exists. Subclasses handle the events they know and pass the rest to super.
	 */
	public void onEventMainThread(Object event) {
	}

	protected void postEventBus(Object event) {
		EventBus.getDefault().post(event);
	}

	/**
	 * Starts the screen with the bundle as extras (none when null).
	 */
	protected void startActivityBase(Class<?> cls, Bundle bundle) {
		startActivity(buildIntent(cls, bundle));
	}

	protected void startActivityForResultBase(Class<?> cls, Bundle bundle, int requestCode) {
		startActivityForResult(buildIntent(cls, bundle), requestCode);
	}

	private Intent buildIntent(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	/**
	 * Shows the spinner over the screen's content.
	 */
	protected void showLoadingView() {
		showXProgressDialog();
	}

	protected void dismissLoadingView() {
		dismissXProgressDialog();
	}

	/**
	 * Whether a contact matches a search key: its name contains the key, or the key (any case)
	 * is the first letter of the name's spelling.
	 */
	protected boolean nameFilter(IMContact contact, String key) {
		String name = contact.getName();
		// A contact with a null or empty name never matches.
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		// contains is case-sensitive; only the spelling comparison below ignores case.
		if (name.contains(key)) {
			return true;
		}
		return PinyinUtils.getFirstSpell(name).equalsIgnoreCase(key);
	}

	/**
	 * Tells the user that a friend request failed.
	 */
	protected void handleAddFriendApplyEvent(Event event, Activity activity) {
		// A successful request shows nothing here.
		if (!event.isSuccess()) {
			Toast.makeText(activity, FindIDUtils.getStringResIDByName(activity, "toast_add_friend_fail"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
