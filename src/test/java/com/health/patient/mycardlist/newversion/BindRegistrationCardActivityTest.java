/*
 * Opens the bind screen the way the card list does. start() logs in, builds the list activity,
 * clicks its bind button and builds the bind activity from the intent that click started, keeping
 * the list in mList. Keeping the list alive lets the first test see the bound card appear there
 * after the bind screen finishes. Card counts subtract header and footer views, because the
 * pull-to-refresh list includes them in the adapter.
 */
package com.health.patient.mycardlist.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.MoreServices;
import testsupport.Session;

/**
 * Binding a card the hospital already knows, from the card list's entry: the card number typed is
 * looked up, the card found is tapped and bound, and the list shows it. A query without a number
 * is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BindRegistrationCardActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * The card list built by start(); it stays null until start() runs.
     */
    private RegistrationCardListActivity mList;

    private BindRegistrationCardActivity start() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        mList = Robolectric.buildActivity(RegistrationCardListActivity.class, MoreServices.open("我的就诊卡")).setup().get();
        mList.findViewById(R.id.btn_bind_card).performClick();
        // getNextStartedActivity consumes the intent the bind click started. The class check fails
        // the test early if the click opened another screen.
        Intent bind = shadowOf(mList).getNextStartedActivity();
        assertEquals(BindRegistrationCardActivity.class.getName(), bind.getComponent().getClassName());
        return Robolectric.buildActivity(BindRegistrationCardActivity.class, bind).setup().get();
    }

    @Test
    public void aCardFoundByItsNumberIsBoundAndListed() throws Exception {
        BindRegistrationCardActivity activity = start();
        ListView cardList = ((PullToRefreshListView) mList.findViewById(R.id.registration_card_list)).getRefreshableView();
        // Adapter count minus headers and footers gives the number of cards; for example, a count
        // of 3 with one header and no footer means 2 cards.
        Backend.waitFor(() -> cardList.getAdapter().getCount() - cardList.getHeaderViewsCount() - cardList.getFooterViewsCount() == 2);

        ((EditText) activity.findViewById(R.id.bind_card_edit_card_no)).setText("0003456");
        activity.findViewById(R.id.bind_card_btn_query).performClick();
        ListView found = (ListView) activity.findViewById(R.id.bind_card_list);
        Backend.waitFor(() -> found.getAdapter().getCount() == 1);
        // Each row of the found list is a TextView, built fresh from the adapter for position 0.
        TextView row = (TextView) found.getAdapter().getView(0, null, found);
        // The name is followed by two spaces and then the card number split after its fourth
        // digit, so 0003456 shows as 0003 456.
        assertEquals("王五  0003 456", row.getText().toString());

        // Tapping the found card sends the bind request. The activity finishing marks the bind as
        // done, and only then are the request fields checked.
        found.performItemClick(row, 0, 0);
        Backend.waitFor(activity::isFinishing);
        // card_id 301 comes from the looked-up card, while card_no is the number that was typed.
        assertEquals("301", mBackend.server().lastRequest("registrationCardBind").getString("card_id"));
        assertEquals("0003456", mBackend.server().lastRequest("registrationCardBind").getString("card_no"));
        // The list grows from 2 to 3 cards, and the new card is the third data row, at header
        // count plus 2.
        Backend.waitFor(() -> cardList.getAdapter().getCount() - cardList.getHeaderViewsCount() - cardList.getFooterViewsCount() == 3);
        TextView bound = (TextView) cardList.getAdapter().getView(cardList.getHeaderViewsCount() + 2, null, cardList)
                .findViewById(com.health.im.R.id.txt_patient_name);
        assertEquals("王五", bound.getText().toString());
    }

    @Test
    public void aQueryWithoutANumberIsNotSent() throws Exception {
        BindRegistrationCardActivity activity = start();
        // The card number field is left empty, so the click must stop at the hint toast.
        activity.findViewById(R.id.bind_card_btn_query).performClick();

        assertEquals(activity.getString(R.string.bind_registration_card_hint), ShadowToast.getTextOfLatestToast());
        // Pauses so that a lookup sent in the background would be recorded before asserting that
        // none was.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("registrationCardQueryByCardId"));
    }
}
