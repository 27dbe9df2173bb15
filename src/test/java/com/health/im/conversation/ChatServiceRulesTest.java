/*
 * Checks three rules under Robolectric: the medal screen's characters-left label and its fallback
 * to a stored wish word when the text is blank, when SystemFunction lets the diagnosis service
 * show, and that the per-user set of patients under diagnosis survives a reload. SystemFunction's
 * app id is static, so tearDown puts it back to 0 for the next test.
 */
package com.health.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.appbase.AppBaseApplication;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The rules the medal and diagnosis service screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceRulesTest {
    @After
    public void tearDown() {
        SystemFunction.setAppId(0);
    }

    @Test
    public void aMedalCountsTheCharactersLeftAndABlankOneSendsAWishWord() {
        // The stored wish word fills the empty medal field on start; its 4 characters leave 96 of
        // 100, which the label shows before anything is typed.
        AppSharedPreferencesHelper.addWishWordList(Arrays.asList("医者仁心"));
        SendMedalActivity send = Robolectric.buildActivity(SendMedalActivity.class,
                new Intent().putExtra("doctor_name", "王医生")).setup().get();
        EditText content = send.findViewById(R.id.send_medal_content);
        TextView limit = send.findViewById(R.id.send_medal_content_limit);
        assertEquals("还可以输入96字", limit.getText().toString());
        // Clearing the field brings the count back to the full 100.
        content.setText("");
        assertEquals("还可以输入100字", limit.getText().toString());

        content.setText("   ");
        // The text is spaces only, so the stored wish word is returned in its place, along with
        // the doctor's name from the starting intent.
        send.sendMedal(null);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertEquals("医者仁心", shadowOf(send).getResultIntent().getStringExtra("send_medal_content"));
        assertEquals("王医生", shadowOf(send).getResultIntent().getStringExtra("doctor_name"));
    }

    @Test
    public void theDiagnosisServiceShowsOnlyInTheDoctorsAppWithAPatientWhenSwitchedOn() {
        AppSharedPreferencesHelper.setDiagnosisServiceVisibleStatus(true);
        // With the switch on but app id 0 the service stays hidden; app id 2 shows it for a
        // patient id.
        assertFalse(SystemFunction.isShowDiagnosisService(RuntimeEnvironment.getApplication(), "zhang-patient-1"));
        SystemFunction.setAppId(2);
        assertTrue(SystemFunction.isShowDiagnosisService(RuntimeEnvironment.getApplication(), "zhang-patient-1"));
        // The id doctor1 gets false even with app id 2 and the switch on.
        assertFalse(SystemFunction.isShowDiagnosisService(RuntimeEnvironment.getApplication(), "doctor1"));
        AppSharedPreferencesHelper.setDiagnosisServiceVisibleStatus(false);
        assertFalse(SystemFunction.isShowDiagnosisService(RuntimeEnvironment.getApplication(), "zhang-patient-1"));
    }

    @Test
    public void theServicesInProgressAreKeptForTheUserAcrossARestart() {
        AppBaseApplication application = (AppBaseApplication) RuntimeEnvironment.getApplication();
        // Serving ids are stored under the current uid, here doctor1.
        AppSharedPreferencesHelper.setCurrentUid("doctor1");
        application.addDiagnosisServingId("zhang-patient-1");
        application.addDiagnosisServingId("li-patient-2");
        application.removeDiagnosisServingId("li-patient-2");

        // initDiagnosisServingIdSet reloads what was saved: the added id is back and the removed
        // one stays gone.
        application.initDiagnosisServingIdSet();
        assertTrue(application.isDiagnosisServing("zhang-patient-1"));
        assertFalse(application.isDiagnosisServing("li-patient-2"));
        // Another uid reloads its own set, which does not hold doctor1's patient.
        AppSharedPreferencesHelper.setCurrentUid("doctor2");
        application.initDiagnosisServingIdSet();
        assertFalse(application.isDiagnosisServing("zhang-patient-1"));
    }
}
