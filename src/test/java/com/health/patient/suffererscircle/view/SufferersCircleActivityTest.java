/*
 * Opens the sufferers' circle with no extras and checks the first page request and what it shows.
 * The posts are cards in a material list, and each card holds its own ListView of comments. The
 * decor view is laid out before a card is read, and each comment row is built from the adapter to
 * read the masked mobile and the text.
 */
package com.health.patient.suffererscircle.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Screen;

/**
 * The sufferers' circle as the home page starts it (no extras): the first page of what patients
 * wrote shows, each with who wrote it and when.
 */
@RunWith(RobolectricTestRunner.class)
public class SufferersCircleActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void whatPatientsWroteShows() throws Exception {
        SufferersCircleActivity activity = Robolectric.buildActivity(SufferersCircleActivity.class).setup().get();
        MaterialListView cards = ((PullToRefreshMaterialListView) activity.findViewById(R.id.pull_to_refresh_material_list_view)).getRefreshableView();
        // The page is requested when the screen opens, as a get of page 1.
        Backend.waitFor(() -> mBackend.server().lastRequest("patientCommunication") != null);
        assertEquals("get", mBackend.server().lastRequest("patientCommunication").getString("operation"));
        assertEquals("1", mBackend.server().lastRequest("patientCommunication").getString("page_no"));
        // Without a layout pass the material list has no child views, so getChildAt(0) would
        // return nothing instead of the first card.
        Screen.layout(activity.getWindow().getDecorView());
        ListView comments = (ListView) cards.getChildAt(0).findViewById(com.evtario.appbase.R.id.listView);
        // The first card's comment list is filled after the response, so its count of two is
        // waited for.
        Backend.waitFor(() -> comments.getAdapter().getCount() == 2);
        View first = comments.getAdapter().getView(0, null, comments);
        // The writer is shown by a mobile with its middle digits masked, next to each comment's
        // text.
        assertEquals("138****0001", text(first, R.id.mobile));
        assertEquals("术后第三天已经能下床走动了", text(first, R.id.comment));
        assertEquals("复查结果都正常，感谢医生", text(comments.getAdapter().getView(1, null, comments), R.id.comment));
    }
}
