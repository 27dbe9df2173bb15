package com.health.patient.tabsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.navigation.CategoryNavigationActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Backend;
import testsupport.Texts;

/**
 * The home tab as the main screen hosts it (no extras): the app's first-page items, the hospital's
 * name from the backend (and the wish words kept for medals), the entry that adds a family doctor
 * (none signed yet) and the star doctors; a category item opens its navigation screen with the
 * category's entries and the hotline button.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerSummaryActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void showsItemsAndDoctorsAndOpensACategory() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        AppSharedPreferencesHelper.setCurrentUid("patient-1");
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        AppSharedPreferencesHelper.setCurrentHospitalTelephone("010-12345678");
        RecyclerSummaryActivity activity = Robolectric.buildActivity(RecyclerSummaryActivity.class).setup().get();

        // The star doctor and the hospital name come from separate answers, so the wait covers
        // both. Texts.of scans the screen again on each try.
        Backend.waitFor(() -> Texts.of(activity).contains("王明星") && Texts.of(activity).contains("第一人民医院"));
        List<String> texts = Texts.of(activity);
        // Passing the collected texts as the message shows what was on screen if the check fails.
        assertTrue(texts.toString(), texts.contains("就医服务"));
        assertTrue(texts.contains("预约挂号"));
        assertTrue(texts.contains("在线缴费"));
        assertTrue(texts.contains("赵名医"));
        assertTrue(texts.contains(activity.getString(R.string.add_family_doctor)));
        assertEquals("patient-1", mBackend.server().lastRequest("doctorTop5").getString("patient_guid"));
        // The wish words from the answer are kept for the medal screens.
        assertEquals("医术精湛", AppSharedPreferencesHelper.getWishWordList()[0]);

        // (a card's grid takes the height of all its rows once it has been laid out)
        Backend.waitFor(() -> Texts.find(activity, "更多服务") != null);
        View cell = (View) Texts.find(activity, "更多服务");
        // The found text sits inside a cell. Climbing until the parent is the grid leaves the
        // grid's direct child, which indexOfChild needs.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryNavigationActivity.class.getName(), next.getComponent().getClassName());

        CategoryNavigationActivity category = Robolectric.buildActivity(CategoryNavigationActivity.class, next).setup().get();
        texts = Texts.of(category);
        assertTrue(texts.toString(), texts.contains("更多服务"));
        assertTrue(texts.contains("排队候诊"));
        assertTrue(texts.toString(), texts.contains("院外导航"));
        // fabBtn is the hotline button of the category screen.
        assertEquals(View.VISIBLE, category.findViewById(R.id.fabBtn).getVisibility());
    }
}
