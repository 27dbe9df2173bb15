/*
 * Starts the main screen logged in and reads the home tab's intent from the tab host spec. It
 * builds the home activity from that intent, as the host would. Once the hospital title shows, it
 * lays out the card list and scans the children for the card with the expected right title. It
 * checks that card's middle title and that its panel has a height, then clicks the panel and
 * expects a toast. Login comes first because the card needs a login.
 */
package com.health.patient.tabsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.health.patient.main.MainActivity;
import com.linhe.people.R;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Screen;
import testsupport.Session;

/**
 * The home tab's KaiPuLe card (an issued card of type 5 that needs a login), as the first page
 * answer issues it: a logged-in patient taps it and reaches JD's KaiPuLe shop, which here is its
 * stand-in saying that the shop is not in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class KaiPuLeCardTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theKaiPuLeCardOpensTheShopThroughItsStandIn() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "patient-7", "token-7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow exposes the spec registered under the home tab's class name as its tag. The
        // spec's content intent is what the host would launch.
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(RecyclerSummaryActivity.class.getName()));
        Intent content = spec.getContentAsIntent();
        RecyclerSummaryActivity home = Robolectric.buildActivity(RecyclerSummaryActivity.class, content).setup().get();

        TextView title = home.findViewById(R.id.main_page_title);
        // The page answer is asynchronous, and the title changing to the hospital name marks its
        // arrival.
        Backend.waitFor(() -> "第一人民医院".equals(title.getText().toString()));
        RecyclerView cards = ((PullToRefreshMaterialListView) home.findViewById(R.id.material_listview)).getRefreshableView();
        Screen.layout(cards);
        View card = null;
        // The loop stops at the first match. If no laid-out child carries that title, card stays
        // null and the assert below fails.
        for (int i = 0; i < cards.getChildCount() && card == null; i++) {
            TextView head = cards.getChildAt(i).findViewById(R.id.right_title);
            if (head != null && "京东凯普乐".equals(head.getText().toString())) {
                card = cards.getChildAt(i);
            }
        }
        assertNotNull(card);
        assertEquals("综合健康服务", ((TextView) card.findViewById(R.id.middle_title)).getText().toString());
        View panel = card.findViewById(R.id.panel);
        // A height of zero would mean the panel is collapsed or not laid out, so clicking it would
        // not test anything a user could reach.
        assertTrue(panel.getHeight() > 0);
        panel.performClick();
        // The expected text is read from the string resource, so this check follows any change to
        // that resource.
        assertEquals(home.getString(R.string.kaipule_shop_not_here), ShadowToast.getTextOfLatestToast());
    }
}
