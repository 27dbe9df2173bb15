/*
 * Groups the exam appointment roles as nested interfaces. The view handles progress, errors, and
 * navigation with the raw response. The presenter starts a query from five string values. The
 * interactor takes the same values plus the NetworkRequestListener that delivers the outcome.
 */
package com.health.patient.query.check;

import com.evtario.mvp.base.NetworkRequestListener;

public class InpatientAppoinmentExamContact {
    public interface InpatientAppoinmentView {
        void showProgress();
        void hideProgress();

        void setHttpException(String errmsg);
        void navigateToInpatientAppointmentActivity(String queryInfoResponse);
    }

    public interface GetInpatientExamInfoPresenter {
        void getInpatientExamInfo(String cardId, String mRandomNumber,
                                  String mPatientsNumber, String mMobileNumber, String queryType);
    }

    public interface GetInpatientExamInfoInteractor {
        void getInpatientExamInfo(String cardId, String mRandomNumber,
                                  String mPatientsNumber, String mMobileNumber,
                                  String queryType, NetworkRequestListener listener);
    }
}
