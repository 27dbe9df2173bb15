/*
 * Sends the discovery request with the current user token from shared preferences and forwards the
 * HTTP result to OnDiscoveryFinishedListener: the raw body on success, the message on failure.
 */
package com.health.patient.tabdiscovery;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DiscoveryInteractorImpl implements DiscoveryContact.DiscoveryInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public DiscoveryInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void discovery(DiscoveryContact.OnDiscoveryFinishedListener listener) {
        // Unlike the summary request, only the token is sent, read at call time.
        mRequest.discovery(AppSharedPreferencesHelper.getCurrentUserToken(), new DiscoveryHttpRequestListener(listener));
    }


    /**
     * Static nested listener that keeps only the callback target; the error code from onFailure is
     * dropped and true is returned.
     */
    private static final class DiscoveryHttpRequestListener extends HttpRequestListener {

        private final DiscoveryContact.OnDiscoveryFinishedListener listener;

        DiscoveryHttpRequestListener(DiscoveryContact.OnDiscoveryFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onDiscoverySuccess(response);
        }

        @Override
        public boolean onFailure(int error, String message) {
            listener.onDiscoveryFailure(message);
            return true;
        }
    }


}
