/*
 * Logs a test user in, opens the ask list with the intent the navigation menu sends, and checks
 * both the first-page request and the rendered cards. JUnit applies the Backend rule around the
 * test. The request the activity sent is read back through mBackend.server().lastRequest, and the
 * cards' texts and button visibilities through the text helper.
 */
package com.health.patient.myask;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;

/**
 * My asks as the navigation menu starts them (no extras): each ask shows as a card with who asked,
 * when and what; an ask a doctor took offers its detail, one still waiting says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAskListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Returns the shown text of the TextView with this id under the given view. The cast throws
     * ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void asksShowAsCards() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        MyAskListActivity activity = Robolectric.buildActivity(MyAskListActivity.class, MoreServices.open("我的提问")).setup().get();
        MaterialListView cards = ((PullToRefreshMaterialListView) activity.findViewById(R.id.order_list_view)).getRefreshableView();
        // Two cards are expected, so the first-page request is checked only once the adapter holds
        // both.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("1", mBackend.server().lastRequest("queryAsk").getString("page_no"));
        // Cards are read with getChildAt, which returns laid-out child views, so the decor view is
        // laid out first. Before that, the list may have no children to return.
        Screen.layout(activity.getWindow().getDecorView());
        View answered = cards.getChildAt(0);
        assertEquals("张三", text(answered, R.id.tv_name));
        assertEquals("2025-03-10 09:20", text(answered, R.id.tv_time));
        assertEquals("血压早上偏高，需要调整用药吗？", text(answered, R.id.tv_content));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.btn_detail).getVisibility());
        View waiting = cards.getChildAt(1);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btn_wait).getVisibility());
        // On a waiting ask, the detail button is GONE, not merely INVISIBLE, while the wait button
        // shows.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_detail).getVisibility());
    }
}
