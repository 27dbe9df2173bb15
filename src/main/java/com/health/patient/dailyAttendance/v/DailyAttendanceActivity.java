/*
 * Shows the user's sign-in panel and performs the daily sign-in when the close button is tapped.
 * Once the layout is set, the presenter is created and sign-in info is requested. The JSON reply
 * is parsed into a model whose date and weekly and monthly counts fill the panel, with the numbers
 * highlighted. Tapping close sends the sign-in request, and the screen finishes whether that
 * succeeds or fails. Both requests are skipped when the login check reports the session expired.
 */
package com.health.patient.dailyAttendance.v;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.dailyAttendance.DailyAttendanceContract;
import com.health.patient.dailyAttendance.p.DailyAttendancePresenterImpl;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.SignInfo;
import com.evtario.patientbase.bean.SignInfoModel;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class DailyAttendanceActivity extends PatientBaseActivity implements DailyAttendanceContract.DailyAttendanceView, View.OnClickListener {

    private DailyAttendanceContract.DailyAttendancePresenter mPresenter;

    @BindView(R.id.sign_date)
    TextView mSignDate;
    @BindView(R.id.sign_week_number)
    TextView mSignWeekNumber;
    @BindView(R.id.sign_month_number)
    TextView mSignMonthNumber;
    @BindView(R.id.close)
    TextView mClose;

    private static final String TAG = DailyAttendanceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_attendance);
    }

    @Override
    public void onContentChanged() {
        // Runs after setContentView; initData must come before signOnInfo because the request goes
        // through mPresenter.
        super.onContentChanged();
        initData();
        signOnInfo();
    }

    private void updateSignPanel(SignInfo si) {
        // Empty values are skipped, so the layout's existing text stays visible for those fields.
        if (!TextUtils.isEmpty(si.getToday())) {
            mSignDate.setText(si.getToday());
        }

        SpannableStringBuilder style;
        String mSignWeekStr;
        String mSignMonthStr;
        int ss = Color.parseColor("#ed761c");

        if (!TextUtils.isEmpty(si.getCurrent_week_num())) {
            mSignWeekStr = String.format(getString(R.string.dialog_week_sign_number), si.getCurrent_week_num());
            // The highlight assumes the count starts at character 8 of the formatted string and
            // runs for its length; a count of "12" gives ir = 10, colouring characters 8 and 9.
            int ir = 8 + si.getCurrent_week_num().length();
            style = getSpannableStringBuilder(mSignWeekStr, 8, ir, ss);
            mSignWeekNumber.setText(style);
        }

        if (!TextUtils.isEmpty(si.getCurrent_month_num())) {
            mSignMonthStr = String.format(getString(R.string.dialog_moth_sign_number), si.getCurrent_month_num());
            int ir = 8 + si.getCurrent_month_num().length();
            style = getSpannableStringBuilder(mSignMonthStr, 8, ir, ss);
            mSignMonthNumber.setText(style);
        }

        // The close listener is attached only here, so tapping close does nothing until sign-in
        // info has loaded and parsed.
        mClose.setOnClickListener(this);
    }

    private void initData() {
        mPresenter = new DailyAttendancePresenterImpl(this, this);
    }

    private SpannableStringBuilder getSpannableStringBuilder(String str, int is, int ir, int ss) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take on the colour,
        // while text inserted at its start does not.
        style.setSpan(new ForegroundColorSpan(ss), is, ir, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    private void signOn() {
        // When the login check fails, only a log line is written and no progress or request is
        // started.
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.d(TAG, "Current user not logged in");
            return;
        }
        mPresenter.getDailyAttendance();
    }

    private void signOnInfo() {
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.d(TAG, "Current user not logged in");
            return;
        }
        mPresenter.getSignOnInfo();
    }

    @Override
    public void onClick(View v) {
        if (R.id.close == v.getId()) {
            signOn();
        } else {
            Logger.d(TAG, "Unknown event type");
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
    public void getDailyAttendanceSuccess(String data) {
        // The response body is not read; any success closes the screen.
        finish();
    }

    @Override
    public void getDailyAttendanceFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
        finish();
    }

    @Override
    public void getSignOnInfoSuccess(String data) {
        // Only the nested "data" object is used; when it is absent the panel keeps its current
        // content.
        JSONObject jsonObject = JSONObject.parseObject(data).getJSONObject("data");
        if (jsonObject == null) {
            return;
        }
        SignInfoModel si = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), SignInfoModel.class);

        // Both the parsed model and its nested sign info are null-checked before the panel is
        // updated.
        if (si != null && si.getSign_info() != null) {
            updateSignPanel(si.getSign_info());
        }
    }

    @Override
    public void getSignOnInfoFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }
}
