/*
 * Robolectric tests start MineActivity through the intent that MainActivity's tab host registers
 * for it, so the tab gets the same extras as in the app. With a logged-in session, the tab
 * requests getPatient for the current uid and shows the returned name and phone. It also stores
 * the patient info that PatientHelper and AppSharedPreferencesHelper read back. A failed answer
 * surfaces in a dialog, and an empty current uid turns the tab's entries into login prompts. A
 * chat conflict error delivered to MainActivity as a new intent clears the uid and the kept
 * patient info.
 */
package com.health.patient.tabmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.PatientInfoModel;
import com.garbenor.im.XIMSystem;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.main.MainActivity;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import testsupport.Backend;
import testsupport.Session;

/**
 * The mine tab, started from the main screen's tab spec: a logged-in patient sees the name and
 * phone the server keeps for them (and the app keeps them for later, until a login elsewhere
 * deletes the account); a failed answer shows the server's error; logged out, the entries ask for a
 * login and nothing is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void aLoggedInPatientSeesTheirNameAndPhone() throws Exception {
        Session.logIn(mApp, "patient-7", "token-7");
        MineActivity mine = startMineTab();
        TextView name = mine.findViewById(R.id.mine_name);
        TextView phone = mine.findViewById(R.id.mine_phone);
        // Waits on the name because it is filled only once the getPatient answer arrives; the
        // phone comes with the same answer, so it is checked right after.
        Backend.waitFor(() -> "王小明".equals(name.getText().toString()));
        assertEquals("13900001111", phone.getText().toString());
        assertEquals(View.VISIBLE, phone.getVisibility());

        // The request carries the logged-in uid as patient_guid, together with the operation name.
        assertEquals("patient-7", mBackend.server().lastRequest("getPatient").getString("patient_guid"));
        assertEquals("patient_get_patient", mBackend.server().lastRequest("getPatient").getString("operation"));
        // The answer is kept for later reads, both as patient info and as the current user name.
        PatientInfoModel kept = PatientHelper.getPatientInfo(mApp);
        assertEquals("王小明", kept.getName());
        assertEquals("13900001111", kept.getMobile());
        assertEquals("王小明", AppSharedPreferencesHelper.getCurrentUserName());
    }

    @Test
    public void aFailedAnswerIsShownAndLoggedOutEntriesAskForALogin() throws Exception {
        Session.logIn(mApp, "patient-8", "token-8");
        MineActivity mine = startMineTab();
        // (the main screen's version check may show its own dialog meanwhile)
        Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.isShowing()
                && shown.findViewById(com.seldafen.R.id.tv_msg) != null
                && ((TextView) shown.findViewById(com.seldafen.R.id.tv_msg)).getText().toString().contains("patient-8")));
        // With the failed answer, the phone view stays gone.
        assertEquals(View.GONE, mine.findViewById(R.id.mine_phone).getVisibility());

        // An empty current uid counts as logged out for the next tab instance. Resetting the
        // recorded dialogs keeps getLatestDialog from returning the error dialog above.
        AppSharedPreferencesHelper.setCurrentUid("");
        ShadowDialog.reset();
        MineActivity loggedOut = startMineTab();
        assertEquals(loggedOut.getString(R.string.mine_login_prompt),
                ((TextView) loggedOut.findViewById(R.id.mine_name)).getText().toString());
        // Logged out, tapping the appointment entry shows the re-login dialog and starts no
        // activity.
        loggedOut.findViewById(R.id.mine_my_appointment_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(loggedOut.getString(R.string.re_login_tips),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        assertNull(shadowOf(loggedOut).getNextStartedActivity());
        // The last getPatient request still carries patient-8, so the logged-out tab sent none.
        assertEquals("patient-8", mBackend.server().lastRequest("getPatient").getString("patient_guid"));
    }

    @Test
    public void aLoginElsewhereDeletesTheKeptNameAndPhone() throws Exception {
        Session.logIn(mApp, "patient-7", "token-7");
        TextView name = startMineTab().findViewById(R.id.mine_name);
        Backend.waitFor(() -> "王小明".equals(name.getText().toString()));

        // the chat's conflict comes to the main screen as its intent's im_error
        Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(IntentUtils.gotoMainActivityIntent(mApp).putExtra("im_error", XIMSystem.ERROR_CONFLICT));
        // Handling the conflict clears the current uid.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
        // Restores the uid, so the null below is checked with patient-7 as the current user again.
        AppSharedPreferencesHelper.setCurrentUid("patient-7");
        assertNull(PatientHelper.getPatientInfo(mApp));
    }

    /** The mine tab's screen, from the intent of its spec on the main screen. */
    private MineActivity startMineTab() {
        // Each call builds a fresh MainActivity. Its tab host holds a spec tagged with
        // MineActivity's class name, and that spec's content intent starts the tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(MineActivity.class.getName()));
        Intent content = spec.getContentAsIntent();
        return Robolectric.buildActivity(MineActivity.class, content).setup().get();
    }
}
