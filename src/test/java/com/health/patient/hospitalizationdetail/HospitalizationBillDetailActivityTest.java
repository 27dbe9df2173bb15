/*
 * Runs the bill detail activity under Robolectric against the Backend rule. It starts the activity
 * with an explicit intent carrying the bill code and waits for the amount text to be bound. Only
 * then does it check the request the backend recorded and the shape of the item list, because the
 * detail loads asynchronously.
 */
package com.health.patient.hospitalizationdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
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

import testsupport.Backend;

/**
 * A hospitalization bill's detail as the hospitalization bills list starts it (the bill's item code
 * in "bill_id"): its amount and its items show.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationBillDetailActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theBillsAmountAndItemsShow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalizationBillDetailActivity.class)
                .putExtra("bill_id", "IB-301");
        HospitalizationBillDetailActivity activity = Robolectric.buildActivity(HospitalizationBillDetailActivity.class, intent)
                .setup().get();
        TextView amount = (TextView) activity.findViewById(R.id.amount);
        // Polls until the amount matches; asserting right after setup would race the asynchronous
        // load.
        Backend.waitFor(() -> "3560.00".equals(amount.getText().toString()));

        assertEquals("IB-301", mBackend.server().lastRequest("getInPatientBillDetailById").getString("billId"));
        LinearLayout items = (LinearLayout) activity.findViewById(R.id.detail_ll);
        // A single child: one inflated container that holds the pull-to-refresh item list.
        assertEquals(1, items.getChildCount());
        ListView list = ((PullToRefreshListView) items.getChildAt(0).findViewById(com.evtario.appbase.R.id.list)).getRefreshableView();
        // Two adapter rows; getItem(1) is the second item, whose text is its label and amount
        // joined by one space.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("药品费 2360.00", list.getAdapter().getItem(1));
    }
}
