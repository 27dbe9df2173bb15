/*
 * Sends the request for the current user's default registration card and passes its result to a
 * listener. The user token is read through AppSharedPreferencesHelper on each call. A static
 * nested adapter maps the HTTP library's success and failure callbacks onto the listener.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DefaultRegistrationInteractorImpl implements DefaultRegistrationInteractor {
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public DefaultRegistrationInteractorImpl(Context ctx) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(ctx);

    }

    @Override
    public void getDefaultRegistration(OnDefaultRegistrationCardListener listener) {
        mEvtarioHttpRequestUtil.getHospitalRegistrationCardGetDefault(AppSharedPreferencesHelper.getCurrentUserToken(), new DefaultCardHttpRequestListener(listener));
    }

    /**
     * 默认卡片的监听回调
     */
    private static class DefaultCardHttpRequestListener extends HttpRequestListener {

        private final OnDefaultRegistrationCardListener listener;

        DefaultCardHttpRequestListener(OnDefaultRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String res) {
            // A null listener is allowed; the result is then dropped without error.
            if (listener != null) {
                listener.onDefaultRegistrationCardSuccess(res);
            }
        }

        @Override
        public boolean onFailure(int mark, String t) {
            if (listener != null) {
                listener.onDefaultRegistrationCardFailure(t);
            }
            return true;
        }
    }
}
