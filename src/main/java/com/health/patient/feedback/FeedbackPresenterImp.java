/*
 * Sends the feedback text and reply contact to the server with the current user's token, and
 * drives FeedbackView around the request. Progress is shown before the call and hidden in both
 * outcomes. After that the view gets feedbackSuccess or feedbackFailure; the failure status code
 * and message are not passed on.
 */
package com.health.patient.feedback;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class FeedbackPresenterImp implements FeedbackPresenter,
		OnFeedbackListener {

	private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;
	private final FeedbackView mFeedbackView;

	public FeedbackPresenterImp(Context context,FeedbackView mFeedbackView) {
		this.mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
		this.mFeedbackView = mFeedbackView;
	}

	@Override
	public void onFeedbackSuccess(String object) {
		mFeedbackView.hideProgress();
		mFeedbackView.feedbackSuccess();
	}

	@Override
	public void onFeedbackFailure(int status, String errMsg) {
		mFeedbackView.hideProgress();
		mFeedbackView.feedbackFailure();
	}

	@Override
	public void feedback(String data, String replyRecipient) {
		// Shown on every submit, unlike the favorites presenter; each path through the listener
		// hides it again.
		mFeedbackView.showProgress();
		mEvtarioHttpRequestUtil.doFeedback(data, replyRecipient,
				AppSharedPreferencesHelper.getCurrentUserToken(),
				new HttpRequestListener() {

					@Override
					public void onSuccess(String object) {
						onFeedbackSuccess(object);
					}

					@Override
					public boolean onFailure(int status, String errMsg) {
						onFeedbackFailure(status, errMsg);
						return true;
					}
				});

	}

}
