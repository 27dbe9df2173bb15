/*
 * Fetches the detail of one appointment by order guid and login type and adds the current user
 * token. An adapter relays the HTTP library's callbacks to an
 * OnGetCurrentAppointmentDetailFinishedListener: the raw response string on success, and only the
 * message on failure.
 */
package com.evtario.patientbase.currentappointmentdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetCurrentAppointmentDetailInteractorImpl implements GetCurrentAppointmentDetailInteractor{
    private final EvtarioHttpRequestUtil mRequest;

    public GetCurrentAppointmentDetailInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getAppointmentDetail(String order_guid, String login_type,
                                     OnGetCurrentAppointmentDetailFinishedListener listener) {
        // The token is read again on every call, so each request carries whatever token is current
        // at that moment.
        mRequest.getMyRegistrationDetail(order_guid, login_type, AppSharedPreferencesHelper.getCurrentUserToken(), new RegistrationDetailHttpRequestListener(listener));
    }

    /**
     * Holds only the finished listener and is static, so it keeps no reference to the interactor.
     */
    private static class RegistrationDetailHttpRequestListener extends HttpRequestListener {
        private final OnGetCurrentAppointmentDetailFinishedListener listener;

        RegistrationDetailHttpRequestListener(OnGetCurrentAppointmentDetailFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String res) {
            listener.onGetAppointmentDetailSuccess(res);
        }

        @Override
        public boolean onFailure(int errorCode, String msg) {
            // The error code is discarded; the listener sees only the message.
            listener.onGetAppointmentDetailFailure(msg);
            return true;
        }
    }
}
