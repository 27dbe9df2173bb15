/*
 * Shows one dialog on top of an activity with no layout of its own, configured from intent extras
 * that give the title, message, button labels and a type code. parseIntent reads the extras and
 * lets the type choose the button listeners and cancel flags. It then builds the dialog through
 * MyDialogFactory with those settings. It runs on first creation and again for each new intent,
 * and it dismisses any dialog already showing before creating the next one.
 */
package com.seldafen.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seldafen.R;
import com.seldafen.event.RestartApplicationEvent;
import com.seldafen.widget.MyDialogFactory;

import de.greenrobot.event.EventBus;

/**
 * Hosting activity for dialogs.
 *
 */
public class DialogActivity extends Activity {
	
	private final String TAG = DialogActivity.class.getSimpleName();

	/**
	 * Intent extra keys and type codes that callers use to describe the dialog. A missing or
	 * unrecognised type makes parseIntent call finish().
	 */
	public static final String KEY_TYPE = "type";
	
	public static final String KEY_DIALOG_TITLE = "title";
	public static final String KEY_DIALOG_MESSAGE = "message";
	public static final String KEY_LEFT_BUTTON_STRING = "leftBtnStr";
	public static final String KEY_RIGHT_BUTTON_STRING = "rightBtnStr";
	
	public static final int TYPE_LOGIN_AGAIN = 0;
	public static final int TYPE_RECEIVE_OTHER_ACCOUNT_MSG = 1;
	public static final int TYPE_SHOW_PHONE_NUMBER = 2;
	public static final int TYPE_COMMON_DIALOG = 3;
	
	private Dialog mDialog;
	
	/**
	 * Both flags start true and are overwritten per type in parseIntent before being applied to
	 * the dialog; TYPE_LOGIN_AGAIN is the only type that sets them false.
	 */
	boolean mCancelable = true;
	boolean mCanceledOnTouchOutside = true;

	/**
	 * These stay null unless the chosen type assigns them, and they are handed to the dialog
	 * factory as the left and right button actions.
	 */
	private View.OnClickListener mLeftBtnListener = null; 
	private View.OnClickListener mRightBtnListener = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Builds the dialog straight away, so the dialog is the only content this activity shows.
		parseIntent(getIntent());
	}

	private void parseIntent(Intent intent) {
		String title = intent.getStringExtra(KEY_DIALOG_TITLE);
		String message = intent.getStringExtra(KEY_DIALOG_MESSAGE);
		String leftBtnStr = intent.getStringExtra(KEY_LEFT_BUTTON_STRING);
		String rightBtnStr = intent.getStringExtra(KEY_RIGHT_BUTTON_STRING);
		// When neither button label is supplied, the left button takes its label from the
		// dialog_i_know string, so the dialog gets at least one button label.
		if(TextUtils.isEmpty(leftBtnStr) && TextUtils.isEmpty(rightBtnStr)){
			// confirm button name.
			leftBtnStr = getString(R.string.dialog_i_know);
		}else{
			Logger.d(TAG, "leftBtnStr="+leftBtnStr+",rightBtnStr="+rightBtnStr);
		}
		
		// -1 is the default when the type extra is absent, and it falls into the final else
		// branch.
		int type = intent.getIntExtra(KEY_TYPE, -1);
		if (TYPE_LOGIN_AGAIN == type) {
			mCancelable = false;
			mCanceledOnTouchOutside = false;
			
			// The login-again dialog cannot be dismissed by back or an outside touch. Its left
			// button posts a RestartApplicationEvent on the default EventBus and then closes the
			// activity.
			mLeftBtnListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(new RestartApplicationEvent());
					finish();
				}
			};
		} else if (TYPE_RECEIVE_OTHER_ACCOUNT_MSG == type) {
			mCancelable = true;
			mCanceledOnTouchOutside = true;
			
		} else if (TYPE_SHOW_PHONE_NUMBER == type) {
			// The message extra doubles as the phone number that the right button dials.
			createShowPhoneNumberDialog(message);
		}else if (TYPE_COMMON_DIALOG == type) {
			createCommonPromptDialog();
		}else {
			Logger.d(TAG, "type=" + type);
			// finish() only schedules the activity to close, so the code below still runs for this
			// intent.
			finish();
		}
		// Dismisses the dialog from an earlier intent before showing a new one, so repeated
		// onNewIntent calls do not stack dialogs.
		if (null != mDialog) {
			mDialog.dismiss();
		}
		mDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, 
				title, 
				message, 
				leftBtnStr, 
				rightBtnStr, 
				mLeftBtnListener, 
				mRightBtnListener);
		// The factory may return null, in which case no cancel settings or cancel listener are
		// applied.
		if (null != mDialog) {
			mDialog.setCancelable(mCancelable);
			mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
			// Cancelling by back or an outside touch also closes the host activity, so the
			// activity is not left open with nothing shown.
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, and parseIntent then rebuilds the
		// dialog from it.
		setIntent(intent);
		parseIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog while its window still exists, then drops the reference.
		if (null != mDialog) {
			mDialog.dismiss();
			mDialog = null;
		}
		super.onDestroy();
	}
	
	private void createShowPhoneNumberDialog(final String number){
		
		mCancelable = true;
		mCanceledOnTouchOutside = true;
		
		mLeftBtnListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		
			mRightBtnListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty number the right button only logs and closes. Otherwise it passes
				// the number to UiUtils.emitCalling before closing.
				if(TextUtils.isEmpty(number)){
					Logger.d(TAG, "Phone number is empty!");
				}else{
					UiUtils.emitCalling(DialogActivity.this, number);
				}
				finish();
			}
		};
	}
	
	private void createCommonPromptDialog(){
		mCancelable = true;
		mCanceledOnTouchOutside = true;
		
		mLeftBtnListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		
	}
	
	

}
