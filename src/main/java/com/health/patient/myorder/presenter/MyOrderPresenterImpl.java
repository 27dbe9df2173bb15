/*
 * Links view and interactor. It optionally shows progress and asks the interactor for a page, with
 * itself as listener. It then hides progress and hands the raw result text or error message back
 * to the view.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.patient.myorder.view.MyOrderView;
import com.seldafen.util.Logger;

public class MyOrderPresenterImpl implements MyOrderPresenter, OnGetMyOrderListener {
    private final String TAG= this.getClass().getSimpleName();
    private final MyOrderView mView;
    private final MyOrderInteractor mInteractor;

    public MyOrderPresenterImpl(MyOrderView view, Context context) {
        mView=view;
        mInteractor = new MyOrderInteractorImpl(context);
    }

    @Override
    public void getMyOrderList(boolean showProgress, int page, int pageSize) {
        if (showProgress)
            mView.showProgress();
        mInteractor.getMyOrderList(page,pageSize,this);
    }

    @Override
    public void onGetBISuccess(String result) {
        // Skips all view updates once the view is finishing, so a late response does not touch a
        // closing screen; progress is then not hidden either.
        if (mView.isFinishing()) {
            Logger.d(TAG, "Order View is finishing!");
            return;
        }
        mView.hideProgress();
        mView.refreshMyOrderSuccess(result);
    }

    @Override
    public void onGetBIFailure(String error) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "Order View is finishing!");
            return;
        }
        mView.hideProgress();
        mView.refreshMyOrderFailure(error);
    }
}
