package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.widget.SystemTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** A membership card ordered from the web page. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void theWebPageOrdersAMembershipCardAndTheNextOrderCarriesItsId() throws Exception {
        // The hospital guid and user token are saved first, since the token has to be present when
        // the page URL is built.
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        PatientUiUtils.gotoWebViewActivity(mApp, "会员卡", "http://vip.example/card");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(mApp).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://vip.example/card"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("token=token-1"));
        assertEquals("会员卡", ((SystemTitle) activity.findViewById(R.id.system_title)).getTitle());

        // The JSON is URL-encoded so it survives intact as the query of the custom-scheme URL.
        String order = "taogu://functional?" + Uri.encode("{\"handler\":\"payment\",\"params\":{\"doctor_guid\":\"d-1\","
                + "\"cost\":\"199.00\",\"card_id\":\"c-1\",\"card_no\":\"0001234\",\"vipcard_type\":\"2\"}}");
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The child count of the content view is kept so the wait below can tell the content is
        // back to this count after ordering.
        int shown = content.getChildCount();
        // A true result means the client handles the URL itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, order));
        Backend.waitFor(() -> mBackend.server().lastRequest("orderInfo") != null && content.getChildCount() == shown);
        JSONObject sent = mBackend.server().lastRequest("orderInfo");
        assertEquals("vipcard_order_info", sent.getString("operation"));
        assertEquals("d-1", sent.getString("doctor_guid"));
        assertEquals("199.00", sent.getString("cost"));
        assertEquals("2", sent.getString("vipcard_type"));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, order);
        // The second order must send the order_id that came back from the first.
        Backend.waitFor(() -> "M-6-501".equals(mBackend.server().lastRequest("orderInfo").getString("order_id")));
    }
}
