/*
 * Checks that an account is a valid phone number and, if it is, asks the server through
 * EvtarioHttpRequestUtil for a confirmation code. The outcome goes to an
 * OnAuthorityFinishedListener. A failed check shows a toast and calls onUsernameError directly.
 * Only input that passes both checks reaches the network, and the static nested listener then
 * forwards success or failure to that same caller listener.
 */
package com.evtario.mvp.authority;

import android.content.Context;
import android.text.TextUtils;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

/**
 * 把当前的登录输入中间的逻辑实现运行在这里
 */

public class AuthorityInteractorImpl implements AuthorityInteractor {
    private final EvtarioHttpRequestUtil mRequest;
    private final Context mContext;

    public AuthorityInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mContext = context;
    }

    @Override
    public void authorise(String username, String operationType, String roleType, OnAuthorityFinishedListener listener) {
        // A failed check sets this flag instead of returning, so the request below is sent only
        // when the username is non-empty and passes RegexUtil.checkMobile.
        boolean error = false;
        if (TextUtils.isEmpty(username)) {
            ToastUtil.getInstance(mContext).promptEmptyAccount();
            listener.onUsernameError();
            error = true;
        }

        if (!RegexUtil.checkMobile(username)) {//校验手机号是否合法
            ToastUtil.getInstance(mContext).promptInvalidAccount();
            listener.onUsernameError();
            error = true;
        }

        if (!error) {
            mRequest.doRetrieveConfirmCode(username, operationType, new AuthorityHttpRequestListener(listener));
        }
    }

    /**
     * Static and holding only the caller's listener, so it keeps no reference to the interactor;
     * onFailure passes on the message and drops the numeric failure type.
     */
    private static final class AuthorityHttpRequestListener extends HttpRequestListener {
        private final OnAuthorityFinishedListener listener;

        AuthorityHttpRequestListener(OnAuthorityFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            listener.onFailure(msg);
            return true;
        }
    }
}
