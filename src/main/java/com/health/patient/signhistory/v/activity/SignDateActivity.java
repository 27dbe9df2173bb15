/*
 * Shows the signed-in dates of one month on a calendar and lets the user step a month back or
 * forward. After the layout is set, onContentChanged builds the title, the click listeners and the
 * presenter, then requests the month held in mTime. The presenter answers through
 * getSignHistoryListSuccess or getSignHistoryFailure, and each success re-initialises the calendar
 * to span just that month with the returned days preselected. The two arrow views rewrite mTime
 * and request again, so mTime alone drives the title, the calendar range and the request.
 */
package com.health.patient.signhistory.v.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.signhistory.SignHistoryContract;
import com.health.patient.signhistory.m.SignDate;
import com.health.patient.signhistory.p.SignHistoryPresenterImpl;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.timessquare.CalendarPickerView;
import com.evtario.patientbase.util.CanlenderUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 签到历史记录
 */

public class SignDateActivity extends PatientBaseActivity implements SignHistoryContract.SignHistoryView, View.OnClickListener, View.OnTouchListener {

    private static final String TAG = SignDateActivity.class.getSimpleName();
    private static final String DATA_FORMAT_STR = "yyyy-MM-dd";
    /**
     * Dates parsed from the latest server reply; it is cleared on each reply so days from an
     * earlier month never carry over.
     */
    private final List<Date> mGetDateFromServer = new ArrayList<Date>();
    @BindView(R.id.sign_title)
    TextView mSignTitle;
    @BindView(R.id.sign)
    CalendarPickerView mCalendarPickerView;
    @BindView(R.id.front_month)
    TextView mFrontMonth;
    @BindView(R.id.back_month)
    TextView mBackMonth;
    private SignHistoryContract.SignHistoryPresenter mPresenter;
    /**
     * Month being shown, as a yyyy-MM string; it is set to the current month on first load and
     * shifted by onClick.
     */
    private String mTime;
    /**
     * Parses and formats mTime for every month calculation, so its pattern must stay in step with
     * the split on '-' in initSignTitle.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history);
    }

    /**
     * Runs after setContentView in onCreate attaches the layout; initData comes last because it
     * sends the first request.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        initData();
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
    public void getSignHistoryListSuccess(SignDate signDate) {
        initSignTitle();
        mCalendarPickerView.setVisibility(View.VISIBLE);

        mGetDateFromServer.clear();
        // A null reply or an empty history leaves the list empty; each entry is parsed with the
        // day-level pattern, not mTime's month pattern.
        if (signDate != null && !signDate.getHistory_list().isEmpty()) {
            List<String> timeArray = signDate.getHistory_list();
            for (String time : timeArray) {
                mGetDateFromServer.add(CanlenderUtil.getDate(time, DATA_FORMAT_STR));
            }
        }

        // Both branches give the calendar the first and last day of mTime's month in
        // multiple-selection mode; only a non-empty list adds preselected dates.
        if (mGetDateFromServer.isEmpty()) {
            mCalendarPickerView.init(getFirstDayOfMonth(),
                    getLastDayOfMonth(), CalendarPickerView.SelectionMode.MULTIPLE);
        } else {
            mCalendarPickerView.init(getFirstDayOfMonth(),
                    getLastDayOfMonth(), CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mGetDateFromServer);
        }
    }

    @Override
    public void getSignHistoryFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for any other view, which skips the request.
        int whitch = 0;
        switch (v.getId()) {
            case R.id.front_month:      //上个一月
                whitch = -1;
                break;
            case R.id.back_month:
                whitch = +1;
                break;
            default:
                break;
        }

        if (whitch != 0) {
            // Shifts mTime by one month; for example, month 01 minus one becomes month 12 of the
            // year before, because Calendar.add carries into the year.
            mTime = getCalculationMoth(whitch);
            syncData();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming every touch keeps the calendar's own touch handling from running, so the user
        // cannot change the selection by tapping days.
        return true;
    }


    private void initTitle() {
        decodeSystemTitle(getString(R.string.sign_history), backClickListener);
    }

    private void initView() {
        mFrontMonth.setOnClickListener(this);
        mBackMonth.setOnClickListener(this);

        mCalendarPickerView.setOnTouchListener(this);
    }

    /**
     * Fills mTime only while it is still empty, and creates the presenter before the first
     * request.
     */
    private void initData() {
        if (TextUtils.isEmpty(mTime)) {
            mTime = getCurrentDate();
            initSignTitle();
        }

        mPresenter = new SignHistoryPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        mPresenter.getSignHistory(mTime);
    }

    private String getCurrentDate() {
        return mSimpleDateFormat.format(new Date());
    }

    /**
     * 计算年月
     */
    private String getCalculationMoth(int interval) {
        // Parses mTime as the first of its month, adds interval months and formats the result
        // back; on a parse failure it logs and returns null.
        String time = null;

        try {
            Date date = mSimpleDateFormat.parse(mTime);  //parse date
            Calendar cal = Calendar.getInstance();      //get calendar instance
            cal.setTime(date);
            cal.add(Calendar.MONTH, interval);                          //add months
            Date temp = cal.getTime();
            time = mSimpleDateFormat.format(temp);
        } catch (ParseException e) {
            Logger.e(TAG, "date is exception");
        }

        return time;
    }

    private void initSignTitle() {
        if (!TextUtils.isEmpty(mTime)) {
            String[] time = mTime.split("-");
            // time[0] is the year and time[1] the month from the yyyy-MM string, and both are
            // filled into the title's format string.
            mSignTitle.setText(String.format(getString(R.string.sign_history_title), time[0], time[1]));
        }
    }

    /**
     * 获取月的第一天
     */
    private Date getFirstDayOfMonth() {
        // Parsing yyyy-MM already lands on the first day at midnight, and setting day 1 keeps it
        // there; a parse failure yields null.
        Date firstDay = null;

        try {
            Date date = mSimpleDateFormat.parse(mTime);  //parse date
            Calendar calendar = Calendar.getInstance();      //get calendar instance
            calendar.setTime(date);

            calendar.add(Calendar.MONTH, 0);

            //设置为1号，当前日期既为本月第一天
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            //获取1号,本月第一天的各种信息
            firstDay = calendar.getTime();

        } catch (ParseException e) {
            Logger.e(TAG, "date is exception");
        }

        return firstDay;
    }

    /**
     * 获取本月的最后一天
     */
    private Date getLastDayOfMonth() {
        Date lastDay = null;
        try {
            Date date = mSimpleDateFormat.parse(mTime);  //parse date
            Calendar calendar = Calendar.getInstance();      //get calendar instance
            calendar.setTime(date);
            // getActualMaximum gives the month's real length, such as 29 for February in a leap
            // year and 28 otherwise. The time stays at the parsed midnight.
            calendar.set(Calendar.DAY_OF_MONTH,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            lastDay = calendar.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "date is exception");
        }

        return lastDay;
    }
}
