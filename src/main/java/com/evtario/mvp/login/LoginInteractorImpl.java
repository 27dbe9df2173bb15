/*
 * Checks login input on the device and sends a request only when every check passes. An empty or
 * non-mobile username, or an empty password, shows a toast and calls the matching listener error
 * method without contacting the server. Otherwise the HTTP helper gets the credentials plus the
 * stored current uid, and a nested adapter passes its reply on.
 */
package com.evtario.mvp.login;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

public class LoginInteractorImpl implements LoginInteractor {

    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;

    public LoginInteractorImpl(Context context) {
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void login(String username, String pwd, String roleType, OnLoginFinishedListener listener) {
        // Checks run in order and stop at the first failure, so an empty username together with an
        // empty password reports only the username error.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.getInstance(mContext).promptEmptyAccount();
            listener.onUsernameError();
        }else if (!RegexUtil.checkMobile(username)) { //不是手机号
            ToastUtil.getInstance(mContext).promptInvalidAccount();
            listener.onUsernameError();
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.getInstance(mContext).promptEmptyPassword();
            listener.onPasswordError();
        }
        else{
            // Only this branch contacts the server; each branch above ends after its toast and
            // listener call.
            mRequest.doLogin(username, pwd, AppSharedPreferencesHelper.getCurrentUid(), new LoginHttpRequestListener(listener));

        }
    }

    private static final class LoginHttpRequestListener extends HttpRequestListener {

        private final OnLoginFinishedListener listener;

        LoginHttpRequestListener(OnLoginFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            // Only the error message reaches the listener; the error code is dropped and true is
            // returned to the base listener.
            listener.onFailure(errorMsg);
            return true;
        }
    }
}
