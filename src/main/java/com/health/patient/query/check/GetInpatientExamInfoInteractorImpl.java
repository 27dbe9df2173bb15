/*
 * Requests the basic info for an inpatient exam appointment over HTTP. The five query values go
 * straight to the request utility together with the current user token, which is read from shared
 * preferences on each call. The given listener is wrapped in an HttpRequestListenerImpl so the
 * response reaches it.
 */
package com.health.patient.query.check;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetInpatientExamInfoInteractorImpl implements InpatientAppoinmentExamContact.GetInpatientExamInfoInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetInpatientExamInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }


    @Override
    public void getInpatientExamInfo(String cardId, String mRandomNumber,
                                     String mPatientsNumber, String mMobileNumber,
                                     String queryType, NetworkRequestListener listener) {
        mRequest.getInpatientAppoinmentExamBasicInfo(cardId, mRandomNumber,
                mPatientsNumber, mMobileNumber, queryType, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
