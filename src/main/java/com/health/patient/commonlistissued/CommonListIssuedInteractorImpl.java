/*
 * Sends the common-list requests to the server through one EvtarioHttpPathRequestUtil and turns
 * each reply into a call on an OnCommonListIssuedListener. Each public method wraps the caller's
 * listener in a private HttpRequestListener subclass. It then passes that wrapper, with the
 * current user token, to the matching request method. The wrapper forwards either the success text
 * or the failure description back to the caller's listener. The request helper is built once from
 * the Context and shared by all requests this instance makes.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CommonListIssuedInteractorImpl implements CommonListIssuedInteractor{
	
	private final EvtarioHttpPathRequestUtil mEvtarioHttpPathRequestUtil;

	public CommonListIssuedInteractorImpl(Context context) {
		mEvtarioHttpPathRequestUtil = new EvtarioHttpPathRequestUtil(context);
	}
	
	@Override
	public void getCommonListIssued(String cid, String parent_path, int gender, int pg, OnCommonListIssuedListener listener) {
		HttpRequestListener httpRequestListener = new IssuedHttpRequestListener(listener);
		// The token is read at the moment of each call, so a request sent after the stored token
		// changes carries the new one.
		mEvtarioHttpPathRequestUtil.getCommonListIssued(cid, parent_path, gender, pg, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
	}

	@Override
	public void getCommonListIssuedV3(String cid, OnCommonListIssuedListener listener) {
		HttpRequestListener httpRequestListener = new ListIssueV3HttpRequestListener(listener);
		mEvtarioHttpPathRequestUtil.getCommonListIssuedV3(cid, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
	}

	@Override
	public void getCommonListIssuedV4(String cid, OnCommonListIssuedListener listener) {
		// V4 reuses the V3 wrapper, so both versions report back to the listener in the same way.
		HttpRequestListener httpRequestListener = new ListIssueV3HttpRequestListener(listener);
		mEvtarioHttpPathRequestUtil.getCommonListIssuedV4(cid, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);

	}

	private static class ListIssueV3HttpRequestListener extends HttpRequestListener {
		private final OnCommonListIssuedListener listener;

		ListIssueV3HttpRequestListener(OnCommonListIssuedListener listener) {
			this.listener = listener;
		}

		@Override
		public void onSuccess(String result) {
			listener.onCommonListIssuedSuccess(result);
		}

		/**
		 * Only the description reaches the listener, and the numeric failureReason is dropped.
		 * Returns true after forwarding.
		 */
		@Override
		public boolean onFailure(int failureReason, String reasonDescription) {
			listener.onCommonListIssuedFailure(reasonDescription);
			return true;
		}
	}

	/**
	 * Behaves the same as ListIssueV3HttpRequestListener; only the first-version request uses it.
	 */
	private static class IssuedHttpRequestListener extends HttpRequestListener {
		private final OnCommonListIssuedListener listener;

		IssuedHttpRequestListener(OnCommonListIssuedListener listener) {
			this.listener = listener;
		}

		@Override
		public void onSuccess(String result) {
			listener.onCommonListIssuedSuccess(result);
		}

		@Override
		public boolean onFailure(int failureReason, String reasonDescription) {
			listener.onCommonListIssuedFailure(reasonDescription);
			return true;
		}
	}
}
