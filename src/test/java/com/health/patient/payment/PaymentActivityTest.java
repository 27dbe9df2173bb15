/*
 * Follows one bill from the pending-payment list to the result screen. The list asks for page 0
 * with 20 rows and shows each bill's project, department, cost and pay button. Pay starts the
 * payment processor, which at once asks for a channel; the test runs the channel screen itself and
 * feeds its result back. Each pass through payThroughChannel sends a dealPayment and starts the
 * Ping++ screen with request code 200, whose result the test gets by running that screen too. The
 * first pass comes back unpaid and raises a prompt; after answerPaidForTest the second comes back
 * paid, the processor finishes, and the result screen loads the server's payment summary.
 */
package com.health.patient.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;
import com.linhe.people.R;
import com.seldafen.widget.SystemTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import testsupport.Backend;
import testsupport.Screen;
import testsupport.Texts;

/**
 * The orders waiting for payment as the navigation menu opens them (IntentUtils.gotoPayment, no
 * extras): a bill's "pay" starts the payment of its order, the channels for its source show, and a
 * channel paid through Ping++ (the billing stand-in) is unpaid unless the test says paid; paid, the
 * result screen shows the server's account of the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void aBillIsPaidThroughTheChosenChannelAndPingAnswersUnpaidUnlessTheTestSaysPaid() throws Exception {
        // Sets only the user token, without the full session login the other screens use.
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        PaymentActivity list = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // PullToRefreshListView wraps the real ListView, so the rows are read from
        // getRefreshableView.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.payment_list)).getRefreshableView();
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);
        JSONObject asked = mBackend.server().lastRequest("getPaymentListV2");
        // The page index starts at zero here, and 20 rows are asked per page.
        assertEquals("0", asked.getString("pageIndex"));
        assertEquals("20", asked.getString("pageSize"));
        View bill = rows.getAdapter().getView(0, null, rows);
        assertEquals("专家门诊挂号", text(bill, R.id.project));
        assertEquals("心内科", text(bill, com.health.im.R.id.department));
        assertEquals("25.00", text(bill, com.health.im.R.id.cost));
        assertEquals("去支付", text(bill, R.id.function));
        // No view anywhere on the list screen carries the next-step text.
        assertFalse(Texts.of(list).contains("下一步"));

        bill.findViewById(R.id.function).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentProcessorActivity.class.getName(), pay.getComponent().getClassName());
        shadowOf(list).clearNextStartedActivities();
        PaymentProcessorActivity processor = Robolectric.buildActivity(PaymentProcessorActivity.class, pay).setup().get();

        // The processor starts the channel screen for a result as soon as it is set up; the test
        // keeps that request so it can hand the choice back against the same intent.
        ShadowActivity.IntentForResult channels = shadowOf(processor).getNextStartedActivityForResult();
        assertEquals(PaymentChannelActivity.class.getName(), channels.intent.getComponent().getClassName());
        // Position 1 is the second of the two channels; the dealPayment below shows it went out as
        // channel wx with type 1.
        Intent chosen = chooseChannel(channels.intent, 1);
        assertEquals("c-7", mBackend.server().lastRequest("getChannelInfoList").getString("card_id"));

        // Unpaid: Ping++ answers "fail", the screen says the payment did not go through.
        Intent ping = payThroughChannel(processor, channels, chosen);
        JSONObject dealt = mBackend.server().lastRequest("dealPayment");
        assertEquals("P-1001", dealt.getString("order_id"));
        assertEquals("wx", dealt.getString("channel_id"));
        assertEquals("1", dealt.getString("channel_type"));
        assertEquals("25.00", dealt.getString("cost"));
        // The Ping++ screen's own result intent comes back as RESULT_OK either way, so the paid or
        // unpaid answer travels inside that intent, not in the result code.
        shadowOf(processor).receiveResult(ping, Activity.RESULT_OK, ping(ping));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shown(prompt.getWindow().getDecorView(), processor.getString(R.string.dailog_payment_msg)));
        // An unpaid answer leaves the processor open and starts no result screen.
        assertNull(shadowOf(processor).getNextStartedActivity());
        prompt.dismiss();

        // Paid through the test's own call: the result screen shows the server's account.
        com.pingplusplus.android.PaymentActivity.answerPaidForTest();
        // The same chosen channel is fed back a second time, which sends a new dealPayment and a
        // new Ping++ start.
        ping = payThroughChannel(processor, channels, chosen);
        shadowOf(processor).receiveResult(ping, Activity.RESULT_OK, ping(ping));
        assertTrue(processor.isFinishing());
        Intent result = shadowOf(processor).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        PaymentResultActivity resultActivity = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        SystemTitle title = (SystemTitle) resultActivity.findViewById(com.health.im.R.id.system_title);
        // The title changes to the success text once the result info has arrived, so the test
        // waits on it before reading the getPaymentResultInfo request.
        Backend.waitFor(() -> "支付成功".equals(title.getTitle()));
        JSONObject reported = mBackend.server().lastRequest("getPaymentResultInfo");
        assertEquals("P-1001", reported.getString("order_id"));
        assertEquals("1", reported.getString("channel_type"));
        // Lays the window out before the text search so the amount line can be found.
        Screen.layout(resultActivity.getWindow().getDecorView());
        assertTrue(shown(resultActivity.getWindow().getDecorView(), "25.00元"));
    }

    /** Opens the channel screen the payment started, taps the channel at that position, returns its result. */
    private static Intent chooseChannel(Intent start, int position) throws Exception {
        PaymentChannelActivity activity = Robolectric.buildActivity(PaymentChannelActivity.class, start).setup().get();
        ListView channels = (ListView) activity.findViewById(R.id.counseling_price_settings_view);
        // Waits until both channels are listed before tapping one.
        Backend.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        View row = channels.getAdapter().getView(position, null, channels);
        channels.performItemClick(row, position, position);
        // A tap on an allowed channel finishes the screen with the choice as its result; the
        // returned intent is what the processor receives next.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Hands the chosen channel to the processor and waits until a new dealPayment is recorded and
     * the Ping++ start is queued, then returns that start intent. The before value is compared by
     * reference, so a repeated request with equal content still counts as new.
     */
    private Intent payThroughChannel(PaymentProcessorActivity processor, ShadowActivity.IntentForResult channels,
                                     Intent chosen) throws Exception {
        Object before = mBackend.server().lastRequest("dealPayment");
        shadowOf(processor).receiveResult(channels.intent, Activity.RESULT_OK, chosen);
        Backend.waitFor(() -> mBackend.server().lastRequest("dealPayment") != before
                && shadowOf(processor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ping = shadowOf(processor).getNextStartedActivityForResult();
        // The Ping++ screen must be started with request code 200.
        assertEquals(200, ping.requestCode);
        // Clearing the queue keeps the second pass from picking up the first pass's start.
        shadowOf(processor).clearNextStartedActivities();
        return ping.intent;
    }

    /**
     * Runs the Ping++ screen with the processor's intent and returns the result it set: unpaid
     * unless answerPaidForTest was called first.
     */
    private static Intent ping(Intent pay) {
        com.pingplusplus.android.PaymentActivity ping = Robolectric.buildActivity(
                com.pingplusplus.android.PaymentActivity.class, pay).setup().get();
        return shadowOf(ping).getResultIntent();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Matches any view in the tree whose text contains the string, ignoring case.
     */
    private static boolean shown(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
