/*
 * Renders one appointment row by inflating the row layout into itself, caching its child views and
 * filling them from the current Appointment. init runs from the three-argument constructor and
 * again from onFinishInflate, and each run ends in setUI. setAppointment swaps the appointment and
 * redraws, which is how a recycled row is rebound. A pay-status badge appears only for unfinished
 * appointments when the detail screen's configuration lists card payment.
 */
package com.health.patient.myappointment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.util.BasePatientUtil;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

import java.util.List;

public class AppointmentItemView extends SNSItemView {

	/**
	 * Appointment being shown; while it is null, setUI leaves every field untouched.
	 */
	private Appointment mAppointment;
	private TextView doctor_department, doctor_name, time_value, status_tv, doctor_title_tv;
	private RelativeLayout layout_pay_status;
	private TextView txt_pay_status;
	private ImageView doctor_image_iv;
	private boolean mIsFinished;
	/**
	 * Configuration keys read for the appointment detail screen; setUI checks it for
	 * "PayWithCard". Only the three-argument constructor fills it.
	 */
	private List<String> mActivityConfigs;
	
	public AppointmentItemView(Context context) {
		super(context);
		
	}

	public AppointmentItemView(Context context, Appointment appointment, boolean isFinished) {
		super(context);
		mAppointment = appointment;
		mIsFinished = isFinished;
		mActivityConfigs = PatientUtil.getActivityConfigs(context, "ScheduleAppointmentDetailActivity");
		init();
	}
	
	public void setAppointment(Appointment appointment) {
		mAppointment = appointment;
		setUI();
	}
	
	public Appointment getAppointment() {
		return mAppointment;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	private void init() {
		// Clearing first keeps a second init call from stacking another copy of the row layout.
		removeAllViews();
		
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_my_appointment_item, null);
		convertView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(convertView);

		doctor_department = (TextView) convertView.findViewById(R.id.doctor_department);
		doctor_name =  (TextView) convertView.findViewById(R.id.doctor_name);
		time_value = (TextView) convertView.findViewById(R.id.time_value);
		// These lookups search this view, not convertView, and find the same children because
		// convertView was added just above.
		doctor_image_iv = (ImageView) findViewById(R.id.doctor_image_iv);
		status_tv = (TextView) findViewById(com.health.im.R.id.status_tv);
		doctor_title_tv = (TextView) findViewById(R.id.doctor_title_tv);
		layout_pay_status = (RelativeLayout) findViewById(R.id.layout_pay_status);
		txt_pay_status = (TextView) findViewById(R.id.txt_pay_status);
		
		setUI();
	}
	
	private void setUI() {
		// With no appointment bound, nothing is redrawn.
		if (mAppointment != null) {
			doctor_department.setText(mAppointment.getDepartment_name());
			doctor_name.setText(mAppointment.getDoctor_name());
			time_value.setText(mAppointment.getTime());
			doctor_title_tv.setText(mAppointment.getDoctor_title());
			// The status text depends on both the status code and the finished flag.
			status_tv.setText(BasePatientUtil.getScheduleStatus(mAppointment.getStatus(), mIsFinished));
			
			String doctorAcatarUrl = mAppointment.getDoctor_avatar();
			// An empty avatar URL shows the default portrait without loading anything.
			if (StringUtil.isEmpty(doctorAcatarUrl)) {
				doctor_image_iv.setImageResource(R.drawable.pro_default_160);
			} else {
				// The rounding radius is half the header size, e.g. a 96px dimension gives 48px.
				int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_header_size) / 2;
				ImageUtils.setRoundAvatar(doctorAcatarUrl, doctor_image_iv, R.drawable.pro_default_160, pix);
			}
			// The badge shows only for unfinished appointments with "PayWithCard" configured;
			// otherwise GONE takes it out of the layout.
			if (!mIsFinished && mActivityConfigs.contains("PayWithCard")) {
				layout_pay_status.setVisibility(View.VISIBLE);
				// Code 0 means unpaid: white text on the attention background, enabled. Code 1
				// means paid: transparent background, secondary text colour, disabled. Any other
				// code leaves the badge visible with the text and style it last had.
				if (mAppointment.getPayment_status() == 0) {
					txt_pay_status.setText(R.string.appointment_status_not_pay);
					txt_pay_status.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
					txt_pay_status.setTextColor(Color.WHITE);
					txt_pay_status.setPadding(10, 5, 10, 5);
					txt_pay_status.setEnabled(true);
				} else if (mAppointment.getPayment_status() == 1) {
					txt_pay_status.setText(R.string.appointment_status_paid);
					txt_pay_status.setBackgroundResource(R.color.transparent);
					txt_pay_status.setTextColor(getResources().getColor(
							com.health.im.R.color.second_text_color));
					txt_pay_status.setEnabled(false);
				}
			} else {
				layout_pay_status.setVisibility(View.GONE);
			}
		}
	}
	
}
