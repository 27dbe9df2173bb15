/*
 * Logs in, takes the About Intent from the more-services entry and stores the hospital details. It
 * then builds the screen and checks, in turn, the texts, the sound check box, the share popup and
 * the feedback link. The share popup is polled for instead of being read at once, and the test
 * then confirms that a shareApp request was sent.
 */
package com.health.patient.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.feedback.FeedbackActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.MoreServices;
import testsupport.Session;
import testsupport.Texts;

/**
 * About as its item on the home tab's 更多服务 opens it: the version without its build suffix, the
 * hospital and copyright the home page stored; the sound switch is kept; sharing shows the share
 * ways the backend gives; 意见反馈 opens the feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void aboutShowsTheAppAndKeepsTheSoundSwitch() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent about = MoreServices.open("关于");
        // (as the home page stores them from the hospital's answer)
        AppSharedPreferencesHelper.setAboutHospitalName("临河人民医院");
        AppSharedPreferencesHelper.setCopyRight("Copyright © 2016 临河人民医院");
        AppSharedPreferencesHelper.setIsShowShareIcon(true);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Expects only the version digits after the label, so this assertion is tied to the app
        // version being 1.1.0.
        assertEquals("当前版本：1.1.0", text(activity, R.id.version_name));
        assertEquals("临河人民医院", text(activity, R.id.label_hospital_name));
        assertEquals("Copyright © 2016 临河人民医院", text(activity, R.id.copyright));

        CheckBox sound = (CheckBox) activity.findViewById(R.id.notification_sound_open);
        // The box starts checked; one click turns it off, and the test reads the stored flag
        // rather than the box.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(AppSharedPreferencesHelper.isNotificationSoundOpened());

        TextView share = (TextView) activity.findViewById(com.seldafen.R.id.system_title_right_btn);
        assertEquals(activity.getString(com.seldafen.R.string.share_text), share.getText().toString());
        share.performClick();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView ways = (GridView) popup.getContentView().findViewById(com.evtario.appbase.R.id.share_gridview);
        // Three share ways are expected in the popup's grid, the number the test server's share
        // answer gives.
        assertEquals(3, ways.getAdapter().getCount());
        assertTrue(mBackend.server().lastRequest("shareApp") != null);

        Texts.find(activity, "意见反馈").performClick();
        // Feedback is started from this activity, so it is read from the activity's own queue of
        // started activities.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(AboutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
