/*
 * Shows one doctor schedule slot and lets the patient book it with a chosen visit card. onCreate
 * reads the doctor, schedule and optional time slot from the intent, fills the views and asks the
 * server for a default card. That card arrives in getDefaultAppointmentFinish, or the user picks
 * one through a SelectVisitCardEvent; both routes set mRegistrationCard and call refreshVisit,
 * which enables the button. A current-day schedule is registered, either through the registration
 * presenter or by opening the cashier. Any other schedule is booked as an appointment after a
 * confirmation dialog; on success the next screen opens, and on failure the user gets a toast.
 */
package com.health.patient.doctorscheduleinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.v.activity.PaymentActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenter;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.evtario.patientbase.createregistration.p.CreatePatientRegistrationPresenterImpl;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenter;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardView;
import com.evtario.patientbase.util.BasePatientUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SpecialDoctorScheduleInfoActivity extends PaymentActivity implements 
		GetAppointmentDefaultCardView, CreateAppointmentView, CreatePatientRegistrationContract.CreatePatientRegistrationView{

	private TextView tv_time_desc;
	private TextView tv_time;
	private RegistrationCard mRegistrationCard;
	private TextView next_btn;
	private DoctorInfo mInfo;
	private DoctorSchedule mScheduleInfo;
	private TextView tv_visit;
	private TextView tv_doctor_name;
	private TextView tv_cost;
	private TextView tv_doctor_hos;
	private TextView tv_doctor_type;
	private TextView tv_schedule_doctor_desc;
	private TextView tv_fee;

	private Dialog mAppointmentDialog;
	private CreateAppointmentPresenter mCreateAppointmentPresenter;
	/**
	 * Starts at -1 until a server response or a card selection sets it. It is only read to log the
	 * zero case in getDefaultAppointmentFinish.
	 */
	private int mTotalNumber = -1;
	private DoctorScheduleTime mDoctorScheduleTime ;
	/**
	 * Set once the user picks a card, so that a later default-card response does not overwrite the
	 * choice.
	 */
	private boolean isAreadySelectCard = false;
	/**
	 * Chooses how a current-day registration is paid in scheduleClick; set from the screen config
	 * in initConfig.
	 */
	private boolean isNewPayment = false;
	protected CreatePatientRegistrationContract.CreatePatientRegistrationPresenter mCreatePatientRegistrationPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bd = getIntent().getExtras();
		// Without both doctor and schedule the screen cannot render, so it logs, closes and
		// returns before any view is built. The time slot may be null; later code falls back to
		// the date-only text.
		if (null != bd) {
			mInfo = bd.getParcelable("doctor_info");
			mScheduleInfo = bd.getParcelable("schedule_info");
			mDoctorScheduleTime =  bd.getParcelable("schedule_time_info");
			if (mInfo == null || mScheduleInfo == null) {
				Logger.e("doctor info or schedule info is null");
				finish();
				return;
			}
		}

		setContentView(R.layout.activity_special_doctor_schedule_info);
		initConfig();
		initTitle();
		initView();
		// refreshUI needs the views found by initView, so the order of these calls matters.
		refreshUI();
		
		GetAppointmentDefaultCardPresenter mPresenter = new GetAppointmentDefaultCardPresenterImpl(this,this);
		mCreateAppointmentPresenter = new CreateAppointmentPresenterImpl(this,this);
		mCreatePatientRegistrationPresenter = new CreatePatientRegistrationPresenterImpl(this,this);
		
		// The default-card request runs only when the doctor has a user guid. Otherwise the button
		// stays disabled until the user picks a card.
		if (!StringUtil.isEmpty(mInfo.getUserGuid())) {
			mPresenter.registerSpecialAppointmentDefaultCardGet(mInfo.getUserGuid());
		}
		

	}
	
	private void initConfig() {
		// The switch is read from the config entry named "DoctorSchedulingFragment"; only the
		// "new_payment" entry turns it on.
		List<String> list = PatientUtil.getActivityConfigs(this,"DoctorSchedulingFragment");
		if (list.contains("new_payment")) {
			isNewPayment = true;
		}else {
			isNewPayment = false;
		}
	}

	private void initTitle() {
		decodeSystemTitle(R.string.title_schedule_info, backClickListener);
	}

	private void initView() {
		tv_time_desc = (TextView) findViewById(R.id.tv_time_desc);
		tv_schedule_doctor_desc = (TextView) findViewById(R.id.tv_schedule_doctor_desc);
		tv_doctor_type = (TextView) findViewById(R.id.tv_doctor_type);
		tv_fee = (TextView) findViewById(R.id.tv_fee);
		tv_cost = (TextView) findViewById(R.id.tv_cost);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		tv_doctor_hos = (TextView) findViewById(R.id.tv_doctor_hos);
		tv_visit = (TextView) findViewById(R.id.tv_visit);
		next_btn = (TextView) findViewById(com.seldafen.R.id.next_btn);
		// The button stays disabled until refreshVisit sets a card. This keeps scheduleClick from
		// reading a null mRegistrationCard through the button.
		next_btn.setEnabled(false);
	}

	private void refreshUI() {
		// A current schedule is a registration and shows its fee; any other schedule is an
		// appointment and hides the fee rows.
		if (mScheduleInfo.isCurrent()) {
			tv_time_desc.setText(R.string.register_time_label);
			tv_schedule_doctor_desc.setText(R.string.register_doctor_label);
			tv_fee.setVisibility(View.VISIBLE);
			tv_cost.setVisibility(View.VISIBLE);
			String cost = mScheduleInfo.getRegCost();
			String number;
			// The cost string is shown with two decimals, for example "12.5" becomes "¥ 12.50". If
			// parsing throws, as for an empty or non-numeric string, the raw value is shown
			// unchanged.
			try {
				DecimalFormat fnum = new DecimalFormat("0.00");
				number = fnum.format(Float.parseFloat(cost));
			} catch (Exception e) {
				number = cost;
			}
			tv_cost.setText("\u00a5 " + number);
			next_btn.setText(R.string.btn_register);
		} else {
			tv_time_desc.setText(R.string.schedule_time_label);
			tv_schedule_doctor_desc.setText(R.string.schedule_doctor_label);
			tv_fee.setVisibility(View.GONE);
			tv_cost.setVisibility(View.GONE);
			next_btn.setText(R.string.btn_commit_appointment);
		}
		
		// With a time slot the range is appended after a space, for example start "08:00" and end
		// "08:30" gives the schedule text plus " 08:00-08:30".
		if(mDoctorScheduleTime == null ){
			tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo));
		}else{
			tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo) + " "
					+ mDoctorScheduleTime.getStartTime() + "-"+ mDoctorScheduleTime.getEndTime());
		}
		
		
		if (StringUtil.isEmpty(mInfo.getDoctor_name())) {
			tv_doctor_name.setVisibility(View.GONE);
		} else {
			tv_doctor_name.setText(mInfo.getDoctor_name());
			tv_doctor_name.setVisibility(View.VISIBLE);
		}
		// Empty department or class names clear the text instead of hiding the view, unlike the
		// doctor name, which hides its view.
		if (StringUtil.isEmpty(mInfo.getDepartment_name())) {
			tv_doctor_hos.setText("");
		} else {
			tv_doctor_hos.setText(mInfo.getDepartment_name());
		}
		
		if(StringUtil.isEmpty(mScheduleInfo.getRegClass())){
			tv_doctor_type.setText("");
		}else{
			tv_doctor_type.setText(mScheduleInfo.getRegClass());
		}

	}

	public void scheduleClick(View v) {
		if (mScheduleInfo.isCurrent()) {
			if(isNewPayment){
				// Under new payment a registration order is created first;
				// getCreatePatientRegistrationSuccess then receives it. Otherwise the cashier
				// screen opens directly with the card, schedule id, cost and card money.
				mCreatePatientRegistrationPresenter.createPatientRegistration(mScheduleInfo.getInfoId(), mRegistrationCard.getCard_id());
			}else{
				IntentUtils.gotoCashierActivity(this, mRegistrationCard.getCard_id(), mScheduleInfo.getInfoId(), "1",
						mScheduleInfo.getRegCost(), mRegistrationCard.getCard_money(), BasePatientUtil.getScheduleTime(mScheduleInfo));
			}
		} else {
			showAppointmentDialog();
		}
	}
	private void showAppointmentDialog(){
		// Builds a left-aligned list from getAppointmentMsg with cancel and commit buttons; both
		// buttons dismiss the dialog first.
		mAppointmentDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
				ViewUtil.createListView(SpecialDoctorScheduleInfoActivity.this, getString(R.string.title_schedule_info), null,
						getAppointmentMsg(), ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),getString(R.string.dailog_btn_cancle), getString(R.string.dailog_btn_commit), new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mAppointmentDialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAppointmentDialog.dismiss();
						String startTime = null;
						String endTime = null;
						String timeSlot = null;
						// Without a time slot, start, end and slot sequence are sent as null, so
						// the appointment covers the whole schedule period.
						if(mDoctorScheduleTime != null ){
							startTime = mDoctorScheduleTime.getStartTime();
							endTime = mDoctorScheduleTime.getEndTime();
							timeSlot = mDoctorScheduleTime.getTimeSlotSeq();
						}

						mCreateAppointmentPresenter.registerAppointmentCreatePT(mScheduleInfo.getDeptIdFromHIS(), mInfo.getUserGuid(), mRegistrationCard.getCard_id(),
								mScheduleInfo.getRegDate(), String.valueOf(mScheduleInfo.getRegTimeType()), startTime, endTime,timeSlot,mScheduleInfo.getInfoId(),"");

					}
				}, 0, 0);
	}

	/**
	 * Returns three lines: the time, the doctor name (blank if empty) and the card holder's name,
	 * each formatted through the json_formate resource. Here the time range goes on a new line,
	 * unlike the single-line text in refreshUI.
	 */
	private List<String> getAppointmentMsg() {
		ArrayList<String> list = new ArrayList<String>();
		String title;
		String value;
		String item;

		title = getString(R.string.schedule_time_label);
		if(mDoctorScheduleTime == null ){
			value = BasePatientUtil.getScheduleTime(mScheduleInfo);
		}else{
			value = BasePatientUtil.getScheduleTime(mScheduleInfo) + " \n"
					+ mDoctorScheduleTime.getStartTime() + "-"+ mDoctorScheduleTime.getEndTime();
		}
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		title = getString(R.string.reservation_department);
		if (StringUtil.isEmpty(mInfo.getDoctor_name())) {
			value = "";
		} else {
			value = mInfo.getDoctor_name();
		}
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		title = getString(R.string.schedule_visit_label);
		// Relies on a card being set, which holds whenever the dialog is reached through the
		// enabled button.
		value = mRegistrationCard.getName();
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		return list;
	}

	/**
	 * The current card, if any, is passed along so the selection screen can show it; the result
	 * comes back as a SelectVisitCardEvent.
	 */
	public void selectVisit(View v) {
		Bundle bd = new Bundle();
		bd.putString("from_type", "selectvisittype");
		bd.putBoolean("is_start_from_appoint", true);
		if (mRegistrationCard != null) {
			bd.putParcelable("registerCard_info", mRegistrationCard);
		}
		IntentUtils.gotoSelectRegistrationCardUI(this, bd);
	}

	@Override
	public void onEventMainThread(Object event) {
		// A card selection is handled here and returned early, so it never reaches the parent
		// handler; every other event goes to super.
		if(event instanceof SelectVisitCardEvent){
			if (mTotalNumber < 1) {
				// just a start number, not accurate
				mTotalNumber = 1;
			}
			RegistrationCard dataModel = ((SelectVisitCardEvent)event).mCard;
			// This instanceof check also drops a null card, so a null event payload leaves the
			// current card and button state unchanged.
			if (dataModel instanceof RegistrationCard) {
				mRegistrationCard = dataModel;
				isAreadySelectCard = true;
				refreshVisit();
			}
			return;
			
		}
		
		super.onEventMainThread(event);
		
	}

	private void refreshVisit() {
		tv_visit.setText(BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard));
		// A registration needs a card number. A card without one shows a toast and disables the
		// button, while appointments accept any card.
		if (mScheduleInfo.isCurrent()) {
			if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
				next_btn.setEnabled(false);
				ToastUtil.getInstance(this).makeText(R.string.toast_just_support_card);
			} else {
				next_btn.setEnabled(true);
			}
		} else {
			next_btn.setEnabled(true);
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
	public void createAppointmentFinish(String result) {
		// A response without a "data" object is treated as having no appointment guid.
		JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(result);
		// On success the raw result string is passed to the next screen together with the card,
		// doctor and schedule it was made with.
		JSONObject data = json.getJSONObject("data");
		String appointmentGuid = null == data ? null : data.getString("appointment_guid");
		if (StringUtil.isEmpty(appointmentGuid)) {
			ToastUtil.getInstance(this).makeText(getString(R.string.toast_msg_create_appointment_failed));
		} else {
			// skip to next page
			Bundle bd = new Bundle();
			bd.putString("create_appointment_result", result);
			bd.putParcelable("registerCard_info", mRegistrationCard);
			bd.putParcelable("doctor_info", mInfo);
			bd.putParcelable("schedule_info", mScheduleInfo);
			// The appointment extra is set explicitly to null because this screen creates the
			// appointment rather than opening an existing one.
			bd.putParcelable("appointment_info", null);
			startActivityBase(ScheduleAppointmentSuccessActivity.class, bd);
		}
	}

	@Override
	public void getDefaultAppointmentFinish(String result) {
		RegistrationCard cardInfo = null;

		JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(result);
		// Only a present "data" object is used. A missing one leaves the card, count and button
		// untouched.
		JSONObject obj = json.getJSONObject("data");

		if (obj != null) {
			// The same data object supplies both the card fields and total_number. A parse failure
			// leaves cardInfo null, so no card is set.
			cardInfo = JSonUtils.parseObjectWithoutException(obj.toJSONString(), RegistrationCard.class);
			mTotalNumber = obj.getIntValue("total_number");
			// A count of 0 means there is no patient data, so any card fields are ignored. A
			// non-zero count is used only if the card has an id.
			if (mTotalNumber == 0) {
				Logger.d("mTotalNumber is 0 means no actual patient data.");
			} else if (null != cardInfo && !StringUtil.isEmpty(cardInfo.getCard_id())) {
				// If the user already selected a card, the user's pick is kept, both in the field
				// and in the UI.
				if(isAreadySelectCard){
					//description: select card ui's request may return earlier,but this way's return maybe late.
					Logger.d("user is already select card, no need refresh visit after response from server");
				}else {
					mRegistrationCard = cardInfo;
					refreshVisit();
				}
				
			}
		}
	}

	@Override
	public void setHttpException(String error) {
		ToastUtil.getInstance(this).promptServerError(error);
	}

	@Override
	public void getCreatePatientRegistrationSuccess(Order order) {
		if (order != null) {
			// The order is tagged with the chosen card id before it is posted on the event bus as
			// a GetOrderEvent. A null order posts nothing.
			order.setCard_id(mRegistrationCard.getCard_id());
			EventBusUtils.postEventBus(new GetOrderEvent(order));
		}
	}
	
	@Override
	public void getCreatePatientRegistrationFailure(String error) {
		ToastUtil.getInstance(this).makeText(error);
	}


}
