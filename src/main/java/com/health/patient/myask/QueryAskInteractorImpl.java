/*
 * Sends the question-list request for one page with the current user's token and relays the
 * outcome to the presenter's listener through a small HttpRequestListener adapter.
 */
package com.health.patient.myask;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class QueryAskInteractorImpl implements QueryAskContact.QueryAskInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public QueryAskInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void queryAsk(int page,int page_num, QueryAskContact.OnQueryAskFinishedListener listener) {
        mRequest.queryAsk(page,page_num, AppSharedPreferencesHelper.getCurrentUserToken(), new QueryHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it holds only the listener and not the interactor.
     */
    static private class QueryHttpRequestListener extends HttpRequestListener {
        private final QueryAskContact.OnQueryAskFinishedListener listener;
        /*package*/
        QueryHttpRequestListener(QueryAskContact.OnQueryAskFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onQueryAskSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // The failure type is dropped; only the message reaches the listener, and true is
            // returned after forwarding it.
            listener.onQueryAskFailure(msg);
            return true;
        }
    }
}
