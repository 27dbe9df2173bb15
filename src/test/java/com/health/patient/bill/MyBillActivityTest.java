/*
 * One test follows the path from the bill list to a bill's detail. It waits for the balance, then
 * for the list adapter to hold one month group, then lays out the window to check the pager's
 * height. Next a bill row is clicked, the card switch is checked, and finally the detail Intent
 * builds the detail screen. The expected values (holder 张三, card 201, bill B501) are the ones the
 * test server answers with.
 */
package com.health.patient.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.MoreServices;
import testsupport.Screen;
import testsupport.Session;

/**
 * My bills as their item on the home tab's 更多服务 opens them: the card's holder, balance and bills
 * by month show in the pager (which takes the rest of the screen); a bill opens its detail, which
 * shows its amount and items; switching the card opens the cards to pick from.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void billsShowAndABillOpensItsDetail() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class, MoreServices.open("我的账单")).setup().get();
        TextView balance = (TextView) activity.findViewById(R.id.bill_balance);
        // The balance is polled because the card data arrive from the backend after setup.
        Backend.waitFor(() -> "56.00".equals(balance.getText().toString()));
        assertEquals("张三", ((TextView) activity.findViewById(com.health.im.R.id.patient)).getText().toString());

        ExpandableListView list = ((PullToRefreshExpandableListView) activity.findViewById(R.id.lv_my_doctor)).getRefreshableView();
        // The adapter is null-checked before groups are counted, since it can be null before the
        // data arrive.
        Backend.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The bill list request names card 201, the card whose data the first load brought.
        assertEquals("201", mBackend.server().lastRequest("getBillList").getString("card_id"));
        // Layout is run on the whole window so the pager's measured height can be read.
        Screen.layout(activity.getWindow().getDecorView());
        assertTrue(activity.findViewById(com.health.im.R.id.pager).getHeight() > 0);
        // Group and child views are made straight from the adapter, with no recycled view, so
        // their text can be read.
        View month = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("2016年5月", ((TextView) month.findViewById(R.id.bill_month)).getText().toString());
        View bill = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("门诊缴费", ((TextView) bill.findViewById(R.id.bill_title)).getText().toString());
        assertEquals("-128.50", ((TextView) bill.findViewById(R.id.bill_money)).getText().toString());

        // Flat positions count the header views first, then the month group, then its bills. With
        // h headers the group sits at h and its first bill at h + 1, and 0 is passed as the row
        // id.
        list.performItemClick(bill, list.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("B501", detail.getStringExtra("bill_id"));

        activity.findViewById(R.id.switch_visiting).performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        // The card list is named by its class string, and from_my_bill tells it which screen
        // opened it.
        assertEquals("com.health.patient.mycardlist.newversion.RegistrationCardListActivity", cards.getComponent().getClassName());
        assertEquals("from_my_bill", cards.getStringExtra("from_type"));

        BillDetailActivity detailActivity = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        TextView amount = (TextView) detailActivity.findViewById(R.id.amount);
        Backend.waitFor(() -> "128.50".equals(amount.getText().toString()));
        // Expects three rows in the detail items and two in the extended items for bill B501.
        assertEquals(3, ((LinearLayout) detailActivity.findViewById(R.id.detail_ll)).getChildCount());
        assertEquals(2, ((LinearLayout) detailActivity.findViewById(R.id.detail_ll_extend)).getChildCount());
    }
}
