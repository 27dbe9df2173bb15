/*
 * Starts HospitalHelperActivity with a token and hospital guid stored beforehand and waits for a
 * helper article to appear. It checks that the app's own helper entries show alongside the
 * articles and that the article request used path "10". The second test recreates the activity, as
 * a screen rotation would, and counts its fragments afterwards.
 */
package com.health.patient.hosdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import testsupport.Backend;
import testsupport.Texts;

/** The inpatient helper as the navigation screen starts it (no extras): the app's helper entries above the hospital's helper articles. */
@RunWith(RobolectricTestRunner.class)
public class HospitalHelperActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void showsHelperEntriesAndArticles() throws Exception {
        // Both values are stored before the activity is built, so the requests it makes while
        // starting find them.
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        HospitalHelperActivity activity = Robolectric.buildActivity(HospitalHelperActivity.class).setup().get();

        // A backend article title is waited for, since the fixed entries may appear before the
        // answer does.
        Backend.waitFor(() -> Texts.of(activity).contains("出院结算流程"));
        List<String> texts = Texts.of(activity);
        assertTrue(texts.toString(), texts.contains("住院账单"));
        assertTrue(texts.contains("住院调查"));
        assertTrue(texts.contains("住院须知"));
        // The helper articles come from path "10".
        assertEquals("10", mBackend.server().lastRequest("common/listV2").getString("idPath"));
    }

    @Test
    public void aTurnedScreenKeepsOneArticleList() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        ActivityController<HospitalHelperActivity> screen = Robolectric.buildActivity(HospitalHelperActivity.class).setup();
        Backend.waitFor(() -> Texts.of(screen.get()).contains("出院结算流程"));
        // recreate runs the full destroy and create cycle of a configuration change.
        screen.recreate();
        // Exactly one fragment must remain, so any fragment added again on recreation would fail
        // this check.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
