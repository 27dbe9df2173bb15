/*
 * Opens the drug order list from the navigation menu's intent and waits for one order card. It
 * then checks the request's operation and page, and follows the card's click into the detail
 * activity built from the intent that click started. The two text overloads are chosen by the
 * static type of the first argument: a card View or the detail Activity.
 */
package com.health.patient.mydrugorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;

/**
 * My drug orders as the navigation menu opens them (no extras): the orders show with their drugs,
 * status and price, and an order opens its detail with the delivery address.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDrugOrderListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void ordersShowAndAnOrderOpensItsDetail() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        MyDrugOrderListActivity activity = Robolectric.buildActivity(MyDrugOrderListActivity.class, MoreServices.open("药品订单")).setup().get();
        MaterialListView cards = ((PullToRefreshMaterialListView) activity.findViewById(R.id.order_list_view)).getRefreshableView();
        // Exactly one order card is expected, counted through the adapter's item count.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        JSONObject asked = mBackend.server().lastRequest("medicineDealInfo");
        assertEquals("prescription_list", asked.getString("operation"));
        assertEquals("1", asked.getString("page_no"));
        // Cards are read as laid-out children through getChildAt, so the decor view is laid out
        // first.
        Screen.layout(activity.getWindow().getDecorView());
        View order = cards.getChildAt(0);
        // The drugs show as name*quantity joined with 、, two drugs for this order.
        assertEquals("阿莫西林胶囊*2、板蓝根颗粒*1", text(order, R.id.tv_name));
        assertEquals("待发货", text(order, R.id.tv_status));
        assertEquals("36.50", text(order, R.id.tv_price));

        // The click goes to the cardView inside the card, and getNextStartedActivity consumes the
        // intent it started.
        order.findViewById(R.id.cardView).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        DrugOrderDetailActivity detailActivity = Robolectric.buildActivity(DrugOrderDetailActivity.class, detail).setup().get();
        assertEquals("M-5001", text(detailActivity, R.id.tv_order_id));
        assertEquals("待发货", text(detailActivity, R.id.tv_order_status));
        assertEquals("城东区健康路1号", text(detailActivity, R.id.tv_delivery_address));
        assertEquals("联系药房", text(detailActivity, R.id.btn_order_detail_dial));
        // The detail list has one row per drug, so 2 for this order.
        assertEquals(2, ((ListView) detailActivity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The Activity overload reads the TextView straight from the detail activity's views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
