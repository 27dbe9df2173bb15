package com.evtario.appbase.doctorschedule;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/** A doctor's schedule from the backend, through the presenter into the list rows with fees. */
@RunWith(RobolectricTestRunner.class)
public class DoctorScheduleTest implements DoctorScheduleView {
    @Rule
    public final Backend mBackend = new Backend();
    private final Context mApp = RuntimeEnvironment.getApplication();
    private final DoctorScheduleAdapter mAdapter = new DoctorScheduleAdapter(mApp);

    @Test
    public void scheduleRowsShowTimeFeeAndCount() throws Exception {
        mAdapter.setEnableAppointment(true, true, true);
        new DoctorSchedulePresenterImpl(this, mApp).getDoctorSchedule("doc1", "1");
        Backend.waitFor(() -> mAdapter.getCount() > 0);
        assertEquals("doc1", mBackend.server().lastRequest("doctorSchedule").getString("doctor_guid"));
        assertEquals(3, mAdapter.getCount());

        View today = mAdapter.getView(0, null, new FrameLayout(mApp));
        assertEquals("3-18 周一 上午", text(today, R.id.schedule_time));
        assertEquals("专家门诊 12.50元", text(today, R.id.schedule_info));
        assertEquals("挂号", text(today, R.id.schedule_btn));
        Spanned fee = (Spanned) ((TextView) today.findViewById(R.id.schedule_info)).getText();
        ForegroundColorSpan red = fee.getSpans(0, fee.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals("专家门诊 ".length(), fee.getSpanStart(red));

        View later = mAdapter.getView(2, null, new FrameLayout(mApp));
        assertEquals("普通门诊 8.00元", text(later, R.id.schedule_info));
        assertEquals("预约", text(later, R.id.schedule_btn));
        assertEquals("12/30", text(later, R.id.signal_source));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** As the schedule screen does: today's slots first (marked current), a divider, then later ones. */
    @Override
    public void refreshSchedule(String result) {
        DoctorScheduleListModel model = JSON.parseObject(result).getObject("data", DoctorScheduleListModel.class);
        List<DoctorSchedule> rows = new ArrayList<DoctorSchedule>();
        for (DoctorSchedule today : model.getCurrday_schedule_array()) {
            today.setIsCurrent(true);
            rows.add(today);
        }
        rows.add(new DoctorSchedule());
        rows.addAll(model.getSchedule_array());
        mAdapter.alertData(rows);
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
