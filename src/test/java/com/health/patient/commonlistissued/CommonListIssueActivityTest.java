/*
 * Robolectric tests drive CommonListIssueActivity through the intent that
 * IntentUtils.gotoCommonListIssued builds from a plain host activity. They read rows straight from
 * the adapter of the pull-to-refresh list inside the activity's fragment. The rows helper both
 * finds that list and waits until the adapter holds the wanted count, so each test calls it before
 * reading any title. The title helper then renders a row by position, offset past header views.
 * The last common/listV2 request recorded by the Backend rule shows which idPath each screen asked
 * for.
 */
package com.health.patient.commonlistissued;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Session;

/**
 * Common issues as the navigation menu starts them (IntentUtils.gotoCommonListIssued with the
 * service path "1"): the issues of the path show, and an issue without a page of its own opens
 * the issues under it; reading an unread issue with a page of its own leaves the list as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonListIssueActivityTest {
    /**
     * Serves the list requests; lastRequest exposes the parameters of the most recent call to a
     * given endpoint, which the tests check after each load.
     */
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Finds the list held by the fragment under R.id.commonlist, then waits until the adapter
     * count equals count plus header and footer views. For count 2 with one header and no footer
     * it waits for 3. Returning earlier could read an empty or stale adapter.
     */
    private static ListView rows(CommonListIssueActivity activity, int count) throws InterruptedException {
        View fragment = activity.getSupportFragmentManager().findFragmentById(R.id.commonlist).getView();
        ListView list = ((PullToRefreshListView) fragment.findViewById(R.id.commonlist)).getRefreshableView();
        Backend.waitFor(() -> list.getAdapter().getCount() == count + list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /**
     * Renders a fresh row from the adapter, with no recycled view, at position plus the header
     * count, so position 0 is the first issue rather than a header.
     */
    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
        return ((TextView) row.findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void issuesShowAndOneOpensTheIssuesUnderIt() throws Exception {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper builds the intent and the test takes it from the host's shadow, so the
        // activity gets exactly the extras the navigation menu would pass.
        IntentUtils.gotoCommonListIssued(menu, "1", 1, "服务指南");
        Intent intent = shadowOf(menu).getNextStartedActivity();
        CommonListIssueActivity activity = Robolectric.buildActivity(CommonListIssueActivity.class, intent).setup().get();
        ListView list = rows(activity, 2);
        assertEquals("1", mBackend.server().lastRequest("common/listV2").getString("idPath"));
        assertEquals("就诊流程", title(list, 0));
        assertEquals("医保报销说明", title(list, 1));

        // Clicks the first issue at its adapter position; this issue has no page of its own, so a
        // second list screen starts for its child path.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent under = shadowOf(activity).getNextStartedActivity();
        CommonListIssueActivity next = Robolectric.buildActivity(CommonListIssueActivity.class, under).setup().get();
        ListView children = rows(next, 2);
        // The child screen asks for the parent path and the issue's id joined by a slash, and
        // titles itself with the clicked issue's name.
        assertEquals("1/101", mBackend.server().lastRequest("common/listV2").getString("idPath"));
        assertEquals("门诊就诊流程", title(children, 0));
        assertEquals("就诊流程", ((com.seldafen.widget.SystemTitle) next.findViewById(com.seldafen.R.id.system_title)).getTitle());
    }

    @Test
    public void readingAnUnreadIssueKeepsTheList() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.gotoCommonListIssued(menu, "1", 1, "服务指南");
        CommonListIssueActivity activity = Robolectric.buildActivity(CommonListIssueActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView list = rows(activity, 2);

        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // The second issue, at header count plus 1, is unread and has its own page; clicking it
        // sends a common/listV2 request for "1/102".
        list.performItemClick(row, list.getHeaderViewsCount() + 1, 0);
        // Waits for that request, gives its answer time to arrive and drains the main looper, so
        // any list update it causes has run before the counts are compared.
        Backend.waitFor(() -> "1/102".equals(mBackend.server().lastRequest("common/listV2").getString("idPath")));
        Thread.sleep(500); // the read mark's answer (an empty list for "1/102") has come back
        shadowOf(Looper.getMainLooper()).idle();
        // Two issues remain and the second is unchanged, so the empty answer for the child path
        // did not replace the current rows.
        assertEquals(list.getHeaderViewsCount() + 2 + list.getFooterViewsCount(), list.getAdapter().getCount());
        assertEquals("医保报销说明", title(list, 1));
    }
}
