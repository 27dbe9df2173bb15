/*
 * Runs the patient first-page request for a bar code over HTTP, adding the current user id and
 * token from shared preferences, and adapts the HTTP callback to OnGetSummaryFinishedListener.
 */
package com.health.patient.summary;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SummaryInteractorImpl implements SummaryContact.SummaryInteractor{

    private final EvtarioHttpRequestUtil mRequest;

    public SummaryInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientFirstPage(String barCode,SummaryContact.OnGetSummaryFinishedListener listener) {
        // The uid and token are read at call time, so a request made after a change of user
        // carries the new user's values.
        mRequest.doPatientFirstPage(barCode,AppSharedPreferencesHelper.getCurrentUid(),AppSharedPreferencesHelper.getCurrentUserToken(), new GetPatientFirstPageHttpRequestListener(listener));
    }

    /**
     * Static, so it holds no reference to the interactor; it only forwards results to the given
     * listener, drops the error code and returns true on failure.
     */
    private static final class GetPatientFirstPageHttpRequestListener extends HttpRequestListener {

        private final SummaryContact.OnGetSummaryFinishedListener listener;

        GetPatientFirstPageHttpRequestListener(SummaryContact.OnGetSummaryFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetSummarySuccess(response);
        }

        @Override
        public boolean onFailure(int error, String message) {
            listener.onGetSummaryFailure(message);
            return true;
        }
    }
}
