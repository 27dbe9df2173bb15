/*
 * Robolectric tests open FavoriteActivity in both of its page modes and check the favorites list
 * through its adapter. The browse mode comes from the home tab's more-services entry through
 * MoreServices.open. The pick mode comes from a single chat's send-report button, whose intent
 * must resolve to this activity through the package manager. Each test logs in first through the
 * @Before method and reads rows with helpers that skip header and footer views, so positions count
 * only favorites. The Backend rule's last queryFavorate and delFavorate requests show which page
 * was asked for and which id was deleted.
 */
package com.health.patient.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.linhe.people.R;
import com.seldafen.util.SystemFunction;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.MoreServices;
import testsupport.Session;

/**
 * Favorites as their item on the home tab's 更多服务 opens them ("page_mode" 0): the reports show
 * and a long press deletes one, and a failed load-more asks for its page again; as a chat's 发报告
 * starts them (its intent action, "page_mode" 1): a picked report goes back to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * Serves queryFavorate and delFavorate; lastRequest exposes the parameters of the most recent
     * call to each.
     */
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Runs before every test, so favorites are always requested for a logged-in user; the chat
     * test logs in again as its own sender.
     */
    @Before
    public void logIn() {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
    }

    @Test
    public void favoritesShowAndALongPressDeletesOne() throws Exception {
        // The intent that the more-services item with this label would start, which opens the
        // browse mode.
        Intent intent = MoreServices.open("报告收藏");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.favorites)).getRefreshableView();
        Backend.waitFor(() -> rows(list) == 2);
        // The first load asks for page 1.
        assertEquals("1", mBackend.server().lastRequest("queryFavorate").getString("page_no"));
        View row = row(list, 0);
        assertEquals(activity.getString(R.string.favorite_type_jiancha), text(row, R.id.favorite_tag));
        assertEquals("胸部CT", text(row, R.id.favorite_name));
        assertEquals("张三", text(row, R.id.name));
        assertEquals("血常规", text(row(list, 1), R.id.favorite_name));

        // Calls the long-click listener directly with the first favorite's adapter position, which
        // opens a confirmation dialog naming the report's type.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getHeaderViewsCount(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除这条检查报告收藏？", ((TextView) dialog.findViewById(com.seldafen.R.id.title)).getText().toString());
        // Confirming sends delFavorate with the favorite's id; once it is answered, the row is
        // removed and the delete-success toast shows.
        dialog.findViewById(R.id.delete).performClick();
        Backend.waitFor(() -> rows(list) == 1);
        assertEquals("1", mBackend.server().lastRequest("delFavorate").getString("id"));
        assertEquals("血常规", text(row(list, 0), R.id.favorite_name));
        assertEquals(activity.getString(com.seldafen.R.string.tip_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadMoreAsksForItsPageAgain() throws Exception {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, MoreServices.open("报告收藏")).setup().get();
        PullToRefreshListView favorites = (PullToRefreshListView) activity.findViewById(R.id.favorites);
        Backend.waitFor(() -> rows(favorites.getRefreshableView()) == 2);
        // Calls the pull-up handler directly instead of dragging; each successful call appends a
        // page of two rows, so the count goes 2, 4, 6.
        activity.onPullUpToRefresh(favorites);
        Backend.waitFor(() -> rows(favorites.getRefreshableView()) == 4);
        assertEquals("2", mBackend.server().lastRequest("queryFavorate").getString("page_no"));

        // Clearing the active network makes the next load-more fail offline. The saved info is put
        // back afterwards so the retry can reach the server.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        activity.onPullUpToRefresh(favorites); // page 3 fails offline
        shadowOf(network).setActiveNetworkInfo(online);
        // Had the failed attempt advanced the page counter, this request would ask for page 4; the
        // assertion below requires page 3 again.
        activity.onPullUpToRefresh(favorites);
        Backend.waitFor(() -> rows(favorites.getRefreshableView()) == 6);
        assertEquals("3", mBackend.server().lastRequest("queryFavorate").getString("page_no"));
    }

    @Test
    public void aChatPicksAReportToSend() throws Exception {
        // Logs in as the chat's sender, replacing the user set by logIn.
        Session.logIn(RuntimeEnvironment.getApplication(), "alice", "token-alice");
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), DemoSingleChatActivity.class.getName())
                .putExtra("id", "bob").putExtra("name", "Bob");
        DemoSingleChatActivity chat = Robolectric.buildActivity(DemoSingleChatActivity.class, open).setup().get();
        // The send-report button starts the favorites screen with the favorite action and
        // page_mode 1.
        chat.findViewById(R.id.btn_send_report).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(SystemFunction.launcherFavoriteAction(RuntimeEnvironment.getApplication()), intent.getAction());
        assertEquals(1, intent.getIntExtra("page_mode", 0));
        // Resolving the action through the package manager checks that the manifest maps it to
        // FavoriteActivity, not merely that the intent was built.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(screen);
        assertEquals(FavoriteActivity.class.getName(), screen.activityInfo.name);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.favorites)).getRefreshableView();
        Backend.waitFor(() -> rows(list) == 2);

        // In pick mode a click selects the report, and the title's right button counts picked
        // items out of nine.
        list.performItemClick(row(list, 1), list.getHeaderViewsCount() + 1, 0);
        TextView send = (TextView) activity.findViewById(com.seldafen.R.id.system_title_right_btn);
        assertEquals("发送(1/9)", send.getText().toString());
        // Sending finishes with RESULT_OK and puts each picked report into favorite_list as a JSON
        // string built from its detail URL, date, name and type description.
        activity.findViewById(com.seldafen.R.id.system_title_right_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"detail_url\":\"" + mBackend.server().getHostUrl() + "files/favorite-2.html\",\"target_create_time\":\"2016-05-03\","
                        + "\"target_name\":\"血常规\",\"target_type_desc\":\"检验检测\",}",
                shadowOf(activity).getResultIntent().getStringArrayListExtra("favorite_list").get(0));
    }

    /**
     * Counts favorites alone: adapter count minus header and footer views, so an adapter count of
     * 4 with one header and one footer gives 2.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Renders a fresh row for the favorite at position, shifted past the headers.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
