/*
 * Requests one page of a card's bills of a given type from the HTTP helper, passing the current
 * user's token, and forwards the outcome to a BillView. Success and failure both route through the
 * OnMyBillListener methods. Each hides the progress indicator before delivering the result or
 * error, so the view leaves the loading state once the request completes.
 */
package com.health.patient.bill;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class MyBillPresenterImpl implements MyBillPresenter, OnMyBillListener {

    private static final String TAG = MyBillPresenterImpl.class.getSimpleName();

    private final BillView mBillListView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public MyBillPresenterImpl(Context context, BillView view) {
        mBillListView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyBill(String cardId, String billType, String pageIndex, String pageSize,
            boolean isShowProgress) {

        Logger.d(TAG, "我的账单:Presenter card id : " + cardId + ", billType: " + billType + ", pageIndex: " + pageIndex + ", pageSize: " + pageSize);

        // Showing progress is optional, but hideProgress is called on either outcome regardless of
        // this flag.
        if (isShowProgress) {
            mBillListView.showProgress();
        }

        // Page index and size are passed through unchanged as strings. The token is read at call
        // time, so it belongs to whoever is logged in when the request is made.
        mEvtarioHttpRequestUtil.getBillList(cardId, billType, pageIndex, pageSize,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d(TAG, "我的账单:Presenter 成功: result: " + result);
                        onMyBillSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int type, String error) {
                        Logger.d(TAG, "我的账单:Presenter 失败: type: " + type + ", error: " + error);
                        onMyBillFailure(type, error);
                        return true;
                    }
                });
    }

    @Override
    public void onMyBillSuccess(String result) {
        mBillListView.hideProgress();
        mBillListView.updateBillSuccess(result);
    }

    @Override
    public void onMyBillFailure(int type, String error) {
        mBillListView.hideProgress();
        mBillListView.updateBillFail(type, error);
    }
}
