/*
 * Runs the registrability check: checkRegistrable shows progress and asks a
 * NavigationInteractorImpl, passing itself as the callback. The success and failure callbacks both
 * hide progress first. On success the "type" in the parsed data picks between navigating to the
 * current appointment and showing the offline appointment.
 */
package com.health.patient.navigation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class CheckRegistrablePresenterImpl implements CheckRegistrableContract.UserActionsListener, OnCheckRegistrableListener {

    private final CheckRegistrableContract.View mView;

    private final NavigationInteractor mNavigationInteractor;

    public CheckRegistrablePresenterImpl(CheckRegistrableContract.View registrableView, Context context) {
        mView = registrableView;
        mNavigationInteractor = new NavigationInteractorImpl(context);
    }

    @Override
    public void checkRegistrable() {
        mView.showProgress();
        mNavigationInteractor.checkRegistrable(this);
    }

    @Override
    public void onCheckRegistrableSuccess(String txt) {
        mView.hideProgress();
        JSONObject json = EvtarioHttpRequestUtil.parseDataObject(txt);
        if (json != null) {
            int type = json.getIntValue("type");
            // Type 1 navigates with the "txt" text; any other value, including a missing "type"
            // that getIntValue reads as 0, shows the offline appointment. If parsing yields null,
            // neither view method is called.
            if (type == 1) {
                String textView = json.getString("txt");
                mView.navigateToCurrentAppointment(textView);
            } else {
                mView.showOfflineAppointment();
            }
        }
    }

    @Override
    public void onCheckRegistrableFailure(String summary) {
        mView.hideProgress();
        mView.setHttpException(summary);
    }



}
