/*
 * Follows the same flow as the end-diagnosis presenter: startDiagnosisService optionally shows
 * progress and sends the request with this presenter as the listener, and the callbacks update the
 * view unless it is finishing. On failure it also asks the interactor whether the error was a
 * repeat start, and in that case it tells the view the start succeeded as well as showing the
 * error.
 */
package com.health.im.conversation.diagnosis.start;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class StartDiagnosisServicePresenterImpl implements StartDiagnosisServiceContract.Presenter, NetworkRequestListener {

    private final String TAG = this.getClass().getSimpleName();
    private final StartDiagnosisServiceContract.View startDiagnosisServiceView;
    /**
     * Held as the concrete class because isRepeatStart is not part of the Interactor contract.
     */
    private final StartDiagnosisServiceInteractorImpl startDiagnosisServiceInteractor;

    @Inject
    public StartDiagnosisServicePresenterImpl(StartDiagnosisServiceContract.View startDiagnosisServiceView, Context pApplicationContext) {
        this.startDiagnosisServiceView = startDiagnosisServiceView;
        startDiagnosisServiceInteractor = new StartDiagnosisServiceInteractorImpl(pApplicationContext);
    }


    @Override
    public void startDiagnosisService(boolean showProgress, String patientXbId) {
        if (showProgress) {
            startDiagnosisServiceView.showProgress();
        }
        startDiagnosisServiceInteractor.startDiagnosisService(patientXbId,this);
    }

    @Override
    public void onSuccess(String successMessage) {
        if (startDiagnosisServiceView.isFinishing()) {
            Logger.d(TAG, "StartDiagnosisServiceView is Finishing!");
            return;
        }
        startDiagnosisServiceView.hideProgress();
        refreshUI();
    }

    @Override
    public void onFailure(String errorMessage) {
        if (startDiagnosisServiceView.isFinishing()) {
            Logger.d(TAG, "StartDiagnosisServiceView is Finishing!");
            return;
        }

        // This works only after the request has failed, since isRepeatStart reads the error type
        // of the wrapper created for that request. The view then gets the success callback before
        // the error prompt and before progress is hidden.
        if (startDiagnosisServiceInteractor.isRepeatStart()) {
            refreshUI();
        }

        startDiagnosisServiceView.showErrorResponsePrompt(errorMessage);
        startDiagnosisServiceView.hideProgress();
    }

    private void refreshUI(){
        startDiagnosisServiceView.onStartDiagnosisServiceSuccess();
    }
}
