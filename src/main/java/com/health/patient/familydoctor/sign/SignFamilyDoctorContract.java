/*
 * Declares the three roles of the family-doctor signing screen: the view shows progress and
 * results, the presenter starts a signing, and the interactor sends the request.
 */
package com.health.patient.familydoctor.sign;

import com.evtario.mvp.base.NetworkRequestListener;

public interface SignFamilyDoctorContract {
    interface View {
        boolean isFinishing();
        void showErrorResponsePrompt(String result);
        void showProgress();
        void hideProgress();
        void onSignFamilyDoctorSuccess(String msg);
    }

    interface Interactor {
        void signFamilyDoctor(final String patientGuid,
                              final String doctorGuid,
                              final NetworkRequestListener requestListener);
    }

    interface Presenter {
        void signFamilyDoctor(String doctorGuid, boolean is_ShowProgress);
    }
}
