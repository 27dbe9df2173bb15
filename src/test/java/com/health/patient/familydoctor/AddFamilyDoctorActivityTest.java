/*
 * Drives AddFamilyDoctorActivity under Robolectric against the fake backend rule: it reads the
 * list's texts, clicks views, then checks the screen and the last request the server recorded
 * under each method name. The first test follows the screen in order. The list loads, then the
 * agreement button sends its request and starts a web page, then a doctor's sign button opens a
 * confirm dialog whose right button sends the sign request and finishes the activity. The second
 * test types a keyword and checks that the search request carries it and that the list is replaced
 * by the no-result tip.
 */
package com.health.patient.familydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.mydoctor.SimpleDoctorItemView;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.Backend;
import testsupport.Session;
import testsupport.Texts;

/**
 * Adding a family doctor as the home page opens it (no extras): the local and all doctors are
 * listed, signing one reaches the server and closes the screen, the agreement opens as a web page,
 * and a name with no doctor says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyDoctorActivityTest {
    /**
     * The rule supplies the fake server whose recorded requests the tests read through
     * lastRequest.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theDoctorsAreListedTheAgreementOpensAndOneIsSigned() throws Exception {
        // Logging in first makes "u-1" the patient guid that the sign request is later checked to
        // carry.
        Session.logIn(RuntimeEnvironment.getApplication(), "u-1", "token-1");
        AddFamilyDoctorActivity add = Robolectric.buildActivity(AddFamilyDoctorActivity.class).setup().get();
        View cards = add.findViewById(R.id.material_list_view);
        // The list fills asynchronously, so its texts are read only after the doctor this test
        // signs has appeared.
        Backend.waitFor(() -> Texts.of(cards).contains("陈刚"));
        List<String> shown = Texts.of(cards);
        assertTrue(shown.toString(), shown.contains("刘芳") && shown.contains("东城社区卫生服务中心")
                && shown.contains(add.getString(R.string.all_doctors)) && shown.contains(add.getString(R.string.sign)));

        View agreement = add.findViewById(com.seldafen.R.id.system_title_right_btn);
        assertEquals(add.getString(R.string.service_agreement), ((TextView) agreement).getText().toString());
        agreement.performClick();
        // Waiting for the recorded request and for the button to be enabled again means the
        // started intent is read only after that round trip.
        Backend.waitFor(() -> mBackend.server().lastRequest("signFamilyDoctorAgreement") != null && agreement.isEnabled());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page url is the fake server's host url with the protocol page name appended.
        assertEquals(mBackend.server().getHostUrl() + "family_doctor_protocol.html", web.getStringExtra("url"));
        assertEquals(add.getString(R.string.family_doctor_protocol), web.getStringExtra("title"));

        // doctorRow picks the item view whose name matches, so the click reaches that doctor's own
        // sign button and not the first one in the list.
        doctorRow(cards, "陈刚").findViewById(R.id.button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message is the confirm string formatted with the chosen doctor's name.
        assertEquals(add.getString(R.string.confirm_sign_dialog, "陈刚"),
                ((TextView) confirm.findViewById(com.health.im.R.id.tv_msg)).getText().toString());
        confirm.findViewById(com.health.im.R.id.btn_right).performClick();
        // The request and toast are checked only after the activity finishes, so the sign answer
        // has already been handled.
        Backend.waitFor(add::isFinishing);
        JSONObject signed = mBackend.server().lastRequest("signFamilyDoctor");
        // "fd2" is the guid the fake server's data holds for the doctor clicked above.
        assertEquals("fd2", signed.getString("doctor_guid"));
        assertEquals("u-1", signed.getString("patient_guid"));
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNameWithNoDoctorSaysSo() throws Exception {
        AddFamilyDoctorActivity add = Robolectric.buildActivity(AddFamilyDoctorActivity.class).setup().get();
        View cards = add.findViewById(R.id.material_list_view);
        Backend.waitFor(() -> Texts.of(cards).contains("陈刚"));
        ((EditText) add.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("无此人");
        // The tip is formatted with the keyword wrapped in single quotes.
        String none = add.getString(R.string.search_none_tips, "'无此人'");
        Backend.waitFor(() -> Texts.of(cards).contains(none));
        assertEquals("无此人", mBackend.server().lastRequest("signFamilyDoctorArray").getString("keyword"));
        // The earlier results are gone, so the tip replaces the list instead of being added beside
        // it.
        assertFalse(Texts.of(cards).contains("陈刚"));
    }

    /**
     * Depth-first search of the view tree that returns the first SimpleDoctorItemView whose
     * doctor_name text equals name, or null when none matches. A matching item is returned before
     * its children are visited.
     */
    private static View doctorRow(View root, String name) {
        if (root instanceof SimpleDoctorItemView
                && name.equals(((TextView) root.findViewById(R.id.doctor_name)).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = doctorRow(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
