package com.health.patient.passwordchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.health.patient.IntentUtils;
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

/**
 * Change (forgotten) password as the login screen starts it (IntentUtils.gotoChangePassword): the
 * account gets an SMS code for a reset, and the account with the code typed goes on to the screen
 * that sets the new password; an empty code or an account that is no mobile number goes nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private static final String MOBILE = "13800138000";

    @Rule
    public final Backend mBackend = new Backend();

    private ChangePasswordActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra(IntentUtils.EXTRA_USER_NAME, account)
                .putExtra(BaseActivity.EXTRA_SYSTEM_TITLE_TEXT, "重置密码")
                .putExtra(IntentUtils.EXTRA_FROM, "");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(account);
        return activity;
    }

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
        assertEquals(activity.getString(com.seldafen.R.string.authoritycode_error), ShadowToast.getTextOfLatestToast());

        ChangePasswordActivity other = open("zhangsan");
        assertNull(next(other, "123456"));
        assertEquals(other.getString(com.seldafen.R.string.username_Format_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
    }
}
