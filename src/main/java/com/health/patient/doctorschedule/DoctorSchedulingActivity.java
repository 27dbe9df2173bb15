/*
 * Shows one doctor's clinic schedule by hosting a DoctorSchedulingFragment under a title holding
 * the doctor's name, both taken from the doctor_info extra. Setup runs in onContentChanged, which
 * setContentView triggers, so the layout and bound title exist when it reads them.
 */
package com.health.patient.doctorschedule;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.R;
import com.seldafen.util.Logger;

/**
 * 医生门诊时间
 * 
 */
public class DoctorSchedulingActivity extends PatientBaseActivity {
	@BindView(R.id.title) TextView title;
	private DoctorInfo mDoctorInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.linhe.people.R.layout.activity_doctor_scheduing);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();

		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			mDoctorInfo = bd.getParcelable("doctor_info");
			// Added to the bundle that becomes the fragment's arguments, so the fragment builds
			// its list unexpanded instead of using its default of true.
			bd.putBoolean(DoctorSchedulingFragment.INTENT_PARAMS_EXPAND_LIST_VIEW, false);
		}
		if (mDoctorInfo == null) {
			Logger.e("hos info is null");
			finish();
		} else {
			initTitle();
			title.setText(mDoctorInfo.getDoctor_name());
			// Skips adding when a fragment already sits in the container, such as one restored
			// after recreation, so two are never stacked.
			if (getSupportFragmentManager().findFragmentById(com.linhe.people.R.id.content) == null) {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				DoctorSchedulingFragment fragment = DoctorSchedulingFragment.newInstance(bd);
				transaction.add(com.linhe.people.R.id.content, fragment);
				transaction.commit();
			}
		}
	}
	
	private void initTitle() {
		decodeSystemTitle(com.linhe.people.R.string.doctor_scheduling, backClickListener);
	}

}
