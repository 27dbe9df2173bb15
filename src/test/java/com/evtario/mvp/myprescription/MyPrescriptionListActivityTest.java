/*
 * Robolectric test that walks the patient prescription list through three loads against the fake
 * backend. First the screen loads page 1 on start, then a pull from the top reloads page 1. A pull
 * at the end appends page 2, and after that short page a further pull at the end loads nothing.
 * Requests to "prescribeInfo" are read back after each step, and comparing request objects by
 * identity tells whether a new request was made.
 */
package com.evtario.mvp.myprescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.R;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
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

@RunWith(RobolectricTestRunner.class)
public class MyPrescriptionListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void patientListShowsCardsRefreshesFromTheTopAndLoadsMoreAtTheEnd() throws Exception {
        // Started as the navigation screen starts it: no extras, so in patient mode.
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        // The intent comes from MoreServices.open with the menu label, and the session logged in
        // just above must exist before setup runs the first load.
        MyPrescriptionListActivity activity = Robolectric.buildActivity(MyPrescriptionListActivity.class, MoreServices.open("我的处方")).setup().get();
        PullToRefreshMaterialListView pull = (PullToRefreshMaterialListView) activity.findViewById(R.id.order_list_view);
        MaterialListView list = pull.getRefreshableView();
        // Twenty cards is one full page, matching the page_size of 20 checked below.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 20);
        JSONObject first = mBackend.server().lastRequest("prescribeInfo");
        assertEquals("patient_all_prescriptions", first.getString("operation"));
        assertEquals("1", first.getString("page_no"));
        assertEquals("20", first.getString("page_size"));
        // Layout must run before getChildAt, which returns only the card views the list has
        // placed.
        Screen.layout(activity.getWindow().getDecorView());
        assertEquals("阿莫西林胶囊*2、板蓝根颗粒*1", text(list.getChildAt(0), R.id.txt_prescription));
        assertEquals("过敏性鼻炎", text(list.getChildAt(1), R.id.txt_diagnosis));

        // A pull from the top asks for page 1 again and replaces the cards.
        View header = pull.getChildAt(0);
        Screen.drag(pull, 100, 400);
        // Right after the drag, the header at child 0 shows the refresh. It is hidden again once
        // the reload finishes, and that is the signal to check the request.
        assertEquals(View.VISIBLE, header.getVisibility());
        Backend.waitFor(() -> header.getVisibility() == View.GONE);
        JSONObject again = mBackend.server().lastRequest("prescribeInfo");
        // assertNotSame proves a second request object was recorded, not the first one read again.
        assertNotSame(first, again);
        assertEquals("1", again.getString("page_no"));
        // The reload replaces the cards instead of appending them, so the count stays at 20.
        assertEquals(20, list.getAdapter().getItemCount());

        // A full page: a pull at the end asks for page 2 and appends it.
        list.scrollToPosition(19);
        Screen.layout(activity.getWindow().getDecorView());
        Screen.drag(pull, 1000, 500);
        // Page 2 holds a single card, taking the count to 21.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        JSONObject next = mBackend.server().lastRequest("prescribeInfo");
        assertEquals("2", next.getString("page_no"));

        // Page 2 held fewer than 20: the list is complete, a pull at the end loads nothing.
        Screen.layout(activity.getWindow().getDecorView());
        Screen.drag(pull, 1000, 500);
        // Child 2 of the pull view is the footer. Staying GONE shows no load-more started, and the
        // unchanged last request object confirms nothing was sent.
        assertEquals(View.GONE, pull.getChildAt(2).getVisibility());
        assertSame(next, mBackend.server().lastRequest("prescribeInfo"));
    }



    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
