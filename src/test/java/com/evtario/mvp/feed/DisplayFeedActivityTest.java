/*
 * Robolectric tests of the feed screen, each started with no extras. Each waits for the backend's
 * first page to fill the pull-to-refresh list, then checks the "doctorDiscover" request and the
 * row titles. The second test lays out the window and scrolls to the last row before dragging, so
 * the drag counts as a pull at the end and loads page 2.
 */
package com.evtario.mvp.feed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.evtario.appbase.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Screen;

@RunWith(RobolectricTestRunner.class)
public class DisplayFeedActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void showsTheFeedTheBackendHolds() throws Exception {
        DisplayFeedActivity activity = Robolectric.buildActivity(DisplayFeedActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.feed_list_view)).getRefreshableView();
        // Twenty rows is one full page; the wait also makes sure the first request has gone out
        // before lastRequest is read.
        Backend.waitFor(() -> list.getAdapter().getCount() == 20);

        assertEquals("1", mBackend.server().lastRequest("doctorDiscover").getString("page_no"));
        assertEquals("春季过敏如何预防", titleOfRow(list, 0));
        assertEquals("儿童疫苗接种指南", titleOfRow(list, 1));
    }

    @Test
    public void pullAtTheEndOfAFullPageAppendsTheNextPage() throws Exception {
        DisplayFeedActivity activity = Robolectric.buildActivity(DisplayFeedActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.feed_list_view);
        ListView list = pull.getRefreshableView();
        Backend.waitFor(() -> list.getAdapter().getCount() == 20);
        View decor = activity.getWindow().getDecorView();
        // Layout runs before and after setSelection so the list has child views and really sits at
        // row 19 when the drag starts.
        Screen.layout(decor);
        list.setSelection(19);
        Screen.layout(decor);

        // This drag is made while the last row is showing, so it pulls from the end. Page 2 holds
        // two rows, taking the count from 20 to 22, and row 21 is the last of them.
        Screen.drag(pull, 1000, 500);
        Backend.waitFor(() -> list.getAdapter().getCount() == 22);
        assertEquals("2", mBackend.server().lastRequest("doctorDiscover").getString("page_no"));
        assertEquals("骨质疏松", titleOfRow(list, 21));
    }



    /**
     * The row is cast to FeedOnlyTextItemView, so each checked row must use that text-only layout;
     * its title field is read directly.
     */
    private static String titleOfRow(ListView list, int position) {
        return ((FeedOnlyTextItemView) list.getAdapter().getView(position, null, list)).mTitleView.getText().toString();
    }
}
