/*
 * Confirms a card payment with a code sent by text message. On creation it reads the cashier
 * extras, shows the account's number in the tip and at once asks the code-send presenter for a
 * code whose kind follows the payment type. A successful send starts a countdown that keeps the
 * resend link disabled until clearCounter enables it again. On submit, the typed code goes either
 * to the SMS validator, after which the code is returned to the caller, or to the payment
 * presenter, whose reply chooses between an error dialog and the success screen. mConfirmCodeType
 * is set by each send and read by validation, so a send must come first.
 */
package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.PaymentSuccessActivity;
import com.linhe.people.R;
import com.evtario.appbase.validatesms.ValidateSMSContract;
import com.evtario.appbase.validatesms.p.ValidateSMSPresenterImpl;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.db.AccountDB;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenter;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenterImpl;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendView;
import com.evtario.patientbase.payment.PaymentPresenter;
import com.evtario.patientbase.payment.PaymentPresenterImpl;
import com.evtario.patientbase.payment.PaymentView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

public class VerifyPayMsgInfoActivity extends PatientBaseActivity implements CardConfirmCodeSendView, CounterView, PaymentView
        , ValidateSMSContract.ValidateSMSView {
    private CounterPresenter counterPresenter;
    private CardConfirmCodeSendPresenter mCodePresenter;
    private PaymentPresenter mPaymentPresenter;

    private String mType;
    private String mCardId;
    private String mTime;
    /**
     * The code typed at the last submit; it stays null if createAppointment never got past its
     * empty check, and setActivityResult returns it as it is.
     */
    private String mPinCodeStr;
    private String mFromType;
    /**
     * Message type chosen by sendConfirmMsg, later passed to validateSMS so the check matches the
     * kind of code that was sent.
     */
    private String mConfirmCodeType;
    private String mPaymentId;

    private TextView schedule_msg_tips;
    private EditText pincode;
    private TextView textView_get_pin;
    /**
     * True from a successful send until clearCounter, so setHttpException knows not to enable the
     * resend link during the countdown.
     */
    private boolean mCounting;

    private ValidateSMSContract.ValidateSMSPresenter mValidateSMSPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule_msg_info);

        initTitle();
        initView();

        // Missing extras leave the fields null; a null mType falls through to the online_payment
        // branch of sendConfirmMsg.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mCardId = extras.getString("cashier:card_id");
                mPaymentId = extras.getString("cashier:payment_id");
                mType = extras.getString("cashier:type");
                mTime = extras.getString("cashier:time");
                mFromType = extras.getString("from_type");
            }
        }
        counterPresenter = new CounterPresenterImpl(this);
        mCodePresenter = new CardConfirmCodeSendPresenterImpl(this, this);
        mValidateSMSPresenter = new ValidateSMSPresenterImpl(this, this);
        mPaymentPresenter = new PaymentPresenterImpl(this, this);

        String uid = AppSharedPreferencesHelper.getCurrentUid();
        // The LOGIN_GUID column of the current account is what the tip shows; an empty value is
        // shown as a blank string.
        String loginPhone = AccountDB.getInstance(this).queryColum(uid, AccountDB.Columns.LOGIN_GUID.getName());
        schedule_msg_tips.setText(getString(R.string.schedule_msg_tips, StringUtil.isEmpty(loginPhone) ? "" : loginPhone));
        // The first code is requested right away, while the resend link is still disabled from
        // initView.
        sendConfirmMsg();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_schedule_confirm_msg, backClickListener);
    }

    private void initView() {
        textView_get_pin = (TextView) findViewById(com.seldafen.R.id.textView_get_pin);
        pincode = (EditText) findViewById(com.seldafen.R.id.pincode);
        // Stays disabled until the countdown after a send finishes or the send fails, which stops
        // a second send during the wait.
        textView_get_pin.setEnabled(false);
        schedule_msg_tips = (TextView) findViewById(R.id.schedule_msg_tips);
    }

    /**
     * Maps mType to a code type for the send and a message type for validation, for example mType
     * "3" gives "appointment_payment" and "10". Any value not listed, null included, gives
     * "online_payment" and "8".
     */
    private void sendConfirmMsg() {
        String msgType = "0";
        String codeType;
        if (TextUtils.equals(mType, "1")) {
            codeType = "registration_payment";
            msgType = "7";
        } else if (TextUtils.equals(mType, "3")) {
            codeType = "appointment_payment";
            msgType = "10";
        } else if (TextUtils.equals(mType, "4")) {
            codeType = "deposit_payment";
            msgType = "19";
        } else if (TextUtils.equals(mType, "5")) {
            codeType = "vipcard_payment";
            msgType = "20";
        } else {
            codeType = "online_payment";
            msgType = "8";
        }
        mConfirmCodeType = msgType;
        mCodePresenter.registrationCardConfirmCodeSend(codeType, mCardId);
    }

    public void createAppointment(View view) {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and only
        // shows a hint, with no request.
        mPinCodeStr = pincode.getText().toString().trim();
        if (StringUtil.isEmpty(mPinCodeStr)) {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.hint_signup_pincode);
            return;
        }
        // For this source the code is only validated and then handed back to the caller; no
        // payment is made here.
        if (TextUtils.equals("paymentByOrderId", mFromType)) {
            mValidateSMSPresenter.validateSMS(IntentUtils.getLastLoginAccount(), mPinCodeStr, mConfirmCodeType);
            return;
        }

        mPaymentPresenter.pay(mType, mPinCodeStr, mPaymentId, mCardId);
    }

    public void doAuthorise(View view) {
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
    public void validateSMSSuccess(String result) {
        // Only "1" finishes with the code as result; "0" keeps the screen open so another code can
        // be typed, and any other value is only logged.
        JSONObject object = JSONObject.parseObject(result);
        String check_result = object.getJSONObject("data").getString("check_result");
        if (TextUtils.equals("1", check_result)) {//0：无效的短信验证码；1：有效的短信验证码
            setActivityResult();
        } else if (TextUtils.equals("0", check_result)) {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_invalid_code);
        } else {
            Logger.e(check_result + ", SMS verification unknown error");
        }
    }

    @Override
    public void validateSMSFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void paymentFinish(String result) {
        // Flags "2" and "3" keep the user here to retry; every other flag, a missing one included,
        // opens the success screen with the raw reply.
        JSONObject object = JSONObject.parseObject(result);
        String resultFlag = object.getJSONObject("data").getString("result_flag");
        if (TextUtils.equals("2", resultFlag)) {//2:无效的支付验证码
            ToastUtil.getInstance(this).showPromptDialog(com.seldafen.R.string.tip_invalid_code);
        } else if (TextUtils.equals("3", resultFlag)) {//3:已失效的支付验证码
            ToastUtil.getInstance(this).showPromptDialog(com.seldafen.R.string.tip_expired_code);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("cashier:time", mTime);
            bundle.putString("pay_result", result);
            bundle.putString("pay_type", "pay_card");
            startActivityBase(PaymentSuccessActivity.class, bundle);
        }
    }

    @Override
    public void confirmCodeSendFinish(String msg) {
        ToastUtil.getInstance(this).makeText(com.seldafen.R.string.pin_code_send_suc);
        // The flag is raised before the countdown starts so that an error arriving during the wait
        // leaves the link disabled.
        mCounting = true;
        counterPresenter.count(60);
        textView_get_pin.setEnabled(false);
    }

    @Override
    public void setHttpException(String e) {
        ToastUtil.getInstance(this).makeText(e);
        // Outside a countdown the link is enabled again so the user can ask for a new code after a
        // failed send.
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
    public void setCounterProgress(String res) {
        textView_get_pin.setText(getString(com.seldafen.R.string.pincode_progress, res));
    }

    /**
     * The title back button ends the same way as a valid code: RESULT_OK with whatever code is
     * held.
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setActivityResult();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setActivityResult();
    }

    /**
     * Always reports RESULT_OK; the caller tells a confirmed code from a cancel only by the
     * verify_msg extra, which may be null.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("verify_msg", mPinCodeStr);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
