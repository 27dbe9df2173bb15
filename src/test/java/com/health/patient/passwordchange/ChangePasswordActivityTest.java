/*
 * Drives the forgotten-password flow from the login screen. The account typed there travels in the
 * intent the forgot button starts, and the test replays that intent into a new
 * ChangePasswordActivity. Asking for a code sends a reset_password code request and disables the
 * get-code button. Submitting the code the backend issued for that number starts the set-password
 * screen with the account and the code as extras. An empty code ends in a toast, an account that
 * is not a mobile number ends in a dialog, and in both cases no activity starts.
 */
package com.health.patient.passwordchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.health.patient.IntentUtils;
import com.health.patient.login.LoginActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Texts;

/**
 * Change (forgotten) password as the login screen's 找回密码 button starts it with the account typed
 * there: the account gets an SMS code for a reset, and the account with the code typed goes on to
 * the screen that sets the new password; an empty code or an account that is no mobile number goes
 * nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * This account passes the account-format check, unlike the plain name the second test uses.
     */
    private static final String MOBILE = "13800138000";

    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Builds the real login screen, so the change-password intent is the one the login code
     * creates with the account in it, not one assembled here.
     */
    private ChangePasswordActivity open(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(account);
        Texts.find(login, login.getString(R.string.title_activity_forget_password)).performClick();
        return Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Types the code, submits it, and returns the next started intent, or null when the submit
     * started nothing; the refusal test relies on that null.
     */
    private static Intent next(ChangePasswordActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.pincode)).setText(code);
        activity.findViewById(R.id.submit_btn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTextedCodeLeadsToSettingTheNewPassword() throws Exception {
        ChangePasswordActivity activity = open(MOBILE);
        TextView getPin = (TextView) activity.findViewById(R.id.textView_get_pin);
        getPin.performClick();
        // Waits until the backend has issued a code for the number and the get-code button has
        // turned disabled.
        Backend.waitFor(() -> mBackend.server().issuedCode(MOBILE) != null && !getPin.isEnabled());
        assertEquals("reset_password", mBackend.server().lastRequest("retrieveConfirmCode").getString("operation"));

        String code = mBackend.server().issuedCode(MOBILE);
        Intent set = next(activity, code);
        assertEquals("com.health.patient.passwordset.SetPasswordActivity", set.getComponent().getClassName());
        assertEquals(MOBILE, set.getStringExtra(IntentUtils.EXTRA_USER_NAME));
        assertEquals(code, set.getStringExtra(IntentUtils.EXTRA_PIN_CODE));
    }

    @Test
    public void anEmptyCodeOrAnAccountThatIsNoMobileGoesNowhere() {
        ChangePasswordActivity activity = open(MOBILE);
        assertNull(next(activity, ""));
        // The expected toast text comes from the base library's R class, not the app's.
        assertEquals(activity.getString(com.seldafen.R.string.authoritycode_error), ShadowToast.getTextOfLatestToast());

        // A second screen opened with a name instead of a number; because its code is non-empty,
        // the refusal here must come from the account check, and it shows in the dialog's message
        // view.
        ChangePasswordActivity other = open("zhangsan");
        assertNull(next(other, "123456"));
        assertEquals(other.getString(com.seldafen.R.string.username_Format_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
    }
}
