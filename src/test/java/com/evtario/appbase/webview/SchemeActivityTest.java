/*
 * Drives SchemeActivity through Robolectric with view links and checks three outcomes. A JSON
 * query closes the screen with no toast. A query that is not JSON leaves the screen open with a
 * toast that quotes the whole link. A JSON query without the url key also closes the screen
 * silently. It also checks the manifest: which activity a browsable view intent resolves to, and
 * that the activity is not exported.
 */
package com.evtario.appbase.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Links a page opens in the app: taogu://view with a JSON query. Handing the page over goes to
 * the application's gotoWebViewActivity, which the test application leaves empty, so what is seen
 * here is the link reaching this screen and the screen closing.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {
    @Test
    public void viewLinkReachesThisScreenIsHandedOverAndCloses() {
        // The query is raw JSON appended after the question mark, not form-encoded, so quotes and
        // braces stay as they are. The url value carries its own ?id=7, which stays inside the
        // JSON string.
        String link = BaseConstantDef.URL_HOST_START_WITH_VIEW + "?{\"" + BaseConstantDef.URL_JSON_KEY_URL
                + "\":\"http://news.example/article?id=7\",\"" + BaseConstantDef.URL_JSON_KEY_TITLE + "\":\"健康资讯\"}";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest's intent filter rather than the
        // activity's code. The browsable category is the one a link opened from a page carries.
        assertEquals(SchemeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        SchemeActivity activity = start(link);
        // Finishing with no toast marks the JSON as accepted; a parse failure toasts instead, as
        // linkWhoseQueryIsNotJsonIsReported shows.
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsCannotOpenTheLink() throws Exception {
        assertFalse(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), SchemeActivity.class), 0).exported);
    }

    @Test
    public void linkWhoseQueryIsNotJsonIsReported() {
        // url=... is an ordinary query string, so reading it as JSON fails. The toast then quotes
        // the whole link, and the screen stays open.
        String link = BaseConstantDef.URL_HOST_START_WITH_VIEW + "?url=http://news.example/article";
        SchemeActivity activity = start(link);
        assertEquals("UNKNOWN H5 request uri: " + link, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkWithoutUrlCloses() {
        // Valid JSON without the url key is not reported as an error: there is no toast, and the
        // screen still closes.
        SchemeActivity activity = start(BaseConstantDef.URL_HOST_START_WITH_VIEW + "?{\""
                + BaseConstantDef.URL_JSON_KEY_TITLE + "\":\"健康资讯\"}");
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The intent has no browsable category, so these cases test the activity's own handling, not
     * intent resolution.
     */
    private static SchemeActivity start(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(SchemeActivity.class, intent).setup().get();
    }
}
