/*
 * Defines the roles for ending a diagnosis service: the presenter asks an interactor to send the
 * request and reports progress, success or an error message back to the view.
 */
package com.health.im.conversation.diagnosis.end;

import com.evtario.mvp.base.NetworkRequestListener;

public interface EndDiagnosisServiceContract {

    interface Interactor {
        void endDiagnosisService(String patientXbId, NetworkRequestListener listener);
    }

    interface Presenter {
        void endDiagnosisService(boolean showProgress, String patientXbId);
    }

    interface View {

        boolean isFinishing();

        void onEndDiagnosisServiceSuccess();

        void showErrorResponsePrompt(String message);

        void showProgress();

        void hideProgress();
    }
}
