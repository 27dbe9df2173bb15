/*
 * Sends the hospital-introduction request for a given hospital guid with the current user token,
 * and adapts the HTTP callbacks to OnGetHosIntroductionFinishedListener. Each call creates a new
 * static GetHosIntroductionHttpRequestListener. On success it forwards the raw result string; on
 * failure it forwards only the error message.
 */
package com.health.patient.hosintroduction;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HosIntroductionInteractorImpl implements HosIntroductionInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public HosIntroductionInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHosIntroduction(String hospitalGuid, OnGetHosIntroductionFinishedListener listener) {
        mRequest.doGetHosIntroduction(hospitalGuid
                ,AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetHosIntroductionHttpRequestListener(listener));
    }

    private static final class GetHosIntroductionHttpRequestListener extends HttpRequestListener {
        private final OnGetHosIntroductionFinishedListener listener;

        GetHosIntroductionHttpRequestListener(OnGetHosIntroductionFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetIntroductionSuccess(result);
        }

        @Override
        public boolean onFailure(int code, String errorMessage) {
            listener.onGetIntroductionFailure(errorMessage);
            // Returns true after forwarding; the numeric code is not passed on.
            return true;
        }
    }
}
