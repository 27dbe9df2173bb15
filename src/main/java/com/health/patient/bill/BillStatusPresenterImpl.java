/*
 * Fetches a card's bill status for a BillStatusView. getBillStatus logs the start, shows progress
 * and sends the card id with the current user's token. The success and failure callbacks each log
 * the result. They then call onBillStatusSuccess or onBillStatusFailure, which hide progress and
 * pass the raw response, or the code and message, to the view's getVisitorStatusSuccess or
 * getVisitorStatusFailure.
 */
package com.health.patient.bill;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class BillStatusPresenterImpl implements OnBillStatusListener, BillStatusPresenter {

    private static final String TAG = BillStatusPresenterImpl.class.getSimpleName();
    private final BillStatusView mBillStatusView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public BillStatusPresenterImpl(Context context, BillStatusView billStatusView) {
        mBillStatusView = billStatusView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void onBillStatusSuccess(String response) {
        // Progress is hidden before the result reaches the view, matching the showProgress call
        // made in getBillStatus.
        mBillStatusView.hideProgress();
        mBillStatusView.getVisitorStatusSuccess(response);
    }

    @Override
    public void onBillStatusFailure(int code, String msg) {
        mBillStatusView.hideProgress();
        mBillStatusView.getVisitorStatusFailure(code, msg);
    }

    @Override
    public void getBillStatus(String cardId) {
        Logger.d(TAG, "就诊人:Present: 开始获取就诊人信息");
        // Shown before the request, so each request shows and hides the loading view exactly once.
        mBillStatusView.showProgress();
        mEvtarioHttpRequestUtil.getBillStatus(cardId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                Logger.d(TAG, "就诊人:Present: 成功获取就诊人信息: " + response);
                onBillStatusSuccess(response);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                Logger.d(TAG, "就诊人:Present:失败获取就诊人信息: type: " + code + ", error: " + msg);
                onBillStatusFailure(code, msg);
                // Returns true after the error has been handed on to the view.
                return true;
            }
        });
    }
}
