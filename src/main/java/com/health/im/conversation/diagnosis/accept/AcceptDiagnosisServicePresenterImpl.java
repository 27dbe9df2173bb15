/*
 * Drives the accept-diagnosis-service request. It optionally shows progress, then hands the group
 * id and xbId to the interactor with itself as the listener. Each callback first returns early if
 * the view is finishing, so a late reply never touches a closing screen. Otherwise success hides
 * progress and reports success, while failure shows the error and then hides progress.
 */
package com.health.im.conversation.diagnosis.accept;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class AcceptDiagnosisServicePresenterImpl implements AcceptDiagnosisServiceContract.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();

    private final AcceptDiagnosisServiceContract.View acceptDiagnosisServiceView;
    private final AcceptDiagnosisServiceContract.Interactor acceptDiagnosisServiceInteractor;


    @Inject
    public AcceptDiagnosisServicePresenterImpl(AcceptDiagnosisServiceContract.View view, Context context) {
        acceptDiagnosisServiceView = view;
        // The interactor is built here rather than injected, so only the view and context come in
        // through the constructor.
        acceptDiagnosisServiceInteractor = new AccpetDiagnosisServiceInteractorImpl(context);
    }

    @Override
    public void acceptDiagnosisService(boolean isShowProgress, String groupId, String xbId) {
        if (isShowProgress) {
            acceptDiagnosisServiceView.showProgress();
        }
        // Passing this as the listener routes the reply back to onSuccess or onFailure.
        acceptDiagnosisServiceInteractor.acceptDiagnosisService(groupId, xbId, this);
    }

    @Override
    public void onSuccess(String result) {
        if (acceptDiagnosisServiceView.isFinishing()) {
            Logger.d(TAG, "acceptDiagnosisServiceView is finishing!");
            return;
        }

        // hideProgress runs even when isShowProgress was false and no progress was shown.
        acceptDiagnosisServiceView.hideProgress();

        refreshUI();
    }

    @Override
    public void onFailure(String errorResponse) {
        if (acceptDiagnosisServiceView.isFinishing()) {
            Logger.d(TAG, "acceptDiagnosisServiceView is finishing!");
            return;
        }
        // The error is shown before progress is hidden.
        acceptDiagnosisServiceView.showErrorResponsePrompt(errorResponse);
        acceptDiagnosisServiceView.hideProgress();
    }

    private void refreshUI() {
        acceptDiagnosisServiceView.onAcceptDiagnosisServiceSuccess();
    }
}
