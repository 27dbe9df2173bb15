/*
 * Renders one schedule slot as a row with a time line, an info line, a booking button and a count
 * label, or only a divider when the slot has no department code. Three switches fixed at
 * construction decide whether the button, the fee text and the counts appear. Tapping an enabled
 * button posts a DoctorScheduleAppointmentEvent on the default EventBus. Child views are inflated
 * once in init, and setUI refills them on each rebind.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

public class DoctorScheduleItemView extends SNSItemView {

	private DoctorSchedule mDoctorSchedule;

	private TextView scheduleTime;
	private TextView scheduleInfo;
	private TextView scheduleBtn;
	private TextView signalSource;
	private RelativeLayout scheduleLayout;
	private View scheduleDivider;
	boolean mShowAppointmentButton;
	boolean mShowFeeInfo;
	boolean mShowCountInfo;
	
	public DoctorScheduleItemView(Context context) {
		super(context);
	}

	public DoctorScheduleItemView(Context context, DoctorSchedule info, boolean showAppointmentButton, boolean showFeeInfo, boolean showCountInfo) {
		super(context);
		mShowAppointmentButton = showAppointmentButton;
		mShowFeeInfo = showFeeInfo;
		mShowCountInfo = showCountInfo;
		mDoctorSchedule = info;
		init();
	}

	/**
	 * setUI touches the child views, so this relies on init having inflated them. That only
	 * happened if a non-null schedule was given at construction.
	 */
	public void setDoctorSchedule(DoctorSchedule info) {
		this.mDoctorSchedule = info;
		setUI();
	}

	public DoctorSchedule getDoctor() {
		return this.mDoctorSchedule;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		reset();
	}

	private void reset() {
		this.removeAllViews();
		init();
	}

	private void init() {

		// Without a schedule nothing is inflated and every child view field stays null.
		if (mDoctorSchedule != null) {
			LayoutInflater factory = LayoutInflater.from(mContext);
			View convertView = factory.inflate(R.layout.fragment_schedule_item,
					null);
			this.addView(convertView);
			scheduleTime = (TextView) convertView
					.findViewById(R.id.schedule_time);
			scheduleInfo = (TextView) convertView
					.findViewById(R.id.schedule_info);
			scheduleBtn = (TextView) convertView.findViewById(R.id.schedule_btn);
			scheduleDivider = convertView.findViewById(R.id.schedule_divider);
			scheduleLayout = (RelativeLayout) convertView.findViewById(R.id.schedule_layout);
			signalSource = (TextView) convertView.findViewById(R.id.signal_source);
			setUI();
		}
	}

	private void setUI() {
		if (mDoctorSchedule == null) {
			Logger.e("mDoctorSchedule is null");
		} else {
			// A null department code marks a placeholder entry: only the divider shows and the
			// rest of the row is hidden.
			if (mDoctorSchedule.getDeptIdFromHIS() == null) {
				scheduleDivider.setVisibility(View.VISIBLE);
				scheduleLayout.setVisibility(View.GONE);
			} else {
				scheduleDivider.setVisibility(View.GONE);
				scheduleLayout.setVisibility(View.VISIBLE);

				scheduleTime.setText(DoctorScheduleUtil.getScheduleTime(mDoctorSchedule));

				
				scheduleInfo.setVisibility(View. VISIBLE);
				// Without the appointment button, only the clinic class is shown, and only when a
				// service type exists. Otherwise the text is cleared.
				if (mShowAppointmentButton == false) {
					if (!StringUtil.isEmpty(mDoctorSchedule.getRegServiceType())) {
						scheduleInfo.setText(mDoctorSchedule.getRegClass());
					} else {
						scheduleInfo.setText("");
					}
					scheduleBtn.setVisibility(View.GONE); 
				} else {
					if (mShowFeeInfo) {
						String money = DoctorScheduleUtil.getScheduleInfo(mContext, mDoctorSchedule);
						if (TextUtils.isEmpty(money)) {
							scheduleInfo.setText("");
						} else {
							// The text comes from DoctorScheduleUtil.getScheduleInfo and is
							// highlighted only when it contains the currency unit string.
							if (money.contains(getContext().getString(R.string.yuan))) {
								// highlight the part after the last space (the fee)
								int lastSpaceIndex = money.lastIndexOf(' ');
								// With no space in the text, lastIndexOf gives -1 and the span
								// starts at 0, so all of it turns red. For a text of length 8
								// whose last space is at index 3, characters 4 to 7 are red.
								SpannableString style = new SpannableString(money);  
								style.setSpan(new ForegroundColorSpan(Color.RED), lastSpaceIndex + 1, money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
								scheduleInfo.setText(style);
							} else {
								scheduleInfo.setText(money);
							}
						}
					} else {
						if (!StringUtil.isEmpty(mDoctorSchedule.getRegServiceType())) {
							scheduleInfo.setText(mDoctorSchedule.getRegClass());
						} else {
							scheduleInfo.setText("");
						}
	
					}
					scheduleBtn.setVisibility(View.VISIBLE); 
					if (mDoctorSchedule.isAvailable()) {
						scheduleBtn.setEnabled(true);
						scheduleBtn.setClickable(true);
						scheduleBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// mDoctorSchedule is read at tap time, not when the listener was
								// set, so a rebound row posts its current item.
								if (mDoctorSchedule != null && mDoctorSchedule.getDeptIdFromHIS() != null) {
			                        EventBus.getDefault().post(new DoctorScheduleAppointmentEvent(mDoctorSchedule));
								}
							}
						});
						
					} else {
						scheduleBtn.setEnabled(false);
						scheduleBtn.setClickable(false);
						scheduleBtn.setTextColor(getResources().getColor(R.color.btn_enable_color));
					}
					
					// This runs after the availability branch, so the text colour set here is the
					// one that stays. The current slot hides the count label, and other slots show
					// it.
					if (mDoctorSchedule.isCurrent()) {
						scheduleBtn.setBackgroundResource(R.drawable.attention_bg);
						scheduleBtn.setTextColor(getResources().getColor(R.color.white));
						scheduleBtn.setText(R.string.register_label);
						signalSource.setVisibility(View.GONE);
					} else {
						signalSource.setVisibility(View.VISIBLE);
						scheduleBtn.setBackgroundResource(R.drawable.hos_detail_call_bg);
						scheduleBtn.setTextColor(getResources().getColor(R.color.primary));
						scheduleBtn.setText(R.string.schedule_label);
						// Count text is written only when counts are enabled; an empty count
						// clears the label.
						if (mShowCountInfo) {
							if (TextUtils.isEmpty(mDoctorSchedule.getRegNumText())) {
								signalSource.setText("");
							} else {
								signalSource.setText(mDoctorSchedule.getRegNumText());
							}
						}
					}
				}
			}
		}
	}
	
}
