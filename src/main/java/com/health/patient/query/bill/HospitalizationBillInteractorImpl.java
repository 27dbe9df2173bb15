/*
 * Sends the hospital bill query over HTTP. Each argument from the presenter goes straight to the
 * request utility's getInPatientList, along with the current user's token from shared preferences.
 * The caller's NetworkRequestListener is wrapped in an HttpRequestListenerImpl so the outcome
 * reaches it.
 */
package com.health.patient.query.bill;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class HospitalizationBillInteractorImpl implements QueryHospitalBillContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public HospitalizationBillInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalBill(final boolean isOnlyShowCards, final String queryType, final String cardId, final String personId,
                                final String inPatientNo, final String depositFlowNo, final String mobile, final String identityCard,
                                final String billDate, final int pageIndex, final int pageSize, final NetworkRequestListener listener) {
        // The token is read on every call rather than kept in a field, so a change of logged-in
        // user between queries is picked up.
        mRequest.getInPatientList(isOnlyShowCards, queryType, cardId,
                personId, inPatientNo, depositFlowNo, mobile, identityCard, billDate,
                pageIndex, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
