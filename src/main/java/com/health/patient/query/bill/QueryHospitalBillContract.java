/*
 * Defines the three roles of the bill query. The view shows and hides progress and receives either
 * the raw response string or an error message. The presenter takes the query inputs plus a
 * progress flag. The interactor takes the same inputs, but with the NetworkRequestListener that
 * returns results in place of the flag.
 */
package com.health.patient.query.bill;

import com.evtario.mvp.base.NetworkRequestListener;

public interface QueryHospitalBillContract {
    interface View {
        void showProgress();
        void hideProgress();

        void refreshHospitalBillSuccess(String queryHospitalBillResponse);
        void refreshHospitalBillFailure(String errmsg);
    }

    interface Presenter {
        void getHospitalBill(boolean isOnlyShowCards, String queryType, String cardId, String personId, String inPatientNo,
                             String depositFlowNo, String mobile, String identityCard, String billDate,
                             int pageIndex, int pageSize, boolean isShowProgress);
    }

    interface Interactor {
        void getHospitalBill(boolean isOnlyShowCards, String queryType, String cardId, String personId, String inPatientNo,
                             String depositFlowNo, String mobile, String identityCard, String billDate,
                             int pageIndex, int pageSize, NetworkRequestListener listener);
    }
}
