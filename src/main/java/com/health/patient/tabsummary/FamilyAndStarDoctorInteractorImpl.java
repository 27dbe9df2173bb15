/*
 * Sends the family and star doctor request through the HTTP helper, adding the current user's
 * token from shared preferences and wrapping the caller's listener in HttpRequestListenerImpl.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class FamilyAndStarDoctorInteractorImpl implements FamilyAndStarDoctorContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public FamilyAndStarDoctorInteractorImpl(Context context){
        // One request helper per interactor, and the presenter creates one interactor per
        // presenter.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getStarAndFamilyDoctors(String patientGuid, NetworkRequestListener networkRequestListener) {
        mRequest.getFamilyAndStarDoctors(patientGuid,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(networkRequestListener));
    }
}
