/*
 * Shows the details of one appointment and lets the patient cancel it or pay for it. onCreate
 * reads the appointment id and an optional list Appointment from the extras, then asks the detail
 * presenter for the record. The presenter answers through getAppointmentDetailFinish, which parses
 * the detail into mAppointmentDetail and has refreshUI fill the views and show the cancel and pay
 * buttons. Cancelling goes through a confirm dialog and the cancel presenter, which reports back
 * through cancelAppointmentFinish. Paying checks the card and day rules and then opens the payment
 * screen, so both button handlers rely on the detail having loaded.
 */
package com.health.patient.appointmentdetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailPresenter;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailPresenterImpl;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentDetail;
import com.evtario.patientbase.cancelappointment.CancelAppointmentPresenter;
import com.evtario.patientbase.cancelappointment.CancelAppointmentPresenterImpl;
import com.evtario.patientbase.cancelappointment.CancelAppointmentView;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

/**
 * 预约详情页面
 */
public class ScheduleAppointmentDetailActivity extends PatientBaseActivity implements CancelAppointmentView, GetAppointmentDetailView {

    private static final String TAG = ScheduleAppointmentDetailActivity.class.getSimpleName();

    public static final String DETAIL_FROM_TYPE_PENDING_APPOINTMENT = "my_pending_appointment";
    public static final String DETAIL_FROM_TYPE_END_APPOINTMENT = "my_end_appointment";

    private TextView appointment_time_content;
    private TextView appointment_doctor_content;
    private TextView service_type_content;
    private TextView visist_content;
    private TextView txt_prompt;

    private CancelAppointmentPresenter mCancelAppointmentPresenter;

    /**
     * Appointment id from the extras, used to load the detail and as a precondition for paying.
     */
    private String mID;
    private LinearLayout layout_btn;
    private TextView cancel_btn;
    private TextView pay_btn;
    /**
     * Built on the first cancel tap and kept, so later taps reuse the same dialog.
     */
    private Dialog mConfirmDialog;

    /**
     * List item passed in by the caller; it may be null, in which case no refresh event is posted
     * after a cancel.
     */
    private Appointment mAppointment;
    /**
     * Null until the detail request succeeds; refreshUI and the button handlers read it.
     */
    private AppointmentDetail mAppointmentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mID = bd.getString("appointment_id");
            mAppointment = bd.getParcelable("appointment_info");
        }
        initTitle();
        initView();
        mCancelAppointmentPresenter = new CancelAppointmentPresenterImpl(this, this);
        GetAppointmentDetailPresenter mGetAppointmentDetailPresenter = new GetAppointmentDetailPresenterImpl(this, this);
        // The request starts right away; its result arrives through getAppointmentDetailFinish and
        // errors through setHttpException.
        mGetAppointmentDetailPresenter.getRegisterAppointmentDetail(mID);
    }


    private void initTitle() {
        decodeSystemTitle(R.string.title_appointment_detail, backClickListener);
    }

    private void initView() {
        appointment_time_content = (TextView) findViewById(R.id.appointment_time_content);
        appointment_doctor_content = (TextView) findViewById(R.id.appointment_doctor_content);
        service_type_content = (TextView) findViewById(R.id.service_type_content);
        visist_content = (TextView) findViewById(R.id.visist_content);
        txt_prompt = (TextView) findViewById(R.id.txt_prompt);
        layout_btn = (LinearLayout) findViewById(R.id.layout_btn);
        pay_btn = (TextView) findViewById(com.health.im.R.id.pay_btn);
        cancel_btn = (TextView) findViewById(R.id.cancel_btn);
    }

    /**
     * 刷新页面数据
     */
    private void refreshUI() {
        appointment_time_content.setText(mAppointmentDetail.getTime());
        // Doctor and department are joined by one space.
        appointment_doctor_content.setText(mAppointmentDetail.getDoctor_name() + " " + mAppointmentDetail.getDepartment_name());
        if (!TextUtils.isEmpty(mAppointmentDetail.getReg_cost_text()) && !TextUtils.isEmpty(mAppointmentDetail.getPay_status_text())) {
            String pay = String.format(getString(R.string.appointment_pay_status), mAppointmentDetail.getReg_class(),
                    mAppointmentDetail.getReg_cost_text(), mAppointmentDetail.getPay_status_text());
            SpannableStringBuilder style = new SpannableStringBuilder(pay);
            // The red span starts reg_class length + 1 characters in and runs for cost length +
            // status length + 1 characters. For example, a 4-character class, 3-character cost and
            // 3-character status give start 5 and end 12.
            int start = mAppointmentDetail.getReg_class().length() + 1;
            int end = mAppointmentDetail.getReg_cost_text().length() + start + mAppointmentDetail.getPay_status_text().length() + 1;
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the range takes the red
            // colour and text inserted at the start does not.
            style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            service_type_content.setText(style);
        } else {
            service_type_content.setText(mAppointmentDetail.getReg_class());
        }

        StringBuilder str = new StringBuilder();
        // Two spaces separate the patient name from the mobile number.
        str.append(mAppointmentDetail.getPatient_name()).append("  ");
        str.append(mAppointmentDetail.getPatient_mobile());
        visist_content.setText(str.toString());

        List<String> prompt = mAppointmentDetail.getPrompt_array();
        // A null list leaves the prompt text as it was. An empty list shows only the title line,
        // and every tip ends with a newline.
        if (prompt != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.appointment_tip_title)).append('\n');
            for (int i = 0; i < prompt.size(); i++) {
                sb.append(prompt.get(i)).append('\n');
            }
            txt_prompt.setText(sb.toString());
        }
        // The cancelable and payable flags count as set only when they equal the string "1"; any
        // other value, null included, hides the button.
        String display = "1";
        boolean cancelable = TextUtils.equals(display, mAppointmentDetail.getCancelable());
        boolean payable = TextUtils.equals(display, mAppointmentDetail.getPayable());
        if (cancelable) {
            cancel_btn.setVisibility(View.VISIBLE);
        } else {
            cancel_btn.setVisibility(View.GONE);
        }
        if (payable) {
            pay_btn.setVisibility(View.VISIBLE);
        } else {
            pay_btn.setVisibility(View.GONE);
        }
        // The button bar is hidden only when both buttons are, so it never shows as an empty
        // strip.
        if (!cancelable && !payable) {
            layout_btn.setVisibility(View.GONE);
        } else {
            layout_btn.setVisibility(View.VISIBLE);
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
    public void getAppointmentDetailFinish(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);
        JSONObject data = jsonObj.getJSONObject("data");
        // If parsing yields null, the raw response is logged and refreshUI is skipped, so the
        // views keep their previous content and payAppointment returns early.
        mAppointmentDetail = JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentDetail.class);
        if (mAppointmentDetail == null) {
            Logger.e(TAG, "getAppointmentDetailFinish, invalid appointment model result = " + result);
            return;
        }
        refreshUI();
    }

    // 取消预约成功
    @Override
    public void cancelAppointmentFinish(String result) {
        ToastUtil.getInstance(this).makeText(R.string.appointment_status_cancel_toast);
        //关闭按钮框
        layout_btn.setVisibility(View.GONE);
        if (mAppointment != null) {
            // Status code 3 is written onto the caller's Appointment before the event is posted,
            // so whoever handles RefreshAppointmentEvent sees the updated status.
            mAppointment.setStatus(3);
            //刷新列表
            postEventBus(new RefreshAppointmentEvent(mAppointment));
        }
    }

    // 请求出错
    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }


    public void cancelAppointment(View v) {
        // The cancel request is keyed on the appointment guid, so an empty guid stops here with a
        // toast.
        if (StringUtil.isEmpty(mAppointmentDetail.getAppointment_guid())) {
            ToastUtil.getInstance(this).makeText(R.string.cancel_appointment_id_null);
        } else {
            showConfirmCancelDialog();
        }
    }

    public void payAppointment(View v) {
        if (mAppointmentDetail == null) {
            return;
        }
        // The checks run in this order: card deleted, paying not allowed today, no card number, no
        // appointment id. Only the first one that fails shows its prompt dialog.
        if (mAppointmentDetail.getCard_delete() == 1) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_error_with_card_deleted);
        } else if (mAppointmentDetail.getCan_curr_day_pay() == 0) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_not_support_not_today);
        } else if (TextUtils.isEmpty(mAppointmentDetail.getCard_no())) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_not_support_no_card);
        } else if (StringUtil.isEmpty(mID)) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_appointment_id_null);
        } else {
            Intent intent = new Intent(this, PaymentProcessorActivity.class);

            Bundle bundle = new Bundle();
            bundle.putBoolean("with_order_id", true);
            // The processor type is sent as an enum ordinal, so the receiver has to index the same
            // enum, and reordering its constants changes the meaning.
            bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
            bundle.putString("deal_src", String.valueOf(3));
            // The order id sent to payment is the appointment guid from the detail, not mID.
            bundle.putString("order_id", mAppointmentDetail.getAppointment_guid());
            bundle.putString("cost", mAppointmentDetail.getReg_cost());
            bundle.putString("card_id", mAppointmentDetail.getCard_id());

            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        backEvent();
    }

    public void showConfirmCancelDialog() {
        if (mConfirmDialog == null) {
            String dialogTips;
            // The cancel tips are read only when the dialog is first built, and the built-in
            // confirm string is used when they are empty.
            if (TextUtils.isEmpty(mAppointmentDetail.getCancel_tips())) {
                dialogTips = getString(R.string.confirm_cancel_appointment);
            } else {
                dialogTips = mAppointmentDetail.getCancel_tips();
            }
            mConfirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, dialogTips,
                    getString(R.string.dialog_button), getString(com.health.im.R.string.sure), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener given last closes the dialog and then sends the cancel
                            // request for the appointment guid.
                            mConfirmDialog.dismiss();
                            mCancelAppointmentPresenter.registerAppointmentCancel(mAppointmentDetail.getAppointment_guid());
                        }
                    });
        } else {
            mConfirmDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed here so it does not outlive the activity's window.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }
}
