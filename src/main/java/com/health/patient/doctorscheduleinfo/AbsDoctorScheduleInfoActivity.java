/*
 * Shows one doctor's schedule entry, lets the patient choose a visit card, and then starts either
 * a same-day registration order or an appointment. onCreate reads the doctor, schedule and
 * optional time slot from the intent extras, fills the views, builds the presenters and asks for
 * the patient's default card when the doctor has a user guid. The card in mRegistrationCard comes
 * from the default-card response or from a SelectVisitCardEvent, and a card the user picked is not
 * replaced by a later default response. The next button starts disabled and only refreshVisit
 * enables it. Created registrations and order ids are posted as GetOrderEvent for the payment base
 * class to handle.
 */
package com.health.patient.doctorscheduleinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.v.activity.PaymentActivity;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenter;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenter;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenterImpl;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdView;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only showAppointmentDialog, which scheduleClick calls for schedules that are
 * not current; the presenters call back into the view methods below.
 */
public abstract class AbsDoctorScheduleInfoActivity extends PaymentActivity implements
        GetAppointmentDefaultCardView,
        CreateAppointmentView, CreateAppointmentOrderIdView, CreatePatientRegistrationContract.CreatePatientRegistrationView {

    private TextView tv_time;
    private ImageView iv_person_picture;
    private TextView tv_doctor_name, tv_doctor_title, tv_doctor_hos, tv_doctor_type;
    private TextView tv_time_desc, tv_schedule_doctor_desc, tv_fee, tv_cost;
    private TextView tv_visit, next_btn;
    protected DoctorScheduleTime mDoctorScheduleTime;
    protected DoctorInfo mInfo;
    protected DoctorSchedule mScheduleInfo;
    protected RegistrationCard mRegistrationCard;//选择就诊人，能否用社保，看这里的卡
    protected CreateAppointmentPresenter mCreateAppointmentPresenter;
    protected CreateAppointmentOrderIdPresenter mCreateAppointmentOrderIdPresenter;
    /**
     * Stays -1 until a default-card response or a card selection. A selection raises it to at
     * least 1, and a response overwrites it with the server's total_number.
     */
    private int mTotalNumber = -1;
    /**
     * Set once the user picks a card through SelectVisitCardEvent, so that a default-card response
     * arriving later does not overwrite that choice.
     */
    private boolean isAreadySelectCard = false;
    protected Dialog mAppointmentDialog;
    /**
     * 创建挂号订单
     */
    protected CreatePatientRegistrationContract.CreatePatientRegistrationPresenter mCreatePatientRegistrationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("doctor_info");//Doctor Info
            mScheduleInfo = bd.getParcelable("schedule_info");//Schedule Info
            mDoctorScheduleTime = bd.getParcelable("schedule_time_info");
            // The time slot may be null and the screen still works, but the doctor and schedule
            // are required; without them the activity finishes before any layout is set.
            if (null == mInfo || null == mScheduleInfo) {
                Logger.e("doctor info or schedule info is null");
                finish();
                return;
            }
        }

        // initView has to run before refreshUI, because refreshUI writes into the views that
        // initView looks up.
        setContentView(R.layout.activity_doctor_schedule_info);
        initTitle();
        initView();
        refreshUI();

        // This presenter is kept only as a local, since it is used once, for the default-card
        // request below.
        GetAppointmentDefaultCardPresenter mPresenter = new GetAppointmentDefaultCardPresenterImpl(this, this);
        mCreateAppointmentPresenter = new CreateAppointmentPresenterImpl(this, this);
        mCreateAppointmentOrderIdPresenter = new CreateAppointmentOrderIdPresenterImpl(this, this);

        mCreatePatientRegistrationPresenter = new CreatePatientRegistrationPresenterImpl(this, this);

        // 获得就诊人默认卡
        if (!StringUtil.isEmpty(mInfo.getUserGuid())) {
            // Without a user guid no default card is requested, so the card stays null and the
            // next button stays disabled until the user picks a card.
            mPresenter.registerAppointmentDefaultCardGet(mInfo.getUserGuid());
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_schedule_info,
                backClickListener);
    }

    private void initView() {
        tv_time_desc = (TextView) findViewById(R.id.tv_time_desc);
        tv_schedule_doctor_desc = (TextView) findViewById(R.id.tv_schedule_doctor_desc);
        tv_doctor_type = (TextView) findViewById(R.id.tv_doctor_type);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_cost = (TextView) findViewById(R.id.tv_cost);

        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_person_picture = (ImageView) findViewById(R.id.iv_person_picture);
        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_doctor_title = (TextView) findViewById(R.id.tv_doctor_title);
        tv_doctor_hos = (TextView) findViewById(R.id.tv_doctor_hos);
        tv_visit = (TextView) findViewById(R.id.tv_visit);

        next_btn = (TextView) findViewById(com.seldafen.R.id.next_btn);
        // Kept disabled until refreshVisit has a card to show, because scheduleClick and
        // getAppointmentMsg both read mRegistrationCard.
        next_btn.setEnabled(false);
    }

    private void refreshUI() {
        // A current schedule is a same-day registration: it shows the fee and a register button.
        // Any other schedule hides the fee and shows a commit-appointment button.
        if (mScheduleInfo.isCurrent()) {
            tv_time_desc.setText(R.string.register_time_label);
            tv_schedule_doctor_desc.setText(R.string.register_doctor_label);
            tv_fee.setVisibility(View.VISIBLE);
            tv_cost.setVisibility(View.VISIBLE);

            String cost = mScheduleInfo.getRegCost();

            // Formats the cost to two decimals, e.g. "12.5" becomes "12.50". A value that fails to
            // parse, such as "abc", throws here and is shown unchanged.
            try {
                DecimalFormat fnum = new DecimalFormat("0.00");
                cost = fnum.format(Float.parseFloat(cost));//格式化小数点后两位
            } catch (Exception e) {
                // not a number: show the raw cost
            }
            tv_cost.setText("¥ " + cost);
            next_btn.setText(R.string.btn_register);
        } else {
            tv_time_desc.setText(R.string.schedule_time_label);
            tv_schedule_doctor_desc.setText(R.string.schedule_doctor_label);
            tv_fee.setVisibility(View.GONE);
            tv_cost.setVisibility(View.GONE);
            next_btn.setText(R.string.btn_commit_appointment);
        }
        // When a time slot was passed, " start-end" from the slot is appended to the schedule's
        // time text; otherwise only the schedule time is shown.
        if (null == mDoctorScheduleTime) {
            tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo));
        } else {
            tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo) + " " + mDoctorScheduleTime.getStartTime() + "-" + mDoctorScheduleTime.getEndTime());
        }

        loadHeaderImage(mInfo.getAvatar());

        tv_doctor_name.setText(mInfo.getDoctor_name());
        // An empty title hides its view. An empty department or visit class instead clears its
        // text, so those rows stay in the layout.
        if (StringUtil.isEmpty(mInfo.getTitle())) {
            tv_doctor_title.setVisibility(View.GONE);
        } else {
            tv_doctor_title.setText(mInfo.getTitle(
            ));
        }
        if (StringUtil.isEmpty(mInfo.getDepartment_name())) {
            tv_doctor_hos.setText("");
        } else {
            tv_doctor_hos.setText(mInfo.getDepartment_name());
        }

        // 出诊类别普通门诊
        if (StringUtil.isEmpty(mScheduleInfo.getRegClass())) {
            tv_doctor_type.setText("");
        } else {
            tv_doctor_type.setText(mScheduleInfo.getRegClass());
        }

    }

    private void loadHeaderImage(String url) {
        if (StringUtil.isEmpty(url)) {
            iv_person_picture.setImageResource(R.drawable.pro_default_160);
        } else {
            // Half of the header dimension is passed to setRoundAvatar as its size argument, with
            // the default picture also used as the placeholder.
            int pix = mContext.getResources()
                    .getDimensionPixelSize(R.dimen.round_detail_header_size) / 2;
            ImageUtils.setRoundAvatar(url, iv_person_picture,
                    R.drawable.pro_default_160, pix);

        }

    }

    /**
     * Requires mRegistrationCard to be set. A current schedule creates the registration order
     * straight away from the schedule's info id and the card id; any other schedule goes through
     * the subclass dialog.
     */
    public void scheduleClick(View v) {
        if (mScheduleInfo.isCurrent()) {//即时医生
            mCreatePatientRegistrationPresenter.createPatientRegistration(mScheduleInfo.getInfoId(),
                    mRegistrationCard.getCard_id());
        } else {//预约医生
            showAppointmentDialog();
        }
    }

    protected abstract void showAppointmentDialog();

    /**
     * Builds the four dialog rows in order: time, department, doctor and patient, each formatted
     * with the json_formate string from a title and a value. Unlike refreshUI, the slot's times go
     * on a new line after the schedule time. Reads mRegistrationCard, so a card must already be
     * chosen.
     */
    protected List<String> getAppointmentMsg() {
        List<String> list = new ArrayList<>();
        String item, title, value;
        title = getString(R.string.schedule_time_label);
        if (null == mDoctorScheduleTime) {
            value = BasePatientUtil.getScheduleTime(mScheduleInfo);
        } else {
            value = BasePatientUtil.getScheduleTime(mScheduleInfo) + " \n" +
                    mDoctorScheduleTime.getStartTime() + "-" + mDoctorScheduleTime.getEndTime();
        }
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);
        // 预约科室
        title = getString(R.string.reservation_department);
        if (StringUtil.isEmpty(mInfo.getDepartment_name())) {
            value = "";
        } else {
            value = mInfo.getDepartment_name();
        }
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);
        // 预约医生
        title = getString(R.string.schedule_doctor_label);
        value = mInfo.getDoctor_name();
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);
        // 就诊人信息
        title = getString(R.string.schedule_visit_label);

        value = mRegistrationCard.getName();
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);
        return list;
    }

    /**
     * Opens the card selection screen and passes the current card when there is one. The chosen
     * card comes back through onEventMainThread as a SelectVisitCardEvent.
     */
    public void selectVisit(View v) {
        Bundle bd = new Bundle();
        bd.putString("from_type",
                "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        if (null != mRegistrationCard) {
            bd.putParcelable("registerCard_info", mRegistrationCard);
        }
        IntentUtils.gotoSelectRegistrationCardUI(this, bd);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            // A chosen card shows that at least one patient exists, so a count of -1 or 0 is
            // raised to 1.
            if (mTotalNumber < 1) {
                mTotalNumber = 1;
            }
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            // The instanceof check also rejects a null card, so a null pick does not change the
            // field or the flag.
            if (dataModel instanceof RegistrationCard) {
                mRegistrationCard = dataModel;
                isAreadySelectCard = true;
                refreshVisit();
            }
        } else {
            // Events other than card selections go to the payment base class, which handles
            // GetOrderEvent among others.
            super.onEventMainThread(event);
        }
    }

    /**
     * Shows the card, then decides the button state. A current schedule needs a card number: e.g.
     * a card with an empty card_no disables the button and shows a toast. Appointments accept any
     * card.
     */
    private void refreshVisit() {
        tv_visit.setText(BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard));
        if (mScheduleInfo.isCurrent()) {
            //目前只有医保卡才可以挂号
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
    public void getCreatePatientRegistrationSuccess(Order order) {
        // The card id is copied onto the order before it is posted, so the payment side knows
        // which card the registration belongs to.
        if (null != order) {
            order.setCard_id(mRegistrationCard.getCard_id());
            EventBusUtils.postEventBus(new GetOrderEvent(order));
        }
    }

    @Override
    public void getCreatePatientRegistrationFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void createAppointmentFinish(String result) {
        // A response without a "data" object is treated as having no appointment guid.
        JSONObject data_json = JSONObject.parseObject(result);
        JSONObject data = data_json.getJSONObject("data");
        String appointmentGuid = null == data ? null : data.getString("appointment_guid");
        // An empty or missing appointment_guid counts as a failure. Otherwise the success screen
        // gets the raw result together with the card, doctor and schedule, and appointment_info is
        // set explicitly to null.
        if (StringUtil.isEmpty(appointmentGuid)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.toast_msg_create_appointment_failed));
        } else {
            Bundle bd = new Bundle();
            bd.putString("create_appointment_result", result);
            bd.putParcelable("registerCard_info", mRegistrationCard);
            bd.putParcelable("doctor_info", mInfo);
            bd.putParcelable("schedule_info", mScheduleInfo);
            bd.putParcelable("appointment_info", null);
            startActivityBase(ScheduleAppointmentSuccessActivity.class, bd);
        }
    }

    @Override
    public void getDefaultAppointmentFinish(String result) {
        // A missing "data" object leaves the card and count unchanged.
        JSONObject data = JSONObject
                .parseObject(result).getJSONObject("data");
        if (null != data) {
            //获取默认卡信息
            RegistrationCard cardInfo = JSonUtils.parseObjectWithoutException(
                    data.toJSONString(), RegistrationCard.class);
            // fastjson's getIntValue gives 0 for a missing key, so a response without total_number
            // is handled as having no patients.
            mTotalNumber = data.getIntValue("total_number");
            if (mTotalNumber == 0) {
                //从没有初始化就诊人，手机号歪哪找就诊人
                Logger.d("mTotalNumber is 0 means no actual patient data.");
            } else if (null != cardInfo
                    && !StringUtil.isEmpty(cardInfo.getCard_id())) {
                // The response can arrive after the user has already picked a card. The user's
                // pick is then kept, both in the field and in the UI.
                if (isAreadySelectCard) {
                    //有可能已经进入选卡界面，完成数据选卡这里应根据需要不更新界面
                    Logger.d("user is already select card, no need refresh visit after response from server");
                } else {
                    mRegistrationCard = cardInfo;
                    refreshVisit();
                }
            }
        }
    }

    @Override
    public void setHttpException(String error) {
        // Server errors from any of the presenters are reported through this one toast.
        ToastUtil.getInstance(this).promptServerError(error);

    }

    @Override
    public void createAppointmentOrderIdSuccess(String result) {
        // When the response has no "data" object, no order is posted and the payment flow does not
        // start.
        JSONObject data_json = JSONObject.parseObject(result);
        JSONObject data = data_json.getJSONObject("data");
        if (null != data) {
            Order order = JSonUtils.parseObjectWithoutException(data.toJSONString(), Order.class);
            // These fields of the base class are set before the event is posted, so payment
            // handling reads this order's source and card. parseObjectWithoutException may return
            // null; then there is nothing to pay.
            if (order == null) {
                Logger.w("order is null");
                return;
            }
            mDealSrc = order.getDeal_src();
            mCardId = mRegistrationCard.getCard_id();
            EventBusUtils.postEventBus(new GetOrderEvent(order));
        }
    }

    @Override
    public void createAppointmentOrderIdFailure(String error) {
        // Uses the same server-error prompt as setHttpException rather than a plain toast.
        ToastUtil.getInstance(this).promptServerError(error);
    }
}
