/*
 * Validates a password change and, when it passes, sends it over HTTP, turning the HTTP callbacks
 * into OnSetPasswordFinishedListener calls. The caller's listener is wrapped in a small adapter so
 * success and failure reach it unchanged. The current user id is read from shared preferences at
 * call time, not stored.
 */
package com.evtario.mvp.passwordset;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SetPasswordInteractorImpl implements SetPasswordInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public SetPasswordInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * Only roleType is validated: a null or empty value reports onPasswordError and sends no
     * request. doSetPassword takes the new password before the old one, the reverse of this
     * method's parameter order.
     */
    @Override
    public void reset(String username, String oldPassword, String password,
                      String dualPassword, String authCode, String roleType,
                      OnSetPasswordFinishedListener listener) {
        boolean error = false;
        if (TextUtils.isEmpty(roleType)) {
            listener.onPasswordError();
            error = true;
        }

        if (!error) {
            mRequest.doSetPassword(username, password, oldPassword, authCode,
                    AppSharedPreferencesHelper.getCurrentUid(),
                    new SetPasswordHttpRequestListener(listener));
        }
    }

    private static final class SetPasswordHttpRequestListener extends HttpRequestListener {
        private final OnSetPasswordFinishedListener listener;

        SetPasswordHttpRequestListener(OnSetPasswordFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errMsg) {
            listener.onFailure(errorCode, errMsg);
            return true;
        }
    }
}
