/*
 * Sends the signing request through an HTTP helper built from the given Context. It adds the
 * current user's token from shared preferences and wraps the caller's listener so replies reach
 * it.
 */
package com.health.patient.familydoctor.sign;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SignFamilyDoctorInteractorImpl implements SignFamilyDoctorContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public SignFamilyDoctorInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void signFamilyDoctor(String patientGuid, String doctorGuid, NetworkRequestListener listener) {
        // The token is read on every call, so a change of login between calls is picked up.
        mRequest.signFamilyDoctor(patientGuid, doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }

}
