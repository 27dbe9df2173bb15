/*
 * Connects a HospitalDetailView to HospitalDetailInteractorImpl. The view calls getHospital or
 * getHospitalDepartment, the interactor calls back into this class, and this class forwards
 * results or errors to the view. Detail replies are dropped once the view reports isFinishing, so
 * a closed screen is not updated. Department replies are forwarded without that check.
 */
package com.health.patient.hosdetail;

import android.content.Context;

import com.seldafen.util.Logger;

public class HospitalDetailPresenterImpl implements HospitalDetailPresenter , OnHospitalDetailListener {
    private final String TAG = getClass().getSimpleName();
    private final HospitalDetailView actionView;
    private final HospitalDetailInteractor actionInteractor;


    public HospitalDetailPresenterImpl(HospitalDetailView actionView, Context context) {
        this.actionView = actionView;
        actionInteractor = new HospitalDetailInteractorImpl(context);
    }

    @Override
    public void onGetHospitalDepartmentSuccess(String result) {
        actionView.hideProgress();
        actionView.refreshHosDepartment(result);
    }

    @Override
    public void onGetHospitalDepartmentFailure(String error) {
        actionView.hideProgress();
        actionView.setHttpException(error);
    }

    @Override
    public void getHospitalDepartment(String request_org, String hospital_guid, boolean showProgress) {
        // Progress is shown only on request, but hideProgress runs on every department reply.
        if (showProgress) {
            actionView.showProgress();
        }
        actionInteractor.getHospitalDepartment(request_org, hospital_guid, this);
    }

    @Override
    public void onGetHospitalDetailSuccess(String result) {
        if (actionView.isFinishing()) {
            Logger.d(TAG,"HospitalDetailView is finishing!");
            return;
        }
        actionView.hideProgress();
        actionView.refreshHosDetailInfo(result);
    }

    @Override
    public void onGetHospitalDetailFailure(String error) {
        if (actionView.isFinishing()) {
            Logger.d(TAG,"HospitalDetailView is finishing!");
            return;
        }
        actionView.hideProgress();
        actionView.setHttpException(error);
    }

    @Override
    public void getHospital(String hospital_guid) {
        // No progress is shown for detail requests, though hideProgress still runs when the reply
        // is delivered.
        actionInteractor.getHospital(hospital_guid, this);
    }
}
