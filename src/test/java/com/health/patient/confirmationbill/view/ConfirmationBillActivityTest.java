/*
 * Follows a consultation bill from opening to payment. openBill reaches the bill through
 * IntentUtils, as a caller would, and waits for the go2ConsultPayForm answer to fill one card. The
 * payment button opens PaymentChannelsActivity, which chooseChannel drives; its result carries a
 * PaymentVoucherModel under "charge". Feeding that result back starts the Ping++ PaymentActivity,
 * whose own result, produced by ping, decides the outcome: a prompt dialog while unpaid, or
 * MyOrderActivity and a finishing bill once answerPaidForTest is set. The second test shows that
 * the phone check runs before any of this.
 */
package com.health.patient.confirmationbill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testsupport.Backend;
import testsupport.Screen;

/**
 * The consultation bill of a doctor as the consultation list opens it
 * (IntentUtils.gotoConfirmationBillActivity with an empty order id): the doctor and the fee show;
 * paying picks a channel, whose payment voucher goes to Ping++ (the billing stand-in), unpaid unless
 * the test says paid; paid, my orders open. Without a phone number the bill is not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationBillActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theBillIsPaidThroughAChannelAndPingAnswersUnpaidUnlessTheTestSaysPaid() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-u1001");
        ConfirmationBillActivity bill = openBill();
        Screen.layout(bill.getWindow().getDecorView());
        View card = cards(bill).getChildAt(0);
        assertEquals("李明", ((TextView) card.findViewById(R.id.name)).getText().toString());
        // The fee is checked against the formatted resource string, not a literal, so a change to
        // the string's wording does not break the test.
        assertEquals(bill.getString(R.string.confirmation_cost, "30.00元/次"),
                ((TextView) card.findViewById(com.health.im.R.id.cost)).getText().toString());
        assertEquals("13800138000", ((TextView) card.findViewById(R.id.phone_number)).getText().toString());
        assertEquals("确认支付", ((TextView) card.findViewById(com.health.im.R.id.payment)).getText().toString());
        ((EditText) card.findViewById(com.health.im.R.id.symptom)).setText("胸闷两周");

        // Tapping pay on the filled card must start the channel screen for a result, which the
        // next line takes from the bill's queue.
        card.findViewById(com.health.im.R.id.payment).performClick();
        ShadowActivity.IntentForResult channels = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(PaymentChannelsActivity.class.getName(), channels.intent.getComponent().getClassName());
        // Position 0 is expected to be the Alipay row; chooseChannel asserts the label before
        // clicking, so a reordered list fails there rather than paying on the wrong channel.
        Intent voucher = chooseChannel(channels.intent, 0, "支付宝");
        JSONObject advice = mBackend.server().lastRequest("orderAdvice");
        assertEquals("d-11", advice.getString("doctor_guid"));
        assertEquals("alipay", advice.getString("channel_id"));
        JSONObject charge = JSONObject.parseObject(((PaymentVoucherModel) voucher.getSerializableExtra("charge")).getCharge());
        assertEquals("alipay", charge.getString("channel"));
        // The charge counts in the smallest currency unit: the card's 30.00元 fee times 100 is
        // 3000.
        assertEquals(3000, charge.getIntValue("amount"));
        assertEquals("13800138000", advice.getString("telephone"));
        assertEquals("胸闷两周", advice.getString("description"));

        // Handing the voucher back as the channel screen's OK result is what makes the bill start
        // the Ping++ activity read on the next line.
        shadowOf(bill).receiveResult(channels.intent, Activity.RESULT_OK, voucher);
        ShadowActivity.IntentForResult ping = shadowOf(bill).getNextStartedActivityForResult();
        // Clears queued starts so the later getNextStartedActivity checks see only what the
        // payment result itself started.
        shadowOf(bill).clearNextStartedActivities();
        shadowOf(bill).receiveResult(ping.intent, Activity.RESULT_OK, ping(ping.intent));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shown(prompt.getWindow().getDecorView(), bill.getString(R.string.dailog_payment_msg)));
        // While unpaid, the bill shows the prompt and starts no further screen.
        assertNull(shadowOf(bill).getNextStartedActivity());
        prompt.dismiss();

        // From here the Ping++ activity reports paid, and the unpaid path above is not taken
        // again.
        com.pingplusplus.android.PaymentActivity.answerPaidForTest();
        // Replaying the stored channel result restarts the Ping++ step without reopening the
        // channel screen.
        shadowOf(bill).receiveResult(channels.intent, Activity.RESULT_OK, voucher);
        ping = shadowOf(bill).getNextStartedActivityForResult();
        shadowOf(bill).clearNextStartedActivities();
        shadowOf(bill).receiveResult(ping.intent, Activity.RESULT_OK, ping(ping.intent));
        assertEquals("com.health.patient.myorder.view.MyOrderActivity",
                shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        // Once paid, the bill closes itself after opening my orders.
        assertTrue(bill.isFinishing());
    }

    @Test
    public void withoutAPhoneNumberTheBillIsNotPaid() throws Exception {
        ConfirmationBillActivity bill = openBill();
        Screen.layout(bill.getWindow().getDecorView());
        View card = cards(bill).getChildAt(0);
        ((EditText) card.findViewById(R.id.phone_number)).setText(" ");
        card.findViewById(com.health.im.R.id.payment).performClick();
        assertEquals(bill.getString(R.string.confirmation_bill_hit_phone), ShadowToast.getTextOfLatestToast());
        // No channel screen was started, so the phone check blocks payment before any request for
        // a result.
        assertNull(shadowOf(bill).getNextStartedActivityForResult());
    }

    /**
     * Builds a plain Activity as the caller so that IntentUtils writes the same extras the
     * consultation list would, then opens the bill from the intent that caller started. The empty
     * order id marks a new order. Waiting for exactly one card means the go2ConsultPayForm answer
     * has arrived, and the request is checked to have asked for doctor d-11.
     */
    private ConfirmationBillActivity openBill() throws Exception {
        Activity consultation = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.gotoConfirmationBillActivity(consultation, "d-11", "");
        ConfirmationBillActivity bill = Robolectric.buildActivity(ConfirmationBillActivity.class,
                shadowOf(consultation).getNextStartedActivity()).setup().get();
        shadowOf(consultation).clearNextStartedActivities();
        Backend.waitFor(() -> cards(bill).getAdapter().getItemCount() == 1);
        assertEquals("d-11", mBackend.server().lastRequest("go2ConsultPayForm").getString("doctor_guid"));
        return bill;
    }

    /**
     * The material list sits inside the pull-to-refresh wrapper; every card lookup in this test
     * goes through getRefreshableView.
     */
    private static MaterialListView cards(ConfirmationBillActivity bill) {
        return ((PullToRefreshMaterialListView) bill.findViewById(com.health.im.R.id.pull_to_refresh_material_list_view))
                .getRefreshableView();
    }

    /** Opens the channel screen the bill started, taps the channel of that name at that position, returns its result. */
    private static Intent chooseChannel(Intent start, int position, String name) throws Exception {
        // The channel screen is built from the exact intent the bill started, so any extras the
        // bill put there reach it.
        PaymentChannelsActivity activity = Robolectric.buildActivity(PaymentChannelsActivity.class, start).setup().get();
        ListView channels = (ListView) activity.findViewById(R.id.payment_channels);
        // Exactly two channels are expected, so an extra or missing channel fails here.
        assertEquals(2, channels.getAdapter().getCount());
        // The row is taken straight from the adapter rather than from a laid-out list. Its first
        // child receives the click because that child carries the handler.
        View row = channels.getAdapter().getView(position, null, channels);
        assertTrue(shown(row, name));
        ((ViewGroup) row).getChildAt(0).performClick();
        Backend.waitFor(activity::isFinishing);
        // The result intent returned here is the one the bill receives, with the voucher under
        // "charge".
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Runs the Ping++ activity on the intent the bill started and returns the result it set during
     * setup. That result reads as unpaid unless answerPaidForTest was called.
     */
    private static Intent ping(Intent pay) {
        com.pingplusplus.android.PaymentActivity ping = Robolectric.buildActivity(
                com.pingplusplus.android.PaymentActivity.class, pay).setup().get();
        return shadowOf(ping).getResultIntent();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the string,
     * ignoring case, so partial labels also count as shown.
     */
    private static boolean shown(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
