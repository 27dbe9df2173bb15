/*
 * Fetches the contact group info for the feedback screen using the current user's token, and hands
 * the raw response string to ContactGroupView.updateContactGroup. The anonymous HTTP listener only
 * forwards to this object's own OnContactGroupListener methods, so success and failure handling
 * lives in those two methods.
 */
package com.health.patient.feedback;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ContactGroupPresenterImp implements ContactGroupPresenter,
		OnContactGroupListener {

	private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;
	private final ContactGroupView mContactGroupView;

	public ContactGroupPresenterImp(Context context, ContactGroupView mContactGroupView) {
		this.mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
		this.mContactGroupView = mContactGroupView;
	}

	@Override
	public void onContactGroupSuccess(String object) {
		mContactGroupView.updateContactGroup(object);
	}

	@Override
	public void onContactGroupFailure(int status, String errMsg) {

	}

	@Override
	public void getContactGroup() {
		// The token is read at call time, so each call uses whichever user is current then.
		mEvtarioHttpRequestUtil.doContactGroup(AppSharedPreferencesHelper.getCurrentUserToken(),new HttpRequestListener() {

			@Override
			public void onSuccess(String object) {
				onContactGroupSuccess(object);
			}

			@Override
			public boolean onFailure(int status, String errMsg) {
				onContactGroupFailure(status, errMsg);
				return true;
			}
		});
	}

}
