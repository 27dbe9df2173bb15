/*
 * Logs a user in, opens the consultation-order list with the intent the menu entry builds, and
 * waits until the first page has been requested and an unpaid row is drawn. It then checks that
 * row's doctor and cost text and taps its pay button. The intent that starts must target the bill
 * confirmation screen and carry that order's doctor id and order id under the bill screen's extra
 * keys. Both helpers lay the window out before they search, so text lookups see the views as
 * drawn.
 */
package com.health.patient.myorder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;

/**
 * My orders as the navigation menu opens them (IntentUtils.gotoMyOrderActivity, no extras): the
 * consultation orders show, and an unpaid one's "pay" opens its bill under its order id.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * A JUnit rule field is created anew for each test instance, so each test reads only the
     * requests recorded by its own backend through server().
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void ordersShowAndAnUnpaidOneOpensItsBill() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-1");
        // setup() runs the activity through create, start, resume and visible before the test
        // reads anything from it.
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, MoreServices.open("我的订单")).setup().get();
        // Both conditions must hold before the assertions run: the list request has been recorded,
        // and a row with the unpaid text is on screen.
        Backend.waitFor(() -> mBackend.server().lastRequest("patientGetConsultationList") != null
                && shown(activity, "待支付"));
        // This list numbers its pages from 1, while the pending-payment list asks for page index
        // 0.
        assertEquals("1", mBackend.server().lastRequest("patientGetConsultationList").getString("page_no"));
        assertTrue(shown(activity, activity.getString(R.string.my_order_doctor, "李明")));
        assertTrue(shown(activity, activity.getString(R.string.my_order_cost, "30.00")));

        found(activity, activity.getString(R.string.goto_pay)).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.health.patient.confirmationbill.view.ConfirmationBillActivity", bill.getComponent().getClassName());
        assertEquals("d-11", bill.getStringExtra("ConfirmationBillActivity:doctor_guid"));
        assertEquals("C-3001", bill.getStringExtra("ConfirmationBillActivity:orderId"));
    }

    private static boolean shown(MyOrderActivity activity, String text) {
        return found(activity, text) != null;
    }

    /**
     * Lays the decor view out, collects every view whose text contains the string (ignoring case),
     * and returns the first one or null; shown() treats null as not on screen.
     */
    private static View found(MyOrderActivity activity, String text) {
        Screen.layout(activity.getWindow().getDecorView());
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
