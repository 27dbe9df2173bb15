/*
 * Performs the prescription query over HTTP for the presenter, sending the operation, page index
 * and page size with the current user's token. A private static adapter turns the HTTP library's
 * callbacks into the finished listener's callbacks, so the presenter never deals with the HTTP
 * listener type.
 */
package com.evtario.mvp.myprescription;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.myprescription.QueryPrescriptionContact.OnQueryPrescriptionFinishedListener;
import com.evtario.mvp.myprescription.QueryPrescriptionContact.QueryPrescriptionInteractor;
import com.seldafen.http.HttpRequestListener;

public class QueryPrescriptionInteractorImpl implements QueryPrescriptionInteractor{
    private final EvtarioHttpRequestUtil mRequest;

    public QueryPrescriptionInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void queryPrescription(String operation, int pageIndex, int pageSize, OnQueryPrescriptionFinishedListener listener) {
        // Only the operation, the paging values and the token vary; the other arguments are fixed.
        // The token is read at call time, so each request uses whichever user is signed in at that
        // moment.
        mRequest.prescribeInfo(operation, null, null, null, null, null, pageIndex, pageSize, -1,
                AppSharedPreferencesHelper.getCurrentUserToken(), new QueryPrescriptionHttpRequestListener(listener));
    }

    private static final class QueryPrescriptionHttpRequestListener extends HttpRequestListener{
        private final OnQueryPrescriptionFinishedListener listener;

        QueryPrescriptionHttpRequestListener(OnQueryPrescriptionFinishedListener listener){
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onQueryPrescriptionSuccess(result);
        }

        /**
         * Forwards only the message and drops the failure type.
         */
        @Override
        public boolean onFailure(int type, String msg) {
            listener.onQueryPrescriptionFailure(msg);
            return true;
        }
    }
}
