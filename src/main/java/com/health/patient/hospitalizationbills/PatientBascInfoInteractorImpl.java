/*
 * Sends the basic patient info request through the HTTP helper, adding the current user's token.
 * The response goes to the caller's listener through a small adapter class.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PatientBascInfoInteractorImpl implements PatientBascInfoInteractor {

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public PatientBascInfoInteractorImpl(Context context){
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientBascInfo(String personId, String regId, String queryType,  String telephone, String idCardno, String serviceType, final OnPatientBascInfoListener listener) {
        HttpRequestListener httpRequestListener = new BaseInfoHttpRequestListener(listener);
        // The token is read on each call, so a login that happens between calls is picked up.
        mEvtarioHttpRequestUtil.getInPatientBascInfo(personId, regId, queryType, telephone, idCardno, serviceType, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    /**
     * Static, so it holds no reference to the interactor; it only forwards success bodies and
     * failure messages.
     */
    private static class BaseInfoHttpRequestListener extends HttpRequestListener{

        private final OnPatientBascInfoListener listener;

        BaseInfoHttpRequestListener(OnPatientBascInfoListener listener){
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response){
            listener.onGetPatientBascInfoSuccess(response);
        }

        @Override
        public boolean onFailure(int code, String msg){
            // The failure code is dropped; only the message reaches the listener.
            listener.onGetPatientBascInfoFailure(msg);
            return true;
        }
    }
}
