/*
 * Checks the drug order submit screen built from prescriptionIntent, which the pay test reuses.
 * The first delivery address from the V2 get request is shown, and the amount and two drug rows
 * come from the parcelled prescription. Choosing the second address in AddressListActivity updates
 * the receiver before the order is sent. The list is built from the intent the receiver click
 * started, and no result is fed back, yet the receiver text changes right after the row click.
 */
package com.health.patient.drugordersubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.deliveryinfo.AddressListActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testsupport.Backend;

/**
 * Submitting a drug order as the prescription detail starts it (the prescription under
 * "intent_param_key_prescription_info"): the drugs and amount show, the first of the patient's
 * delivery addresses is taken, another is chosen from the address list, and the order goes to the server
 * with the chosen address.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugOrderSubmitActivityTest {
    /**
     * Provides the server whose delivery and order replies are checked.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theOrderIsSubmittedWithTheChosenAddress() throws Exception {
        // The token is stored before the screen sends its first request.
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        DrugOrderSubmitActivity activity = Robolectric.buildActivity(DrugOrderSubmitActivity.class,
                prescriptionIntent(DrugOrderSubmitActivity.class)).setup().get();
        TextView receiver = (TextView) activity.findViewById(R.id.tv_delivery_name);
        // The receiver text is empty until the address reply is bound.
        Backend.waitFor(() -> receiver.getText().length() > 0);
        assertEquals("赵六", receiver.getText().toString());
        // Five more screens open with the same intent, and each must show the same first receiver,
        // so the default pick holds across openings.
        for (int open = 0; open < 5; open++) {
            TextView again = (TextView) Robolectric.buildActivity(DrugOrderSubmitActivity.class,
                    prescriptionIntent(DrugOrderSubmitActivity.class)).setup().get().findViewById(R.id.tv_delivery_name);
            Backend.waitFor(() -> again.getText().length() > 0);
            assertEquals("赵六", again.getText().toString());
        }
        // The last address request is still a get, so opening screens never writes an address.
        assertEquals("get", mBackend.server().lastRequest("medicineDeliveryInfoV2").getString("operation"));
        // The shown amount is the prescription's totalMoney text as given; the cost sent later is
        // totalCost.
        assertEquals("¥36.50", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        ListView drugs = (ListView) activity.findViewById(R.id.listView);
        // One row for each of the two DrugInfo entries in the prescription.
        assertEquals(2, drugs.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.btn_pay).isEnabled());

        receiver.performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, choose).setup().get();
        // The list sits inside a pull-to-refresh wrapper, so rows are read through
        // getRefreshableView.
        ListView rows = ((PullToRefreshListView) addresses.findViewById(R.id.lv_address_list)).getRefreshableView();
        assertEquals(2, rows.getAdapter().getCount());
        View second = rows.getAdapter().getView(1, null, rows);
        // Position and id 1 pick the second address, which closes the list.
        rows.performItemClick(second, 1, 1);
        assertTrue(addresses.isFinishing());
        assertEquals("钱七", receiver.getText().toString());

        activity.findViewById(R.id.btn_pay).performClick();
        // Pay sends the order and closes the screen.
        Backend.waitFor(activity::isFinishing);
        JSONObject submitted = mBackend.server().lastRequest("medicineDealInfoV2");
        assertEquals("prescription_pay", submitted.getString("operation"));
        assertEquals("rx-9", submitted.getString("prescription_id"));
        // dl-2 is the id of the chosen second address, and cost is the plain totalCost.
        assertEquals("dl-2", submitted.getString("delivery_id"));
        assertEquals("36.50", submitted.getString("cost"));
    }

    /** The prescription detail's extras: the prescription to order, parcelled. */
    public static Intent prescriptionIntent(Class<?> screen) {
        // Money is given twice: as display text, which the screen shows, and as a plain number,
        // which the order sends.
        PrescriptionInfo info = new PrescriptionInfo();
        info.setPrescriptionId("rx-9");
        info.setTips("药品将于两日内送达");
        info.setTotalMoney("¥36.50");
        info.setTotalCost("36.50");
        DrugInfo first = new DrugInfo();
        first.setName("阿莫西林胶囊");
        first.setCountFromDoctor("2");
        DrugInfo second = new DrugInfo();
        second.setName("板蓝根颗粒");
        second.setCountFromDoctor("1");
        // Two drugs give the two list rows checked above.
        info.setMedicine(Arrays.asList(first, second));
        Bundle bundle = new Bundle();
        // The key is the one both the submit and pay screens read the prescription from.
        bundle.putParcelable("intent_param_key_prescription_info", info);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }
}
