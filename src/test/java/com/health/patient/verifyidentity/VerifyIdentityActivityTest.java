/*
 * Logs in, starts the verify screen with a person id extra, and clicks the check button twice. The
 * first click uses a blank name and is checked by its toast and by the absence of any
 * verifyPatientIdentityInfo request after a short wait. The second uses another name and waits for
 * the dialog that the backend's refusal brings. It then clicks the dialog's right button and
 * expects the name field to be cleared while the activity stays open.
 */
package com.health.patient.verifyidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.health.patient.verifyidentity.v.VerifyIdentityActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Session;

/**
 * Verifying identity as the medical footprint starts it ("person_id"): an empty name is refused
 * without asking the backend; a name of another person is refused with a prompt to type it again.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyIdentityActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void anEmptyOrWrongNameIsRefused() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdentityActivity.class).putExtra("person_id", "P1001");
        VerifyIdentityActivity activity = Robolectric.buildActivity(VerifyIdentityActivity.class, intent).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.name);

        // Two spaces rather than an empty string, so the screen is expected to treat
        // whitespace-only input as empty.
        name.setText("  ");
        activity.findViewById(R.id.check).performClick();
        assertEquals(activity.getString(R.string.verify_identity_toast_empty), ShadowToast.getTextOfLatestToast());
        // The sleep gives any request time to reach the server, so the null that follows means
        // none was sent, not that one had yet to arrive.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("verifyPatientIdentityInfo"));

        // Runs main-looper work still pending from the first click before the second attempt
        // starts.
        ShadowLooper.idleMainLooper();
        name.setText("李四");
        activity.findViewById(R.id.check).performClick();
        // The dialog appears only after the backend answers, so the test polls for it.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.verify_identity_dialog_msg),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        // The right button is the one expected to clear the name for retyping. It leaves the
        // activity open.
        dialog.findViewById(com.seldafen.R.id.btn_right).performClick();
        assertEquals("", name.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
