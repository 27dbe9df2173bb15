/*
 * Lists a doctor's upcoming clinic sessions and routes a tap on one to a follow-up screen.
 * Arguments supply the doctor, the department and flags. onCreateView builds the list and reads
 * per-screen config strings, onActivityCreated asks DoctorSchedulePresenterImpl for the schedule,
 * and refreshSchedule merges the returned current-day and later sessions into the adapter.
 * Appointment events arrive through onEventMainThread, which checks login and then opens a
 * time-slot or schedule info screen chosen by the config strings and the isNoDoctorOrdinaryNumber
 * flag.
 */
package com.health.patient.doctorschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.patient.doctordetail.DoctorDetailView;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapter;
import com.evtario.appbase.doctorschedule.DoctorScheduleAppointmentEvent;
import com.evtario.appbase.doctorschedule.DoctorScheduleListModel;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenter;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenterImpl;
import com.evtario.appbase.doctorschedule.DoctorScheduleView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseFragment;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorSchedulingFragment extends BaseFragment implements
        DoctorScheduleView {

    private final static String TAG = DoctorSchedulingFragment.class.getSimpleName();
    public static final String INTENT_PARAMS_EXPAND_LIST_VIEW = "expandListView";
    private ExpandableHeightListView scheduling_list;
    private View none_view_include;
    private DoctorScheduleAdapter mAdpater;
    private DoctorSchedulePresenter mPresenter;
    private Activity mActivity;
    private DoctorSchedule mDcotorSchedule;
    private DoctorInfo mDoctorInfo;
    /**
     * Timestamp of the previous appointment tap, zero before the first; it goes to the statistics
     * report before being replaced.
     */
    private long mLastTime;
    private List<DoctorSchedule> schedule_array;
    private DoctorDetailView mDoctorDetailView;
    /**
     * Set only when the config list is non-empty and contains TimeSlot; it decides whether a
     * non-current session opens the time-slot screen.
     */
    boolean mShowTimeSlot;
    private List<String> mActivityConfigs;
    private boolean isNoDoctorOrdinaryNumber;
    private String mDepartmentId;

    public static DoctorSchedulingFragment newInstance(Bundle bundle) {
        DoctorSchedulingFragment newFragment = new DoctorSchedulingFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
        try {
            // Progress display is delegated to the host when it implements DoctorDetailView;
            // otherwise the failed cast leaves this null, and showProgress and hideProgress do
            // nothing.
            mDoctorDetailView = (DoctorDetailView) mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_scheduling,
                container, false);
        // Defaults to true when the argument is absent; DoctorSchedulingActivity passes false.
        boolean isExpandListView = getArguments().getBoolean(INTENT_PARAMS_EXPAND_LIST_VIEW, true);
        scheduling_list = (ExpandableHeightListView) view.findViewById(R.id.scheduling_list);
        scheduling_list.setExpanded(isExpandListView);
        none_view_include = view.findViewById(R.id.none_view_include);
        TextView noneTextView = (TextView) view.findViewById(com.health.im.R.id.none_tv);
        ((ImageView) view.findViewById(com.health.im.R.id.none_iv)).setImageResource(com.health.im.R.drawable.no_msg);
        noneTextView.setText(com.health.im.R.string.without_outpatient_service_thisweek);

        mAdpater = new DoctorScheduleAdapter(mActivity);
        scheduling_list.setAdapter(mAdpater);

        mActivityConfigs = PatientUtil.getActivityConfigs(mActivity, "DoctorSchedulingFragment");
        boolean showAppointmentButton = false;
        boolean showFeeInfo = false;
        boolean showCountInfo = false;
        // An empty config list leaves every display option off, while the GuaHao check in
        // refreshSchedule treats an empty list as show.
        if (!mActivityConfigs.isEmpty()) {
            showAppointmentButton = mActivityConfigs.contains("Button");
            showFeeInfo = mActivityConfigs.contains("Fee");
            showCountInfo = mActivityConfigs.contains("Count");
            mShowTimeSlot = mActivityConfigs.contains("TimeSlot");
        }
        mAdpater.setEnableAppointment(showAppointmentButton, showFeeInfo, showCountInfo);
        // These arguments override anything given to setDoctorInfo before the view was created.
        mDoctorInfo = getArguments().getParcelable("doctor_info");
        mDepartmentId = getArguments().getString("department_id");
        isNoDoctorOrdinaryNumber = getArguments().getBoolean("is_no_doctor_ordinary_number");
        mPresenter = new DoctorSchedulePresenterImpl(this, mActivity);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDoctorInfo != null) {
            if (StringUtil.isEmpty(mDoctorInfo.getUserGuid())) {
                Logger.e("intent doctor is null");
            } else {
                // The plain request passes only the doctor's user guid. When
                // isNoDoctorOrdinaryNumber is set, the overload also sends the department id and
                // the doctor's getRegServiceClass value. Without a user guid nothing is requested
                // and only an error is logged.
                if (!isNoDoctorOrdinaryNumber) {
                    mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1");
                } else {
                    mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1", mDepartmentId, mDoctorInfo.getRegServiceClass());
                }
            }
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    @Override
    public void refreshSchedule(String result) {
        JSONObject json = JSONObject.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        DoctorScheduleListModel doctorModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorScheduleListModel.class);
        if (doctorModel == null) {
            Logger.e(TAG, "invalid doctor model result = " + result);
            showEmptyView(true);
        } else {
            // Builds one flat list: current-day sessions flagged as current, then a blank
            // DoctorSchedule as separator, then later sessions. For example, two current and three
            // later entries give the separator at index 2 and six items in all.
            schedule_array = new ArrayList<DoctorSchedule>();
            List<DoctorSchedule> currentArray = doctorModel.getCurrday_schedule_array();
            List<DoctorSchedule> scheduleArray = doctorModel.getSchedule_array();
            boolean hasCurrent = false;
            boolean showGuaHaoItem = true;
            if (!mActivityConfigs.isEmpty()) {
                // When the config list is non-empty and lacks GuaHao, current-day sessions are
                // dropped entirely, and so is the separator.
                showGuaHaoItem = mActivityConfigs.contains("GuaHao");
            }
            if (showGuaHaoItem && currentArray != null && !currentArray.isEmpty()) {
                hasCurrent = true;
                for (int i = 0; i < currentArray.size(); i++) {
                    currentArray.get(i).setIsCurrent(true);
                }
                schedule_array.addAll(currentArray);
            }
            if (scheduleArray != null && !scheduleArray.isEmpty()) {
                // The separator appears only when both groups are present, so a list of later
                // sessions alone starts directly with them.
                if (hasCurrent) {
                    DoctorSchedule divider = new DoctorSchedule();
                    schedule_array.add(divider);
                }
                schedule_array.addAll(scheduleArray);
            }

            if (schedule_array == null || schedule_array.isEmpty()) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
            }
            // The adapter is updated even when the list is empty, so rows from an earlier result
            // are cleared.
            mAdpater.alertData(schedule_array);
        }
    }

    public void showEmptyView(boolean tag) {
        if (tag) {
            scheduling_list.setVisibility(View.GONE);
            none_view_include.setVisibility(View.VISIBLE);
        } else {
            scheduling_list.setVisibility(View.VISIBLE);
            none_view_include.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String error) {
        // Failures are only logged; the list and the empty view keep their previous state.
        Logger.e("get doctor schedule error : " + error);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof DoctorScheduleAppointmentEvent) {
            DoctorSchedule infoModel = ((DoctorScheduleAppointmentEvent) event).getSchedule();
            // instanceof also rejects a null schedule from the event.
            if (infoModel instanceof DoctorSchedule) {
                // The report receives the previous tap time, so the first report after creation
                // gets zero.
                StatisticsUtils.reportNewAppointmentEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                mDcotorSchedule = (DoctorSchedule) infoModel;
                // When the user is not logged in, the chosen session is kept but no screen opens;
                // the login event below does not resume it.
                if (PatientHelper.checkIsLoging(mActivity)) {
                    startScheduleInfoActivity();
                }
            }
        } else if (event instanceof OnLoginEvent) {
            // login events are consumed here without further action
        } else {
            super.onEventMainThread(event);
        }
    }

    private void startScheduleInfoActivity() {
        // A session without an info id gets an error toast instead of navigation.
        if (TextUtils.isEmpty(mDcotorSchedule.getInfoId())) {
            ToastUtil.getInstance(mActivity).makeText(R.string.tips_error_schedule_info);
        } else {
            Bundle bd = new Bundle();
            bd.putParcelable("doctor_info", mDoctorInfo);
            bd.putParcelable("schedule_info", mDcotorSchedule);
            bd.putBoolean("is_no_doctor_ordinary_number", isNoDoctorOrdinaryNumber);
            Intent intent;
            // Later sessions go to the time-slot picker when TimeSlot is configured; current
            // sessions, and all sessions when it is not, go to a schedule info screen. The checks
            // below override in order, so isNoDoctorOrdinaryNumber wins: a current session with
            // new_payment configured and the flag set opens SpecialDoctorScheduleInfoActivity.
            if (!mDcotorSchedule.isCurrent() && mShowTimeSlot) {
                intent = new Intent(mActivity, DoctorSchedulingTimeActivity.class);
            } else {
                intent = new Intent(mActivity, DoctorScheduleInfoActivity.class);
                if (mActivityConfigs.contains("new_payment")) {
                    intent = new Intent(mActivity, NewDoctorScheduleInfoActivity.class);
                }
                if (isNoDoctorOrdinaryNumber) {
                    intent = new Intent(mActivity, SpecialDoctorScheduleInfoActivity.class);
                }
            }
            intent.putExtras(bd);
            startActivity(intent);
        }
    }

    /**
     * Replaces the doctor used for requests and for the outgoing bundle; onCreateView reassigns it
     * from the arguments, so a call made before that has no lasting effect.
     */
    public void setDoctorInfo(DoctorInfo info) {
        mDoctorInfo = info;
    }
}
