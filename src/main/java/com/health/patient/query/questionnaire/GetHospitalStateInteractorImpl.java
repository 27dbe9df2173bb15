/*
 * Sends the hospital-state request for a person id. It adds the current user's token, read from
 * shared preferences at the moment of each call. The caller's listener is wrapped in an
 * HttpRequestListenerImpl before it is handed to the HTTP helper.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetHospitalStateInteractorImpl implements GetHospitalStateContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetHospitalStateInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalState(String personId, NetworkRequestListener requestListener) {
        mRequest.getHospitalState(personId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(requestListener));
    }
}
