/*
 * Shows the confirmation after an inpatient appointment is submitted. Once the layout is set,
 * onContentChanged reads the description extra, sets the title and puts the text into
 * mAppointmentDesc. Two click handlers leave the screen: one opens the hospital appointment list
 * and one opens a chat with the online customer service user. Each of them finishes this activity
 * afterwards.
 */
package com.health.patient.inpatientappoinment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.im.ui.ActivityType;

/**
 * 住院预约提交成功 Activity
 */

public class InpatientAppointmentSuccessActivity extends PatientBaseActivity {

    @BindView(R.id.tv_pay_desc)
    TextView mAppointmentDesc;
    private String mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inpatient_appointment_success);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Bundle bundles = getIntent().getExtras();
        if (bundles != null) {
            // With no extras, mDescription stays null and the text view is set to null.
            mDescription = bundles.getString("description");
        }

        initTitle();

        refreshUI();

    }

    private void initTitle() {
        int titleResourceId = R.string.title_appointment_success;
        decodeSystemTitle(titleResourceId, backClickListener);
    }

    private void refreshUI() {
        mAppointmentDesc.setText(mDescription);
    }

    public void gotoAppointmentRecord(View view) {
        startActivityBase(HospitalAppointmentListActivity.class, null);
        finish();
    }

    public void gotoCustomService(View view) {
        // The chat is opened with the customer service user id, and the nickname is looked up by
        // that same id.
        final String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        ActivityType.launchChatActivity(this, 1, xbkpUser, AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
        finish();
    }

}
