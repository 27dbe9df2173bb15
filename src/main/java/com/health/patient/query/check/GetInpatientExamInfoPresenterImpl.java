/*
 * Drives the inpatient exam info request. getInpatientExamInfo shows progress on every call, with
 * no flag to skip it, then passes the five values to a GetInpatientExamInfoInteractorImpl built
 * from the context, with this presenter as the listener. Both outcomes hide progress first. On
 * success the raw response string goes to the view's navigation method; on failure the error
 * message goes to setHttpException.
 */
package com.health.patient.query.check;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;

public class GetInpatientExamInfoPresenterImpl implements InpatientAppoinmentExamContact.GetInpatientExamInfoPresenter, NetworkRequestListener {

    private final InpatientAppoinmentExamContact.GetInpatientExamInfoInteractor mGetInfoInteractor;
    private final InpatientAppoinmentExamContact.InpatientAppoinmentView mView;

    public GetInpatientExamInfoPresenterImpl(InpatientAppoinmentExamContact.InpatientAppoinmentView inpatientAppoinmentView,
                                             Context context) {
        mView = inpatientAppoinmentView;
        mGetInfoInteractor = new GetInpatientExamInfoInteractorImpl(context);
    }

    @Override
    public void getInpatientExamInfo(String cardId, String mRandomNumber, String mPatientsNumber,
                                     String mMobileNumber, String queryType) {
        mView.showProgress();
        mGetInfoInteractor.getInpatientExamInfo(cardId,
                mRandomNumber, mPatientsNumber, mMobileNumber, queryType, this);
    }

    @Override
    public void onSuccess(String object) {
        mView.hideProgress();
        // The response is passed on unparsed, so the view decides how to read it.
        mView.navigateToInpatientAppointmentActivity(object);
    }

    @Override
    public void onFailure(String errmsg) {
        mView.hideProgress();
        mView.setHttpException(errmsg);
    }
}
