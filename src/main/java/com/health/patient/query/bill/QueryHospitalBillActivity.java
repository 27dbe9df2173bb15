/*
 * Screen for querying a hospitalization bill, using identifier fields inherited from the shared
 * query-info activity. query sends them through the presenter for a fixed first page and an empty
 * bill date. On success, each non-empty identifier is saved for the last login account. The
 * response's data object is then parsed into a PatientBillListModel, and when that gives a model,
 * the bill detail activity opens with the model and the query inputs. A failure shows the error
 * message as a toast.
 */
package com.health.patient.query.bill;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.hospitalizationbills.HospitalizationBillActivity;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class QueryHospitalBillActivity extends AbstractQueryHospitalInfoActivity implements QueryHospitalBillContract.View {
    private QueryHospitalBillContract.Presenter mQueryHospitalBillPresenter;
    /**
     * Paging is fixed: every query asks for page index 0 with a page size of 20, and nothing here
     * moves to a later page.
     */
    private final int mPageIndex = 0;
    private final int mPageSize = 20;

    /**
     * The presenter is built here, after the superclass handles the content change; query uses it,
     * so query must not run before this.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initPresenter();
    }

    @Override
    protected String getCustomTitle() {
        return this.getString(R.string.hospitalization_bill_title);
    }

    private void initPresenter() {
        mQueryHospitalBillPresenter = new HospitalBillPresenterImpl(this, this);
    }

    @Override
    public void query() {
        // Arguments go in by position: hospital number as inPatientNo, serial number as
        // depositFlowNo, phone as mobile, ID number as identityCard; the bill date is empty and
        // progress is always shown.
        mQueryHospitalBillPresenter.getHospitalBill(PatientUtil.isOnlyShowCards(this),
                mQueryType, mCardId, mPersonId, mHospitalNumber, mSerialNumber,
                mPhoneNumber, mIdNumber, "", mPageIndex, mPageSize, true);
    }

    @Override
    public void refreshHospitalBillSuccess(String result) {
        // Saving comes before parsing, so the entered identifiers are remembered even when the
        // response gives no model.
        saveHospitalInfo();
        PatientBillListModel model = getModel(result);
        // A null model leaves the user on this screen with no message.
        if (model != null) {
            gotoHospitalizationBillActivity(model);
        }

    }

    @Override
    public void refreshHospitalBillFailure(String errmsg) {
        ToastUtil.getInstance(QueryHospitalBillActivity.this).makeText(errmsg);
    }

    private void saveHospitalInfo() {
        String loginAccount = IntentUtils.getLastLoginAccount();
        // Only non-empty values are written, so a query that used fewer fields keeps the values an
        // earlier query saved for the same account.
        if (!TextUtils.isEmpty(mHospitalNumber)) {
            AppSharedPreferencesHelper.setHospitalNumber(loginAccount, mHospitalNumber);
        }
        if (!TextUtils.isEmpty(mSerialNumber)) {
            AppSharedPreferencesHelper.setSerialNumber(loginAccount, mSerialNumber);
        }
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            AppSharedPreferencesHelper.setPhoneNumber(loginAccount, mPhoneNumber);
        }
        if (!TextUtils.isEmpty(mIdNumber)) {
            AppSharedPreferencesHelper.setIDNumber(loginAccount, mIdNumber);
        }
    }

    /**
     * Expects a JSON object whose data member holds the bill list. If data is missing, jsonObject
     * is null and toJSONString throws NullPointerException; that case and any parse error are
     * logged and give a null return.
     */
    private PatientBillListModel getModel(final String queryHospitalBillResponse) {
        PatientBillListModel model = null;
        try {
            JSONObject jsonBillListObject = JSONObject.parseObject(queryHospitalBillResponse);
            JSONObject jsonObject = jsonBillListObject.getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), PatientBillListModel.class);
        } catch (NullPointerException npe) {
            Logger.e(TAG, "NullPointerException:" + npe.getMessage());
        } catch (JSONException jsone) {
            Logger.e(TAG, "JSONException:" + jsone.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return model;
    }

    private void gotoHospitalizationBillActivity(PatientBillListModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_hosptailization_bill", model);
        // mQueryType must be a decimal integer string; a non-numeric or null value throws
        // NumberFormatException, which is not caught here.
        bundle.putInt("bundle_hosptailization_bill_query_type", Integer.parseInt(mQueryType));
        bundle.putString("bundle_hosptailization_bill_by_card_id", mCardId);
        bundle.putString("bundle_hosptailization_bill_by_person_id", mPersonId);
        bundle.putString("bundle_hosptailization_bill_hosptailization_number", mHospitalNumber);
        bundle.putString("bundle_hosptailization_bill_serial_number", mSerialNumber);
        bundle.putString("bundle_hosptailization_bill_mobile", mPhoneNumber);
        bundle.putString("bundle_hosptailization_bill_mobile_identity_card", mIdNumber);
        startActivityBase(HospitalizationBillActivity.class, bundle);
    }

    @Override
    protected void reportScannerViewClickEvent() {
        // Reports with the previous mLastTime, then sets it to now so the next report uses this
        // moment as its baseline.
        StatisticsUtils.reportViewMedicalBillQRCodeQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void reportQueryByHospitalAndIDNumberEvent() {
        // All five query modes report the same bill-query event, so the statistics don't show
        // which mode the user chose.
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalAndSerialNumberEvent() {
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalNumberEvent() {
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryByRegistrationPeopleEvent() {
        reportQueryBillByButtonEvent();
    }

    private void reportQueryBillByButtonEvent() {
        StatisticsUtils.reportMedicalBillQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }
}
