/*
 * Confirms a doctor appointment with an SMS code sent for the chosen registration card. Doctor,
 * schedule, time slot and card arrive in the intent extras. A schedule marked current turns the
 * flow into registration payment, and any other schedule creates an appointment. A code request is
 * sent when the screen opens, and a successful send starts a countdown that keeps the resend
 * control disabled. Submitting the typed code calls either the payment presenter or the
 * appointment presenter, and a created appointment opens the success screen with the same objects.
 */
package com.health.patient.sendcardmsg;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.linhe.people.R;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenter;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.db.AccountDB;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenter;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenterImpl;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendView;
import com.evtario.patientbase.payment.PaymentPresenter;
import com.evtario.patientbase.payment.PaymentPresenterImpl;
import com.evtario.patientbase.payment.PaymentView;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

public class DoctorScheduleMsgInfoActivity extends PatientBaseActivity implements CardConfirmCodeSendView, CounterView, CreateAppointmentView, PaymentView {
      private CardConfirmCodeSendPresenter mCodePresenter;
      private CreateAppointmentPresenter mCreateAppointmentPresenter;
      private PaymentPresenter mPaymentPresenter;

      private TextView textView_get_pin;
      private EditText pincode;
      private CounterPresenter counterPresenter;
      /**
       * True while the resend countdown runs; it stops setHttpException from re-enabling the
       * resend control mid-countdown.
       */
      private boolean mCounting;


      private TextView schedule_msg_tips;

      private DoctorSchedule mSchedule;
      private DoctorScheduleTime mDoctorScheduleTime;
      private RegistrationCard mRegistrationCard;
      private DoctorInfo mInfo;

      /**
       * Selects both the operation name used for the code request and whether submitting pays or
       * creates an appointment.
       */
      private boolean mIsCurrentAppointment;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_doctor_schedule_msg_info);
            initTitle();
            initView();


            // Any extra that is missing stays null; without a registration card, sendConfirmMsg
            // sends nothing.
            Bundle bd = getIntent().getExtras();
            if (null != bd) {
                  mInfo = bd.getParcelable("doctor_info");
                  mSchedule = bd.getParcelable("schedule_info");
                  mDoctorScheduleTime = bd.getParcelable("schedule_time_info");
                  mRegistrationCard = bd.getParcelable("registerCard_info");
            }
            if (mSchedule != null && mSchedule.isCurrent()) {
                  mIsCurrentAppointment = true;
            }
            counterPresenter = new CounterPresenterImpl(this);
            mCodePresenter = new CardConfirmCodeSendPresenterImpl(this, DoctorScheduleMsgInfoActivity.this);
            mCreateAppointmentPresenter = new CreateAppointmentPresenterImpl(this, DoctorScheduleMsgInfoActivity.this);
            mPaymentPresenter = new PaymentPresenterImpl(this, DoctorScheduleMsgInfoActivity.this);

            // Reads the LOGIN_GUID column for the current user from the account database; an empty
            // value is shown as an empty string in the tip.
            String loginPhone = AccountDB.getInstance(DoctorScheduleMsgInfoActivity.this).queryColum(AppSharedPreferencesHelper.getCurrentUid(), AccountDB.Columns.LOGIN_GUID.getName());
            schedule_msg_tips.setText(getString(R.string.schedule_msg_tips, StringUtil.isEmpty(loginPhone) ? "" : loginPhone));

            // The code is requested as soon as the screen opens. The resend control stays disabled
            // until the countdown ends or the request fails.
            sendConfirmMsg();
      }



      private void initTitle() {
            decodeSystemTitle(R.string.title_schedule_confirm_msg, backClickListener);
      }

      private void initView() {
            textView_get_pin = (TextView) findViewById(com.seldafen.R.id.textView_get_pin);
            pincode = (EditText) findViewById(com.seldafen.R.id.pincode);
            textView_get_pin.setEnabled(false);
            schedule_msg_tips = (TextView) findViewById(R.id.schedule_msg_tips);
      }

      private void sendConfirmMsg() {
            //确认短信发送
            if (null != mRegistrationCard) {
                  // The operation name tells the code request which action it confirms,
                  // registration payment for a current schedule or an appointment otherwise.
                  String operation = "register_appointment";
                  if (mIsCurrentAppointment) {
                        operation = "registration_payment";
                  }
                  mCodePresenter.registrationCardConfirmCodeSend(operation, mRegistrationCard.getCard_id());
            }
      }

      public void createAppointment(View v) {
            //点击预约
            String _pincode = pincode.getText().toString().trim();
            // An empty code only shows a hint toast and sends no request.
            if (StringUtil.isEmpty(_pincode)) {
                  ToastUtil.getInstance(DoctorScheduleMsgInfoActivity.this).makeText(com.seldafen.R.string.hint_signup_pincode);
            } else {
                  if (mIsCurrentAppointment) {
                        mPaymentPresenter.pay("1", _pincode, mSchedule.getInfoId(), mRegistrationCard.getCard_id());
                  } else {
                        // Without a selected time slot, the start time, end time and slot are
                        // passed as null.
                        String startTime = null;
                        String endTime = null;
                        String timeSlot = null;
                        if (mDoctorScheduleTime != null) {
                              startTime = mDoctorScheduleTime.getStartTime();
                              endTime = mDoctorScheduleTime.getEndTime();
                              timeSlot = mDoctorScheduleTime.getTimeSlotSeq();
                        }

                        mCreateAppointmentPresenter.registerAppointmentCreate(mSchedule.getDeptIdFromHIS(),
                                mInfo.getUserGuid(), mRegistrationCard.getCard_id(), mSchedule.getRegDate(), String.valueOf(mSchedule.getRegTimeType()),
                                startTime, endTime, timeSlot,
                                mSchedule.getInfoId(), _pincode);
                  }
            }
      }

      /**
       * Resends the confirmation code; the control that calls it is only enabled after a countdown
       * ends or a failure outside a countdown.
       */
      public void doAuthorise(View v) {
            //点击获取验证码
            sendConfirmMsg();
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
      public void paymentFinish(String result) {

      }

      @Override
      public void confirmCodeSendFinish(String result) {
            ToastUtil.getInstance(DoctorScheduleMsgInfoActivity.this).makeText(com.seldafen.R.string.pin_code_send_suc);
            // Starts a countdown from 60; setCounterProgress updates the label on each tick and
            // clearCounter re-enables the control at the end.
            mCounting = true;
            counterPresenter.count(60);
            textView_get_pin.setEnabled(false);
      }

      @Override
      public void setHttpException(String error) {
            // All presenters of this screen report failures here, whether from the code request,
            // payment or appointment creation, so any of them can re-enable the resend control
            // when no countdown is running.
            ToastUtil.getInstance(DoctorScheduleMsgInfoActivity.this).makeText(error);
            if (!mCounting) {
                  textView_get_pin.setEnabled(true);
            }
      }

      @Override
      public void clearCounter() {
            mCounting = false;
            textView_get_pin.setText(com.seldafen.R.string.get_resend_pin);
            textView_get_pin.setEnabled(true);
      }

      @Override
      public void setCounterProgress(String progress) {
            textView_get_pin.setText(getString(com.seldafen.R.string.pincode_progress, progress));
      }

      @Override
      public void createAppointmentFinish(String result) {
            // An empty appointment_guid in the response's data object is treated as a failed
            // creation, with a toast and no navigation.
            String appointmentGuid = JSONObject.parseObject(result).getJSONObject("data").getString("appointment_guid");
            if (StringUtil.isEmpty(appointmentGuid)) {
                  ToastUtil.getInstance(DoctorScheduleMsgInfoActivity.this).makeText(getString(R.string.toast_msg_create_appointment_failed));
            } else {
                  // The success screen receives the raw response along with the card, doctor and
                  // schedule, and appointment_info is put explicitly as null.
                  Bundle bd = new Bundle();
                  bd.putString("create_appointment_result", result);
                  bd.putParcelable("registerCard_info", mRegistrationCard);
                  bd.putParcelable("doctor_info", mInfo);
                  bd.putParcelable("schedule_info", mSchedule);
                  bd.putParcelable("appointment_info", null);
                  startActivityBase(ScheduleAppointmentSuccessActivity.class, bd);
            }
      }
}
