/*
 * Drives a CommonListIssuedV3View through the V3 and V4 list requests. Each call may show progress
 * and then starts the request with this presenter as listener. When the view reports it is
 * finishing, replies are dropped with a debug log. Otherwise progress is hidden and the result or
 * message goes to the view. Both versions share one interactor and one pair of reply handlers.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

import com.seldafen.util.Logger;

public class CommonListIssuedV3PresenterImpl implements CommonListIssuedV3Presenter, OnCommonListIssuedListener {
    /**
     * Log tag taken from the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private final CommonListIssuedV3View mCommonListIssuedView;
    private final CommonListIssuedInteractor mCommonListIssuedInteractor;

    public CommonListIssuedV3PresenterImpl(Context context, CommonListIssuedV3View view) {
        this.mCommonListIssuedView = view;
        this.mCommonListIssuedInteractor = new CommonListIssuedInteractorImpl(context);
    }

    @Override
    public void getCommonListIssuedV3(String cid, boolean showProgress) {
        if (showProgress) {
            mCommonListIssuedView.showProgress();
        }
        mCommonListIssuedInteractor.getCommonListIssuedV3(cid, this);
    }

    @Override
    public void getCommonListIssuedV4(String cid, boolean showProgress) {
        if (showProgress) {
            mCommonListIssuedView.showProgress();
        }
        mCommonListIssuedInteractor.getCommonListIssuedV4(cid, this);
    }

    @Override
    public void onCommonListIssuedSuccess(String commonListIssued) {
        // The check runs on each reply, because the view can start finishing while the request is
        // still in flight.
        if (mCommonListIssuedView.isFinishing()) {
            Logger.d(TAG, "CommonListIssued view is finishing!");
        } else {
            mCommonListIssuedView.hideProgress();
            mCommonListIssuedView.refreshCommonListIssuedSuccess(commonListIssued);
        }
    }

    @Override
    public void onCommonListIssuedFailure(String message) {
        if (mCommonListIssuedView.isFinishing()) {
            Logger.d(TAG, "CommonListIssued view is finishing!");
        } else {
            mCommonListIssuedView.hideProgress();
            mCommonListIssuedView.refreshCommonListIssuedFailure(message);
        }
    }
}
