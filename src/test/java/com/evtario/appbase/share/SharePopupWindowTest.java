/*
 * Fetches the share config from the backend through GetShareAppConfigPresenterImpl, builds a
 * SharePopupWindow from it on a bare activity, and drives the popup's grid by hand. It checks the
 * three labels in order, then taps the first way and, after reopening the popup, the copy way.
 * Each tap is expected to close the popup and raise a toast. The copy way also puts the config url
 * on the clipboard.
 */
package com.evtario.appbase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.appbase.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/**
 * The share popup as the about screen opens it: the config from the backend, the popup shown at
 * the bottom of the screen. The WeChat stand-in counts WeChat as not installed and keeps no
 * request, so a WeChat share ends in the app's not-installed prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void popupShowsTheConfiguredWaysAndEachWayDoesItsShare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous view hand the model out of its callback, since a
        // local captured by it must be effectively final.
        ShareConfigModel[] config = new ShareConfigModel[1];
        new GetShareAppConfigPresenterImpl(new GetShareConfigContract.View() {
            public boolean isActive() {
                return true;
            }

            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void showErrorResponsePrompt(String errorMsg) {
            }

            public void showShareWay(ShareConfigModel model) {
                config[0] = model;
            }
        }, activity).getShareConfig();
        // The presenter answers asynchronously, so nothing below runs before showShareWay has
        // stored the model.
        Backend.waitFor(() -> config[0] != null);

        SharePopupWindow popup = new SharePopupWindow(activity, config[0]);
        GridView grid = show(activity, popup);
        // A GridView creates its children during layout, so this count reflects the ways only
        // after the manual layout in show.
        assertEquals(3, grid.getChildCount());
        assertEquals("微信好友", label(grid, 0));
        assertEquals("朋友圈", label(grid, 1));
        assertEquals("复制链接", label(grid, 2));

        // The first way is expected to end in the wx_not_installed prompt and no share.
        choose(grid, 0);
        assertFalse(popup.isShowing());
        assertEquals(activity.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());

        // The popup is shown again because the previous tap dismissed it, and the grid is read
        // afresh from the new layout.
        grid = show(activity, popup);
        choose(grid, 2);
        assertFalse(popup.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(config[0].getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(config[0].getUrl().endsWith("share/app.html"));
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    private static GridView show(Activity activity, SharePopupWindow popup) {
        View screen = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popup.showAtLocation(screen, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs pending main-looper work so that showing the popup completes before its content is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView();
        // The content is measured at a fixed 480 px width and up to 800 px height, then laid out
        // at its measured height, so the grid has laid-out children to read and click.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        return (GridView) content.findViewById(R.id.share_gridview);
    }

    private static String label(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.text_view)).getText().toString();
    }

    private static void choose(GridView grid, int position) {
        // Passes the position as both position and id, reaching the grid's OnItemClickListener as
        // a user tap would.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }
}
