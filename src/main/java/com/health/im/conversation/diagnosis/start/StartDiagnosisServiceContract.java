/*
 * Defines the roles for starting a diagnosis service: the presenter asks an interactor to send the
 * request and reports progress, success or an error message to the view.
 */
package com.health.im.conversation.diagnosis.start;

import com.evtario.mvp.base.NetworkRequestListener;

public interface StartDiagnosisServiceContract {

    interface Interactor {
        void startDiagnosisService(String patientXbId, NetworkRequestListener listener);
    }

    interface Presenter {
        void startDiagnosisService(boolean showProgress, String patientXbId);
    }

    interface View {

        boolean isFinishing();

        void onStartDiagnosisServiceSuccess();

        void showErrorResponsePrompt(String message);

        void showProgress();

        void hideProgress();
    }
}
