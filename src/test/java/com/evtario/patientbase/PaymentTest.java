package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.getouttradeno.GetOutTradeNoPresenterImpl;
import com.evtario.patientbase.getouttradeno.GetOutTradeNoView;
import com.evtario.patientbase.payment.PaymentPresenterImpl;
import com.evtario.patientbase.payment.PaymentView;
import com.evtario.patientbase.thirdpartypay.ThirdPartyPayPresenterImpl;
import com.evtario.patientbase.thirdpartypay.ThirdPartyPayView;
import com.health.im.AppSharedPreferencesHelper;
import com.pingplusplus.android.PaymentActivity;
import com.seldafen.widget.SystemTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Backend;

/** Paying an order: card payment, the out trade number, Ping++ (the billing stand-in), membership card orders. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void paysByCardAndThroughPingWhichAnswersUnpaidUnlessTheTestSaysPaid() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        Views views = new Views();

        new PaymentPresenterImpl(views, mApp).pay("3", "123456", "A-20001", "c-1");
        Backend.waitFor(() -> views.calls.size() == 3);
        assertEquals("1", data(views.last("paymentFinish")).getString("result_flag"));
        JSONObject paid = mBackend.server().lastRequest("pay");
        assertEquals("123456", paid.getString("confirm_code"));
        assertEquals("c-1", paid.getString("card_id"));
        assertEquals("token-1", paid.getString("token"));

        views.calls.clear();
        new GetOutTradeNoPresenterImpl(views, mApp).getOutTradeNo("wx", "3", "A-20001", "c-1");
        Backend.waitFor(() -> views.calls.size() == 3);
        JSONObject trade = data(views.last("getOutTradeNoFinish"));
        assertEquals("A-20001", mBackend.server().lastRequest("getOutTradeNo").getString("src_id"));

        // The app hands the charge to the Ping++ screen and reads "pay_result" from its answer.
        assertEquals("fail", payThroughPing(trade.getString("charge")));
        PaymentActivity.answerPaidForTest();
        assertEquals("success", payThroughPing(trade.getString("charge")));
        assertEquals("fail", payThroughPing(trade.getString("charge")));

        views.calls.clear();
        new ThirdPartyPayPresenterImpl(views, mApp).thirdPartyPay(trade.getString("out_trade_no"), "success", trade.getString("total_fee"));
        Backend.waitFor(() -> views.calls.size() == 3);
        assertEquals("0", data(views.last("thirdPartyPayFinish")).getString("result_flag"));
        JSONObject reported = mBackend.server().lastRequest("thirdPartyPay");
        assertEquals("T-3-88001", reported.getString("out_trade_no"));
        assertEquals("success", reported.getString("resultStatus"));
        assertEquals("25.00", reported.getString("total_fee"));
    }

    @Test
    public void theWebPageOrdersAMembershipCardAndTheNextOrderCarriesItsId() throws Exception {
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        PatientUiUtils.gotoWebViewActivity(mApp, "会员卡", "http://vip.example/card");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(mApp).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://vip.example/card"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("token=token-1"));
        assertEquals("会员卡", ((SystemTitle) activity.findViewById(R.id.system_title)).getTitle());

        String order = "taogu://functional?" + Uri.encode("{\"handler\":\"payment\",\"params\":{\"doctor_guid\":\"d-1\","
                + "\"cost\":\"199.00\",\"card_id\":\"c-1\",\"card_no\":\"0001234\",\"vipcard_type\":\"2\"}}");
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, order));
        Backend.waitFor(() -> mBackend.server().lastRequest("orderInfo") != null && content.getChildCount() == shown);
        JSONObject sent = mBackend.server().lastRequest("orderInfo");
        assertEquals("vipcard_order_info", sent.getString("operation"));
        assertEquals("d-1", sent.getString("doctor_guid"));
        assertEquals("199.00", sent.getString("cost"));
        assertEquals("2", sent.getString("vipcard_type"));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, order);
        Backend.waitFor(() -> "M-6-501".equals(mBackend.server().lastRequest("orderInfo").getString("order_id")));
    }

    private String payThroughPing(String charge) {
        Intent pay = new Intent(mApp, PaymentActivity.class).putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        PaymentActivity ping = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertTrue(ping.isFinishing());
        return shadowOf(ping).getResultIntent().getStringExtra("pay_result");
    }

    private static JSONObject data(String response) {
        return JSONObject.parseObject(response).getJSONObject("data");
    }

    /** A small recording view for the presenters whose screens are not in the build. */
    static final class Views implements PaymentView, GetOutTradeNoView, ThirdPartyPayView {
        final List<String> calls = new CopyOnWriteArrayList<String>();

        String last(String call) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).startsWith(call + ":")) {
                    return calls.get(i).substring(call.length() + 1);
                }
            }
            throw new AssertionError("no " + call + " in " + calls);
        }

        @Override public void showProgress() { calls.add("show"); }
        @Override public void hideProgress() { calls.add("hide"); }
        @Override public void paymentFinish(String result) { calls.add("paymentFinish:" + result); }
        @Override public void setHttpException(String error) { calls.add("error:" + error); }
        @Override public void getOutTradeNoFinish(String response) { calls.add("getOutTradeNoFinish:" + response); }
        @Override public void setTradeHttpException(String message) { calls.add("error:" + message); }
        @Override public void thirdPartyPayFinish(String result) { calls.add("thirdPartyPayFinish:" + result); }
    }
}
