/*
 * Covers the deposit flows. PayDepositActivity, opened from the 住院押金 menu entry, requests deposit
 * info with an empty person_id, shows three cards and hands the answer's card 101 to the amount
 * screen. The second test runs PayDepositAmountActivity's checks on its own: the amount must not
 * be empty and must lie within the limits the server sends, 100 to 5000. The third test goes
 * through 补缴押金: it picks the second person, gets that person's card 103, pays 200 through
 * createInHospitalRegistration and PaymentProcessorActivity, and opens the deposit records for
 * that card.
 */
package com.health.patient.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.deposit.amount.PayDepositAmountActivity;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.paydepositrecord.PayDepositRecordActivity;
import com.health.patient.query.QueryInfoByRegistrationPeopleFragment;
import com.health.patient.query.paydeposit.QueryPayDepositActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;

/**
 * Deposits: the deposit screen as the navigation menu opens it (no extras) shows the default
 * person's deposit; its pay button asks an amount for the answer's card. The deposit screen of
 * 补缴押金's query by person gets the picked person's card, which its 押金补交 hands to the amount
 * screen; an amount within the server's limits pays the order made for it. It opens the deposit
 * records.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDepositActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theDepositShowsAndItsPayButtonAsksTheAmountForItsCard() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-1");
        PayDepositActivity activity = Robolectric.buildActivity(PayDepositActivity.class, MoreServices.open("住院押金")).setup().get();
        MaterialListView cards = (MaterialListView) activity.findViewById(R.id.material_list_view);
        // Three cards mean the deposit answer has been applied; the empty person_id shows that the
        // default person was asked for.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 3);
        assertEquals("", mBackend.server().lastRequest("getSupplementDepositInfo").getString("person_id"));
        assertEquals("王芳", ((TextView) activity.findViewById(com.health.im.R.id.patient_name)).getText().toString());
        Screen.layout(activity.getWindow().getDecorView());
        // The label and value are joined by two spaces, as the screen renders them.
        assertTrue(shown(activity, "住院号  ZY20160501"));
        assertTrue(shown(activity, "押金余额  1200.00元"));

        // The pay button sits on the third card.
        cards.getChildAt(2).findViewById(R.id.pay_deposit_button).performClick();
        Intent amount = shadowOf(activity).getNextStartedActivity();
        // The card id passed on, 101, comes from the deposit answer, not from the test.
        assertEquals("101", amount.getStringExtra("cardId"));
    }

    @Test
    public void anAmountOutsideTheLimitsIsRefused() throws Exception {
        PayDepositAmountActivity activity = Robolectric.buildActivity(PayDepositAmountActivity.class,
                new Intent().putExtra("cardId", "c-9")).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.input_amount_et);
        TextView description = (TextView) activity.findViewById(com.health.im.R.id.description);
        Backend.waitFor(() -> description.length() > 0); // the limits have come (the layout gives the field a hint of its own)

        // With the field empty, the empty-amount message comes first.
        activity.findViewById(R.id.pay_button).performClick();
        assertEquals(activity.getString(R.string.prompt_input_amount_not_empty), ShadowToast.getTextOfLatestToast());
        // 99.99 lies just under the lower limit of 100.
        input.setText("99.99");
        activity.findViewById(R.id.pay_button).performClick();
        assertEquals(activity.getString(R.string.payment_amount_less_than_the_limit), ShadowToast.getTextOfLatestToast());
        // 5000.01 lies just over the upper limit of 5000.
        input.setText("5000.01");
        activity.findViewById(R.id.pay_button).performClick();
        assertEquals(activity.getString(R.string.payment_amount_higher_than_the_limit), ShadowToast.getTextOfLatestToast());
        // The pause gives any order request time to arrive before its absence is asserted.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("createInHospitalRegistration"));
    }

    @Test
    public void theQueriedDepositPaysAnAmountWithinTheLimitsForThePickedPersonsCardAndOpensItsRecords() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        // 补缴押金 as the hospital helper opens it; the person picked on its people tab.
        QueryPayDepositActivity query = Robolectric.buildActivity(QueryPayDepositActivity.class,
                new Intent().putExtra("fromType", 5)).setup().get();
        // Stays null unless a QueryInfoByRegistrationPeopleFragment is among the tabs; in that
        // case the click below throws and fails the test.
        View byPerson = null;
        for (Fragment tab : query.getSupportFragmentManager().getFragments()) {
            if (tab instanceof QueryInfoByRegistrationPeopleFragment) {
                byPerson = tab.getView();
            }
        }
        // Tapping the input panel starts the people screen, which the next line builds from the
        // query's queued intent.
        byPerson.findViewById(R.id.input_panel).performClick();
        RegistrationPeopleActivity people = Robolectric.buildActivity(RegistrationPeopleActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        ExpandableListView persons = ((PullToRefreshExpandableListView) people.findViewById(R.id.registration_card_list)).getRefreshableView();
        // Two groups mean the person list has arrived, so group 1 is the second person.
        Backend.waitFor(() -> persons.getExpandableListAdapter().getGroupCount() == 2);
        View second = persons.getExpandableListAdapter().getGroupView(1, true, null, persons);
        // The group view is built from the adapter and clicked at its flat list position, with 1
        // as the id, to pick the second person.
        persons.performItemClick(second, persons.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        // Confirming starts the deposit screen of the paydeposit package, a different class from
        // the PayDepositActivity tested above.
        byPerson.findViewById(R.id.button_view).performClick();

        com.health.patient.paydeposit.PayDepositActivity activity = Robolectric.buildActivity(
                com.health.patient.paydeposit.PayDepositActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
        MaterialListView cards = ((PullToRefreshMaterialListView) activity.findViewById(
                com.health.im.R.id.pull_to_refresh_material_list_view)).getRefreshableView();
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 3);
        JSONObject asked = mBackend.server().lastRequest("getSupplementDepositInfo");
        // The request carries the picked person's card 103 and id p2, with showType 1.
        assertEquals("103", asked.getString("cardNo"));
        assertEquals("p2", asked.getString("person_id"));
        assertEquals("1", asked.getString("showType"));
        Screen.layout(activity.getWindow().getDecorView());
        assertTrue(shown(activity, "680.00元"));

        // 押金补交: the amount screen gets the card and pays an amount within the server's limits for it.
        cards.getChildAt(2).findViewById(R.id.pay).performClick();
        // The amount screen receives the same card 103 that was asked about.
        Intent amount = shadowOf(activity).getNextStartedActivity();
        assertEquals("103", amount.getStringExtra("cardId"));
        PayDepositAmountActivity amountActivity = Robolectric.buildActivity(PayDepositAmountActivity.class, amount).setup().get();
        EditText input = (EditText) amountActivity.findViewById(R.id.input_amount_et);
        // The hint is built from the server's limits, 100 and 5000, so its appearing means they
        // have arrived.
        Backend.waitFor(() -> "请输入100-5000元".contentEquals(input.getHint()));
        assertTrue(shown(amountActivity, "押金将充入住院账户"));

        input.setText("200");
        amountActivity.findViewById(R.id.pay_button).performClick();
        // Order creation is asynchronous; the started payment screen is what shows the order came
        // back.
        Backend.waitFor(() -> shadowOf(amountActivity).peekNextStartedActivity() != null);
        JSONObject order = mBackend.server().lastRequest("createInHospitalRegistration");
        assertEquals("103", order.getString("card_id"));
        // The typed 200 is sent as the cost "200.0", so the amount is converted to a decimal
        // number before sending.
        assertEquals("200.0", order.getString("cost"));
        Intent pay = shadowOf(amountActivity).getNextStartedActivity();
        assertEquals(PaymentProcessorActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the order id D-7001 from the server's answer, with deal_src
        // 7 and the card 103.
        assertEquals("D-7001", pay.getStringExtra("order_id"));
        assertEquals("7", pay.getStringExtra("deal_src"));
        assertEquals("103", pay.getStringExtra("card_id"));

        // The records button sits on the same third card of the deposit screen, which is still
        // open after the payment started.
        cards.getChildAt(2).findViewById(R.id.record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayDepositRecordActivity.class.getName(), records.getComponent().getClassName());
        PayDepositRecordActivity recordActivity = Robolectric.buildActivity(PayDepositRecordActivity.class, records).setup().get();
        // The list is read through the activity's mPullToRefreshMaterialListView field rather than
        // looked up by id.
        MaterialListView recordCards = recordActivity.mPullToRefreshMaterialListView.getRefreshableView();
        Backend.waitFor(() -> recordCards.getAdapter().getItemCount() == 1);
        // The records are requested by the HIS patient id, HIS-88.
        assertEquals("HIS-88", mBackend.server().lastRequest("getInpatientDepositLogList").getString("patientIdFromHIS"));
        Screen.layout(recordActivity.getWindow().getDecorView());
        assertTrue(shown(recordActivity, "补交押金"));
    }

    /**
     * Searches the whole window for views containing the text, ignoring case, so a label that
     * includes the string also counts.
     */
    private static boolean shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
