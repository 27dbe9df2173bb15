/*
 * Checks the reset form synchronously and reports exactly one outcome to the listener. The checks
 * run in order and stop at the first failure: an empty account, an account that is not a mobile
 * number, an empty code, then an empty role. Only the two account failures also show a toast from
 * here.
 */
package com.health.patient.passwordchange;

import android.content.Context;
import android.text.TextUtils;

import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

public class ChangePasswordInteractorImpl implements ChangePasswordInteractor {

    private final Context mContext;

    public ChangePasswordInteractorImpl(Context context) {
        this.mContext = context;
    }

    public void change(String username, String authorityCode,String roleType, OnChangePasswordFinishedListener listener) {
        if (TextUtils.isEmpty(username)) {
            ToastUtil.getInstance(mContext).promptEmptyAccount();
            listener.onUsernameError();
        }else if(!RegexUtil.checkMobile(username)){
            ToastUtil.getInstance(mContext).promptInvalidAccount();
            listener.onUsernameError();
        }else if (TextUtils.isEmpty(authorityCode)) {
            listener.onAuthorityCodeError();
        }else if (TextUtils.isEmpty(roleType)) {
            listener.onAccountTypeError();
        }else {
            listener.onSuccess();
        }
    }
}
