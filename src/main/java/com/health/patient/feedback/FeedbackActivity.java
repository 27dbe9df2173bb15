/*
 * Screen where a patient writes feedback and an optional contact, with a live count of remaining
 * characters. On open it restores any draft saved in the pre_feedback preferences, creates
 * FeedbackPresenterImp for submitting, and asks ContactGroupPresenterImp for a link text.
 * Submitting empty text shows a notice dialog instead of sending. A successful send clears the
 * saved draft and closes the screen; a failed send stores the current text and contact as the
 * draft and shows a failure dialog. Each dialog is built once, on first use, and reused after
 * that.
 */
package com.health.patient.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * 意见反馈
 */
public class FeedbackActivity extends PatientBaseActivity implements
		TextWatcher, FeedbackView,ContactGroupView {

	private EditText mFeedback;
	private TextView mFeedbackLimit;
	private EditText mContact;
	private View mLoading;
	private TextView mLink;
	
	private FeedbackPresenter mFeedbackPresenter;

	private int feedbacklimit;
	private String feedbacklimitcontent;

	private static final String SHARED_PREFERENCES = "pre_feedback";
	private static final String PRE_KEY_CONTENT = "pre_key_content";
	private static final String PRE_KEY_CONTACT = "pre_key_contact";

	private Dialog alertDialog;
	private Dialog nullFeedbackDialog;
	private Dialog feedbackFailureDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initTitle();
		mFeedback = (EditText) findViewById(R.id.feedback_content);
		mFeedback.addTextChangedListener(this);

		mFeedbackLimit = (TextView) findViewById(R.id.feedback_content_limit);
		// The word-limit resource must hold a plain integer, or parseInt throws and onCreate
		// fails.
		feedbacklimit = Integer.parseInt(getString(R.string.feedback_content_word_limit));
		feedbacklimitcontent = String.format(
				getString(com.health.im.R.string.feedback_content_words_hint),
				feedbacklimit);
		mFeedbackLimit.setText(feedbacklimitcontent);

		mContact = (EditText) findViewById(R.id.feedback_replay_contact);
		mLoading = findViewById(com.health.im.R.id.loading_rl);
		mLink = (TextView)findViewById(R.id.feedback_link);
	     
		SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES,
				Context.MODE_PRIVATE);

		// An unset or empty stored value leaves the field untouched, so only a real draft written
		// by feedbackFailure is restored.
		if (!TextUtils.isEmpty(preferences.getString(PRE_KEY_CONTENT, ""))) {
			mFeedback.setText(preferences.getString(PRE_KEY_CONTENT, ""));
		}
		if (!TextUtils.isEmpty(preferences.getString(PRE_KEY_CONTACT, ""))) {
			mContact.setText(preferences.getString(PRE_KEY_CONTACT, ""));
		}
		// The activity serves as both view interfaces, so each presenter reports straight back to
		// it.
		mFeedbackPresenter = new FeedbackPresenterImp( this,this);
		//获取链接的信息
		ContactGroupPresenter mContactGroupPresenter=new ContactGroupPresenterImp(this, this);
		// Starts the request at once; the link text appears only when updateContactGroup is called
		// back.
		mContactGroupPresenter.getContactGroup();
	}
	

	private void initTitle() {
		decodeSystemTitle(R.string.feedback_title, backClickListener);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// The hint shows the limit minus the current length: with a limit of 200 and 35 typed
		// characters it shows 165. An empty field restores the prebuilt initial hint.
		int inputCount = mFeedback.getText().length();
		if (inputCount == 0) {
			mFeedbackLimit.setText(feedbacklimitcontent);
		} else {
			mFeedbackLimit.setText(String.format(
					getString(com.health.im.R.string.feedback_content_words_hint),
					(feedbacklimit-inputCount)));
		}
	}

	public void feedback(View v) {

		// Empty text never reaches the presenter; only the notice dialog shows.
		if (mFeedback.getText().length() == 0) {
			if (null == nullFeedbackDialog) {
				nullFeedbackDialog = MyDialogFactory.getDialogFactory()
						.showCommonDialog(
								mContext,
								getString(R.string.feedback_dialog_commit_success),
								null,
								getString(R.string.feedback_dialog_know), null,
								new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										nullFeedbackDialog.dismiss();
									}
								}, 0, com.seldafen.R.color.text_enable_color);
			}
			nullFeedbackDialog.show();

		} else {
			// Any exception while reading the fields or starting the request is logged and shown
			// as the invalid-content dialog rather than crashing the screen.
			try {
				String data = getContent();
				String replyRecipient = getRecipient();
				mFeedbackPresenter.feedback(data, replyRecipient);

			} catch (Exception e) {
				Logger.e(e);
				showInvalidContentMessage();
			}
		}
	}

	private void showInvalidContentMessage() {
		if (alertDialog == null) {
			alertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
					mContext, getString(R.string.prompt_dialog_invalid_json),
					null, getString(R.string.feedback_dialog_know),
					null,
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							alertDialog.dismiss();
						}
					}, 0, com.seldafen.R.color.text_enable_color);
		}
		alertDialog.show();
	}

	private String getContent() {
		return mFeedback.getText().toString();
	}

	private String getRecipient() {
		return  mContact.getText().toString();
	}

	@Override
	public void showProgress() {
		mLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		mLoading.setVisibility(View.GONE);
	}

	@Override
	public void feedbackSuccess() {
		SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = preferences.edit();
		// putString with null removes the key, so the next onCreate finds no draft.
		ed.putString(PRE_KEY_CONTENT, null);
		ed.putString(PRE_KEY_CONTACT, null);
		ed.commit();
		Toast.makeText(this, R.string.feedback_toast_commit_success,
				Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void feedbackFailure() {
		
		// Saves a draft only when at least one field has text; otherwise the stored draft is left
		// as it was.
		if(mFeedback.getText().length() != 0 || mContact.getText().length() != 0){
			SharedPreferences preferences = getSharedPreferences(
					SHARED_PREFERENCES, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString(PRE_KEY_CONTENT, mFeedback.getText().toString());
			ed.putString(PRE_KEY_CONTACT, mContact.getText().toString());
			ed.commit();
		}

		if (null == feedbackFailureDialog) {
			feedbackFailureDialog = MyDialogFactory
					.getDialogFactory()
					.showCommonDialog(
							mContext,
							getString(R.string.feedback_dialog_commit_failure),
							null,
							getString(R.string.feedback_dialog_know), null,
							new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									feedbackFailureDialog.dismiss();
								}
							}, 0, com.seldafen.R.color.text_enable_color);
		}
		feedbackFailureDialog.show();
	}

	
	@Override
	public void updateContactGroup(String result) {
		// Expects a JSON object with a data object holding txt, url and key; a missing data or txt
		// makes the following calls throw.
		JSONObject mObject = JSONObject.parseObject(result);
	    JSONObject jsonObject= mObject.getJSONObject("data");
	    //获取信息
	    String prompt=jsonObject.getString("txt");
	    final String url=jsonObject.getString("url");
	    final String key=jsonObject.getString("key");
	    //设置链接，#之间的文字可点击
	    if(prompt.contains("#")){
	    	// The text between the first and last # becomes the link. Once the markers are
	    	// removed, those characters shift left by one. For ab#cd#e, start is 2 and end is
	    	// lastIndexOf 5 minus 1, which gives 4, covering cd in abcde.
	    	final int start=prompt.indexOf('#');
	    	final int end=prompt.lastIndexOf('#')-1;
	    	prompt=prompt.replaceAll("#", "");
	    	SpannableString ss = new SpannableString(prompt);
	    	// The colour span and the click span use the same range, so the styled text is exactly
	    	// the clickable text.
	    	ss.setSpan(new ForegroundColorSpan(Color.parseColor("#343434")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
	    	ss.setSpan(new ClickableSpan() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();   
		            // The link target is url followed directly by key, parsed as one URI.
		            intent.setData(Uri.parse(url+key));  
		            // If no activity can handle the URI, startActivity throws and a toast is shown
		            // instead.
		            try {
		            	startActivity(intent);
					} catch (Exception e) {
						ToastUtil.getInstance(mContext).makeText(com.health.im.R.string.qq_not_ready);
					}
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置下划线
	    	 mLink.setText(ss);
	    	 // LinkMovementMethod is needed for the ClickableSpan to receive taps in a TextView.
	    	 mLink.setMovementMethod(LinkMovementMethod.getInstance());
	    }
		
	}
}
