/*
 * Sends the create-registration request through an EvtarioHttpRequestUtil built from the given
 * Context and adds the current user token. A small adapter turns the HTTP library's callbacks into
 * the contract's listener calls: success passes the raw response string on, and failure passes
 * only the error message.
 */
package com.evtario.patientbase.createregistration.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.seldafen.http.HttpRequestListener;

public class CreatePatientRegistrationInteractorImpl implements CreatePatientRegistrationContract.CreatePatientRegistrationInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public CreatePatientRegistrationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void createPatientRegistration(String infoId,
                                          String doctor_guid,
                                          CreatePatientRegistrationContract.HttpRequestListener listener) {
        // The token is read from AppSharedPreferencesHelper on every call and never kept here, so
        // a token changed between calls is the one sent.
        mRequest.createPatientRegistration(infoId, doctor_guid, AppSharedPreferencesHelper.getCurrentUserToken(), new CreatePatientRegistrationHttpRequestListener(listener));
    }

    /**
     * The static nested class holds only the contract listener, so it keeps no reference to the
     * interactor that created it.
     */
    private static final class CreatePatientRegistrationHttpRequestListener extends HttpRequestListener {
        private final CreatePatientRegistrationContract.HttpRequestListener listener;

        CreatePatientRegistrationHttpRequestListener(CreatePatientRegistrationContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String res) {
            listener.onRequestCreatePatientRegistrationSuccess(res);
        }

        @Override
        public boolean onFailure(int errorCode, String error) {
            // The error code is dropped here; only the message text reaches the contract listener.
            listener.onRequestCreatePatientRegistrationFailure(error);
            return true;
        }
    }
}
