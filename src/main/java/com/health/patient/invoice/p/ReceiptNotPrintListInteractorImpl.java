/*
 * Turns the presenter's page request into an HTTP call that also carries the current user's token.
 * It adapts the HTTP library's success and failure callbacks to the contract's listener, so the
 * presenter sees only a raw response string or a reason.
 */
package com.health.patient.invoice.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.invoice.ReceiptNotPrintListContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ReceiptNotPrintListInteractorImpl implements ReceiptNotPrintListContract.ReceiptNotPrintListInteractor {
    private final EvtarioHttpRequestUtil mRequest;//对外请求工具类

    public ReceiptNotPrintListInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getReceiptNotPrintList(String personId, int page, int page_num, ReceiptNotPrintListContract.HttpRequestListener listener) {
        // The token is read anew at each call, so a changed login takes effect on the next page
        // request.
        mRequest.getReceiptNotPrintList(personId, page, page_num, AppSharedPreferencesHelper.getCurrentUserToken(), new ReceiptNotPrintListHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it keeps no reference to the interactor, only to the listener it
     * forwards to.
     */
    private static final class ReceiptNotPrintListHttpRequestListener extends HttpRequestListener {
        private final ReceiptNotPrintListContract.HttpRequestListener listener;
        ReceiptNotPrintListHttpRequestListener(ReceiptNotPrintListContract.HttpRequestListener listener) {
            this.listener = listener;
        }
        @Override
        public void onSuccess(String response) {
            listener.onRequestReceiptNotPrintListSuccess(response);
        }
        @Override
        public boolean onFailure(int statusCode, String reasonString) {
            listener.onRequestReceiptNotPrintListFailure(reasonString);
            return true;
        }
    }


}
