/*
 * Shows one prescription's details and lets the user go on to pay for or submit it. onCreate
 * builds the views, takes a PrescriptionInfo and a caller type from the launching intent, and
 * draws them right away. It then asks the presenter to fetch the current record from the server.
 * The result comes back through refreshPrescriptionUi, which replaces the shared mInfo field and
 * redraws the same views. Pay and submit success events arriving on the main thread only change
 * the status button, not mInfo.
 */
package com.evtario.mvp.PrescriptionDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.event.SubmitSuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class PrescriptionDetailActivity extends BaseActivity implements PrescriptionDetailContact.PrescriptionDetailView {
    /**
     * Intent extra keys. The FROM_TYPE value picks the server operation in syncData; any other
     * value sends an empty operation string.
     */
    public final static String INTENT_PARAM_KEY_PRESCRIPTION_INFO = "prescription_info";
    public final static String INTENT_PARAM_KEY_FROM_TYPE = "from_type";
    public final static String FROM_TYPE_PATIENT = "from_type_patient";
    public final static String FROM_TYPE_DOCTOR = "from_type_doctor";

    /**
     * Only these two statuses leave the status button enabled. gotoPay opens the submit screen for
     * STATUS_NEED_SUBMIT and the pay screen for any other status.
     */
    private static final int STATUS_NEED_PAY = 0;
    private static final int STATUS_NEED_SUBMIT = 7;

    private PrescriptionItemAdapter mAdapter;
    private TextView mPrescriptionPatientValue;
    private TextView mPrescriptionDiagnosis;
    private TextView mPrescriptionRemarks;

    private TextView mPrescriptionDoctor;
    private TextView mPrescriptionTime;
    private TextView mPrescriptionStatus;

    /**
     * Holds the intent copy first, then the server copy; refreshUI, syncData and gotoPay all read
     * it.
     */
    private PrescriptionInfo mInfo;

    private PrescriptionDetailContact.PrescriptionDetailPresenter presenter;
    private String mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because initData calls refreshUI, which writes into
        // the views found here; syncData comes last because it needs the presenter and mInfo set
        // by initData.
        initView();
        initData();

        syncData();
    }

    private void initView() {
        setContentView(R.layout.activity_prescription_detail);

        initTitle();

        mPrescriptionPatientValue = (TextView) findViewById(R.id.prescription_patient);
        mPrescriptionDiagnosis = (TextView) findViewById(R.id.prescription_diagnosis);

        ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
        mPrescriptionRemarks = (TextView) findViewById(R.id.prescription_remarks);

        mPrescriptionDoctor = (TextView) findViewById(R.id.prescription_doctor);
        mPrescriptionTime = (TextView) findViewById(R.id.prescription_time);
        mPrescriptionStatus = (TextView) findViewById(R.id.btn_prescription_status);

        mDrugListView.setExpanded(true);
        mAdapter = new PrescriptionItemAdapter(this);
        // This mode makes each drug row show the doctor's dosage and count.
        mAdapter.setFromType(PrescriptionItemView.FROMTYPE_PRESCRIPTION_DETAIL);
        mDrugListView.setAdapter(mAdapter);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_prescription_detail,backClickListener);
    }

    private void initData() {
        presenter = new PrescriptionDetailPresenterImpl(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing, mInfo stays null, so refreshUI draws nothing and syncData
            // sends no request.
            mInfo = bundle.getParcelable(PrescriptionDetailActivity.INTENT_PARAM_KEY_PRESCRIPTION_INFO);
            mFromType = bundle.getString(PrescriptionDetailActivity.INTENT_PARAM_KEY_FROM_TYPE);
            refreshUI();
        }
    }

    private void syncData() {
        if (mInfo != null) {
            String operation = "";
            if (FROM_TYPE_PATIENT.equals(mFromType)) {
                operation = "patient_get_prescription";
            } else if (FROM_TYPE_DOCTOR.equals(mFromType)) {
                operation = "doctor_get_prescription";
            }
            // The answer arrives asynchronously in refreshPrescriptionUi, or in setHttpException
            // on failure.
            presenter.getPrescriptionDetail(operation, mInfo.getPrescriptionId());
        }
    }

    private void refreshUI() {
        if (mInfo != null) {
            // Server-supplied label texts override the layout's titles; a null
            // PrescriptionTextInfo keeps the existing labels.
            refreshLabelUi(mInfo.getPageInfo());
            mPrescriptionPatientValue.setText(TextUtils.isEmpty(mInfo.getPatientName()) ? "" : mInfo.getPatientName());
            mPrescriptionDiagnosis.setText(TextUtils.isEmpty(mInfo.getDiagnosis()) ? "" : mInfo.getDiagnosis());

            // The remark block, both its title and its value, is shown only when there is remark
            // text.
            if (TextUtils.isEmpty(mInfo.getRemark())) {
                findViewById(R.id.prescription_remarks_title).setVisibility(View.GONE);
                mPrescriptionRemarks.setVisibility(View.GONE);
            } else {
                findViewById(R.id.prescription_remarks_title).setVisibility(View.VISIBLE);
                mPrescriptionRemarks.setVisibility(View.VISIBLE);
                mPrescriptionRemarks.setText(mInfo.getRemark());
            }

            mPrescriptionDoctor.setText(TextUtils.isEmpty(mInfo.getDoctorName()) ? "" : mInfo.getDoctorName());
            mPrescriptionTime.setText(mInfo.getCreateTime());
            // The drug list is replaced only when the new list has items; a null or empty list
            // leaves the rows drawn by an earlier call.
            if (mInfo.getMedicine() != null && !mInfo.getMedicine().isEmpty()) {
                mAdapter.alertData(mInfo.getMedicine());
            }

            // The bottom status bar appears only with status text. For example, status 0 with text
            // shows an enabled button, while any status other than 0 or 7 shows a disabled one.
            if (TextUtils.isEmpty(mInfo.getStatusText())) {
                findViewById(R.id.bottom_line).setVisibility(View.GONE);
                findViewById(R.id.bottom_btn_ll).setVisibility(View.GONE);
            } else {
                findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_btn_ll).setVisibility(View.VISIBLE);
                mPrescriptionStatus.setText(mInfo.getStatusText());
                if (mInfo.getStatus() == STATUS_NEED_PAY || mInfo.getStatus() == STATUS_NEED_SUBMIT) {
                    mPrescriptionStatus.setEnabled(true);
                } else {
                    mPrescriptionStatus.setEnabled(false);
                }
            }
        }
    }

    private void refreshLabelUi(PrescriptionTextInfo info) {
        if (info != null) {
            // The screen title is rebuilt from the head text, and an empty head text gives an
            // empty title.
            decodeSystemTitle(TextUtils.isEmpty(info.getHead_text()) ? "" : info.getHead_text(),backClickListener);
            ((TextView)findViewById(R.id.patient_label_tv)).setText(TextUtils.isEmpty(info.getPatient_text()) ? "" : info.getPatient_text());
            ((TextView)findViewById(R.id.diagnosis_label_tv)).setText(TextUtils.isEmpty(info.getDiagnose_text()) ? "" : info.getDiagnose_text());
            ((TextView)findViewById(R.id.medical_label_tv)).setText(TextUtils.isEmpty(info.getMedicine_text()) ? "" : info.getMedicine_text());
            ((TextView)findViewById(R.id.prescription_remarks_title)).setText(TextUtils.isEmpty(info.getRemark()) ? "" : info.getRemark());
            ((TextView)findViewById(R.id.doctor_label_tv)).setText(TextUtils.isEmpty(info.getDoctor_text()) ? "" : info.getDoctor_text());
            ((TextView)findViewById(R.id.time_label_tv)).setText(TextUtils.isEmpty(info.getTime_text()) ? "" : info.getTime_text());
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
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshPrescriptionUi(PrescriptionInfo info) {
        // A null result from parsing keeps the currently drawn data unchanged.
        if (info == null) {
            Logger.e("api back info is null ");
        } else {
            mInfo = info;
            refreshUI();
        }
    }

    /**
     * Packs the current mInfo into a bundle and hands it to the application to open the next
     * screen, chosen by status.
     */
    public void gotoPay(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_param_key_prescription_info", mInfo);

        if (mInfo.getStatus() == STATUS_NEED_SUBMIT) {
            ((BaseApplication) getApplication()).gotoDrugOrderSubmitActivity(this, bundle);
        } else {
            ((BaseApplication) getApplication()).gotoDrugOrderPayActivity(this, bundle);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Pay and submit success are handled here; all other events go to the base class.
        if (event instanceof PaySuccessEvent) {
            refreshPayStatus(R.string.btn_prescription_status_already_pay);
        } else if (event instanceof SubmitSuccessEvent) {
            refreshPayStatus(R.string.btn_prescription_status_submited);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Updates only the button, and disables it so it can't be pressed twice. mInfo is not changed,
     * so a later server refresh redraws the button from server data.
     */
    private void refreshPayStatus(int rid) {
        mPrescriptionStatus.setText(rid);
        mPrescriptionStatus.setEnabled(false);
    }
}
