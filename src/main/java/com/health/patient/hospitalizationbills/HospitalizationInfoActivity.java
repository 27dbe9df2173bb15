/*
 * Shows a hospitalization's info lines, which arrive as JSON together with the hospitalization
 * number. It offers a bill button and a report button, each shown only when the activity's config
 * lists it. Both buttons check login first and store the chosen action in mCurrentType, so
 * onLoginCompleted can resume it. The bill button asks the presenter for the bill; on success this
 * view opens HospitalizationBillActivity with the parsed model. The report button opens a web page
 * built from a URL.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.query.bill.HospitalBillPresenterImpl;
import com.health.patient.query.bill.QueryHospitalBillContract;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class HospitalizationInfoActivity extends PatientBaseActivity implements QueryHospitalBillContract.View {

    /**
     * Values for mCurrentType, naming which action to resume after login.
     */
    private static final int GOTO_HOSPITALIZATION_BILL = 1010;
    private static final int GOTO_HOSPITALIZATION_REPORT = 1011;
    private static final String TAG = HospitalizationInfoActivity.class.getSimpleName();

    @BindView(R.id.system_title)
    SystemTitle system_title;

    @BindView(R.id.hospital_info_list)
    LinearLayout hospital_info_list;
    @BindView(R.id.btn_hospital_report)
    TextView btn_hospital_report;
    @BindView(R.id.btn_hospital_bill)
    TextView btn_hospital_bill;

    private String mHospitalizationNumber;

    private int mCurrentType;
    private QueryHospitalBillContract.Presenter mHospitalizationBillPresenter;

    /**
     * Feature names from PatientUtil that decide which buttons appear; filled in onContentChanged.
     */
    private List<String> mActivityConfigs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // This work happens here because the method runs once setContentView has installed the
        // layout. The configs must be loaded before initTitle reads them.
        mActivityConfigs = PatientUtil.getActivityConfigs(this,"HospitalizationInfoActivity");
        initTitle();

        mHospitalizationBillPresenter = new HospitalBillPresenterImpl(this, this);

        if(getIntent() != null){
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                // The extras carry the hospitalization number under "result" and the info JSON
                // under "api_result".
                mHospitalizationNumber = bundle.getString("result");
                String API_result = bundle.getString("api_result");
                updateHospitalizationInfo(API_result);
                Logger.d(TAG, "result: " + API_result);
            }
        }
    }

    private void initTitle(){
        decodeSystemTitle(R.string.dialog_hospitalization_info, backClickListener);

        if(mActivityConfigs.contains("Hospital_bills")){
            btn_hospital_bill.setVisibility(View.VISIBLE);
        }else {
            btn_hospital_bill.setVisibility(View.GONE);
        }

        if(mActivityConfigs.contains("Hospital_report")){
            btn_hospital_report.setVisibility(View.VISIBLE);
        }else {
            btn_hospital_report.setVisibility(View.GONE);
        }
    }

    private void updateHospitalizationInfo(String result) {
        // Expects an object whose data.array holds the info lines. Each element is read as a
        // string, and the lines are shown as one left-aligned list appended to the container.
        JSONObject mapObject = JSONObject.parseObject(result);
        JSONArray infoList = mapObject.getJSONObject("data").getJSONArray("array");

        ArrayList<String> list = new ArrayList<>();

        for(int i = 0; i < infoList.size(); i++){
            list.add(infoList.getString(i));
        }
        hospital_info_list.addView(ViewUtil.createListView(this, null, null, list, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));
    }

    public void gotoHospitalizationBill(View view){
        mCurrentType = GOTO_HOSPITALIZATION_BILL;
        // If the check fails, nothing opens here; the stored type lets onLoginCompleted open the
        // bill after a later login.
        if (PatientHelper.checkIsLoging(this)) {
            openHospitalizationBill();
        }
    }

    private void openHospitalizationBill() {
        mHospitalizationBillPresenter.getHospitalBill(PatientUtil.isOnlyShowCards(this),"3","","",
                mHospitalizationNumber, "", "", "", "", 0, 20 , true);
    }

    public void gotoHospitalizationReport(View view){
        mCurrentType = GOTO_HOSPITALIZATION_REPORT;
        if (PatientHelper.checkIsLoging(this)) {
            openHospitalizationReport();
        }
    }

    private void openHospitalizationReport(){
        String url = SystemFunction.getInpatientDetailUrl(PatientUtil.isOnlyShowCards(this));
        StringBuilder stringBuilder = new StringBuilder(url);
        // For a base url U and number N this yields U?&queryType=3&inPatientNo=N; the number part
        // is dropped when it is empty or null.
        stringBuilder.append("?&queryType=").append("3");
        if (!TextUtils.isEmpty(mHospitalizationNumber)) {
            stringBuilder.append("&inPatientNo=").append(mHospitalizationNumber);
        }

        String title = getString(R.string.galberex_title_inpatient_detail);

        PatientUiUtils.gotoWebViewActivity(this, title, stringBuilder.toString());
    }

    @Override
    protected void onLoginCompleted(String token) {
        super.onLoginCompleted(token);
        // Resumes whichever action was last requested; if none was requested yet, mCurrentType is
        // 0 and nothing opens.
        if (mCurrentType == GOTO_HOSPITALIZATION_BILL) {
            openHospitalizationBill();
        } else if (mCurrentType == GOTO_HOSPITALIZATION_REPORT) {
            openHospitalizationReport();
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
    public void refreshHospitalBillSuccess(String result) {
        Logger.d(TAG, "result: " + result);

        JSONObject mapObject = JSONObject.parseObject(result);

        JSONObject dataJson = mapObject.getJSONObject("data");

        // The data object is converted without throwing; a null result from a failed conversion
        // leaves the screen unchanged.
        PatientBillListModel bill = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(), PatientBillListModel.class);
        if(bill != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_hosptailization_bill", bill);
            // Passes the query type sent in the request, and the hospitalization number, alongside
            // the bill.
            bundle.putInt("bundle_hosptailization_bill_query_type", Integer.parseInt("3"));
            bundle.putString("bundle_hosptailization_bill_hosptailization_number", mHospitalizationNumber);
            startActivityBase(HospitalizationBillActivity.class, bundle);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }
}
