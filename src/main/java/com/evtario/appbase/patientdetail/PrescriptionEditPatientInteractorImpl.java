/*
 * Sends the patient get and save requests through one EvtarioHttpRequestUtil built from the given
 * context, and serves both the Get and Save contracts. Each call passes an action string, get or
 * set, reads the current user token from AppSharedPreferencesHelper at call time, and wraps the
 * caller's NetworkRequestListener in a HttpRequestListenerImpl.
 */
package com.evtario.appbase.patientdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class PrescriptionEditPatientInteractorImpl implements
        SavePrescriptionPatientInfoContact.Interactor
        , GetPrescriptionPatientInfoContact.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public PrescriptionEditPatientInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPrescriptionPatient(String doctorGuid, String patienXbkp,
                                       NetworkRequestListener listener) {
        // The token is fetched on every call, so a token that changed after construction is still
        // the one sent.
        mRequest.prescribeGetPatientInfo("get", doctorGuid, patienXbkp,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(listener));
    }

    @Override
    public void savePrescriptionPatient(String doctorGuid, String patienName, String patienSex,
                                        String patienBirth, String patienIdCard, String patienAddr,
                                        String patienXbkp, String patienPhone,
                                        String hasChronicDisease, String chronicDisease,
                                        NetworkRequestListener listener) {
        // Arguments are passed on in the order received, with the token and the wrapped listener
        // added at the end.
        mRequest.prescribeSavePatientInfo("set", doctorGuid, patienName, patienSex,
                patienBirth, patienIdCard, patienAddr, patienXbkp, patienPhone,
                hasChronicDisease, chronicDisease,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(listener));
    }


}
