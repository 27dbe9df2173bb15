/*
 * Opens HospitalizationInfoActivity as a scan result would, with the scanned number and the scan's
 * JSON answer. It checks the lines built from that answer, both as adapter items and as laid-out
 * rows. Its bill button sends getInPatientListV1 and starts HospitalizationBillActivity, which the
 * test builds to check the patient, the date and one bill item. That screen's info button sends
 * getInPatientBascInfoV1 and shows a dialog whose own list holds four lines.
 */
package com.health.patient.hospitalizationbills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;
import testsupport.Session;

/**
 * Hospitalization info as a scanned inpatient code opens it (the code in "result", the scan's
 * answer in "api_result"): its lines show; its bill opens the hospitalization bills, which show the
 * patient and the day's bill items and, asked, the hospitalization info.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationInfoActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /** The lines of a list ViewUtil.createListView made. */
    private static List<String> lines(View created) {
        ListView list = ((PullToRefreshListView) created.findViewById(R.id.list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<String>();
        // Header views take the first adapter positions and footers the last, so only the
        // positions between them are lines. Each line is read as a String item.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            lines.add((String) adapter.getItem(i));
        }
        return lines;
    }

    /** How many lines of a list ViewUtil.createListView made are laid out on the screen. */
    private static int shownLines(View created) {
        ListView list = ((PullToRefreshListView) created.findViewById(R.id.list)).getRefreshableView();
        int shown = 0;
        // Only laid-out rows are children, and child i sits at adapter position first visible plus
        // i. For example, with one header and the first visible position 0, child 0 is the header
        // and is not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            shown += position >= list.getHeaderViewsCount() && position < list.getAdapter().getCount() - list.getFooterViewsCount() ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void infoShowsAndItsBillsOpenWithTheirItems() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalizationInfoActivity.class)
                .putExtra("result", "ZY20160501")
                .putExtra("api_result", "{\"code\":0,\"data\":{\"src\":\"2\",\"array\":[\"姓名:王芳\",\"病区:内科二病区\",\"床号:12\"]}}");
        HospitalizationInfoActivity activity = Robolectric.buildActivity(HospitalizationInfoActivity.class, intent).setup().get();
        // The container's first child is the view holding the created list.
        View created = ((android.view.ViewGroup) activity.findViewById(R.id.hospital_info_list)).getChildAt(0);
        assertEquals(List.of("姓名:王芳", "病区:内科二病区", "床号:12"), lines(created));
        // All three lines are laid out, so none is cut off by the list's height.
        assertEquals(3, shownLines(created));

        // the bill button, shown as the app's settings name "Hospital_bills"
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.btn_hospital_bill).getVisibility());
        activity.findViewById(R.id.btn_hospital_bill).performClick();
        // The bill screen starts only after the list request is answered, so the request is read
        // after that intent is queued.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("ZY20160501", mBackend.server().lastRequest("getInPatientListV1").getString("inPatientNo"));
        assertEquals("3", mBackend.server().lastRequest("getInPatientListV1").getString("queryType"));
        // This removes the queued intent, which is then built into the bill activity.
        Intent bills = shadowOf(activity).getNextStartedActivity();

        // The bill screen takes everything it shows from the started intent's extras; the test
        // makes no further wait before reading it.
        HospitalizationBillActivity billActivity = Robolectric.buildActivity(HospitalizationBillActivity.class, bills).setup().get();
        assertEquals("王芳", ((TextView) billActivity.findViewById(com.health.im.R.id.patient_name)).getText().toString());
        assertEquals("住院号：ZY20160501", ((TextView) billActivity.findViewById(R.id.hospitalization_number)).getText().toString());
        assertEquals("2016-05-12", ((TextView) billActivity.findViewById(R.id.current_date)).getText().toString());
        ListView list = ((PullToRefreshListView) billActivity.findViewById(R.id.hospitalization_bills)).getRefreshableView();
        // Adding the header count skips the header rows, so this is the second bill item.
        View item = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("头孢呋辛注射液", ((TextView) item.findViewById(R.id.title)).getText().toString());
        // The unit price 18.50 times 2 gives the 37.00 shown as the cost.
        assertEquals("18.50元 × 2(支)", ((TextView) item.findViewById(R.id.cost_details)).getText().toString());
        assertEquals("￥37.00", ((TextView) item.findViewById(R.id.cost)).getText().toString());

        billActivity.findViewById(R.id.hospitalization_info).performClick();
        // The dialog appears only after the info request is answered, so both are read after this
        // wait.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("ZY20160501", mBackend.server().lastRequest("getInPatientBascInfoV1").getString("inPatientNo"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(List.of("姓名:王芳", "入院日期:2016-05-10", "病区:内科二病区", "押金余额:1200.00元"),
                lines(dialog.findViewById(R.id.list).getRootView()));
        assertEquals(4, shownLines(dialog.findViewById(R.id.list).getRootView()));
    }
}
