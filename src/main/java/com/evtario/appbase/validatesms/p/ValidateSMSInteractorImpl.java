/*
 * Checks an SMS confirmation code through the HTTP request utility and hands the outcome to a
 * contract listener. validateSMS sends the mobile number, the code, the SMS type and the current
 * user token read from shared preferences. The caller's listener is wrapped in a nested adapter
 * that forwards the success text, or on failure only the error message, dropping the failure type.
 */
package com.evtario.appbase.validatesms.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.validatesms.ValidateSMSContract;
import com.seldafen.http.HttpRequestListener;

public class ValidateSMSInteractorImpl implements ValidateSMSContract.ValidateSMSInteractor {

    private final EvtarioHttpRequestUtil mRequste;

    public ValidateSMSInteractorImpl(Context context) {
        mRequste = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void validateSMS(String mobile, String confirmCode, String smsType, final ValidateSMSContract.HttpRequestListener listener) {

        mRequste.smsConfirmCodeValidate(mobile, confirmCode, smsType,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new ValidateSMSHttpRequestListener(listener));
    }

    /**
     * Static, so the adapter holds no reference to the interactor; its only state is the wrapped
     * contract listener.
     */
    private static final class ValidateSMSHttpRequestListener extends HttpRequestListener {
        private final ValidateSMSContract.HttpRequestListener listener;

        ValidateSMSHttpRequestListener(ValidateSMSContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onRequestValidateSMSSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String error) {
            listener.onRequestValidateSMSFailure(error);
            // Returns true after forwarding the error; what that value signals is decided by the
            // base listener class.
            return true;
        }
    }
}
