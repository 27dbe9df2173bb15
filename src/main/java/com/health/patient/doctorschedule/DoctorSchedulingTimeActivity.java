/*
 * Lists the time slots within one chosen clinic session and forwards a picked slot to a schedule
 * info screen. onCreate reads the doctor and session from the extras, builds the list, and asks
 * DoctorScheduleTimePresenterImpl for the slots of that session's info id; refreshScheduleTime
 * then fills the adapter. A slot event bundles the doctor, session and slot, opens the screen
 * chosen by config and flag, and closes this one.
 */
package com.health.patient.doctorschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeAdapter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeListModel;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenterImpl;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeView;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

/**
 * 医生排班详情列表
 * 
 */
public class DoctorSchedulingTimeActivity extends PatientBaseActivity implements DoctorScheduleTimeView {

	private ListView scheduling_list;
	private DoctorScheduleTimeAdapter mAdpater;
	private DoctorScheduleTime mDcotorScheduleTime;
	private DoctorSchedule mScheduleInfo;
	private DoctorInfo mDoctorInfo;
	private TextView mEmptyPrompt;
	private List<DoctorScheduleTime> schedule_array;
	private List<String> mActivityConfigs;
    private boolean isNoDoctorOrdinaryNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_scheduling_time);

		// Config strings for this screen; only new_payment is checked here.
		mActivityConfigs = PatientUtil.getActivityConfigs(this, "DoctorSchedulingTimeActivity");

		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			mDoctorInfo = bd.getParcelable("doctor_info");
			mScheduleInfo = bd.getParcelable("schedule_info");
			isNoDoctorOrdinaryNumber = bd.getBoolean("is_no_doctor_ordinary_number");
			// Either one missing ends the screen before initView, which reads the session's
			// getRegTime value.
			if (mDoctorInfo == null || mScheduleInfo == null) {
				Logger.e("doctor info or schedule info is null");
				finish();
				return;
			}
		}
		initView();

		DoctorScheduleTimePresenter mPresenter = new DoctorScheduleTimePresenterImpl(this, this);
		// The slots are fetched by the session's info id, but only when the doctor has a user
		// guid; otherwise nothing is requested.
		if (!StringUtil.isEmpty(mDoctorInfo.getUserGuid())) {
			mPresenter.getDoctorScheduleTime(mScheduleInfo.getInfoId());
		}

	}

	private void initView() {
		RelativeLayout schedulingTime = (RelativeLayout) findViewById(R.id.scheduling_time);
		// Tapping the scheduling_time header closes this screen and returns to the previous one.
		schedulingTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		scheduling_list = (ListView) findViewById(R.id.scheduling_list);
		mEmptyPrompt = (TextView) findViewById(R.id.empty_prompt);
		// The adapter receives the session's getRegTime value along with its slots.
		mAdpater = new DoctorScheduleTimeAdapter(this, mScheduleInfo.getRegTime());
		scheduling_list.setAdapter(mAdpater);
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
	public void refreshScheduleTime(String result) {
		JSONObject json = JSONObject.parseObject(result);
		JSONObject data = json.getJSONObject("data");
		// Unlike the fragment, this parses with JSON.parseObject rather than the exception-free
		// helper.
		DoctorScheduleTimeListModel doctorModel = JSON.parseObject(data.toJSONString(), DoctorScheduleTimeListModel.class);
		if (doctorModel == null) {
			Logger.e("hosModel is null ");
			showEmptyView(true);
		} else {
			schedule_array = doctorModel.getList();

			if (schedule_array == null || schedule_array.isEmpty()) {
				showEmptyView(true);
			} else {
				showEmptyView(false);
			}
			// Called for every parsed model, including one whose slot list is empty or null.
			mAdpater.alertData(schedule_array);
		}
	}

	public void showEmptyView(boolean tag) {
		if (tag) {
			scheduling_list.setVisibility(View.GONE);
			mEmptyPrompt.setVisibility(View.VISIBLE);
		} else {
			scheduling_list.setVisibility(View.VISIBLE);
			mEmptyPrompt.setVisibility(View.GONE);
		}
	}

	@Override
	public void setHttpException(String error) {
		Logger.e("get doctor schedule error : " + error);
	}

	@Override
	public void onEventMainThread(Object event) {
		// Unlike the schedule fragment, this does no login check: a slot tap opens the next screen
		// directly.
		if (event instanceof DoctorScheduleTimeEvent) {
			DoctorScheduleTime infoModel = ((DoctorScheduleTimeEvent) event).getDoctorScheduleTime();
			// instanceof also filters out a null slot.
			if (infoModel instanceof DoctorScheduleTime) {
				mDcotorScheduleTime = (DoctorScheduleTime) infoModel;
				startScheduleInfoActivity();
			}
		} else {
			super.onEventMainThread(event);
		}
	}

	private void startScheduleInfoActivity() {
		Bundle bd = new Bundle();
		bd.putParcelable("doctor_info", mDoctorInfo);
		bd.putParcelable("schedule_info", mScheduleInfo);
		// Unlike the bundle sent from the schedule fragment, this one adds the slot and omits
		// is_no_doctor_ordinary_number.
		bd.putParcelable("schedule_time_info", mDcotorScheduleTime);

		// Starts from DoctorScheduleInfoActivity; new_payment switches to
		// NewDoctorScheduleInfoActivity, and isNoDoctorOrdinaryNumber overrides both with
		// SpecialDoctorScheduleInfoActivity.
		Intent intent = new Intent(this, DoctorScheduleInfoActivity.class);
		if (mActivityConfigs.contains("new_payment")) {
			intent = new Intent(this, NewDoctorScheduleInfoActivity.class);
		}
		if (isNoDoctorOrdinaryNumber) {
			intent = new Intent(this, SpecialDoctorScheduleInfoActivity.class);
		}
		intent.putExtras(bd);
		startActivity(intent);
		// Closing here drops the slot list from the back stack, so backing out of the next screen
		// returns to the schedule screen.
		finish();
	}

	/**
	 * Replaces the doctor placed in the outgoing bundle; onCreate already assigned it from the
	 * extras.
	 */
	public void setDoctorInfo(DoctorInfo info) {
		mDoctorInfo = info;
	}
}
