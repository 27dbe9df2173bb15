/*
 * Drives the launch path end to end under Robolectric, where each screen is built from the Intent
 * the screen before it started: the splash's Intent builds the guide, and the guide's Intent
 * builds the main tabs. The stored app version in shared preferences decides between the two
 * tests. Without a stored version equal to the current one, the splash picks the guide and the
 * version is stored by the time it finishes. When the current version is preset, the splash goes
 * to the main tabs. The splash starts its next screen off the main thread, so every started Intent
 * is read through a polling helper.
 */
package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.main.MainActivity;
import com.health.patient.tabdiscovery.DiscoveryActivity;
import com.health.patient.tabmine.MineActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.RecyclerSummaryActivity;
import com.linhe.people.R;
import com.seldafen.util.DeviceInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import testsupport.Backend;

/**
 * The app's start from the launcher: the splash waits on its own thread, then shows the guide on
 * a new version (its last page starts the main tabs) or goes straight to the main tabs when the
 * stored version is this one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Robolectric's application object, through which the tests read the shared preferences, the
     * version lookup and the queue of started activities.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void aNewVersionShowsTheGuideWhoseLastPageOpensTheFiveTabs() throws Exception {
        // setup() runs the splash through create, start and resume, and that starts its wait; the
        // launcher Intent makes this the same start the home screen would give.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launchIntent()).setup().get();
        Intent guideIntent = nextStartedActivity();
        assertEquals(GuideViewActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The stored version is checked only after the splash finishes, because the test expects
        // it to be written by then.
        Backend.waitFor(splash::isFinishing);
        assertEquals(DeviceInfo.getAppVersion(mApp), AppSharedPreferencesHelper.getAppVersion(mApp));

        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class, guideIntent).setup().get();
        ViewPager pages = guide.findViewById(R.id.guidePages);
        // There are five pages, so index 4 is the last one: the page dots hide there and the start
        // text appears.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bottom_point).getVisibility());
        pages.setCurrentItem(4);
        // Runs the main thread's pending work so the page change has been handled before the dots'
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.findViewById(R.id.bottom_point).getVisibility());
        // The start button is found by its string among the pager's descendants, not by an id.
        TextView start = findText(pages, guide.getString(R.string.guide_start));
        assertNotNull(start);
        start.performClick();
        Intent mainIntent = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // isFinishing is read right after the click, so the guide must finish during the click
        // handling itself.
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        TabHost tabs = main.getTabHost();
        ShadowTabHost host = Shadow.extract(tabs);
        // screens and labels are parallel arrays. Tab i is tagged with screens[i]'s class name,
        // shows labels[i] and holds an Intent for screens[i]; for example, i = 2 expects the
        // TabSearchDoctorActivity tag and the label 找医生.
        Class<?>[] screens = {RecyclerSummaryActivity.class, DiscoveryActivity.class, TabSearchDoctorActivity.class,
                Message_TabActivity.class, MineActivity.class};
        String[] labels = {"首页", "发现", "找医生", "消息", "我的"};
        for (int i = 0; i < screens.length; i++) {
            ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(screens[i].getName()));
            assertEquals(labels[i], ((TextView) spec.getIndicatorAsView()).getText().toString());
            assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
        }
        // The summary tab is selected at start. The unread count is INVISIBLE, which hides it but
        // keeps its space, rather than GONE.
        assertEquals(RecyclerSummaryActivity.class.getName(), tabs.getCurrentTabTag());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_tip_msgcnt).getVisibility());
    }

    @Test
    public void theStoredCurrentVersionGoesStraightToTheMainTabs() throws Exception {
        AppSharedPreferencesHelper.setAppVersion(mApp, DeviceInfo.getAppVersion(mApp));
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launchIntent()).setup().get();
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Backend.waitFor(splash::isFinishing);
        // After the splash finishes the queue is empty, so the splash started only the main tabs
        // and never the guide.
        assertEquals(null, shadowOf(mApp).getNextStartedActivity());
    }

    private Intent launchIntent() {
        // The Intent comes from the package manager, so the test goes through the manifest's
        // launcher entry.
        return mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
    }

    /** The next screen the app starts; the splash starts it from its own thread after its wait. */
    private Intent nextStartedActivity() throws InterruptedException {
        // The one-element array lets the lambda keep what it read. Each read takes the Intent off
        // the queue, so a null read is simply retried until the splash's Intent arrives.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(mApp).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Depth-first search that checks the view itself and then each child in order. The first match
     * wins, and null means no TextView under view holds exactly that text; contentEquals compares
     * by characters, so styled text still matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
