/*
 * Drives the doctor detail screen under Robolectric against the Backend rule's server. An account
 * is stored, the screen opens with a bundle built by IntentUtils, and the fetched doctor's fields
 * and services are checked. The test then signs the doctor from the first service cell and sends a
 * follow request. Each step waits on a visible change before reading that request from the server,
 * so the order matters: the sign result dialog must have replaced the confirmation before follow
 * is pressed.
 */
package com.health.patient.doctordetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.db.DatabaseUtils;
import com.health.patient.IntentUtils;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.Backend;
import testsupport.Screen;
import testsupport.Texts;

/**
 * A doctor's detail as the doctor lists open it (IntentUtils.encodeDoctorBundle): the server's
 * doctor is shown with its services; a logged-in patient with complete details signs the doctor as
 * family doctor and asks to follow the doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {
    /**
     * None of the title, department, counts, signature or service names checked below are set in
     * this test, so they depend on what this rule's server answers.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theDoctorIsShownSignedAsFamilyDoctorAndAskedToFollow() throws Exception {
        // The account is written as a login-style reply before the screen opens; its user_guid is
        // what later reaches the sign request as patient_guid.
        DatabaseUtils.updateAccount(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"user_guid\":\"u-1\","
                + "\"login\":\"13800000000\",\"token\":\"token-1\",\"name\":\"王小明\",\"hospital_guid\":\"h-1\",\"gender\":1}}");
        // Only guid and name are set here; the getDoctor request, checked below for this guid, has
        // to fill in the rest of the screen.
        DoctorInfo row = new DoctorInfo();
        row.setDoctor_guid("doc1");
        row.setDoctor_name("王明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class)
                .putExtras(IntentUtils.encodeDoctorBundle(row));
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        TextView follow = (TextView) detail.findViewById(R.id.send_msg_btn);
        // The follow button becoming visible is the sign that the doctor reply has been bound;
        // reading the text views earlier would find them empty.
        Backend.waitFor(() -> follow.isShown());

        assertEquals("doc1", mBackend.server().lastRequest("getDoctor").getString("doctor_guid"));
        assertEquals("主任医师", text(detail, R.id.tv_detail_title));
        assertEquals("心内科", text(detail, R.id.tv_hos));
        assertEquals("128", text(detail, R.id.fans_count));
        assertEquals("98%", text(detail, R.id.huidalv_count));
        // The expected signature is built through the same string resource with the specialties as
        // its argument, so the check does not depend on the label's wording.
        assertEquals(detail.getString(R.string.signture_label, "冠心病、高血压"), text(detail, R.id.tv_signature));
        assertEquals(detail.getString(R.string.detail_attention), follow.getText().toString());
        GridView services = (GridView) detail.findViewById(R.id.consultation_service_view);
        List<String> shown = Texts.of(services);
        // The shown list is the assertion message, so a failure prints which service names did
        // appear.
        assertTrue(shown.toString(), shown.contains("家庭医生") && shown.contains("面对面咨询"));

        // Without a layout pass the grid has no child views, and getChildAt(0) would give nothing
        // to click.
        Screen.layout(services.getRootView());
        services.performItemClick(services.getChildAt(0), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation message names the doctor from the bundle; its right button sends the
        // sign request.
        assertEquals(detail.getString(R.string.confirm_sign_dialog, "王明"),
                ((TextView) confirm.findViewById(com.health.im.R.id.tv_msg)).getText().toString());
        confirm.findViewById(com.health.im.R.id.btn_right).performClick();
        // A different latest dialog means the sign reply arrived and its result dialog took over
        // from the confirmation.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        JSONObject signed = mBackend.server().lastRequest("signFamilyDoctor");
        assertEquals("doc1", signed.getString("doctor_guid"));
        assertEquals("u-1", signed.getString("patient_guid"));
        // The result dialog's message id comes from another resource package than the
        // confirmation's.
        assertEquals("签约成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.tv_msg)).getText().toString());

        // sendMsg is called directly with the follow view, the same view its click would pass.
        detail.sendMsg(follow);
        // The button turning disabled marks the friend request as finished; its text then switches
        // to the already-sent label, and the screen stays open.
        Backend.waitFor(() -> !follow.isEnabled());
        JSONObject asked = mBackend.server().lastRequest("friend");
        assertEquals("apply", asked.getString("operation"));
        assertEquals("doc1", asked.getString("to_guid"));
        assertEquals("u-1", asked.getString("from_guid"));
        assertEquals(detail.getString(R.string.apply_already_send), follow.getText().toString());
        assertFalse(detail.isFinishing());
    }

    /**
     * Reads a TextView's text by id from the detail screen.
     */
    private static String text(DoctorDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
