/*
 * Drives the discovery tab through Robolectric against the backend rule. It logs a user in, builds
 * the activity, and waits for the card list to fill. It then checks the request's token, the feed
 * card's titles and what clicking the header card does. The intent that click starts is fed into a
 * second activity build, so the information screen is checked using only the extras the tab put on
 * it. Login comes before the build because the page request is expected to carry that session's
 * token.
 */
package com.health.patient.tabdiscovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.bean.DiscoveryEntity;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Screen;
import testsupport.Session;

/**
 * The discovery tab as the main tabs start it (no extras), logged in: the header card and the feed
 * card with the backend's articles show; the header opens the pregnancy information on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryActivityTest {
    /**
     * JUnit applies the rule around each test. Its server keeps the requests it receives by name,
     * so lastRequest can show what the screen sent.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void feedShowsAndTheHeaderOpensThePregnancyInformation() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        DiscoveryActivity activity = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        MaterialListView cards = (MaterialListView) ((PullToRefreshMaterialListView) activity.findViewById(R.id.material_list_view)).getRefreshableView();
        // The page answer arrives asynchronously, so the test polls until the list holds both
        // cards (header and feed) instead of asserting at once.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("token-u1001", mBackend.server().lastRequest("patientDiscoveryPageInfo").getString("token"));

        // getChildAt returns card views only after a layout pass, so the decor view is laid out
        // before the cards are read.
        Screen.layout(activity.getWindow().getDecorView());
        // Child 1 is the feed card, and its nested ListView holds the articles.
        ListView feed = (ListView) cards.getChildAt(1).findViewById(R.id.listView);
        assertEquals(2, feed.getAdapter().getCount());
        assertEquals("孕早期注意事项", title(feed, 0));
        assertEquals("产检时间表", title(feed, 1));

        // Child 0 is the header card. Clicking its image is what starts the information screen.
        cards.getChildAt(0).findViewById(R.id.image).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(PregancyInfoActivity.class.getName(), info.getComponent().getClassName());
        // The entity travels as a Parcelable under the key "pregancy_info", spelled as it stands.
        DiscoveryEntity entity = info.getExtras().getParcelable("pregancy_info");
        assertEquals("assistant-1", entity.getPregnant_assistant_xbkp());

        // Building the next screen from the captured intent checks that it renders from those
        // extras alone.
        PregancyInfoActivity infoActivity = Robolectric.buildActivity(PregancyInfoActivity.class, info).setup().get();
        assertEquals("孕期全程陪伴，产检提醒与营养指导", ((TextView) infoActivity.findViewById(R.id.tv_introduction)).getText().toString());
        assertEquals("我在备孕", ((TextView) infoActivity.findViewById(R.id.btn_plan)).getText().toString());
    }

    /**
     * Inflates a fresh row from the adapter rather than reading laid-out children, so any position
     * works whether or not it is on screen. The title id comes from the appbase module's
     * resources.
     */
    private static String title(ListView feed, int position) {
        return ((TextView) feed.getAdapter().getView(position, null, feed).findViewById(com.evtario.appbase.R.id.item_title)).getText().toString();
    }
}
