/*
 * Connects the hospital detail view to the interactor. getHospital can show progress first, then
 * starts the request with itself as listener. Each outcome hides progress before passing the
 * result or error to the view. Outcomes that arrive after the view starts finishing are only
 * logged.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

public class HospitalDetailV2PresenterImpl implements HospitalDetailV2Contract.Presenter, NetworkRequestListener {

    private final HospitalDetailV2Contract.View hospitalDetailV2View;
    private final HospitalDetailV2Contract.Interactor hospitalDetailV2Interactor;
    private final String TAG = getClass().getSimpleName();

    public HospitalDetailV2PresenterImpl(HospitalDetailV2Contract.View hospitalDetailV2View, Context context) {
        this.hospitalDetailV2View = hospitalDetailV2View;
        hospitalDetailV2Interactor = new HospitalDetailV2InteractorImpl(context);
    }

    @Override
    public void getHospital(boolean isShowProgress) {
        if (isShowProgress) {
            hospitalDetailV2View.showProgress();
        }
        hospitalDetailV2Interactor.getHospital(this);
    }

    @Override
    public void onSuccess(String result) {
        // For a finishing view, neither hideProgress nor the result callback runs.
        if (hospitalDetailV2View.isFinishing()) {
            Logger.d(TAG, "HospitalDetailView is finishing!");
        } else {
            // Progress is hidden before the result is delivered, so the view's pending count is
            // already lower when it decides whether to redraw.
            hospitalDetailV2View.hideProgress();
            hospitalDetailV2View.refreshHosDetailInfo(result);
        }
    }

    @Override
    public void onFailure(String error) {
        if (hospitalDetailV2View.isFinishing()) {
            Logger.d(TAG, "HospitalDetailView is finishing!");
        } else {
            hospitalDetailV2View.hideProgress();
            hospitalDetailV2View.setHttpException(error);
        }
    }
}
