package com.health.im;

import com.evtario.appbase.AppBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * Base of the patient screens: on top of AppBaseActivity it shows a failed server answer and ends
 * the user's session.
 */
public abstract class BaseActivity extends AppBaseActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Handles an answer whose code is not 0: the server's codeDesc text is shown to the user.
     */
    protected void checkCommonError(int code, String codeDesc) {
        // The code only goes to the log. The user sees the server's text alone.
        Logger.e(TAG, "checkCommonError, code = " + code + ", codeDesc = " + codeDesc);
        ToastUtil.getInstance(this).makeText(codeDesc);
    }

    /**
     * Logs the user out of the account and the chat and closes this screen.
     */
    protected void doLogoutSession() {
        // The application object runs the logout. This screen is passed in so it can be closed.
        IMApplication.getInstance().exitLogin(this);
    }
}
