/*
 * Builds the inpatient-detail web page URL from the lookup values held by the parent query screen,
 * opens it in a web view, and records a statistics event for each way a query is started. query()
 * picks the base URL and hands the fields to gotoWebViewActivity, which appends them as
 * parameters. The five query-button hooks all funnel into one statistics call, while the QR
 * scanner hook has its own. Both pass the current mLastTime and then reset it to now, so each
 * report carries the time of the previous one.
 */
package com.health.patient.query.report;

import android.text.TextUtils;

import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.SystemFunction;

/**
 * 查询住院详情。
 */
public class QueryHospitalReportActivity extends AbstractQueryHospitalInfoActivity {


    @Override
    protected String getCustomTitle() {
        return getString(R.string.galberex_title_inpatient_detail);
    }

    @Override
    public void query() {
        // The base URL depends on whether PatientUtil.isOnlyShowCards reports card-only mode for
        // this screen.
        String url = SystemFunction.getInpatientDetailUrl(PatientUtil.isOnlyShowCards(this));
        String title = getString(R.string.galberex_title_inpatient_detail);
        gotoWebViewActivity(url, title, mQueryType, mCardId, mPersonId, mHospitalNumber, mSerialNumber, mPhoneNumber,mIdNumber);
    }

    private void gotoWebViewActivity(String url, String title, String queryType, String cardId,
                                     String personId, String inPatientNo, String depositFlowNo, String mobile,String mIdNumber) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // queryType is always appended, even when empty. Each later parameter is added only when
        // non-empty, so cardId "123" with an empty personId yields "...?&queryType=X&cardId=123"
        // with no personId key.
        stringBuilder.append("?&queryType=" + queryType);
        if (!TextUtils.isEmpty(cardId)) {
            stringBuilder.append("&cardId=" + cardId);
        }
        if (!TextUtils.isEmpty(personId)) {
            stringBuilder.append("&personId=" + personId);
        }
        if (!TextUtils.isEmpty(inPatientNo)) {
            stringBuilder.append("&inPatientNo=" + inPatientNo);
        }
        if (!TextUtils.isEmpty(depositFlowNo)) {
            stringBuilder.append("&depositFlowNo=" + depositFlowNo);
        }

        if (!TextUtils.isEmpty(mobile)) {
            stringBuilder.append("&mobile=" + mobile);
        }

        if(!TextUtils.isEmpty(mIdNumber)){
            // The ID number is sent under the key identityId, not under its field name.
            stringBuilder.append("&identityId=" + mIdNumber);
        }

        PatientUiUtils.gotoWebViewActivity(this, title, stringBuilder.toString());
    }

    @Override
    protected void reportScannerViewClickEvent() {
        // mLastTime is reported before it is overwritten, so the event carries the time of the
        // previous report.
        StatisticsUtils.reportViewMedicalReportQRCodeQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void reportQueryByHospitalAndIDNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
        reportQueryReportByButtonEvent();

    }

    @Override
    protected void reportQueryByHospitalAndSerialNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalNumberEvent() {
        reportQueryReportByButtonEvent();

    }

    @Override
    protected void reportQueryByRegistrationPeopleEvent() {
        reportQueryReportByButtonEvent();
    }

    /**
     * Shared by the five query-button hooks, so they all report the same medical-report query
     * event and share the mLastTime clock with the scanner hook.
     */
    private void reportQueryReportByButtonEvent() {
        StatisticsUtils.reportViewMedicalReportQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }
}
