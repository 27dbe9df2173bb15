/*
 * Sends a paged request for the current user's prescription orders and passes the reply to a
 * finished-listener. queryDrugOrder hands the page number, page size and stored user token to the
 * HTTP helper. A nested listener forwards the success text or the failure message unchanged to the
 * caller's callback.
 */
package com.health.patient.mydrugorder;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class QueryDrugOrderInteractorImpl implements QueryDrugOrderContact.QueryDrugOrderInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public QueryDrugOrderInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void queryDrugOrder(int pageNo, int pageSize, QueryDrugOrderContact.OnQueryDrugOrderFinishedListener listener) {
        // The token is read again on every call, so a token change between pages is used by the
        // next request.
        mRequest.medicineDealInfo("prescription_list", null, null, null, pageNo, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(), new QueryDrugOrderHttpRequestListener(listener));
    }

    /**
     * Static, so it holds only the callback and no reference to the interactor.
     */
    private static final class QueryDrugOrderHttpRequestListener extends HttpRequestListener {

        private final QueryDrugOrderContact.OnQueryDrugOrderFinishedListener listener;

        QueryDrugOrderHttpRequestListener(QueryDrugOrderContact.OnQueryDrugOrderFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onQueryDrugOrderSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            listener.onQueryDrugOrderFailure(msg);
            return true;
        }
    }
}
