/*
 * Covers login through the activity's own button, with both tests going through logIn(). That
 * helper starts the activity with the go-home extra, fills both fields and clicks the button found
 * by its label. Success shows as the activity finishing, after which the stored uid, token,
 * account database row and last account are checked. Failure shows as the error dialog, and the
 * uid the right password would store must not appear.
 */
package com.health.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.patientbase.db.AccountDB;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.Texts;

/**
 * Login as IntentUtils.gotoLoginActivity starts it, by its 登录 button: the right password logs in
 * and the account is stored, a wrong one is refused with the backend's error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    private LoginActivity logIn(String mobile, String pwd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(IntentUtils.EXTRA_LOGIN_GO_HOME, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(pwd);
        // The button is found by its visible label text, not by id, so a changed R.string.login
        // label is followed automatically.
        Texts.find(activity, activity.getString(R.string.login)).performClick();
        return activity;
    }

    @Test
    public void rightPasswordLogsInAndStoresTheAccount() throws Exception {
        LoginActivity activity = logIn("13800138000", "secret-1");
        // Waiting for finish keeps the storage assertions from racing the login response.
        Backend.waitFor(activity::isFinishing);

        assertEquals("secret-1", mBackend.server().lastRequest("login").getString("password"));
        assertEquals("u1001", AppSharedPreferencesHelper.getCurrentUid());
        assertEquals("token-u1001", AppSharedPreferencesHelper.getCurrentUserToken());
        // The token is also written to the account database, in the row keyed by the uid.
        assertEquals("token-u1001", AccountDB.getInstance(activity)
                .queryColum("u1001", AccountDB.Columns.USER_TOKEN.getName()));
        assertEquals("13800138000", IntentUtils.getLastLoginAccount());
    }

    @Test
    public void wrongPasswordIsRefusedWithAnErrorShown() throws Exception {
        LoginActivity activity = logIn("13800138000", "wrong");
        // The error dialog only appears after the backend's response, hence the wait for it to be
        // showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("手机号或密码错误", ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        assertFalse(activity.isFinishing());
        // Accepts a null uid or any other uid; the test fails only if the right password's uid was
        // stored.
        assertTrue(AppSharedPreferencesHelper.getCurrentUid() == null
                || !AppSharedPreferencesHelper.getCurrentUid().equals("u1001"));
    }
}
