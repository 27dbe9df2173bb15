/*
 * Shows the result of a payment from the JSON passed in the "pay_result" extra. onCreate reads the
 * time, result and payment type, then parses data.result_flag: "0" means success. initTitle and
 * refreshUI pick one of three states: success, waiting (flag "3" with type "pay_zhifubao") or
 * failure. Only success shows the time, payment type and numbered prompts. The system back, the
 * title back and the home button all go to the home screen.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;

public class PaymentSuccessActivity extends PatientBaseActivity {
    /**
     * True only when result_flag is exactly "0"; a missing flag counts as failure.
     */
    private boolean mIsSuccess;
    private TextView mTextPayResult;
    private TextView mAppointmentTime;
    private TextView mPayType;
    private JSONObject mData;
    private LinearLayout mLayoutPaySuccess;
    private ImageView mHintIcon;
    private String mResult;
    private String mTime;
    private String mType;
    private String result_flag;
    private TextView mAppointmentPrompt;
    /**
     * Starts at 0, so the first backHome reports 0 to the statistics call before it is set to the
     * current time.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mTime = bd.getString("cashier:time");
            mResult = bd.getString("pay_result");
            mType = bd.getString("pay_type");
            // With no result JSON, the activity logs, finishes and returns before any parsing.
            if (mResult == null) {
                Logger.e("mResult info is null");
                finish();
                return;
            }
        }
        // The title and body below read all their status and text from this "data" object.
        mData = JSONObject.parseObject(mResult).getJSONObject("data");
        result_flag = mData.getString("result_flag");
        if (TextUtils.equals("0", result_flag)) {
            mIsSuccess = true;
        } else {
            mIsSuccess = false;
        }

        initTitle();
        initView();
        refreshUI();
    }

    private void initTitle() {
        if (mIsSuccess) {
            decodeSystemTitle(R.string.title_pay_success, backClickListener);
        } else {
            // Waiting needs both flag "3" and type "pay_zhifubao"; flag "3" with any other type
            // shows the failure title.
            if (TextUtils.equals(result_flag, "3") && TextUtils.equals(mType, "pay_zhifubao")) {
                decodeSystemTitle(R.string.title_pay_waiting, backClickListener);
            } else {
                decodeSystemTitle(R.string.title_pay_fail, backClickListener);
            }
        }

    }

    private void initView() {
        mLayoutPaySuccess = (LinearLayout) findViewById(R.id.layout_pay_success);
        mHintIcon = (ImageView) findViewById(R.id.iv_pay_status);
        mTextPayResult = (TextView) findViewById(R.id.tv_pay_result);
        mAppointmentTime = (TextView) findViewById(R.id.appointment_time);
        mPayType = (TextView) findViewById(R.id.pay_type);
        mAppointmentPrompt = (TextView) findViewById(R.id.appointment_prompt);
    }

    public void backHome(View v) {
        StatisticsUtils.reportViewRegisterSuccessBackHome(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        IntentUtils.navigateToHome(this);
    }

    private void refreshUI() {
        if (mIsSuccess) {
            mLayoutPaySuccess.setVisibility(View.VISIBLE);
            mHintIcon.setBackgroundResource(R.drawable.icon_pay_success);
            mTextPayResult.setText(mData.getString("result_txt"));
            mAppointmentTime.setText(mTime);
            // Any type other than "pay_zhifubao", including a missing one, is labelled as card
            // payment.
            if (TextUtils.equals(mType, "pay_zhifubao")) {
                mPayType.setText(R.string.hint_pay_type_zhifubao);
            } else {
                mPayType.setText(R.string.hint_pay_type_card);
            }
            JSONArray array = mData.getJSONArray("prompt_array");
            if (array != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(getString(R.string.hint_pay_success));
                for (int i = 0; i < array.size(); i ++) {
                    // Each prompt is formatted with a 1-based index and its text, so ["X","Y"]
                    // adds items 1 and 2 after the success hint. The joined string is rendered as
                    // HTML, so markup in the format or the prompts takes effect.
                    sb.append(String.format(getString(R.string.appointment_prompt_dialog_item), i+1,
                            array.getString(i)));
                }
                mAppointmentPrompt.setText(Html.fromHtml(sb.toString()));
            }
        } else {
            // Failure and waiting hide the success details and differ only in their icon.
            mLayoutPaySuccess.setVisibility(View.GONE);
            mTextPayResult.setText(mData.getString("result_txt"));
            if (TextUtils.equals(result_flag, "3") && TextUtils.equals(mType, "pay_zhifubao")) {
                mHintIcon.setBackgroundResource(R.drawable.icon_pay_waiting);
            } else {
                mHintIcon.setBackgroundResource(R.drawable.icon_pay_failed);
            }
        }
    }

    @Override
    protected void backEvent() {
        // Goes home rather than finishing back to the previous screen, and onBackPressed routes
        // here too.
        IntentUtils.navigateToHome(this);
    }

    @Override
    public void onBackPressed() {
        backEvent();
    }
}
