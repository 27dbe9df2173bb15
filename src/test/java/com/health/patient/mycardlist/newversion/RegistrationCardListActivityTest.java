/*
 * Runs one long scenario on the card list built from the navigation menu's intent. It checks the
 * first row, makes the second card the default, refreshes that card, then goes through the add
 * screen and sees the new card listed. Each step starts from what the earlier one left, so the
 * order matters: the add step expects the list to grow from 2 to 3 cards. Rows are rebuilt through
 * row(), which offsets past the header views, and text() reads a TextView's text. Requests are
 * checked by name through mBackend.server().
 */
package com.health.patient.mycardlist.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Session;

/**
 * My visiting cards as the navigation menu starts them (no extras): the cards show, a card is made
 * the default, a card without a number is refreshed from the hospital, and a card added through the
 * add screen (with the SMS code sent to its mobile) joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationCardListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Builds the view for a data row by offsetting past the header views, passing no convertView
     * so the view reflects the adapter's current data; for example, index 0 with one header is
     * adapter position 1.
     */
    private static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowAndAreMadeDefaultRefreshedAndAdded() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        RegistrationCardListActivity activity = Robolectric.buildActivity(RegistrationCardListActivity.class, MoreServices.open("我的就诊卡")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.registration_card_list)).getRefreshableView();
        // Two cards are expected once header and footer views are taken out of the adapter count.
        Backend.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

        View first = row(list, 0);
        assertEquals("张三", text(first, com.health.im.R.id.txt_patient_name));
        assertEquals("110101******1234", text(first, R.id.txt_patient_id));
        assertEquals("0001 234", text(first, R.id.txt_patient_card_no));
        assertEquals("56.00", text(first, R.id.txt_card_money));
        // The test checks the visibility of the balance text's parent layout, the layout that
        // decides whether the balance is seen.
        assertEquals(View.VISIBLE, ((View) first.findViewById(R.id.txt_card_money).getParent()).getVisibility());
        assertTrue(((RadioButton) first.findViewById(R.id.set_default_btn)).isChecked());

        // the second card is made the default
        row(list, 1).findViewById(R.id.set_default_btn).performClick();
        // The row is rebuilt inside the condition because a view built before the click still
        // shows the old default state.
        Backend.waitFor(() -> ((RadioButton) row(list, 1).findViewById(R.id.set_default_btn)).isChecked());
        assertEquals("202", mBackend.server().lastRequest("hospitalRegistrationCardDefault").getString("card_id"));
        // Only one card stays default: making card 202 the default unchecks the first row.
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.set_default_btn)).isChecked());

        // it has no card number yet: asking for its balance refreshes it from the hospital
        View second = row(list, 1);
        // The query-money layout shows for this card, which has no card number yet.
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_query_money).getVisibility());
        second.findViewById(R.id.layout_query_money).performClick();
        // Refreshing fills in the card number, shown as 0005 678, and the balance, 20.00.
        Backend.waitFor(() -> "0005 678".equals(text(row(list, 1), R.id.txt_patient_card_no)));
        assertEquals("202", mBackend.server().lastRequest("hospitalRegistrationCardRefresh").getString("card_id"));
        assertEquals("20.00", text(row(list, 1), R.id.txt_card_money));

        // a new card through the add screen
        activity.findViewById(R.id.btn_add_card).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddRegistrationCardActivity.class.getName(), add.getComponent().getClassName());
        AddRegistrationCardActivity addActivity = Robolectric.buildActivity(AddRegistrationCardActivity.class, add).setup().get();
        TextView hint = (TextView) addActivity.findViewById(R.id.add_card_description);
        // The description is filled only after the config answer arrives, so the test waits for
        // non-empty text before reading it.
        Backend.waitFor(() -> hint.getText().length() > 0);
        assertEquals("请如实填写就诊人信息", hint.getText().toString());
        ((EditText) addActivity.findViewById(R.id.activity_add_card_edit_name)).setText("李娜");
        ((EditText) addActivity.findViewById(R.id.activity_add_card_edit_mobile)).setText("13900139000");
        // Choosing woman is sent as gender 2, which is checked after the commit.
        addActivity.findViewById(R.id.radio_btn_woman).performClick();
        addActivity.findViewById(R.id.activity_add_card_btn_get_pin).performClick();
        // The code issued for this mobile is read back and typed in, so the commit gets past the
        // code check.
        Backend.waitFor(() -> mBackend.server().issuedCode("13900139000") != null);
        ((EditText) addActivity.findViewById(R.id.activity_add_card_edit_pin)).setText(mBackend.server().issuedCode("13900139000"));
        addActivity.findViewById(R.id.btn_commit).performClick();
        // The add screen finishing marks success, and the request is read back for its fields
        // afterwards.
        Backend.waitFor(addActivity::isFinishing);

        assertEquals("李娜", mBackend.server().lastRequest("hospitalRegistrationCardAdd").getString("name"));
        assertEquals("2", mBackend.server().lastRequest("hospitalRegistrationCardAdd").getString("gender"));
        // The new card appears as the third data row, which row(list, 2) builds.
        Backend.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        View added = row(list, 2);
        assertEquals("李娜", text(added, com.health.im.R.id.txt_patient_name));
        assertEquals("13900139000", text(added, R.id.txt_patient_mobile));
        // The gender is shown through the shared string resource for woman, not as the sent value
        // 2.
        assertEquals(activity.getString(com.seldafen.R.string.gender_woman), text(added, R.id.txt_patient_gender));
    }
}
