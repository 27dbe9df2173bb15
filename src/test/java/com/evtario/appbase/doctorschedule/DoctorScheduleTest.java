package com.evtario.appbase.doctorschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtario.appbase.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The schedule of the doctor asked for, through the presenter into the list rows with fee and count. */
@RunWith(RobolectricTestRunner.class)
public class DoctorScheduleTest implements DoctorScheduleView {
    @Rule
    public final Backend mBackend = new Backend();
    private final Context mApp = RuntimeEnvironment.getApplication();
    private DoctorScheduleListModel mSchedule;

    @Test
    public void askedDoctorsScheduleShowsInRows() throws Exception {
        new DoctorSchedulePresenterImpl(this, mApp).getDoctorSchedule("doc2", "1");
        Backend.waitFor(() -> mSchedule != null);
        assertEquals("doc2", mBackend.server().lastRequest("doctorSchedule").getString("doctor_guid"));

        DoctorScheduleAdapter adapter = new DoctorScheduleAdapter(mApp);
        adapter.setEnableAppointment(true, true, true);
        adapter.alertData(mSchedule.getSchedule_array());
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(mApp));
        assertEquals("3-21 周四 上午", text(row, R.id.schedule_time));
        assertEquals("专家门诊 20.00元", text(row, R.id.schedule_info));
        assertEquals("0/15", text(row, R.id.signal_source));
        assertFalse(row.findViewById(R.id.schedule_btn).isEnabled());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Override
    public void refreshSchedule(String result) {
        mSchedule = JSON.parseObject(result).getObject("data", DoctorScheduleListModel.class);
    }

    @Override
    public void setHttpException(String error) {
        throw new AssertionError(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
