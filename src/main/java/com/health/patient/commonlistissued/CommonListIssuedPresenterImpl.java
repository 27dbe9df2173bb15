/*
 * Connects a CommonListIssuedView to the interactor. It shows progress if asked and starts the
 * request with itself as listener. On either reply it hides progress and hands the result or
 * message to the view.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

public class CommonListIssuedPresenterImpl implements CommonListIssuedPresenter, OnCommonListIssuedListener{
	
	private final CommonListIssuedView mCommonListIssuedView;
	private final CommonListIssuedInteractor mCommonListIssuedInteractor;
	
	public CommonListIssuedPresenterImpl(Context context, CommonListIssuedView view) {
		this.mCommonListIssuedView = view;
		this.mCommonListIssuedInteractor = new CommonListIssuedInteractorImpl(context);
	}
	
	@Override
	public void getCommonListIssued(String cid, String parent_path, int gender, int pg,
			boolean showProgress) {
		if (showProgress) {
			mCommonListIssuedView.showProgress();
		}
		// Passing this as the listener makes the reply come back to onCommonListIssuedSuccess or
		// onCommonListIssuedFailure below.
		mCommonListIssuedInteractor.getCommonListIssued(cid, parent_path, gender, pg, this);
	}

	@Override
	public void onCommonListIssuedSuccess(String commonListIssued) {
		// Progress is hidden on every reply, even when the request was started without showing it.
		mCommonListIssuedView.hideProgress();
		mCommonListIssuedView.refreshCommonListIssuedSuccess(commonListIssued);
	}

	@Override
	public void onCommonListIssuedFailure(String message) {
		mCommonListIssuedView.hideProgress();
		mCommonListIssuedView.refreshCommonListIssuedFailure(message);
	}
}
