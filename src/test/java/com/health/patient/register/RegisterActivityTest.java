/*
 * Drives registration through the real login and register screens against the Backend rule's
 * server, which records each request and issues the texted codes. open starts at the login screen,
 * follows its register button into RegisterActivity using the intent the login screen started,
 * fills in number and password, and asks for a code. register types a code and presses register,
 * and shownError reads the error dialog that follows. The first test registers and then logs the
 * same number in again. The second test checks the three refusals, and the taken number gets a
 * screen of its own.
 */
package com.health.patient.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.patientbase.db.AccountDB;
import com.health.im.AppSharedPreferencesHelper;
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
 * Register as the login screen's 注册 button starts it: the code the backend
 * texts registers any number not yet taken and logs it in, and the number then logs in with its
 * password; a wrong code or a number taken is refused with the backend's error, an empty code
 * before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The number the success test registers; the refusal test reuses it for its empty and wrong
     * codes.
     */
    private static final String MOBILE = "13700137001";

    @Rule
    public final Backend mBackend = new Backend();

    /**
     * The screen is built from the intent the login screen actually started, so it gets whatever
     * extras the app passes. The typed number must be one the server will issue a code for,
     * because the wait below never ends otherwise.
     */
    private RegisterActivity open(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(mobile);
        // Texts.find looks the view up by its visible label, so this presses the same button a
        // person sees on the login screen.
        Texts.find(login, login.getString(R.string.title_activity_register)).performClick();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText("secret-2");
        TextView getPin = (TextView) activity.findViewById(R.id.textView_get_pin);
        getPin.performClick();
        // Waiting for the disabled button as well as the issued code means the screen has handled
        // the code response, not only that the server sent one.
        Backend.waitFor(() -> mBackend.server().issuedCode(mobile) != null && !getPin.isEnabled());
        // The code request must be marked for registration; this checks the screen tells the
        // server which flow the code is for.
        assertEquals("register", mBackend.server().lastRequest("retrieveConfirmCode").getString("operation"));
        return activity;
    }

    /**
     * Only types and presses; callers wait for whichever outcome they expect, because success
     * finishes the screen and refusal leaves it open.
     */
    private void register(RegisterActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.pincode)).setText(code);
        activity.findViewById(R.id.register_btn).performClick();
    }

    /**
     * Dismissing the dialog matters when this is called twice in a row: the next call's wait then
     * needs a newly shown dialog and cannot return the first one's message again. The message is
     * still read from the dismissed dialog's view.
     */
    private static String shownError() throws Exception {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString();
    }

    @Test
    public void theTextedCodeRegistersAndLogsIn() throws Exception {
        RegisterActivity activity = open(MOBILE);
        register(activity, mBackend.server().issuedCode(MOBILE));
        // Finishing is the sign the register flow completed. The asserts below then check the
        // password sent, the stored current uid, the account row tying that uid to the number, the
        // last login account, the success toast and the start of MainActivity.
        Backend.waitFor(activity::isFinishing);

        assertEquals("secret-2", mBackend.server().lastRequest("register").getString("password"));
        String uid = AppSharedPreferencesHelper.getCurrentUid();
        assertEquals(MOBILE, AccountDB.getInstance(activity).queryColum(uid, AccountDB.Columns.LOGIN_GUID.getName()));
        assertEquals(MOBILE, IntentUtils.getLastLoginAccount());
        assertEquals(activity.getString(com.seldafen.R.string.register_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("com.health.patient.main.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing the current uid ends the session, so the login below has to go to the server.
        // Getting the same uid back proves the registered password works.
        AppSharedPreferencesHelper.setCurrentUid(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password)).setText("secret-2");
        // The login handler is called directly instead of through a click.
        login.doLogin(null);
        Backend.waitFor(login::isFinishing);
        assertEquals(uid, AppSharedPreferencesHelper.getCurrentUid());
    }

    @Test
    public void aWrongCodeOrATakenNumberIsRefusedAndAnEmptyCodeIsNotSent() throws Exception {
        RegisterActivity activity = open(MOBILE);
        // An empty code is refused on the screen itself: a toast shows and the lack of any
        // recorded register request proves nothing was sent.
        register(activity, "");
        assertEquals(activity.getString(com.seldafen.R.string.authoritycode_error), ShadowToast.getTextOfLatestToast());
        assertNull(mBackend.server().lastRequest("register"));

        String issued = mBackend.server().issuedCode(MOBILE);
        // Picks a code certain to differ from the issued one: if the server issued 000000 the test
        // sends 111111, otherwise it sends 000000.
        register(activity, issued.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", shownError());
        // A refused code leaves the register screen open so the person can try again.
        assertFalse(activity.isFinishing());

        // A second number that the server answers as already registered, opened on a fresh screen
        // with its own issued code.
        RegisterActivity taken = open("13800138000");
        register(taken, mBackend.server().issuedCode("13800138000"));
        assertEquals("该手机号已注册，请直接登录", shownError());
        assertFalse(taken.isFinishing());
        // The current uid is an empty string rather than null after the refusals, so nobody was
        // logged in by them.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
    }
}
