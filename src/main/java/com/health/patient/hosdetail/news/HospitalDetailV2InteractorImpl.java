/*
 * Sends the hospital detail request with the current user's token, handing the given listener to
 * the request wrapped in HttpRequestListenerImpl.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class HospitalDetailV2InteractorImpl implements HospitalDetailV2Contract.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public HospitalDetailV2InteractorImpl(Context context) {
        mRequest= new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospital(NetworkRequestListener networkRequestListener) {
        // The token is read on each call rather than stored when the interactor is built.
        mRequest.doHospitalDetailV2(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(networkRequestListener));
    }
}
