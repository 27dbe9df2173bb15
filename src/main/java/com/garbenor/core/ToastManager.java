package com.garbenor.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a screen's short messages, one at a time: a new one replaces the one showing.
 */
public class ToastManager {

	private final Context mContext;

	private Toast mToast;

	public ToastManager(Context context) {
		// The application context keeps a screen from being held by a toast that outlives it.
		mContext = context.getApplicationContext();
	}

	public void show(int textId) {
		show(mContext.getString(textId));
	}

	public void show(CharSequence text) {
		if (mToast != null) {
			// Cancelling first makes a new message replace the one showing instead of waiting
			// behind it.
			mToast.cancel();
		}
		mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		mToast.show();
	}
}
