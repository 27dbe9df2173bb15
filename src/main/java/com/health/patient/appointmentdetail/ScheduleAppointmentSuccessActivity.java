/*
 * Shows the confirmation after an appointment is created, using the server's JSON result and the
 * doctor, schedule and card objects from the extras. onCreate finishes at once when the extras
 * lack the doctor or schedule. Otherwise refreshUI parses the result's "data" object to fill the
 * time, address and prompt rows. refreshUI also stores the chat user and doctor name that sayHello
 * needs to open a chat, so sayHello only works after it has run.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.util.Logger;

/**
 * 预约门诊成功界面
 */
public class ScheduleAppointmentSuccessActivity extends PatientBaseActivity {

    private TextView appointment_time;
    private TextView appointment_address;
    private TextView appointment_prompt;

    /**
     * Raw JSON string returned when the appointment was created; refreshUI parses it.
     */
    private String mServerResult;
    /**
     * Set from the result by refreshUI and read by sayHello, together with doctor_name.
     */
    private String xbkp_user;
    private String doctor_name;

    private DoctorInfo mInfo;
    private DoctorSchedule mSchedule;
    private RegistrationCard mRegistrationCard;
    private LinearLayout mLinearLayoutAppointmentTime;
    private LinearLayout mLinearLayoutAppointmentAddress;
    private View mLineAppointmentAddress;
    private View mLineAppointmentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule_msg_success);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mServerResult = bd.getString("create_appointment_result");
            mInfo = bd.getParcelable("doctor_info");
            mSchedule = bd.getParcelable("schedule_info");
            mRegistrationCard = bd.getParcelable("registerCard_info");
            // Both the doctor and the schedule are needed to build the prompt and time rows, so
            // the screen closes without drawing when either is missing.
            if (mInfo == null || mSchedule == null) {
                Logger.e("doctor info or schedule info is null");
                finish();
                return;
            }
        }
        initTitle();
        initView();
        refreshUI();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.appointment_title, backClickListener);
    }

    private void initView() {
        appointment_time = (TextView) findViewById(R.id.appointment_time);
        appointment_address = (TextView) findViewById(R.id.appointment_address);
        appointment_prompt = (TextView) findViewById(R.id.appointment_prompt);
        mLinearLayoutAppointmentAddress = (LinearLayout) findViewById(R.id.appointment_address_ll);
        mLinearLayoutAppointmentTime = (LinearLayout) findViewById(R.id.appointment_time_ll);
        mLineAppointmentAddress = findViewById(R.id.appointment_address_line);
        mLineAppointmentTime = findViewById(R.id.appointment_time_line);
    }

    public void sayHello(View v) {
        // If either value is missing, the chat is not opened and only a log line is written.
        if (!TextUtils.isEmpty(xbkp_user) && !TextUtils.isEmpty(doctor_name)) {
            ActivityType.launchChatActivity(this, 1, xbkp_user, doctor_name);
        } else {
            Logger.e("xbkp_user or doctor_name is null");
        }
    }

    private void refreshUI() {
        final String RESULT_KEY_DATA = "data";
        final String RESULT_KEY_Loc = "location";
        final String RESULT_KEY_WaitingNum = "waitingNum";
        final String RESULT_KEY_StartTime = "startTime";
        final String RESULT_KEY_EndTime = "endTime";
        final String RESULT_KEY_Doctor_name = "doctor_name";
        final String RESULT_KEY_xbkp_user = "xbkp_user";
        JSONObject jsonObj = JSONObject.parseObject(mServerResult);
        JSONObject data = jsonObj.getJSONObject(RESULT_KEY_DATA);
        String location = data.getString(RESULT_KEY_Loc);
        String waitingNum = data.getString(RESULT_KEY_WaitingNum);
        String startTime = data.getString(RESULT_KEY_StartTime);
        String endTime = data.getString(RESULT_KEY_EndTime);
        xbkp_user = data.getString(RESULT_KEY_xbkp_user);
        doctor_name = data.getString(RESULT_KEY_Doctor_name);
        if (mSchedule != null) {
            // When the schedule yields no time text, the row and its divider are made INVISIBLE
            // rather than GONE, so they still take up their space.
            String appointmentTime = BasePatientUtil.getScheduleTime(mSchedule);
            if (TextUtils.isEmpty(appointmentTime)) {
                mLinearLayoutAppointmentTime.setVisibility(View.INVISIBLE);
                mLineAppointmentTime.setVisibility(View.INVISIBLE);
            } else {
                mLinearLayoutAppointmentTime.setVisibility(View.VISIBLE);
                mLineAppointmentTime.setVisibility(View.VISIBLE);
                // The start and end times are added only when both exist. For example, "08:00" and
                // "08:30" append " 08:00-08:30" to the schedule time.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    appointmentTime = appointmentTime + " " + startTime + "-" + endTime;
                }
                appointment_time.setText(appointmentTime);
            }
        }
        // The address row follows the same rule: invisible when the location is empty, filled
        // otherwise.
        if (TextUtils.isEmpty(location)) {
            mLinearLayoutAppointmentAddress.setVisibility(View.INVISIBLE);
            mLineAppointmentAddress.setVisibility(View.INVISIBLE);
        } else {
            mLinearLayoutAppointmentAddress.setVisibility(View.VISIBLE);
            mLineAppointmentAddress.setVisibility(View.VISIBLE);
            appointment_address.setText(location);
        }

        // Without a registration card no prompt is set, and the layout's own text stays.
        if (mRegistrationCard != null) {
            String prompt;
            // The prompt is picked from four strings by two tests: whether a waiting number exists
            // and whether the card has a number.
            if (TextUtils.isEmpty(waitingNum)) {
                if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
                    prompt = getString(R.string.appointment_no_visiting_card_no_num);
                } else {
                    // An empty department name becomes "" before formatting.
                    prompt = String.format(getString(R.string.appointment_visiting_card_no_num), TextUtils.isEmpty(mInfo.getDepartment_name()) ? "" : mInfo.getDepartment_name());
                }
            } else {
                if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
                    // Here getString does the formatting itself, with the waiting number as its
                    // single argument.
                    prompt = getString(R.string.appointment_no_visiting_card, waitingNum);
                } else {
                    prompt = String.format(getString(R.string.appointment_visiting_card), waitingNum, mInfo.getDepartment_name());
                }
            }
            appointment_prompt.setText(prompt);
        }
    }
}
