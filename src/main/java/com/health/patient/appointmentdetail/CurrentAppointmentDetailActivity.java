/*
 * Shows the details of one appointment and lets the user start paying for it. onCreate reads the
 * source type, appointment id and an Appointment parcel from the intent extras. initView uses the
 * source type and the payment status to decide whether the pay buttons show. A presenter then
 * fetches the detail by id and appointment type. getAppointmentDetailFinish parses the response's
 * "data" object into mAppointmentDetail and fills the views. payAppointment checks card and day
 * rules on that detail before a second presenter creates a registration order, and the success
 * callback opens the payment screen with the order id, deal source and cost.
 */
package com.health.patient.appointmentdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentDetail;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.evtario.patientbase.createregistration.p.CreatePatientRegistrationPresenterImpl;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailPresenter;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailPresenterImpl;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class CurrentAppointmentDetailActivity extends PatientBaseActivity
        implements GetCurrentAppointmentDetailView, CreatePatientRegistrationContract.CreatePatientRegistrationView {
    private static final String TAG = CurrentAppointmentDetailActivity.class.getSimpleName();
    private TextView current_appointment_time_content;
    private TextView current_appointment_doctor_content;
    private TextView current_appointment_department;
    private TextView txt_current_cost_label;
    private TextView current_appointment_cost;
    private TextView current_appointment_type;
    private TextView visist_content;
    private TextView txt_prompt;
    private LinearLayout layout_btn;

    /**
     * Created only when payAppointment passes all its checks; each accepted tap builds a new
     * instance.
     */
    private CreatePatientRegistrationContract.CreatePatientRegistrationPresenter mCreatePatientRegistrationPresenter;
    /**
     * Compared with the two DETAIL_FROM_TYPE constants; it controls both the pay-button visibility
     * and whether back leaves the screen.
     */
    private String mFromType;
    /**
     * Sent to both presenters; payAppointment refuses to create a registration while it is empty.
     */
    private String mID;
    /**
     * onCreate and initView read getType and getPayment_status from it, so the starting intent
     * must carry the appointment_info parcel.
     */
    private Appointment mAppointment;
    /**
     * Null until a detail response parses; payAppointment returns early and does nothing while it
     * is null.
     */
    private AppointmentDetail mAppointmentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_appointment_detail);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mFromType = bd.getString("from_type");
            mID = bd.getString("appointment_id");
            mAppointment = (Appointment) bd.getParcelable("appointment_info");
        }
        // Must run after the extras are read, because initView branches on mFromType and
        // mAppointment.
        initTitle();
        initView();
        GetCurrentAppointmentDetailPresenter mGetAppointmentDetailPresenter = new GetCurrentAppointmentDetailPresenterImpl(this, this);
        // The response arrives later through getAppointmentDetailFinish or setHttpException.
        mGetAppointmentDetailPresenter.getRegisterAppointmentDetail(mID, mAppointment.getType());
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_current_appointment_detail, backClickListener);
    }

    private void initView() {
        current_appointment_time_content = (TextView) findViewById(R.id.current_appointment_time_content);
        current_appointment_doctor_content = (TextView) findViewById(R.id.current_appointment_doctor_content);
        current_appointment_department = (TextView) findViewById(R.id.current_appointment_department);
        txt_current_cost_label = (TextView) findViewById(R.id.txt_current_cost_label);
        current_appointment_cost = (TextView) findViewById(R.id.current_appointment_cost);
        current_appointment_type = (TextView) findViewById(R.id.current_appointment_type);
        visist_content = (TextView) findViewById(R.id.visist_content);
        txt_prompt = (TextView) findViewById(R.id.txt_prompt);
        layout_btn = (LinearLayout) findViewById(R.id.layout_btn);
        // Pending with payment_status 1 (already paid) hides the buttons; pending with any other
        // status shows them; ended hides them; any other from_type leaves the visibility set in
        // the layout.
        if (DETAIL_FROM_TYPE_PENDING_APPOINTMENT.equals(mFromType)) {
            if (mAppointment.getPayment_status() == 1) {
                layout_btn.setVisibility(View.GONE);
            } else {
                layout_btn.setVisibility(View.VISIBLE);
            }
        } else if (DETAIL_FROM_TYPE_END_APPOINTMENT.equals(mFromType)) {
            layout_btn.setVisibility(View.GONE);
        }
    }

    private void refreshUI() {
        current_appointment_time_content.setText(mAppointmentDetail.getTime());
        // Doctor name and title are joined by four spaces, e.g. "NAME    TITLE".
        current_appointment_doctor_content.setText(mAppointmentDetail.getDoctor_name() + "    " +
                mAppointmentDetail.getDoctor_title());
        current_appointment_type.setText(mAppointmentDetail.getReg_class());
        txt_current_cost_label.setVisibility(View.VISIBLE);
        // Example: reg_cost "12.00" is shown as "¥12.00".
        current_appointment_cost.setText("¥" + mAppointmentDetail.getReg_cost());
        current_appointment_department.setText(mAppointmentDetail.getDepartment_name());
        StringBuilder builder = new StringBuilder();
        builder.append(mAppointmentDetail.getPatient_name()).append("  ").append(mAppointmentDetail.getTelephone());
        visist_content.setText(builder.toString());
        List<String> prompt = mAppointmentDetail.getPrompt_array();
        // The tip text is set only when the list is present. For ["A","B"] it becomes the tip
        // title, "\nA\nB\n"; an empty list shows the title line alone.
        if (prompt != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.appointment_tip_title)).append('\n');
            for (int i = 0; i < prompt.size(); i++) {
                sb.append(prompt.get(i)).append('\n');
            }
            txt_prompt.setText(sb.toString());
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
        // Takes the "data" object from the raw JSON response and parses it into the detail model.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        mAppointmentDetail = JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentDetail.class);
        // If parsing yields null, the response is logged and the fields keep their layout
        // defaults.
        if (mAppointmentDetail == null) {
            Logger.e(TAG, "getAppointmentDetailFinish, invalid appointment model result = " + result);
            return;
        }
        refreshUI();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
        // After a request error, the pay buttons are hidden, so payment can't start without a
        // loaded detail.
        layout_btn.setVisibility(View.GONE);
    }

    public void payAppointment(View v) {
        if (mAppointmentDetail == null) {
            return;
        }
        // Checks run in order and the first one that fails shows its dialog. A card with
        // card_delete 1 and an empty card_no shows only the deleted-card message.
        if (mAppointmentDetail.getCard_delete() == 1) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_error_with_card_deleted);
        } else if (mAppointmentDetail.getCan_curr_day_pay() == 0) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_not_support_not_today);
        } else if (TextUtils.isEmpty(mAppointmentDetail.getCard_no())) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_not_support_no_card);
        } else if (StringUtil.isEmpty(mID)) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.pay_appointment_id_null);
        } else {
            mCreatePatientRegistrationPresenter = new CreatePatientRegistrationPresenterImpl(this, this);
            mCreatePatientRegistrationPresenter.createPatientRegistration(mID, mAppointmentDetail.getCard_id());
        }

    }

    /**
     * Values matched against the "from_type" extra the screen was opened with.
     */
    public static final String DETAIL_FROM_TYPE_PENDING_APPOINTMENT = "my_pending_appointment";
    public static final String DETAIL_FROM_TYPE_END_APPOINTMENT = "my_end_appointment";

    @Override
    public void onBackPressed() {
        backEvent();
    }

    @Override
    protected void backEvent() {
        // Back closes the screen only for the two known source types; with any other or absent
        // from_type, both the system back and the title back do nothing.
        if (DETAIL_FROM_TYPE_PENDING_APPOINTMENT.equals(mFromType) || DETAIL_FROM_TYPE_END_APPOINTMENT.equals(mFromType)) {
            super.backEvent();
        }
    }

    @Override
    public void getCreatePatientRegistrationSuccess(Order order) {
        // A null order is ignored and nothing opens.
        if (order != null) {
            Intent intent = new Intent(this, PaymentProcessorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("with_order_id", true);
            // The processor type is passed as its enum position, so reordering
            // PaymentProcessorType would change the int the payment screen receives.
            bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
            bundle.putString("deal_src", order.getDeal_src());
            bundle.putString("order_id", order.getOrder_id());
            // mAppointmentDetail is non-null here, because payAppointment only starts the
            // registration once the detail has loaded.
            bundle.putString("cost", mAppointmentDetail.getReg_cost());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void getCreatePatientRegistrationFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }
}
