/*
 * Defines the three roles of the family doctor protocol screen: a view the presenter drives, a
 * presenter the view calls, and an interactor that fetches the protocol over the network.
 */
package com.health.patient.familydoctor.protocol;

import com.evtario.mvp.base.NetworkRequestListener;

public interface FamilyDoctorProtocolContract {
    interface View {
        boolean isFinishing();

        void hideProgress();

        void onGetFamilyDoctorProtocolSuccess(String protocol_url);

        void showProgress();

        void showErrorResponsePrompt(String error);

    }

    interface Presenter {
        void getFamilyDoctorProtocol(boolean showProgress);
    }

    interface Interactor {
        void getFamilyDoctorProtocol(NetworkRequestListener requestListener);
    }

}
