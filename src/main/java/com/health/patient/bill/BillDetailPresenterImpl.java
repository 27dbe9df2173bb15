/*
 * Fetches one bill's details for a BillDetailView. getBillDetail shows progress and then sends the
 * bill id together with the current user's token. The reply is routed to onBillDetailSuccess or
 * onBillDetailFailure. Each of these hides progress before it passes the raw response, or the
 * error code and message, on to the view.
 */
package com.health.patient.bill;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class BillDetailPresenterImpl implements BillDetailPresenter, OnBillDetailListener {
    private final BillDetailView mBillDetailView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public BillDetailPresenterImpl(Context context, BillDetailView billDetailView) {
        mBillDetailView = billDetailView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getBillDetail(String billId) {
        // Progress is shown before the request starts, and both callbacks hide it, so each request
        // shows and hides the loading view exactly once.
        mBillDetailView.showProgress();
        mEvtarioHttpRequestUtil.getBillDetailById(billId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                onBillDetailSuccess(response);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                onBillDetailFailure(code, msg);
                return true;
            }
        });
    }

    @Override
    public void onBillDetailSuccess(String response) {
        mBillDetailView.hideProgress();
        mBillDetailView.updateBillDetailSuccess(response);
    }

    @Override
    public void onBillDetailFailure(int code, String msg) {
        mBillDetailView.hideProgress();
        mBillDetailView.updateBillDetailFail(code, msg);
    }
}
