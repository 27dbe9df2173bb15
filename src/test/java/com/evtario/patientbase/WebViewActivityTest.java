package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's requests for the user's token and for a new page (taogu://). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void onlyPagesOfTheOpenedHostGetTheTokenOrOpenAPage() {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        // The app's own launcher builds the intent, so it carries the same extras as a real
        // opening. The intent is then taken from the application's shadow.
        PatientUiUtils.gotoWebViewActivity(mApp, "健康资讯", "http://news.example/article?id=7");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(mApp).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The JSON is percent-encoded as a page would put it in a link, so the client must decode
        // it before it reads handler and callback.
        String fetchToken = "taogu://functional?" + Uri.encode("{\"handler\":\"fetch_user_token\",\"callback\":\"onToken\"}");
        String openPage = "taogu://view?" + Uri.encode("{\"url\":\"http://other.example/\"}");

        client.shouldOverrideUrlLoading(webView, fetchToken);
        assertEquals("javascript:onToken(token-1)", shadowOf(webView).getLastLoadedUrl());

        // Loading a page on another host makes the page's host differ from the opened one. Both
        // requests that follow are expected to be ignored.
        webView.loadUrl("http://other.example/page");
        client.shouldOverrideUrlLoading(webView, fetchToken);
        client.shouldOverrideUrlLoading(webView, openPage);
        assertEquals("http://other.example/page", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
