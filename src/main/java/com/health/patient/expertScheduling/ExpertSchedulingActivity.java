/*
 * Reads the department and title from the start extras, asks the presenter for the schedule, and
 * renders the answer as one list row per day. The presenter reports back through the view methods
 * here; a success is parsed down to the day array, while a failure, a missing department or an
 * answer that does not parse all end in refreshList(null), which empties the list and shows the
 * none text. Each row rebuilds its morning and afternoon columns as one clickable text per expert.
 */
package com.health.patient.expertScheduling;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.linhe.people.R;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.ExpertSchedulingParseListModel;
import com.evtario.patientbase.bean.ExpertSchedulingParseModel;
import com.evtario.patientbase.expertscheduling.ExpertSchedulingPresenter;
import com.evtario.patientbase.expertscheduling.ExpertSchedulingPresenterImpl;
import com.evtario.patientbase.expertscheduling.ExpertSchedulingView;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * The week's expert clinics of one department ("department_id"), a row per day with the experts
 * of the morning and of the afternoon; tapping an expert opens the doctor's detail. The title
 * comes from "intent_title".
 */
public class ExpertSchedulingActivity extends PatientBaseActivity implements ExpertSchedulingView {
    private static final String TAG = ExpertSchedulingActivity.class.getSimpleName();

    private DayAdapter mAdapter;
    private TextView noneTv;
    private ExpertSchedulingPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_scheduling);
        // Both stay null when the activity was started without extras; a null or empty title falls
        // back to the default string.
        String departmentId = null;
        String title = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            departmentId = bundle.getString("department_id");
            title = bundle.getString("intent_title");
        }
        decodeSystemTitle(TextUtils.isEmpty(title) ? getString(R.string.title_expert_scheduling) : title, backClickListener);
        ListView listView = (ListView) findViewById(R.id.expert_scheduling_list);
        noneTv = (TextView) findViewById(R.id.expert_scheduling_none_tv);
        mAdapter = new DayAdapter();
        listView.setAdapter(mAdapter);
        // The adapter and noneTv are set up before this point because the empty-department branch
        // below calls refreshList at once.
        mPresenter = new ExpertSchedulingPresenterImpl(this, this);
        if (TextUtils.isEmpty(departmentId)) {
            Logger.e(TAG, "department id is empty");
            refreshList(null);
        } else {
            mPresenter.getExperScheduling(departmentId);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshExpertScheduling(String response) {
        // Either step may give null (no data object, or a body that does not fit the model); both
        // collapse to an empty list rather than an error.
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(response);
        ExpertSchedulingParseListModel model = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), ExpertSchedulingParseListModel.class);
        refreshList(model == null ? null : model.getDate_array());
    }

    @Override
    public void setHttpException(String message) {
        // Besides the toast, the list is cleared, so rows of an earlier load are not left showing
        // after a failed one.
        ToastUtil.getInstance(this).makeText(message);
        refreshList(null);
    }

    private void refreshList(List<ExpertSchedulingParseModel> days) {
        mAdapter.alertData(days);
        // Visibility is read from the adapter after the update, so the none text shows exactly
        // when there are zero days.
        noneTv.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void fillDoctors(LinearLayout layout, List<DoctorInfo> doctors) {
        // Rows are recycled, so the column may still hold another day's doctors; clearing first
        // keeps them from piling up.
        layout.removeAllViews();
        // A null or empty half-day gets a single plain text with the none string instead of an
        // empty column.
        if (doctors == null || doctors.isEmpty()) {
            TextView textView = new TextView(this);
            textView.setText(R.string.none);
            layout.addView(textView);
            return;
        }
        for (final DoctorInfo doctor : doctors) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.expert_scheduling_doctor_item_view, layout, false);
            textView.setText(doctor.getDoctor_name());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each text's listener captures its own doctor, so a tap opens the detail of
                    // that expert.
                    startActivityBase(DoctorDetailActivity.class, IntentUtils.encodeDoctorBundle(doctor));
                }
            });
            layout.addView(textView);
        }
    }

    private class DayAdapter extends MyBaseAdapter<ExpertSchedulingParseModel> {
        DayAdapter() {
            super(ExpertSchedulingActivity.this);
        }

        /**
         * A null list is taken as empty, which lets every failure path pass null straight through.
         */
        void alertData(List<ExpertSchedulingParseModel> days) {
            mList.clear();
            if (days != null) {
                mList.addAll(days);
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(ExpertSchedulingActivity.this).inflate(R.layout.expert_scheduling_item_view, parent, false);
            }
            // The date line appends the weekday after a space only when it is present: date D with
            // weekday W shows "D W", with an empty weekday just "D".
            ExpertSchedulingParseModel day = getItem(position);
            ((TextView) view.findViewById(R.id.tv_schedule_date)).setText(
                    day.getDate() + (TextUtils.isEmpty(day.getWeek_day()) ? "" : " " + day.getWeek_day()));
            fillDoctors((LinearLayout) view.findViewById(R.id.morning_doctors_ll), day.getMorning());
            fillDoctors((LinearLayout) view.findViewById(R.id.afternoon_doctors_ll), day.getAfternoon());
            return view;
        }
    }
}
