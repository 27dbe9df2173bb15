/*
 * Validates registration input in a fixed order and then sends either the registration request or
 * the user-agreement URL request, routing the reply back to an OnRegisterFinishedListener. One
 * RegisterHttpRequestListener class handles both replies and is tagged with a type string to tell
 * them apart. Any HTTP failure reaches listener.onFailure with the response body.
 */
package com.health.patient.register;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

public class RegisterInteractorImpl implements RegisterInteractor {

    private final Context mContext;

    private final EvtarioHttpRequestUtil mRequest;


    public RegisterInteractorImpl(Context mContext) {
        mRequest = new EvtarioHttpRequestUtil(mContext);
        this.mContext = mContext;
    }

    /**
     * Static nested, so pending requests hold only the listener and type and do not keep the
     * interactor itself.
     */
    private static final class RegisterHttpRequestListener extends HttpRequestListener {

        private final OnRegisterFinishedListener listener;
        private final String mType;

        RegisterHttpRequestListener(OnRegisterFinishedListener listener, String type) {
            this.listener = listener;
            mType = type;
        }

        @Override
        public void onSuccess(String result) {
            if (TYPE_FETCHREGISTER.equals(mType)) {
                // The agreement reply is reduced to a URL by parseValidUrl before it reaches the
                // listener. The registration reply is passed through raw.
                listener.onProtocolFetch(EvtarioHttpRequestUtil.parseValidUrl(result));
            } else if (TYPE_REGISTER.equals(mType)) {
                listener.onSuccess(result);
            }

        }

        @Override
        public boolean onFailure(int httpCode, String body) {
            listener.onFailure(body);
            return true;
        }
    }

    private static final String TYPE_REGISTER = "register";

    private static final String TYPE_FETCHREGISTER = "fetch_register";

    @Override
    public void fetchRegisterProtocol(String roleType, OnRegisterFinishedListener listener) {
        // An empty role type reports onAccountTypeError and sends no request.
        boolean error = false;
        if (TextUtils.isEmpty(roleType)) {
            error = true;
            listener.onAccountTypeError();
        }

        if (!error) {
            mRequest.doUserAgreement(AppSharedPreferencesHelper.getCurrentUid(), new RegisterHttpRequestListener(listener, TYPE_FETCHREGISTER));
        }
    }

    @Override
    public void register(String username, String password, String authorityCode, String referral, String roleType, OnRegisterFinishedListener listener) {
        // Checks stop at the first failure in this order: empty username, not a mobile number per
        // RegexUtil, empty password, password under 6 characters, empty code, empty role type. For
        // example, "abc" with an empty password reports only the username error. The username and
        // password cases also show a toast here.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.getInstance(mContext).promptEmptyAccount();
            listener.onUsernameError();
        } else if (!RegexUtil.checkMobile(username)) {
            ToastUtil.getInstance(mContext).promptInvalidAccount();
            listener.onUsernameError();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance(mContext).promptEmptyPassword();
            listener.onPasswordError();
        } else if (password.length() < 6) {
            ToastUtil.getInstance(mContext).promptInvalidPassword();
            listener.onPasswordError();
        } else if (TextUtils.isEmpty(authorityCode)) {
            listener.onAuthorityCodeError();
        } else if (TextUtils.isEmpty(roleType)) {
            listener.onAccountTypeError();
        } else {
            // The request takes its arguments in a different order from this method's signature.
            // The referral is not validated and may be empty.
            mRequest.doRegister(roleType, username, authorityCode, password, referral, AppSharedPreferencesHelper.getCurrentUid(), new RegisterHttpRequestListener(listener, TYPE_REGISTER));
        }


    }

}
