/*
 * Covers both ways of setting a password. The forgotten path goes through login, the code request
 * and the code submit for real, then types the new password twice. It expects a resetPassword
 * request with mobile, new password and the issued code but no old password, a success toast, a
 * return to login, and a working login with the new password. The from-details path builds its
 * intent by hand and must send the old password instead of a code. A missing old password or two
 * different new passwords must send nothing and leave the screen open.
 */
package com.health.patient.passwordset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.login.LoginActivity;
import com.health.patient.passwordchange.ChangePasswordActivity;
import com.linhe.people.R;
import com.seldafen.app.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Session;
import testsupport.Texts;

/**
 * Setting a new password after the forgotten-password screen that the login screen's 找回密码 button
 * opens (its SMS code goes along), which then logs in, and resetting it with the old one from my
 * details (IntentUtils.gotoResetPassword, "from_detail").
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    /**
     * The account used in every test; the first test also logs in with it at the end and checks
     * the stored uid.
     */
    private static final String MOBILE = "13800138000";

    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theNewPasswordGoesWithTheTextedCodeAndLogsIn() throws Exception {
        // These steps repeat the change-password flow, so the set-password intent carries the
        // account and code exactly as that screen passes them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(MOBILE);
        Texts.find(login, login.getString(R.string.title_activity_forget_password)).performClick();
        ChangePasswordActivity first = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        first.findViewById(R.id.textView_get_pin).performClick();
        Backend.waitFor(() -> mBackend.server().issuedCode(MOBILE) != null);
        ((EditText) first.findViewById(R.id.pincode)).setText(mBackend.server().issuedCode(MOBILE));
        first.findViewById(R.id.submit_btn).performClick();

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.password)).setText("newpass88");
        ((EditText) set.findViewById(R.id.password_again)).setText("newpass88");
        Texts.find(set, set.getString(R.string.password_set_confirm)).performClick();
        // The screen finishing shows the reset has been answered; only after that are the request
        // and toast read.
        Backend.waitFor(set::isFinishing);

        JSONObject sent = mBackend.server().lastRequest("resetPassword");
        assertEquals(MOBILE, sent.getString("mobile"));
        assertEquals("newpass88", sent.getString("password"));
        assertEquals(mBackend.server().issuedCode(MOBILE), sent.getString("confirm_code"));
        // containsKey fails even for an empty value, so the code path must leave the old-password
        // key out entirely.
        assertFalse(sent.containsKey("oldPassword"));
        assertEquals(set.getString(com.seldafen.R.string.password_reset_suc), ShadowToast.getTextOfLatestToast());
        // The login intent is read from the application's shadow rather than from the finishing
        // activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) again.findViewById(R.id.username)).setText(MOBILE);
        ((EditText) again.findViewById(R.id.password)).setText("newpass88");
        // Calls the login handler directly with a null view; finishing shows the login went
        // through, and the stored uid shows which account the new password opened.
        again.doLogin(null);
        Backend.waitFor(again::isFinishing);
        assertEquals("u1001", AppSharedPreferencesHelper.getCurrentUid());
    }

    @Test
    public void theOldPasswordResetsItFromMyDetails() throws Exception {
        // Only this test logs in before opening the reset screen; the refusal test opens it
        // without a session.
        Session.logIn(RuntimeEnvironment.getApplication(), "u1", "token-u1");
        ResetPasswordActivity reset = openReset();
        ((EditText) reset.findViewById(R.id.old_password)).setText("secret-1");
        ((EditText) reset.findViewById(R.id.new_password)).setText("newpass22");
        ((EditText) reset.findViewById(R.id.new_password_again)).setText("newpass22");
        reset.doResetPassword(null);
        Backend.waitFor(reset::isFinishing);

        JSONObject sent = mBackend.server().lastRequest("resetPassword");
        assertEquals(MOBILE, sent.getString("mobile"));
        assertEquals("secret-1", sent.getString("oldPassword"));
        assertEquals("newpass22", sent.getString("password"));
        // This is the reverse of the forgotten path: the old password is present and confirm_code
        // is absent.
        assertFalse(sent.containsKey("confirm_code"));
        assertEquals(reset.getString(com.seldafen.R.string.password_reset_suc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingOldPasswordOrTwoDifferentPasswordsSendNothing() throws Exception {
        ResetPasswordActivity reset = openReset();
        ((EditText) reset.findViewById(R.id.new_password)).setText("newpass22");
        ((EditText) reset.findViewById(R.id.new_password_again)).setText("newpass22");
        // The first attempt leaves the old password empty, so the toast names the missing old
        // password.
        reset.doResetPassword(null);
        assertEquals(reset.getString(com.seldafen.R.string.set_old_pwd_is_null), ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.old_password)).setText("oldpass11");
        ((EditText) reset.findViewById(R.id.new_password_again)).setText("newpass23");
        // The second attempt fills in the old password but gives newpass22 and newpass23, and the
        // mismatch is reported in a dialog rather than a toast.
        reset.doResetPassword(null);
        assertEquals(reset.getString(com.seldafen.R.string.two_pwd_diff),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        // The pause gives any request that did go out time to be recorded, so the null below means
        // nothing was sent, not just nothing yet.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("resetPassword"));
        assertFalse(reset.isFinishing());
    }

    /**
     * Assembles the intent with the user name, the system title text and from_detail as its
     * source, which opens the screen in its mode for changing with the old password.
     */
    private static ResetPasswordActivity openReset() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class.getName())
                .putExtra(IntentUtils.EXTRA_USER_NAME, MOBILE)
                .putExtra(BaseActivity.EXTRA_SYSTEM_TITLE_TEXT, "修改密码")
                .putExtra(IntentUtils.EXTRA_FROM, "from_detail");
        return Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
    }
}
