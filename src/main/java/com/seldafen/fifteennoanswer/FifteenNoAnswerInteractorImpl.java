/*
 * Sends the fifteen-no-answer request for a doctor through EvtarioHttpRequestUtil with the current
 * user token from AppSharedPreferencesHelper. The HTTP outcome is routed to an
 * OnFifteenNoAnswerFinishedListener. A private adapter keeps the caller's listener and the doctor
 * id, so that the success callback can hand back the id the request was made for.
 */
package com.seldafen.fifteennoanswer;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class FifteenNoAnswerInteractorImpl implements FifteenNoAnswerInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public FifteenNoAnswerInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    public void fifteenNoAnswer(String doctorIMId, OnFifteenNoAnswerFinishedListener listener) {
        // The token is read on each call, not cached at construction, so every request uses the
        // token stored at that moment.
        mRequest.fifteenNoAnswer(doctorIMId,AppSharedPreferencesHelper.getCurrentUserToken(),
                new FifteenNoAnswerHttpRequestListener(listener,doctorIMId));
    }

    /**
     * Static nested, so it keeps no implicit reference to the interactor and keeps only the
     * listener and id it was given.
     */
    private static final class FifteenNoAnswerHttpRequestListener extends HttpRequestListener {
        private final OnFifteenNoAnswerFinishedListener listener;
        private final String doctorIMId;

        FifteenNoAnswerHttpRequestListener(OnFifteenNoAnswerFinishedListener listener,String doctorIMId) {
            this.listener = listener;
            this.doctorIMId = doctorIMId;
        }

        @Override
        public void onSuccess(String result) {
            // The stored doctorIMId goes back with the result, so callers can match a reply to its
            // doctor even with several requests in flight.
            listener.onFifteenNoAnswerStatusDatSuccess(result,doctorIMId);
        }

        @Override
        public boolean onFailure(int statusCode, String failInfo) {
            // Only the failure text is forwarded, and statusCode is not passed on to the listener.
            listener.onFifteenNoAnswerStatusFailure(failInfo);
            return true;
        }
    }
}
