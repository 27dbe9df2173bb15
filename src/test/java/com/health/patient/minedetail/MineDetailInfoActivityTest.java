/*
 * Tests the details screen and its single-field editor, with @Before logging a session in before
 * each test. The first test starts the details from an intent holding a built patient model and
 * checks the bound fields. It then follows the name row's intent into the editor and saves by
 * pressing back. The details screen must show the new name without being restarted and without any
 * result being forwarded. The second test starts the editor directly and expects a blank name to
 * raise a dialog and send nothing.
 */
package com.health.patient.minedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.patientbase.bean.PatientInfoModel;
import com.health.patient.updateInfo.MineDetailInfoUpdateActivity;
import com.linhe.people.R;

import org.junit.Before;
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
 * My details as the mine tab starts them (the patient's model under "patientModel"): the details
 * show, the name row opens the name editor, and a new name reaches the backend and shows back on
 * the details; a blank name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MineDetailInfoActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Before
    public void logIn() {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
    }

    @Test
    public void aNewNameReachesTheBackendAndShowsOnTheDetails() throws Exception {
        MineDetailInfoActivity details = Robolectric.buildActivity(MineDetailInfoActivity.class, detailIntent()).setup().get();
        assertEquals("张三", text(details, R.id.patient_name_content));
        // Gender 1 in the model is shown as the man string from the shared resources.
        assertEquals(details.getString(com.seldafen.R.string.gender_man), text(details, R.id.patient_sex_content));
        assertEquals("13800138000", text(details, R.id.patient_phone_content));

        details.findViewById(R.id.name_rl).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        // The update_type extra tells the editor which field it edits; the name row sends
        // update_name.
        assertEquals("update_name", edit.getStringExtra("update_type"));
        MineDetailInfoUpdateActivity editor = Robolectric.buildActivity(MineDetailInfoUpdateActivity.class, edit).setup().get();
        EditText name = (EditText) editor.findViewById(R.id.update_info_et);
        assertEquals("张三", name.getText().toString());
        name.setText("张小三");
        // Back is the save action: it sends the update, and the editor finishes once the response
        // arrives.
        editor.onBackPressed();
        Backend.waitFor(editor::isFinishing);

        assertEquals("张小三", mBackend.server().lastRequest("updateUser").getString("name"));
        // The update goes out with the operation "basic" next to the changed name.
        assertEquals("basic", mBackend.server().lastRequest("updateUser").getString("operation"));
        assertEquals(editor.getString(R.string.update_info_suc), ShadowToast.getTextOfLatestToast());
        // The details screen already shows the new name, although the test forwarded nothing to
        // it.
        assertEquals("张小三", text(details, R.id.patient_name_content));
    }

    @Test
    public void aBlankNameIsRefused() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MineDetailInfoUpdateActivity.class)
                .putExtra("patientModel", (android.os.Parcelable) patient()).putExtra("update_type", "update_name");
        MineDetailInfoUpdateActivity editor = Robolectric.buildActivity(MineDetailInfoUpdateActivity.class, edit).setup().get();
        EditText name = (EditText) editor.findViewById(R.id.update_info_et);
        // Two spaces: a whitespace-only name is expected to count as blank.
        name.setText("  ");
        editor.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(com.health.im.R.string.user_name_is_null),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        // Gives any asynchronous request time to arrive, so the null check below proves none was
        // sent rather than that it was still on its way.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("updateUser"));
    }

    private static Intent detailIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MineDetailInfoActivity.class)
                .putExtra(MineDetailInfoActivity.INTENT_KEY_PARAM_PATIENT_INFO, (android.os.Parcelable) patient());
    }

    /**
     * Only name, gender and mobile are set; the detail assertions read exactly these three.
     */
    private static PatientInfoModel patient() {
        PatientInfoModel model = new PatientInfoModel();
        model.setName("张三");
        model.setGender(1);
        model.setMobile("13800138000");
        return model;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
