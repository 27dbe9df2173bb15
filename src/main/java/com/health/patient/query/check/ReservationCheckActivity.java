/*
 * Exam appointment query screen built on the shared query-info activity. The presenter is created
 * once content is set, query sends the inherited identifier fields, and a successful response is
 * passed unparsed to InpatientAppoinmentActivity.
 */
package com.health.patient.query.check;

import android.os.Bundle;

import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.linhe.people.R;

public class ReservationCheckActivity extends AbstractQueryHospitalInfoActivity implements InpatientAppoinmentExamContact.InpatientAppoinmentView {
    private InpatientAppoinmentExamContact.GetInpatientExamInfoPresenter mGetInpatientExamInfoPresenter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initPresenter();
    }

    private void initPresenter() {
        mGetInpatientExamInfoPresenter = new GetInpatientExamInfoPresenterImpl(this, this);
    }

    @Override
    protected String getCustomTitle() {
        return this.getString(R.string.title_exam_appointment);
    }

    @Override
    public void query() {
        // Values go in by position: hospital number fills the mRandomNumber slot, serial number
        // the mPatientsNumber slot, phone the mMobileNumber slot, and the query type comes last.
        mGetInpatientExamInfoPresenter.getInpatientExamInfo(mCardId, mHospitalNumber, mSerialNumber, mPhoneNumber, mQueryType);
    }

    @Override
    public void navigateToInpatientAppointmentActivity(String queryInfoResponse) {
        Bundle bd = new Bundle();
        // The next activity receives from_type "1" and the raw response string under result.
        bd.putString("from_type", "1");
        bd.putString("result", queryInfoResponse);
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }
}
