/*
 * Sends the consultation-list request for one page through the HTTP helper, with the current user
 * token. It turns the helper's success and failure callbacks into the order listener's two
 * methods.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MyOrderInteractorImpl implements MyOrderInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public MyOrderInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyOrderList(int page, int pageSize, final OnGetMyOrderListener listener) {
        HttpRequestListener httpRequestListener = new ConsultationListHttpRequestListener(listener);
        // The token is read on every call, so a login change applies to the next request.
        mRequest.getConsultationList(page, pageSize,
                AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    /**
     * Static, so it keeps only the listener, not the interactor.
     */
    private static class ConsultationListHttpRequestListener extends HttpRequestListener {

        private final OnGetMyOrderListener listener;

        ConsultationListHttpRequestListener(OnGetMyOrderListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetBISuccess(result);
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            // Only the message is passed on; the error number is dropped.
            listener.onGetBIFailure(strMsg);
            return true;
        }

    }
}
