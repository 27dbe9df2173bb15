/*
 * Drives the add-card activity from an intent whose only extra sets is_start_from_appoint to
 * false, then checks the toast, the dialog and the recorded requests after a commit. Each test
 * calls start() first. It logs in, runs the activity through its full lifecycle and returns only
 * once the hospital config request is recorded and the description text is filled, so the form is
 * ready before any field is typed. Requests are read back by name from mBackend.server(), and a
 * null lastRequest means the activity sent none.
 */
package com.health.patient.mycardlist.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.linhe.people.R;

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

/**
 * The add-card form's refusals, started as the card list starts it: a card without a name is not
 * sent, and one with a code other than the one sent to its mobile is refused by the hospital with
 * its error shown, the form staying open.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRegistrationCardActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    private AddRegistrationCardActivity start() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRegistrationCardActivity.class)
                .putExtra("is_start_from_appoint", false);
        AddRegistrationCardActivity activity = Robolectric.buildActivity(AddRegistrationCardActivity.class, intent).setup().get();
        // Both checks are needed because a recorded request does not mean its answer has reached
        // the screen, while a non-empty description shows that it has.
        Backend.waitFor(() -> mBackend.server().lastRequest("getHospitalConfigInfo") != null
                && ((TextView) activity.findViewById(R.id.add_card_description)).getText().length() > 0);
        return activity;
    }

    @Test
    public void aCardWithoutANameIsNotSent() throws Exception {
        AddRegistrationCardActivity activity = start();
        ((EditText) activity.findViewById(R.id.activity_add_card_edit_mobile)).setText("13900139000");
        ((EditText) activity.findViewById(R.id.activity_add_card_edit_pin)).setText("123456");
        // The name is left empty while mobile and code are filled, so the empty-name check is the
        // only one that can refuse this commit.
        activity.findViewById(R.id.btn_commit).performClick();

        assertEquals(activity.getString(R.string.prompt_empty_name), ShadowToast.getTextOfLatestToast());
        // A short pause gives a request sent off the main thread time to be recorded. Without it,
        // the null check below could pass too early.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("hospitalRegistrationCardAdd"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheHospitalsError() throws Exception {
        AddRegistrationCardActivity activity = start();
        ((EditText) activity.findViewById(R.id.activity_add_card_edit_name)).setText("李娜");
        ((EditText) activity.findViewById(R.id.activity_add_card_edit_mobile)).setText("13900139000");
        // Asking for a code makes the server issue one for this mobile. Its value is read back
        // below rather than fixed in the test.
        activity.findViewById(R.id.activity_add_card_btn_get_pin).performClick();
        Backend.waitFor(() -> mBackend.server().issuedCode("13900139000") != null);
        // Picks a code that always differs from the issued one: an issued 000000 gives 111111, and
        // any other issued code gives 000000.
        String wrong = mBackend.server().issuedCode("13900139000").equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.activity_add_card_edit_pin)).setText(wrong);
        activity.findViewById(R.id.btn_commit).performClick();

        // The refusal is shown in a dialog, so the test waits until the latest dialog is showing
        // before reading its message.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        // This shows the wrong code did reach the server, so the refusal came from the hospital
        // side and not from the form.
        assertEquals(wrong, mBackend.server().lastRequest("hospitalRegistrationCardAdd").getString("confirm_code"));
        // Asserting the negation is the same as assertFalse: the form stays open after the
        // refusal.
        assertTrue(!activity.isFinishing());
    }
}
