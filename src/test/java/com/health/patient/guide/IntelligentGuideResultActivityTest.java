/*
 * Starts IntelligentGuideResultActivity from the same implicit intent the guide page uses, then
 * waits for the getDeptsAndDocsWithSymptom answer to fill one card per department. It lays out the
 * window so the cards exist as child views and reads each card's title and its inner doctor list.
 * Clicking a doctor row must start DoctorDetailActivity with that doctor's DoctorInfo. The
 * self-check button must start WebViewActivity with a url that carries the symptom.
 */
package com.health.patient.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.linhe.people.R;
import com.seldafen.util.SystemFunction;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Screen;

/**
 * The guide's result as the guide web page opens it (WebViewActivity's "guideResult": the action
 * "taogu.intent.IntelligentGuideResultActivity" with "deptIds" and "symptom"): one card per
 * suggested department with its doctors; a doctor opens the doctor's detail, the button the
 * symptom self-check page.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentGuideResultActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void suggestedDepartmentsAndDoctorsShowAndLeadOn() throws Exception {
        Bundle extras = new Bundle();
        // The ids are passed as one comma-separated string, and the request is checked to carry
        // that same string.
        extras.putString("deptIds", "D01,D02");
        extras.putString("symptom", "头痛");
        Intent intent = new Intent("taogu.intent.IntelligentGuideResultActivity").putExtras(extras);
        // Resolving the bare action proves the manifest maps it to an activity, so an intent
        // holding only the action can open this screen.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        // Robolectric builds from an explicit class, so the intent gets its component set here;
        // the action and extras stay on it.
        IntelligentGuideResultActivity activity = Robolectric.buildActivity(IntelligentGuideResultActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), IntelligentGuideResultActivity.class)).setup().get();
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_list_view);
        // Two adapter items means one card for each of D01 and D02.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("D01,D02", mBackend.server().lastRequest("getDeptsAndDocsWithSymptom").getString("deptIds"));

        // The cards are child views only after layout, and getChildAt below depends on that.
        Screen.layout(activity.getWindow().getDecorView());
        assertEquals(activity.getString(R.string.reference_department, "神经内科"), text(list.getChildAt(0), R.id.title));
        assertEquals(activity.getString(R.string.reference_department, "耳鼻喉科"), text(list.getChildAt(1), R.id.title));
        // Each card holds its own ListView with that department's doctors; the second card has
        // two.
        ListView doctors = (ListView) list.getChildAt(1).findViewById(R.id.listView);
        assertEquals(2, doctors.getAdapter().getCount());
        // Asking the adapter directly gives the view for position 1 without needing the inner list
        // to be laid out.
        View row = doctors.getAdapter().getView(1, null, doctors);
        assertEquals("赵静", text(row, R.id.doctor_name));

        // Position 1 and id 1 both name the row built above, so the listener opens that doctor.
        doctors.performItemClick(row, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The doctor travels as a Parcelable DoctorInfo under "doctor_info".
        assertEquals("doc4", ((DoctorInfo) detail.getParcelableExtra("doctor_info")).getUserGuid());

        SystemFunction.setH5PatientChannel("linhepeople"); // as the app's application sets it at start
        activity.findViewById(R.id.to_disease_self_button).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.disease_self), web.getStringExtra("title"));
        // The symptom extra given at start must appear as the page's query value.
        assertEquals(true, web.getStringExtra("url").contains("query=头痛"));
    }

    /**
     * Reads the text of the TextView with this id under view; the cast fails if that view is not a
     * TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
