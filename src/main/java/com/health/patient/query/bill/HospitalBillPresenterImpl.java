/*
 * Connects the bill query screen to the network. getHospitalBill may show progress, then hands
 * every argument unchanged to a HospitalizationBillInteractorImpl built from the given context,
 * with this presenter as the listener. When the request ends, onSuccess or onFailure hides
 * progress and passes the raw response string or the error message to the view.
 */
package com.health.patient.query.bill;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;

public class HospitalBillPresenterImpl implements QueryHospitalBillContract.Presenter, NetworkRequestListener {
    private final QueryHospitalBillContract.View mQueryHospitalBillView;
    private final QueryHospitalBillContract.Interactor mQueryHospitalBillInteractor;

    public HospitalBillPresenterImpl(QueryHospitalBillContract.View view, Context context) {
        mQueryHospitalBillView = view;
        mQueryHospitalBillInteractor = new HospitalizationBillInteractorImpl(context);
    }

    @Override
    public void getHospitalBill(boolean isOnlyShowCards, String queryType, String cardId, String personId, String inPatientNo,
                                String depositFlowNo, String mobile, String identityCard, String billDate,
                                int pageIndex, int pageSize, boolean isShowProgress) {
        // Both callbacks hide progress even when this flag was false, so the view can get
        // hideProgress without a matching showProgress.
        if (isShowProgress) {
            mQueryHospitalBillView.showProgress();
        }
        mQueryHospitalBillInteractor.getHospitalBill(isOnlyShowCards, queryType, cardId,
                personId, inPatientNo, depositFlowNo, mobile, identityCard, billDate,
                pageIndex, pageSize, this);
    }

    @Override
    public void onSuccess(String object) {
        mQueryHospitalBillView.hideProgress();
        mQueryHospitalBillView.refreshHospitalBillSuccess(object);
    }

    @Override
    public void onFailure(String errmsg) {
        mQueryHospitalBillView.hideProgress();
        mQueryHospitalBillView.refreshHospitalBillFailure(errmsg);
    }
}
