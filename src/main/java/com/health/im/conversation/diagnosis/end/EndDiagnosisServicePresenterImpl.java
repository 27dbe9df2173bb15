/*
 * Connects the end-diagnosis screen to its interactor. endDiagnosisService optionally shows
 * progress and sends the request with this presenter as the listener, and the onSuccess or
 * onFailure callback then updates the view. Both callbacks only log and return once the view
 * reports it is finishing, so a closing screen gets no further calls.
 */
package com.health.im.conversation.diagnosis.end;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class EndDiagnosisServicePresenterImpl implements EndDiagnosisServiceContract.Presenter, NetworkRequestListener {

    private final String TAG = this.getClass().getSimpleName();
    private final EndDiagnosisServiceContract.View endDiagnosisServiceView;
    private final EndDiagnosisServiceContract.Interactor endDiagnosisServiceInteractor;

    @Inject
    public EndDiagnosisServicePresenterImpl(EndDiagnosisServiceContract.View getMedicalIdentityView, Context pApplicationContext) {
        this.endDiagnosisServiceView = getMedicalIdentityView;
        // The interactor is built here from the injected context rather than being injected
        // itself.
        endDiagnosisServiceInteractor = new EndDiagnosisServiceInteractorImpl(pApplicationContext);
    }


    @Override
    public void endDiagnosisService(boolean showProgress, String patientXbId) {
        if (showProgress) {
            endDiagnosisServiceView.showProgress();
        }
        endDiagnosisServiceInteractor.endDiagnosisService(patientXbId,this);
    }

    @Override
    public void onSuccess(String successMessage) {
        if (endDiagnosisServiceView.isFinishing()) {
            Logger.d(TAG, "EndDiagnosisServiceView is Finishing!");
            return;
        }
        // hideProgress runs even when the request was started with showProgress false.
        endDiagnosisServiceView.hideProgress();
        refreshUI();
    }

    @Override
    public void onFailure(String errorMessage) {
        if (endDiagnosisServiceView.isFinishing()) {
            Logger.d(TAG, "EndDiagnosisServiceView is Finishing!");
            return;
        }

        // The request's error message is shown before the progress indicator is dismissed.
        endDiagnosisServiceView.showErrorResponsePrompt(errorMessage);
        endDiagnosisServiceView.hideProgress();
    }

    private void refreshUI(){
        endDiagnosisServiceView.onEndDiagnosisServiceSuccess();
    }
}
