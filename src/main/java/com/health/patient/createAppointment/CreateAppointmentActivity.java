/*
 * Lets a patient book an appointment with the doctor passed in the intent. The screen starts with
 * today's date, the current time and the first-consultation event. The date picker offers only the
 * next seven days, which initOverDay7 computes once. The time picker offers whole hours from 07 to
 * 20. Pickers and the event dialog write the mSelect fields, and createAppointment formats them
 * into one time string for the presenter. On success the new appointment is posted on the event
 * bus and the screen closes. On failure the error is shown as a toast.
 */
package com.health.patient.createAppointment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.view.PickerView;
import com.linhe.people.R;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 创建预约
 */
public class CreateAppointmentActivity extends PatientBaseActivity implements View.OnClickListener, AppointmentActionView {

    /**
     * Used twice: setSendBtnEnableStatus treats 7..21 as inclusive, while the hour list loop stops
     * before MAX_HOUR, so its last entry is 20.
     */
    private static final int MIN_HOUR = 7;
    private static final int MAX_HOUR = 21;

    private TextView send_btn;
    private EditText address_content;
    private EditText note_content;
    private TextView event_content;
    private TextView date_content;
    private TextView time_content;

    private Dialog mDateDialog;
    private Dialog mTimeDialog;
    private Dialog mEventDialog;
    private PickerView hourPicker;
    private PickerView minPicker;

    private String mDoctorName = null;
    private String mDoctorTitle = null;
    private String mDoctorId = null;

    /**
     * Selected date parts are kept as strings without zero padding (for example "3", not "03"),
     * matching the picker lists built by initOverDay7.
     */
    private String mSelectYear;
    private String mSelectMonth;
    private String mSelectDay;
    /**
     * Last day scrolled to in the day picker. It outlives a single dialog, so it keeps the day
     * chosen while the month is changed.
     */
    private String tmpSelectDay;

    // 时
    private String mSelectHour;
    private String mSelectMin;
    private String mSelectEvent;

    /**
     * Date picker data for the seven-day window: distinct years, distinct months in window order,
     * and the days of each month keyed by month string alone.
     */
    private final List<String> years = new ArrayList<String>();
    private final List<String> monthes = new ArrayList<String>();
    private final Map<String, List<String>> monthDaymap = new HashMap<String, List<String>>();

    private AppointmentActionPresenter presenter;

    /**
     * Returns true only when a DoctorInfo parcel is present, and fills the doctor fields from it.
     * The doctor id falls back to the doctor_guid field when guid is empty.
     */
    private boolean parseIntentParam(Intent intent) {
        if (intent != null) {
            Bundle bd = getIntent().getExtras();
            if (bd != null) {
                DoctorInfo info = (DoctorInfo) bd.getParcelable("doctor_info");
                if (info != null) {
                    mDoctorName = info.getDoctor_name();
                    mDoctorTitle = info.getTitle();
                    mDoctorId = info.getGuid();
                    if (StringUtil.isEmpty(mDoctorId)) {
                        mDoctorId = info.getDoctor_guid();
                    }
                }
                if (info != null) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_appointment);
        // Without doctor data the screen cannot be filled in, so it closes right after a toast.
        if (!parseIntentParam(getIntent())) {
            Logger.e("intent user is null");
            ToastUtil.getInstance(this).makeText(getString(R.string.toast_msg_user_null));
            finish();
            return;
        }

        initTitle();

        findViewById(R.id.date_rl).setOnClickListener(this);
        findViewById(R.id.time_rl).setOnClickListener(this);
        findViewById(R.id.event_rl).setOnClickListener(this);
        send_btn = (TextView) findViewById(R.id.send_btn);

        address_content = (EditText) findViewById(R.id.address_content);
        // address_content is assigned on the line above, so the null check inside
        // requestInputFocus passes and the keyboard opens.
        requestInputFocus();
        TextView dctorContent = (TextView) findViewById(R.id.dcotor_content);
        note_content = (EditText) findViewById(R.id.note_content);
        event_content = (TextView) findViewById(R.id.event_content);
        date_content = (TextView) findViewById(R.id.date_content);
        time_content = (TextView) findViewById(R.id.time_content);
        dctorContent.setText(mDoctorName + " " + mDoctorTitle);
        //获取年 月 日 日期并星期
        String curDateTime = getAppointmentSystemsDate();
        date_content.setText(curDateTime);
        // Must run after send_btn is found, because it enables or disables that button from the
        // current hour.
        String curHourTime = getCurSystemsTime();
        time_content.setText(curHourTime);
        // 计算未来7天有哪些年月日
        initOverDay7();
        // Default event code, kept in step with the shown label; setEventView maps the same codes.
        mSelectEvent = "FIRST_CONSULTATION";
        event_content.setText(R.string.first_consultation);

        presenter = new AppointmentActionPresenterImpl(this, this);
    }

    /**
     * 获取当前的年 月 日 日期并星期
     */
    private String getAppointmentSystemsDate() {
        Calendar c = Calendar.getInstance();

        mSelectYear = String.valueOf(c.get(Calendar.YEAR));
        // Calendar months are zero-based, so 1 is added to get the shown month.
        mSelectMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        mSelectDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        return mSelectYear + "-" + mSelectMonth + "-" + mSelectDay + " " + DateUtil.parseWeek(c);
    }

    /**
     * 获取当前的时间
     */
    private String getCurSystemsTime() {
        Calendar c = Calendar.getInstance();

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        mSelectHour = DateUtil.parseTimeStr(hour);
        mSelectMin = DateUtil.parseTimeStr(min);
        // The button state depends on the real current hour, not on a picked one.
        setSendBtnEnableStatus(hour);
        return mSelectHour + ":" + mSelectMin;
    }

    /**
     * 当前时间不在7点至21点之间发送按钮置灰
     *
     * @param hour 当前小时
     */
    private void setSendBtnEnableStatus(int hour) {
        // Bounds are inclusive: 21:59 enables the button, while 22:00 and 06:59 disable it.
        if (hour >= MIN_HOUR && hour <= MAX_HOUR) {
            send_btn.setEnabled(true);
        } else {
            send_btn.setEnabled(false);
        }
    }

    /**
     * 计算未来7天的年、月、日列表
     */
    private void initOverDay7() {
        Calendar c = Calendar.getInstance();
        // Walks seven days from today. Starting on day 28 of month 12 gives years [Y, Y+1], months
        // ["12", "1"], and a map with "12" -> [28, 29, 30, 31] and "1" -> [1, 2, 3].
        for (int i = 0; i < 7; i++) {
            String year = String.valueOf(c.get(Calendar.YEAR));
            String month = String.valueOf(c.get((Calendar.MONTH)) + 1);
            String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

            if (!years.contains(year)) {
                this.years.add(String.valueOf(year));
            }
            if (!monthes.contains(month)) {
                this.monthes.add(month);
            }
            // Only the month string is the key, which works because seven days never span the same
            // month in two years.
            List<String> monthDays = monthDaymap.get(month);
            if (monthDays == null) {
                monthDays = new ArrayList<String>();
                monthDays.add(day);
                this.monthDaymap.put(month, monthDays);
            } else {
                monthDays.add(day);
            }
            // Calendar.add rolls over month and year ends, which is how a window can cross into a
            // new month or year.
            c.add(Calendar.DATE, 1);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.health.im.R.string.create_appointment, backClickListener);
    }

    /**
     * 显示所选日期
     */
    private void setDateView() {
        String time = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay;
        date_content.setText(time + " " + DateUtil.getWeekWithTime(time));
    }

    private void showDatePicker() {
        View mDateView = LayoutInflater.from(this).inflate(R.layout.dialog_date, null);
        final PickerView yearPicker = (PickerView) mDateView.findViewById(R.id.year_pv);
        final PickerView monthPicker = (PickerView) mDateView.findViewById(R.id.month_pv);
        final PickerView dayPicker = (PickerView) mDateView.findViewById(R.id.day_pv);

        TextView btnLeft = (TextView) mDateView.findViewById(com.health.im.R.id.btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are read from the pickers only on the confirm button; the other
                // button just dismisses, leaving the mSelect fields unchanged.
                mDateDialog.dismiss();
                mSelectMonth = monthPicker.getSelectedItem();
                // The year follows the month: a month below the window's first month lies in the next year.
                mSelectYear = years.get(Integer.parseInt(mSelectMonth) < Integer.parseInt(monthes.get(0)) ? years.size() - 1 : 0);
                mSelectDay = dayPicker.getSelectedItem();
                setDateView();
            }
        });
        TextView btnRight = (TextView) mDateView.findViewById(com.health.im.R.id.btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });


        // Falls back to the first year if the selected year is not in the list.
        int currentYear = years.indexOf(mSelectYear) < 0 ? 0 : years.indexOf(mSelectYear);
        yearPicker.setData(years, currentYear);
        // The month and day pickers get data only when the selected month is in the window;
        // otherwise they are left without data.
        int currentMonth = monthes.indexOf(mSelectMonth);
        if (currentMonth >= 0) {
            List<String> firstData = monthDaymap.get(monthes.get(currentMonth));
            int currentDay = firstData.indexOf(mSelectDay);
            monthPicker.setData(monthes, currentMonth);
            dayPicker.setData(firstData, currentDay < 0 ? 0 : currentDay);
        }

        monthPicker.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                List<String> dayData = monthDaymap.get(text);
                // The first month change seeds tmpSelectDay from the confirmed day, so the same
                // day number is looked for in the new month.
                if (StringUtil.isEmpty(tmpSelectDay)) {
                    tmpSelectDay = mSelectDay;
                }
                int currentDay = dayData.indexOf(tmpSelectDay);
                // A day found past the first position of the new month's list stays selected.
                // Otherwise the picker gets the list without a chosen index.
                if (currentDay > 0) {
                    dayPicker.setData(dayData, currentDay);
                } else {
                    dayPicker.setData(dayData);
                }
            }
        });

        // 日Picker滑动停止回调
        dayPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                tmpSelectDay = text;
            }
        });

        // A new view and dialog are built on every opening, so the pickers always start from the
        // confirmed selection.
        mDateDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(this, mDateView, com.health.im.R.style.commonDialog);
    }

    /**
     * 显示所选时间
     */
    private void setTimeView() {
        String time = mSelectHour + ":" + mSelectMin;
        time_content.setText(time);
    }

    private void showTimePicker() {
        View mDateView = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);
        hourPicker = (PickerView) mDateView.findViewById(R.id.hour_pv);
        minPicker = (PickerView) mDateView.findViewById(R.id.min_pv);

        TextView btnLeft = (TextView) mDateView.findViewById(com.health.im.R.id.btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
                mSelectHour = hourPicker.getSelectedItem();
                mSelectMin = minPicker.getSelectedItem();
                // Hours picked here always fall in 07..20, so the send button is re-enabled even
                // when the current hour had disabled it.
                send_btn.setEnabled(true);
                setTimeView();
            }
        });
        TextView btnRight = (TextView) mDateView.findViewById(com.health.im.R.id.btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
            }
        });
        List<String> hourlist = new ArrayList<String>();
        // Builds "07" to "20", zero-padded to match the two-digit hour values compared by indexOf
        // below.
        for (int i = MIN_HOUR; i < MAX_HOUR; i++) {
            if (i < 10) {
                hourlist.add("0" + i);
            } else {
                hourlist.add(String.valueOf(i));
            }
        }
        List<String> minlist = new ArrayList<String>();
        // Only whole hours can be picked; the current minute set at startup is not in this list
        // and so falls back to "00".
        minlist.add("00");
        int currentHour = hourlist.indexOf(mSelectHour);
        int currentMin = minlist.indexOf(mSelectMin);

        // A missing value (index -1) falls back to the first entry.
        hourPicker.setData(hourlist, currentHour <= 0 ? 0 : currentHour);
        minPicker.setData(minlist, currentMin <= 0 ? 0 : currentMin);

        mTimeDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(this, mDateView, com.health.im.R.style.commonDialog);
    }

    /**
     * 显示所选预约事项
     */
    private void setEventView() {
        // Maps the event code to its label; an unknown code leaves the current text as it is.
        if ("FIRST_CONSULTATION".equals(mSelectEvent)) {
            event_content.setText(R.string.first_consultation);
        } else if ("CONSULTATION".equals(mSelectEvent)) {
            event_content.setText(R.string.consultation);
        } else if ("OTHER".equals(mSelectEvent)) {
            event_content.setText(R.string.other);
        }
    }

    private void showSelectEventPicker() {
        // The event dialog is built once and reshown later; the RadioGroup keeps its checked
        // button between showings.
        if (mEventDialog == null) {
            View eventView = LayoutInflater.from(this).inflate(R.layout.dialog_select_event, null);
            final RadioGroup event = (RadioGroup) eventView.findViewById(R.id.event);
            RadioButton eventFirstConsultation = (RadioButton) eventView.findViewById(R.id.event_first_consultation);
            RadioButton eventConsultation = (RadioButton) eventView.findViewById(R.id.event_consultation);
            RadioButton eventOther = (RadioButton) eventView.findViewById(R.id.event_other);

            if ("FIRST_CONSULTATION".equals(mSelectEvent)) {
                eventFirstConsultation.setChecked(true);
            } else if ("CONSULTATION".equals(mSelectEvent)) {
                eventConsultation.setChecked(true);
            } else if ("OTHER".equals(mSelectEvent)) {
                eventOther.setChecked(true);
            }

            event.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any change of the checked button stores the new code, closes the dialog and
                    // refreshes the label, so picking an event needs no confirm button.
                    if (R.id.event_first_consultation == checkedId) {
                        mSelectEvent = "FIRST_CONSULTATION";
                    } else if (R.id.event_consultation == checkedId) {
                        mSelectEvent = "CONSULTATION";
                    } else if (R.id.event_other == checkedId) {
                        mSelectEvent = "OTHER";
                    }
                    mEventDialog.dismiss();
                    setEventView();
                }
            });

            mEventDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(this, eventView, com.health.im.R.style.commonDialog);
        } else {
            mEventDialog.show();
        }
    }

    /**
     * 发送预约
     */
    public void createAppointment(View view) {
        String address = address_content.getText().toString().trim();
        // An empty trimmed address blocks sending and puts focus back on the address field.
        if (StringUtil.isEmpty(address)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.address_is_no));
            requestInputFocus();
        } else {
            String noteStr = note_content.getText().toString().trim();
            // Year, month and day are unpadded, while hour and minute come padded from the time
            // picker: month "3", day "5", hour "09" gives "Y-3-5 09:00:00" with seconds fixed at
            // 00.
            String timeStr = String.format("%s-%s-%s %s:%s:00", mSelectYear, mSelectMonth, mSelectDay,
                    mSelectHour, mSelectMin);/*日期*/

            // A new appointment goes out with an empty appointment guid and the "create"
            // operation, for the currently logged-in user as patient.
            presenter.updateAppointmentStatus("", mDoctorId, AppSharedPreferencesHelper.getCurrentUid(), mSelectEvent, address, timeStr, noteStr, "create");
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.date_rl:
                showDatePicker();
                break;
            case R.id.time_rl:
                showTimePicker();
                break;
            case R.id.event_rl:
                showSelectEventPicker();
                break;

            default:
                break;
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
    public void appointmentActionEnd(String result) {

        //获取appointment_guid
        String appointmentId = JSONObject.parseObject(result).getJSONObject("data").getString("appointment_guid");
        Appointment createAppointment = new Appointment();
        createAppointment.setAddress(address_content.getText().toString().trim());
        createAppointment.setDoctor_name(mDoctorName);
        //获取时间
        TimeInfo info = new TimeInfo();
        // Parses the stored strings; a padded value such as "09" parses to 9.
        info.setDate(Integer.parseInt(mSelectDay));
        info.setHours(Integer.parseInt(mSelectHour));
        info.setMinutes(Integer.parseInt(mSelectMin));
        info.setMonth(Integer.parseInt(mSelectMonth));
        info.setYear(Integer.parseInt(mSelectYear));
        createAppointment.setGuid(appointmentId);
        // A new appointment starts in status 0 with the pending label.
        createAppointment.setStatus(0);
        createAppointment.setStatus_name("待处理");
        createAppointment.setEvent_name(event_content.getText().toString());

        // The appointment is posted on the event bus before the screen closes, so listeners get it
        // built from the current field values.
        postEventBus(createAppointment);
        ToastUtil.getInstance(this).makeText(getString(R.string.appointment_create_suc));
        finish();
    }

    @Override
    public void setHttpException(String error) {

        dismissLoadingView();
        // Shows the failure message passed on by the presenter.
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * 输入框自动获焦，延迟显示键盘，避免输入法被压缩的问题
     */
    private void requestInputFocus() {
        if (address_content != null) {

            // Waits 500 ms before focusing. A TimerTask runs on the timer's own thread, so the
            // focus and keyboard calls are moved to the UI thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            address_content.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) address_content.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(address_content, 0);
                        }
                    });
                }
            }, 500);
        }
    }
}
