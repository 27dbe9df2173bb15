/*
 * Checks ConsultationActivity as a logged-in patient opens it. The first page of consultant
 * doctors, asked for with page_no 1 and page_size 20, must fill two cards with name, department,
 * skill and a recommended badge. Tapping a doctor's consult button must start
 * ConfirmationBillActivity with that doctor's guid and an empty order id, the form a new order
 * takes. The second test confirms that the 电话咨询 entry of the more-services menu leads to this
 * screen.
 */
package com.health.patient.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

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
 * Consultation as the navigation menu opens it (IntentUtils.gotoConsultation, no extras): the
 * consultant doctors show, and a logged-in patient's tap on one opens the consultation bill of
 * that doctor, a new order.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void doctorsShowAndATapOpensTheDoctorsBill() throws Exception {
        // The login is set up before the activity is built, because the tap further down acts as a
        // logged-in patient.
        Session.logIn(RuntimeEnvironment.getApplication(), "u-1", "token-1");
        ConsultationActivity activity = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        MaterialListView cards = ((PullToRefreshMaterialListView) activity.findViewById(
                com.health.im.R.id.pull_to_refresh_material_list_view)).getRefreshableView();
        // Two cards mean the doctor list answer has been applied. The request is read after that,
        // so it is the one that filled the list.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("1", mBackend.server().lastRequest("queryConsultantDoctors").getString("page_no"));
        assertEquals("20", mBackend.server().lastRequest("queryConsultantDoctors").getString("page_size"));
        // Layout is forced only after the adapter has its two items, since getChildAt returns
        // views the list creates during layout.
        Screen.layout(activity.getWindow().getDecorView());
        View first = cards.getChildAt(0);
        assertEquals("李明", text(first, R.id.name));
        assertEquals("心内科", text(first, com.health.im.R.id.department));
        assertEquals("高血压、冠心病", text(first, R.id.skill));
        // The recommended badge is visible on the first doctor and GONE on the second, so the flag
        // controls it for each card separately.
        assertEquals(View.VISIBLE, first.findViewById(R.id.recommended).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.recommended).getVisibility());
        assertEquals("立即咨询", text(first, R.id.dial));

        // The consult button on the card starts the bill itself, not the card as a whole.
        first.findViewById(R.id.dial).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.health.patient.confirmationbill.view.ConfirmationBillActivity", bill.getComponent().getClassName());
        // The extras are keyed with the "ConfirmationBillActivity:" prefix; a change of key on
        // either side breaks the hand-over to the bill.
        assertEquals("d-11", bill.getStringExtra("ConfirmationBillActivity:doctor_guid"));
        assertEquals("", bill.getStringExtra("ConfirmationBillActivity:orderId"));
    }

    @Test
    public void phoneConsultationInMoreServicesOpensTheConsultantDoctors() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u-1", "token-1");
        // MoreServices.open returns the intent the menu entry of that label starts; only its
        // target class is checked here.
        assertEquals(ConsultationActivity.class.getName(), MoreServices.open("电话咨询").getComponent().getClassName());
    }

    /**
     * Reads a TextView's text by id inside a card; a missing id or a view of another type throws
     * and fails the test.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
