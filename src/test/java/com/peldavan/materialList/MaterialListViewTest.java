/*
 * Robolectric tests put cards into a MaterialListView inside a plain activity and check the views
 * their providers bind. Each card is built with Card.Builder from a tag, a provider, a layout and
 * the provider's data. Prescription cards use QueryPrescriptionProvider with a ViewAction on the
 * card view, and issued cards use IssuedCardTwoStyleProvider. Each test adds cards to the adapter,
 * then measures and lays out the list at a fixed size before reading child views. One test checks
 * what the cards show and that a click reaches the action's listener; the other checks that a card
 * rebound into another view still shows its avatar.
 */
package com.peldavan.materialList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.bean.Data;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.mvp.myprescription.QueryPrescriptionProvider;
import com.health.patient.tabsummary.provider.IssuedCardTwoStyleProvider;
import com.linhe.people.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MaterialListViewTest {

    @Test
    public void cardsShowWhatTheirProvidersDescribeAndActionsReachTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialListView list = new MaterialListView(activity);
        activity.setContentView(list);
        // A one-slot array lets the lambda record the card it is handed, since a lambda cannot
        // assign a local variable.
        final Card[] clicked = new Card[1];
        ViewAction open = new ViewAction(activity).setListener((view, card) -> clicked[0] = card);

        // The patient card lists its drugs; the card marked fromDoctor hides the prescription
        // block and shows the patient name.
        Card patientCard = card(activity, prescription("感冒", "A", "B"), false, open);
        Card doctorCard = card(activity, prescription("发热", "C"), true, open);
        list.getAdapter().add(patientCard, false);
        list.getAdapter().add(doctorCard, false);
        layout(list);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // Each drug renders as name*count, joined by 、, so drugs A and B with count 2 give
        // A*2、B*2.
        assertEquals("A*2、B*2", text(first, R.id.txt_prescription));
        assertEquals("感冒", text(first, R.id.txt_diagnosis));
        View second = list.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.ll_prescription).getVisibility());
        assertEquals("王五", text(second, R.id.txt_patient_name));

        // Clicking the view registered with addAction hands the listener the card bound to that
        // row.
        second.findViewById(R.id.cardView).performClick();
        assertSame(doctorCard, clicked[0]);

        list.getAdapter().clearAll();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anIssuedCardDrawnInAnotherViewShowsItsAvatarThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialListView list = new MaterialListView(activity);
        activity.setContentView(list);
        list.getAdapter().add(issued(activity, "http://127.0.0.1:8/first.png"), false);
        layout(list);

        // A card put in above it, as the home tab puts its issued cards in, takes its view; the
        // first card is drawn again in another.
        list.getAdapter().add(0, issued(activity, "http://127.0.0.1:8/second.png"), false);
        // After this layout, child 1 holds the first card; its head image must have a drawable
        // even though that icon was bound in a different view before.
        layout(list);

        ImageView head = (ImageView) list.getChildAt(1).findViewById(R.id.left_panel).findViewById(R.id.head);
        assertNotNull(head.getDrawable());
    }

    /**
     * Builds an issued card showing one Data item with an icon and a heading; only the icon
     * differs between the two cards the test adds.
     */
    private static Card issued(Activity activity, String icon) {
        Data data = new Data();
        data.setIcon(icon);
        data.setHead("在线咨询");
        return new Card.Builder(activity)
                .setTag("ISSUED_CARD_TWO_STYLE")
                .withProvider(new IssuedCardTwoStyleProvider())
                .setLayout(R.layout.tg_home_issued_card_two_style)
                .setIssuedCards(Collections.singletonList(data))
                .endConfig()
                .build();
    }

    private static Card card(Activity activity, PrescriptionInfo info, boolean fromDoctor, ViewAction action) {
        return new Card.Builder(activity)
                .setTag("MY_PRESCRIPTION")
                .withProvider(new QueryPrescriptionProvider())
                .setLayout(R.layout.activity_my_prescription_card)
                .setPrescriptionInfo(info, fromDoctor)
                .addAction(R.id.cardView, action)
                .endConfig()
                .build();
    }

    /**
     * Every drug gets count 2 from the doctor and every prescription gets the same patient name,
     * so callers vary only the diagnosis and the drug names.
     */
    private static PrescriptionInfo prescription(String diagnosis, String... drugs) {
        PrescriptionInfo info = new PrescriptionInfo();
        info.setDiagnosis(diagnosis);
        info.setPatientName("王五");
        DrugInfo[] medicine = new DrugInfo[drugs.length];
        for (int i = 0; i < drugs.length; i++) {
            medicine[i] = new DrugInfo();
            medicine[i].setName(drugs[i]);
            medicine[i].setCountFromDoctor("2");
        }
        info.setMedicine(Arrays.asList(medicine));
        return info;
    }

    /**
     * Measures the view at exactly 480 by 1600 pixels and lays it out at that size, so the list
     * creates and binds its children before the test reads them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
