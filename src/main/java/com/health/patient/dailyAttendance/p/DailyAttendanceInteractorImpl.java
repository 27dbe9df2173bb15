/*
 * Performs the two attendance network calls and adapts the HTTP library's callbacks to the
 * contract listeners. Each method reads the current user token at call time and passes it to the
 * shared request utility. It also wraps the caller's listener in a private adapter class. The
 * adapters forward the response string on success and only the error message on failure, so the
 * error type is dropped.
 */
package com.health.patient.dailyAttendance.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.dailyAttendance.DailyAttendanceContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DailyAttendanceInteractorImpl implements DailyAttendanceContract.DailyAttendanceInteractor {

    /**
     * One request utility, built from the given context, serves both calls for the life of this
     * object.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public DailyAttendanceInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDailyAttendance(DailyAttendanceContract.DailyAttendanceHttpRequestListener listener) {
        mRequest.signOn(AppSharedPreferencesHelper.getCurrentUserToken(), new DailyAttendanceHttpRequestListener(listener));
    }

    @Override
    public void getSignOnInfo(DailyAttendanceContract.SignOnInfoHttpRequestListener listener) {
        mRequest.signOnInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new SignOnInfoHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it holds no reference to the interactor, only to the listener it
     * forwards to.
     */
    private static final class DailyAttendanceHttpRequestListener extends HttpRequestListener {

        private final DailyAttendanceContract.DailyAttendanceHttpRequestListener listener;

        DailyAttendanceHttpRequestListener(DailyAttendanceContract.DailyAttendanceHttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String sResponse) {
            listener.onRequestDailyAttendanceSuccess(sResponse);
        }

        /**
         * errorType is not passed on, so listeners cannot tell kinds of failure apart; true is
         * returned to the library after forwarding.
         */
        @Override
        public boolean onFailure(int errorType, String sErrorMsg) {
            listener.onRequestDailyAttendanceFailure(sErrorMsg);
            return true;
        }
    }

    private static final class SignOnInfoHttpRequestListener extends HttpRequestListener {

        private final DailyAttendanceContract.SignOnInfoHttpRequestListener listener;

        SignOnInfoHttpRequestListener(DailyAttendanceContract.SignOnInfoHttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String sResponse) {
            listener.onRequestSignOnInfoSuccess(sResponse);
        }

        @Override
        public boolean onFailure(int errorType, String sErrorMsg) {
            listener.onRequestSignOnInfoFailure(sErrorMsg);
            return true;
        }
    }
}
