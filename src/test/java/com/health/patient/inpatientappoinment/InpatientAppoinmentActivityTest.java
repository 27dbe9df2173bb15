/*
 * Tests the bed appointment form through a shared open() helper, so every test begins with the
 * form loaded and a code already issued by the backend for MOBILE. The success test fills the
 * remaining fields, commits, and follows the recorded intent into the success screen to read its
 * text. The refusal test commits twice on the same activity: first with no name, then with a code
 * that differs from the issued one. It checks that neither attempt finishes the activity or starts
 * another.
 */
package com.health.patient.inpatientappoinment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.MoreServices;
import testsupport.Session;
import testsupport.Backend;

/**
 * The bed appointment as the navigation menu starts it ("from_type" "2"): the first bookable date
 * and the hospital's note show, the code texted to the mobile books the bed and the success screen
 * shows the hospital's answer; a form without a name is refused, a wrong code too.
 */
@RunWith(RobolectricTestRunner.class)
public class InpatientAppoinmentActivityTest {
    /**
     * The same mobile is typed into the form and used to look up the code the backend issued for
     * it.
     */
    private static final String MOBILE = "13800138000";

    @Rule
    public final Backend mBackend = new Backend();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Order matters: the session must exist before the activity is built, the date wait proves the
     * first load finished before typing, and the code wait makes issuedCode non-null for the
     * callers.
     */
    private InpatientAppoinmentActivity open() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent intent = MoreServices.open("预约床位");
        InpatientAppoinmentActivity activity = Robolectric.buildActivity(InpatientAppoinmentActivity.class, intent).setup().get();
        Backend.waitFor(() -> "2025-03-20".equals(text(activity, R.id.tv_date)));
        assertEquals("提交后住院部将电话联系您确认床位", text(activity, R.id.tv_bottom_desc));
        type(activity, R.id.edit_mobile, MOBILE);
        activity.findViewById(R.id.btn_get_pin).performClick();
        Backend.waitFor(() -> mBackend.server().issuedCode(MOBILE) != null);
        // Checks the operation tag the code request carried, so a code asked for another operation
        // would fail here.
        assertEquals("inpatient_appoinment_bed", mBackend.server().lastRequest("retrieveConfirmCode").getString("operation"));
        return activity;
    }

    @Test
    public void theTextedCodeBooksTheBed() throws Exception {
        InpatientAppoinmentActivity activity = open();
        type(activity, R.id.edit_name, "张三");
        type(activity, R.id.edit_pin, mBackend.server().issuedCode(MOBILE));
        type(activity, R.id.edit_desc, "需要靠窗床位");
        // Calls the commit handler directly with a null view instead of clicking a button.
        activity.doCommit(null);
        // Finishing is the sign that the create request was answered with success; the request
        // assertions below rely on it.
        Backend.waitFor(activity::isFinishing);

        JSONObject sent = mBackend.server().lastRequest("inpatientAppoinmentCreate");
        assertEquals("2", sent.getString("type"));
        assertEquals("张三", sent.getString("name"));
        assertEquals(MOBILE, sent.getString("mobile"));
        // timeSlot is the date the form showed after its first load, which open() waited for.
        assertEquals("2025-03-20", sent.getString("timeSlot"));
        assertEquals("需要靠窗床位", sent.getString("comment"));
        // getNextStartedActivity takes the recorded intent, and building the success screen from
        // it passes on the same extras.
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(InpatientAppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());
        InpatientAppointmentSuccessActivity done = Robolectric.buildActivity(InpatientAppointmentSuccessActivity.class, success).setup().get();
        assertEquals("床位预约已提交，请保持电话畅通", text(done, R.id.tv_pay_desc));
    }

    @Test
    public void aFormWithoutNameOrWithAWrongCodeIsRefused() throws Exception {
        InpatientAppoinmentActivity activity = open();
        String issued = mBackend.server().issuedCode(MOBILE);
        type(activity, R.id.edit_pin, issued);
        activity.doCommit(null);
        // The empty name is caught before any request is sent, so the toast is already there and
        // no create request is recorded.
        assertEquals(activity.getString(R.string.prompt_empty_name), ShadowToast.getTextOfLatestToast());
        assertNull(mBackend.server().lastRequest("inpatientAppoinmentCreate"));

        type(activity, R.id.edit_name, "张三");
        // Picks a code that always differs from the issued one: if the issued code is 000000,
        // 111111 is typed instead.
        type(activity, R.id.edit_pin, issued.equals("000000") ? "111111" : "000000");
        activity.doCommit(null);
        // Waits for both the request and the showing dialog, because the dialog only appears once
        // the refused response comes back.
        Backend.waitFor(() -> mBackend.server().lastRequest("inpatientAppoinmentCreate") != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", ((TextView) error.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        // The refused code leaves the user on the form: no finish and no next activity.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
