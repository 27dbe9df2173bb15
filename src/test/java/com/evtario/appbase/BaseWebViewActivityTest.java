/*
 * Starts BaseWebViewActivity with a title extra and a url extra after saving a hospital guid and a
 * user token. It then checks the url the web view loads, and that a title reported by the page
 * replaces both the title bar text and the activity title.
 */
package com.evtario.appbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.SystemTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {
    @Test
    public void loadsTheGivenPageWithTheUsersParametersAndShowsThePageTitle() {
        // These saved values come back below as the hospitalguid and token query parameters.
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        // The extras the application's gotoWebViewActivity puts; the title bar of this screen
        // shows the page's own title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("title", "健康资讯")
                .putExtra("url", "http://news.example/article?id=7");
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        // The given url already holds a query, so hospitalguid, token, version and appid are
        // expected after it in that order, each joined with &; appid comes from
        // SystemFunction.parseAppIdentifier with the key app.
        assertEquals("http://news.example/article?id=7&hospitalguid=hospital-1&token=token-1&version=3.0&appid="
                + SystemFunction.parseAppIdentifier(activity, "app"), shadowOf(webView).getLastLoadedUrl());

        // Calls the activity's WebChromeClient directly, as the web view would when a page reports
        // its title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "春季过敏防护");
        assertEquals("春季过敏防护", ((SystemTitle) activity.findViewById(R.id.system_title)).getTitle());
        assertEquals("春季过敏防护", activity.getTitle().toString());
    }
}
