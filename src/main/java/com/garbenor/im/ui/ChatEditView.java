/*
 * Builds the chat input bar from a layout found by resource name and passes sends and text changes
 * to the one OnEditListener. init wires the buttons to the shared onClick, which tells them apart
 * by plugin id first and then by view identity. The hold-to-talk button's touch events drive
 * startRecord and stopRecord instead. mIsVoiceInput selects the text field or the hold-to-talk
 * button, and updateSendButton, run after each text change and on return to text mode, shows
 * either the send or the add button. Opening the expression or add panel first closes both through
 * hideAllPullUpView, so at most one is open.
 */
package com.garbenor.im.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbenor.utils.FindIDUtils;

import java.io.File;
import java.util.Map;

/**
 * The input area of a chat screen: text field with send button, hold-to-talk voice recording,
 * the expression panel filled by the registered expression providers, and the add panel whose
 * buttons send through the plugins in IMGlobalSetting.mapEditViewBtnIdToSendPlugin.
 */
public class ChatEditView extends LinearLayout implements View.OnClickListener, TextWatcher {

	/**
	 * What the chat screen does with the user's input.
	 */
	public interface OnEditListener {
		/**
		 * Called only for text that is not blank after trimming, but with the text untrimmed; the
		 * field is cleared right after.
		 */
		void onSendText(String text);

		void onSendPlugin(SendPlugin sp);

		/** A finished voice recording, its file and length in whole seconds. */
		void onSendVoice(String filePath, int seconds);

		/**
		 * Forwarded for every change, including the clearing that follows a sent text.
		 */
		void onTextChanged(CharSequence s, int start, int before, int count);
	}

	protected EditText     mEditText;
	protected TextView     mButtonVoiceSwitch;
	protected TextView     mButtonPressTalk;
	protected TextView     mButtonSend;
	protected View         mButtonAdd;
	protected View         mViewAddRedPoint;
	protected View         mViewSendMedalRedPoint;
	protected LinearLayout mLayoutExpression;
	protected View         mLayoutPullUp;

	protected OnEditListener mOnEditListener;

	/**
	 * True while the hold-to-talk button replaces the text field.
	 */
	protected boolean mIsVoiceInput;

	/**
	 * Non-null only between a successful start in startRecord and the next stopRecord; stopRecord
	 * uses null to tell that nothing is recording.
	 */
	protected MediaRecorder mRecorder;
	/**
	 * Path of the latest recording, kept after the recorder is released so stopRecord can send or
	 * delete it.
	 */
	protected String        mRecordFilePath;
	protected long          mRecordStartTime;

	public ChatEditView(Context context) {
		super(context);
		init();
	}

	public ChatEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Passes the name to FindIDUtils and looks up the view under the returned id in this view's
	 * children.
	 */
	private View find(String idName) {
		return findViewById(FindIDUtils.getIdResIDByName(getContext(), idName));
	}

	private void init() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(getContext(), "chat_edit_view"), this, true);
		mEditText = (EditText) find("etInput");
		mButtonVoiceSwitch = (TextView) find("btnVoiceSwitch");
		mButtonPressTalk = (TextView) find("btnPressTalk");
		mButtonSend = (TextView) find("btnSend");
		mButtonAdd = find("btnAdd");
		mViewAddRedPoint = find("viewAddRedPoint");
		mViewSendMedalRedPoint = find("viewSendMedalRedPoint");
		mLayoutExpression = (LinearLayout) find("layoutExpression");
		mLayoutPullUp = find("layoutPullUp");

		mEditText.addTextChangedListener(this);
		mEditText.setOnClickListener(this);
		mButtonVoiceSwitch.setOnClickListener(this);
		mButtonSend.setOnClickListener(this);
		mButtonAdd.setOnClickListener(this);
		find("btnExpression").setOnClickListener(this);
		// Returning true keeps the gesture's later events coming to this listener; moves are
		// ignored, a release sends, and a cancel discards.
		mButtonPressTalk.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startRecord();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					stopRecord(true);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					stopRecord(false);
				}
				return true;
			}
		});

		// Every registered plugin button found in the layout sends through its plugin.
		for (Map.Entry<Integer, SendPlugin> e : IMGlobalSetting.mapEditViewBtnIdToSendPlugin.entrySet()) {
			// Ids of plugins whose buttons are not in this layout give null and are skipped.
			View v = findViewById(e.getKey());
			if (v != null) {
				v.setOnClickListener(this);
			}
		}

		for (Class<? extends EditViewExpressionProvider> c : IMGlobalSetting.editViewExpProviders) {
			try {
				// Each provider needs a no-argument constructor; its panel is added in
				// registration order, and any failure aborts building the view.
				EditViewExpressionProvider provider = c.newInstance();
				mLayoutExpression.addView(provider.createExpressionView(getContext(), mEditText));
			} catch (Exception e) {
				throw new IllegalStateException("cannot create expression provider " + c.getName(), e);
			}
		}
	}

	public void setOnEditListener(OnEditListener listener) {
		mOnEditListener = listener;
	}

	public EditText getEditText() {
		return mEditText;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Plugin ids are checked before the built-in buttons, so a plugin registered under a
		// built-in button's id takes that button's clicks.
		SendPlugin sp = IMGlobalSetting.mapEditViewBtnIdToSendPlugin.get(id);
		if (sp != null) {
			if (mOnEditListener != null) {
				mOnEditListener.onSendPlugin(sp);
			}
		} else if (v == mButtonSend) {
			String text = mEditText.getText().toString();
			// Text of only spaces shows the send button but is neither sent nor cleared; without a
			// listener the text also stays.
			if (!TextUtils.isEmpty(text.trim()) && mOnEditListener != null) {
				mOnEditListener.onSendText(text);
				mEditText.setText(null);
			}
		} else if (v == mButtonAdd) {
			// Read before hideAllPullUpView makes the panel GONE, so a second tap on an open panel
			// only closes it.
			boolean show = mLayoutPullUp.getVisibility() != View.VISIBLE;
			hideAllPullUpView(true);
			if (show) {
				switchToTextInput();
				mLayoutPullUp.setVisibility(View.VISIBLE);
			}
		} else if (id == FindIDUtils.getIdResIDByName(getContext(), "btnExpression")) {
			boolean show = mLayoutExpression.getVisibility() != View.VISIBLE;
			hideAllPullUpView(true);
			if (show) {
				switchToTextInput();
				mLayoutExpression.setVisibility(View.VISIBLE);
			}
		} else if (v == mButtonVoiceSwitch) {
			if (mIsVoiceInput) {
				switchToTextInput();
			} else {
				hideAllPullUpView(true);
				mIsVoiceInput = true;
				// The add button keeps its current visibility here; updateSendButton is not called
				// until text input returns.
				mEditText.setVisibility(View.GONE);
				mButtonSend.setVisibility(View.GONE);
				mButtonPressTalk.setVisibility(View.VISIBLE);
				mButtonVoiceSwitch.setText(FindIDUtils.getStringResIDByName(getContext(), "chat_keyboard"));
			}
		} else if (v == mEditText) {
			// The keyboard stays up because the user is about to type.
			hideAllPullUpView(false);
		}
	}

	/**
	 * Shows the text field instead of the hold-to-talk button.
	 */
	public void switchToTextInput() {
		mIsVoiceInput = false;
		mButtonPressTalk.setVisibility(View.GONE);
		mEditText.setVisibility(View.VISIBLE);
		mButtonVoiceSwitch.setText(FindIDUtils.getStringResIDByName(getContext(), "chat_voice"));
		// Shows the send button again if text was left in the field while voice input was active.
		updateSendButton();
	}

	/**
	 * Closes the expression and add panels; bHideKeyboard also hides the soft keyboard.
	 */
	public void hideAllPullUpView(boolean bHideKeyboard) {
		mLayoutExpression.setVisibility(View.GONE);
		mLayoutPullUp.setVisibility(View.GONE);
		if (bHideKeyboard) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
		}
	}

	public void hideQuickReplayll() {
		find("llQuickReply").setVisibility(View.GONE);
	}

	public void hideSendMedalLl() {
		find("llSendMedal").setVisibility(View.GONE);
	}

	public void hideSendReportLl() {
		find("llSendReport").setVisibility(View.GONE);
	}

	public void showOrHidePrescriptionBtn(boolean show) {
		find("llPrescription").setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showAddButtonRedPoint() {
		mViewAddRedPoint.setVisibility(View.VISIBLE);
	}

	public void hideAddButtonRedPoint() {
		mViewAddRedPoint.setVisibility(View.GONE);
	}

	public void showSendMedalRedPoint() {
		mViewSendMedalRedPoint.setVisibility(View.VISIBLE);
	}

	public void hideSendMedalRedPoint() {
		mViewSendMedalRedPoint.setVisibility(View.GONE);
	}

	protected void updateSendButton() {
		// For example, "hi" in text mode shows send and hides add; an empty field, or any text in
		// voice mode, shows add and hides send.
		boolean hasText = mEditText.getText().length() > 0;
		mButtonSend.setVisibility(hasText && !mIsVoiceInput ? View.VISIBLE : View.GONE);
		mButtonAdd.setVisibility(hasText && !mIsVoiceInput ? View.GONE : View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mOnEditListener != null) {
			mOnEditListener.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSendButton();
	}

	protected void startRecord() {
		// Discards a recording still running, deleting its file, so only one recorder exists at a
		// time.
		stopRecord(false);
		mRecordFilePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr")
				.getAbsolutePath();
		try {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(mRecordFilePath);
			mRecorder.prepare();
			mRecorder.start();
			// Taken after start succeeds, so the length counts from the real start of recording.
			mRecordStartTime = SystemClock.elapsedRealtime();
			mButtonPressTalk.setText(FindIDUtils.getStringResIDByName(getContext(), "chat_release_to_send"));
		} catch (Exception e) {
			// With mRecorder null again, the release that follows makes stopRecord return early
			// and nothing is sent.
			releaseRecorder();
		}
	}

	/**
	 * Ends a recording; bSend hands it to the listener when it lasted at least one second.
	 */
	protected void stopRecord(boolean bSend) {
		if (mRecorder == null) {
			return;
		}
		// Measured before stop and release; integer division truncates, so 1999 ms gives 1 second
		// and 999 ms gives 0, which is too short.
		int seconds = (int) ((SystemClock.elapsedRealtime() - mRecordStartTime) / 1000);
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// stop() throws when nothing was recorded; the file is then not sent.
			bSend = false;
		}
		// Runs whether stop succeeded or not, so the recorder is always freed and mRecorder
		// becomes null.
		releaseRecorder();
		mButtonPressTalk.setText(FindIDUtils.getStringResIDByName(getContext(), "chat_hold_to_talk"));
		if (bSend && seconds < 1) {
			bSend = false;
			android.widget.Toast.makeText(getContext(),
					FindIDUtils.getStringResIDByName(getContext(), "chat_voice_too_short"),
					android.widget.Toast.LENGTH_SHORT).show();
		}
		if (bSend && mOnEditListener != null) {
			mOnEditListener.onSendVoice(mRecordFilePath, seconds);
		} else {
			// Recordings that are not handed over, whether cancelled, too short, failed, or
			// without a listener, do not stay in the cache directory.
			new File(mRecordFilePath).delete();
		}
	}

	private void releaseRecorder() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
	}
}
