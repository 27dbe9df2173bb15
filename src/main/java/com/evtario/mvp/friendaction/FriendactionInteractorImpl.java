/*
 * Forwards a friend action with its nine string fields to the HTTP helper, adds the stored current
 * user token, and passes the reply back to the caller's listener through a small adapter.
 */
package com.evtario.mvp.friendaction;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends friend actions through EvtarioHttpRequestUtil with the current user's token.
 */
public class FriendactionInteractorImpl implements FriendactionInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public FriendactionInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void friend(String fn_type, String from_id,String to_id,String from_name, String to_name,String reason,String apply_id,String patientGuid,String hospitalGuid,OnFriendactionFinishedListener listener) {
        // A new adapter is made per call and holds that call's listener, so each reply reaches the
        // listener that started it.
        HttpRequestListener httpRequestListener = new FriendHttpRequestListener(listener);
        mRequest.doFriendOption(fn_type,from_id,to_id,from_name,to_name,reason,apply_id,patientGuid,hospitalGuid, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    /**
     * Static nested class, so it keeps no reference to the interactor, only to the listener it
     * wraps.
     */
    private static final class FriendHttpRequestListener extends HttpRequestListener {

        private final OnFriendactionFinishedListener listener;

        FriendHttpRequestListener(OnFriendactionFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onFriendActionSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            // Only the message goes on to the listener; the numeric error code is dropped, and
            // true is returned to the base listener.
            listener.onFriendActionFailure(errorMsg);
            return true;
        }
    }
}
