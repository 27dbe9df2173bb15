/*
 * Covers the drug order pay screen, opened with the submit test's prescription intent. It loads
 * the patient's delivery info and lets it be edited in EditDeliveryInfoActivity. It then pays
 * through the payment channel screen and the Ping++ PaymentActivity. Robolectric does not return
 * results from started activities by itself, so both for-result screens are built by hand and
 * their result intents fed back with receiveResult in launch order. The second test checks that a
 * mobile number failing validation stops the save with a dialog and sends no put request.
 */
package com.health.patient.drugorderpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.drugordersubmit.DrugOrderSubmitActivityTest;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import testsupport.Backend;

/**
 * Paying a drug order as the prescription detail starts it: the delivery address shows and is
 * edited, the order is paid through the drug payment channels and Ping++ (the billing stand-in),
 * which answers unpaid. An address with a wrong mobile number is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugOrderPayActivityTest {
    /**
     * Provides the server whose delivery, order and payment replies drive both tests.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theAddressIsEditedAndTheOrderPaidThroughPingWhichAnswersUnpaid() throws Exception {
        // The token is stored before the screen opens and sends its first request.
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        DrugOrderPayActivity activity = openPayScreen();
        assertEquals("13700137000", text(activity, R.id.tv_delivery_phone));
        assertEquals("城东区健康路1号", text(activity, R.id.tv_delivery_address));

        // The editor comes up prefilled from the loaded info; only the address is changed, so the
        // put shows the other fields carried over unchanged.
        EditDeliveryInfoActivity edit = openEditor(activity);
        assertEquals("赵六", ((EditText) edit.findViewById(R.id.edit_delivery_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_delivery_address)).setText("城东区健康路9号");
        edit.findViewById(R.id.btn_save).performClick();
        // Save closes the editor after the put; the pay screen then shows the new address.
        Backend.waitFor(edit::isFinishing);
        JSONObject saved = mBackend.server().lastRequest("medicineDeliveryInfo");
        assertEquals("put", saved.getString("operation"));
        assertEquals("赵六", saved.getString("receiver_name"));
        assertEquals("13700137000", saved.getString("receiver_mobile"));
        assertEquals("城东区健康路9号", saved.getString("receiver_address"));
        assertEquals("城东区健康路9号", text(activity, R.id.tv_delivery_address));

        activity.findViewById(R.id.btn_pay).performClick();
        // Pay first sends the order and only then starts the channel screen for a result; peeking
        // keeps that intent for the next lines.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        JSONObject order = mBackend.server().lastRequest("medicineDealInfo");
        assertEquals("prescription_pay", order.getString("operation"));
        assertEquals("rx-9", order.getString("prescription_id"));
        // dl-1 is the id of the delivery record the get request loaded.
        assertEquals("dl-1", order.getString("delivery_id"));
        ShadowActivity.IntentForResult channels = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentChannelsActivity.class.getName(), channels.intent.getComponent().getClassName());

        PaymentChannelsActivity channelScreen = Robolectric.buildActivity(PaymentChannelsActivity.class, channels.intent).setup().get();
        ListView rows = (ListView) channelScreen.findViewById(R.id.payment_channels);
        // Row 0 is the wx channel, as the payment request's channel_id confirms.
        View wx = rows.getAdapter().getView(0, null, rows);
        ((ViewGroup) wx).getChildAt(0).performClick();
        // The channel screen finishes after its payment request, leaving a result intent behind.
        Backend.waitFor(channelScreen::isFinishing);
        JSONObject dealt = mBackend.server().lastRequest("medicineDealPayment");
        assertEquals("wx", dealt.getString("channel_id"));
        assertEquals("M-5001", dealt.getString("order_id"));

        // Feeding the channel result back makes the pay screen start Ping++ for a result, taken on
        // the next line.
        shadowOf(activity).receiveResult(channels.intent, Activity.RESULT_OK, shadowOf(channelScreen).getResultIntent());
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        com.pingplusplus.android.PaymentActivity ping = Robolectric.buildActivity(
                com.pingplusplus.android.PaymentActivity.class, pay.intent).setup().get();
        // The pay screen answers Ping++'s result with a prompt dialog and stays open; the message
        // is found by searching the dialog's view tree for its text.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, shadowOf(ping).getResultIntent());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> found = new ArrayList<View>();
        prompt.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.dailog_payment_msg),
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAddressWithAWrongMobileIsNotSaved() throws Exception {
        // A seven-digit mobile is entered so the editor's validation rejects it.
        EditDeliveryInfoActivity edit = openEditor(openPayScreen());
        ((EditText) edit.findViewById(R.id.edit_delivery_phone)).setText("1370013");
        edit.findViewById(R.id.btn_save).performClick();
        // The validation dialog shows at once and the editor stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        // The sleep gives a wrongly sent put time to reach the server; the last delivery request
        // must still be the opening get.
        Thread.sleep(300);
        assertEquals("get", mBackend.server().lastRequest("medicineDeliveryInfo").getString("operation"));
    }

    /**
     * Opens the pay screen with the same intent the submit screen uses. It waits until the
     * receiver name from the get reply shows, then checks that pay is enabled.
     */
    private DrugOrderPayActivity openPayScreen() throws Exception {
        DrugOrderPayActivity activity = Robolectric.buildActivity(DrugOrderPayActivity.class,
                DrugOrderSubmitActivityTest.prescriptionIntent(DrugOrderPayActivity.class)).setup().get();
        Backend.waitFor(() -> "赵六".equals(text(activity, R.id.tv_delivery_name)));
        assertEquals("get", mBackend.server().lastRequest("medicineDeliveryInfo").getString("operation"));
        assertTrue(activity.findViewById(R.id.btn_pay).isEnabled());
        return activity;
    }

    /**
     * Clicking the receiver name opens the editor; clearing the queue leaves only the payment
     * screens for later getNext calls.
     */
    private static EditDeliveryInfoActivity openEditor(DrugOrderPayActivity activity) {
        activity.findViewById(R.id.tv_delivery_name).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return Robolectric.buildActivity(EditDeliveryInfoActivity.class, edit).setup().get();
    }

    /**
     * Reads a TextView's text by id from any activity here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
