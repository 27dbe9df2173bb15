/*
 * Fetches one page of appointments over HTTP and reports the outcome to an
 * OnGetAppointmentListener. The request carries the user token read from shared preferences, and a
 * static nested adapter turns the HTTP library's success and failure callbacks into the listener's
 * two methods.
 */
package com.evtario.mvp.appointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AppointmentInteractorImpl implements AppointmentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public AppointmentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getAppointmentArray(int pageNo, int pageSize, String status, String type, final OnGetAppointmentListener listener) {
        // The token is read at call time, so each request uses whichever user is current when it
        // is made.
        mRequest.doAppointmentList(pageNo,pageSize,status,AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetAppointmentHttpRequestListener(listener));
    }

    /**
     * Static, so it holds no reference to the interactor and only forwards results.
     */
    private static final class GetAppointmentHttpRequestListener extends HttpRequestListener {
        private final OnGetAppointmentListener listener;

        GetAppointmentHttpRequestListener(OnGetAppointmentListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetAppointmentSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorString) {
            // Only the error text reaches the listener; errorCode is not passed on.
            listener.onGetAppointmentFailure(errorString);
            return true;
        }
    }
}
