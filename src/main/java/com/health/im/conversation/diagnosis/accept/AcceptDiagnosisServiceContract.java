/*
 * Splits the accept-diagnosis-service request into three roles: the Presenter starts it, the
 * Interactor sends it with a listener for the reply, and the View shows progress, success or an
 * error.
 */
package com.health.im.conversation.diagnosis.accept;

import com.evtario.mvp.base.NetworkRequestListener;

public interface AcceptDiagnosisServiceContract {
    interface Presenter {
        void acceptDiagnosisService(boolean isShowProgress, String groupId, String xbId);
    }

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Lets the presenter drop replies that arrive after the screen has started closing.
         */
        boolean isFinishing();
        void onAcceptDiagnosisServiceSuccess();
        void showErrorResponsePrompt(String errorResponse);
    }

    interface Interactor {
        void acceptDiagnosisService(String groupId, String xbId, NetworkRequestListener mNetworkRequestListener);
    }
}
