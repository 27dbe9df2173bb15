package com.peldavan.materialList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.mvp.myprescription.QueryPrescriptionProvider;
import com.linhe.people.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The prescription provider fills a card's layout from its prescription and hides the prescription
 * block on a doctor's card. An action bound to a view id receives the card that was tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialListViewTest {

    @Test
    public void cardsShowWhatTheirProvidersDescribeAndActionsReachTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialListView list = new MaterialListView(activity);
        activity.setContentView(list);
        // A one-element array lets the lambda record the tapped card, because a local variable it
        // captures can't be reassigned.
        final Card[] clicked = new Card[1];
        ViewAction open = new ViewAction(activity).setListener((view, card) -> clicked[0] = card);

        Card patientCard = card(activity, prescription("感冒", "A", "B"), false, open);
        Card doctorCard = card(activity, prescription("发热", "C"), true, open);
        list.getAdapter().add(patientCard, false);
        list.getAdapter().add(doctorCard, false);
        // The list creates card views only after it is measured and laid out, so getChildAt below
        // depends on this.
        layout(list);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // Each drug shows as name*count, joined by 、: drugs A and B with count "2" give "A*2、B*2".
        assertEquals("A*2、B*2", text(first, R.id.txt_prescription));
        assertEquals("感冒", text(first, R.id.txt_diagnosis));
        View second = list.getChildAt(1);
        // A card from a doctor hides the prescription block but still shows the patient's name.
        assertEquals(View.GONE, second.findViewById(R.id.ll_prescription).getVisibility());
        assertEquals("王五", text(second, R.id.txt_patient_name));

        second.findViewById(R.id.cardView).performClick();
        // The listener receives the card whose view was clicked, here the second one, not the
        // first.
        assertSame(doctorCard, clicked[0]);

        list.getAdapter().clearAll();
        assertEquals(0, list.getAdapter().getItemCount());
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

    private static PrescriptionInfo prescription(String diagnosis, String... drugs) {
        PrescriptionInfo info = new PrescriptionInfo();
        info.setDiagnosis(diagnosis);
        info.setPatientName("王五");
        DrugInfo[] medicine = new DrugInfo[drugs.length];
        for (int i = 0; i < drugs.length; i++) {
            medicine[i] = new DrugInfo();
            medicine[i].setName(drugs[i]);
            // The count is a string. "2" is what appears after the * in each drug.
            medicine[i].setCountFromDoctor("2");
        }
        info.setMedicine(Arrays.asList(medicine));
        return info;
    }

    private static void layout(View view) {
        // The 480 by 1600 exact size is enough for both cards to be laid out, so both have child
        // views.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
