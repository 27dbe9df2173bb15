/*
 * Fetches a feed page over HTTP for the current user and adapts HttpRequestListener callbacks to
 * OnGetFeedFinishListener. The request helper is built from the application context. Each request
 * gets a fresh static listener wrapper that holds only the caller's listener.
 */
package com.evtario.mvp.feed;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetFeedInteractorImpl implements GetFeedInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetFeedInteractorImpl(Context context){
        mRequest = new EvtarioHttpRequestUtil(context.getApplicationContext());
    }
    @Override
    public void getFeed(int pageNo, int pageSize, OnGetFeedFinishListener listener) {
        // The user token is read at each call, so a login change applies to the next page without
        // rebuilding the interactor.
        mRequest.getDoctorDiscover(pageNo, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(), new GetFeedHttpRequestListener(listener));

    }
    private static final class GetFeedHttpRequestListener extends HttpRequestListener {
        private final OnGetFeedFinishListener listener;

        GetFeedHttpRequestListener(OnGetFeedFinishListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetFeedSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // The numeric failure type is dropped; only the message reaches the listener.
            listener.onGetFeedFailure(msg);
            return true;
        }
    }
}
