/*
 * Sends the doctor request and routes its outcome to the view: a success hands over the raw
 * response, a failure the message. The same showProgress flag, captured as final by the callback,
 * decides both whether progress is shown before the request and whether it is hidden after, so
 * showing and hiding always pair up.
 */
package com.health.patient.doctordetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Fetches one doctor with the current user's token and hands the raw result or the error message
 * to the view. Progress is hidden only when it was shown for this request.
 */
public class DoctorDetailPresenterImpl implements DoctorDetailPresenter {

    private final DoctorDetailView doctorDetailView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorDetailPresenterImpl(DoctorDetailView view, Context context) {
        doctorDetailView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctor(String operation, String doctorGuid, final boolean showProgress) {
        if (showProgress) {
            doctorDetailView.showProgress();
        }
        // The token is read at the moment of each call rather than stored, so each request uses
        // whatever token the helper holds then.
        mRequest.doGetDoctor(operation, doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (showProgress) {
                            doctorDetailView.hideProgress();
                        }
                        doctorDetailView.refreshDoctor(result);
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        if (showProgress) {
                            doctorDetailView.hideProgress();
                        }
                        doctorDetailView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
