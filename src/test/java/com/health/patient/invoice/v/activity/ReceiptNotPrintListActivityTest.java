/*
 * Checks the unprinted-receipts list opened from the menu for a logged-in user, reading each card
 * through receipt(). It then walks the person switch: the click records an intent to the people
 * screen, the test builds that screen from it, and taps its second person. The test never forwards
 * a result to the receipts activity, so it waits on the receipt user label to change before
 * checking the reloaded list and its request.
 */
package com.health.patient.invoice.v.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.linhe.people.R;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;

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
 * Receipts not printed as the navigation menu starts them (no extras): the default person's
 * receipts show with the person and the footnote; switching the person picks another one on the
 * people screen and shows that person's receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptNotPrintListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /** The label and value lines of one receipt card. */
    private static String receipt(MaterialListView list, int index) {
        // Each card's provider holds its own ListAdapter of lines; getView with a null convertView
        // inflates every line fresh.
        ListAdapter lines = ((ListCardProvider) list.getAdapter().getCard(index).getProvider()).getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.getCount(); i++) {
            View line = lines.getView(i, null, list);
            // Appends "key=value;" for each line, so a card with three lines gives three
            // semicolon-ended pairs, as the assertions below expect.
            text.append(((TextView) line.findViewById(R.id.key)).getText()).append('=')
                    .append(((TextView) line.findViewById(R.id.value)).getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void receiptsShowAndSwitchWithThePersonPicked() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        ReceiptNotPrintListActivity activity = Robolectric.buildActivity(ReceiptNotPrintListActivity.class, MoreServices.open("打印发票")).setup().get();
        MaterialListView list = ((PullToRefreshMaterialListView) activity.findViewById(R.id.receipt_list)).getRefreshableView();
        // Waits for the default person's first page to bind its two cards.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("王芳", ((TextView) activity.findViewById(R.id.receipt_user)).getText().toString());
        assertEquals("请凭就诊卡到收费窗口打印发票", ((TextView) activity.findViewById(R.id.receipt_prompt)).getText().toString());
        assertEquals("收据号=R1001;金额=128.50元;日期=2016-05-12;", receipt(list, 0));
        // The page number goes out as the string "1" for the first page.
        assertEquals("1", mBackend.server().lastRequest("getReceiptNotPrintList").getString("page_no"));

        // switch: the people screen in its pick mode, the second person tapped
        activity.findViewById(R.id.switch_user).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Type 4 is the extra the people screen is started with here; the default of -1 makes a
        // missing extra fail the assertion.
        assertEquals(4, pick.getIntExtra("type", -1));
        RegistrationPeopleActivity people = Robolectric.buildActivity(RegistrationPeopleActivity.class, pick).setup().get();
        ExpandableListView persons = ((PullToRefreshExpandableListView) people.findViewById(R.id.registration_card_list)).getRefreshableView();
        Backend.waitFor(() -> persons.getExpandableListAdapter().getGroupCount() == 2);
        // Builds the group view for index 1, then clicks at its flat position; that position
        // accounts for any header views in the expandable list.
        View second = persons.getExpandableListAdapter().getGroupView(1, true, null, persons);
        persons.performItemClick(second, persons.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        // The people screen finishing is what marks the pick as made.
        Backend.waitFor(people::isFinishing);

        Backend.waitFor(() -> "王小明".equals(((TextView) activity.findViewById(R.id.receipt_user)).getText().toString()));
        // The reload asks for the second person's id, and its single card replaces the earlier
        // two.
        assertEquals("p2", mBackend.server().lastRequest("getReceiptNotPrintList").getString("person_id"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("收据号=R2001;金额=18.00元;日期=2016-06-01;", receipt(list, 0));
    }
}
