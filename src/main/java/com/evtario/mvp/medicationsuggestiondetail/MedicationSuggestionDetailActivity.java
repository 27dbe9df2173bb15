/*
 * Shows one prescription's detail screen. It reads the from type and a PrescriptionInfo from the
 * intent, then asks the presenter to fetch the full record by id. On success the fetched model
 * replaces the passed one and a fragment chosen by its type is swapped into the detail container.
 * On failure a status view explains that no data came back or that the network is down. All setup
 * runs in onContentChanged, which setContentView triggers, and a PageStatusReloadEvent repeats the
 * fetch.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class MedicationSuggestionDetailActivity extends BaseActivity implements MedicationSuggestionDetailContact.MedicationSuggestionDetailView {
    private static final String TAG = MedicationSuggestionDetailActivity.class.getSimpleName();

    private MedicationSuggestionDetailContact.MedicationSuggestionDetailPresenter mMedicationSuggestionDetailPresenter;
    private PageNullOrErrorView mPageNullOrErrorView;
    private FrameLayout mPrescriptionDetail;

    private PrescriptionInfo mPrescriptionInfo;


    private String mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_suggestion_detail);
    }

    /**
     * setContentView invokes this callback, so the views already exist here. Setup would run again
     * if the content view were set again.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // 获取传递过来的参数
        parserBundle();
        // parserBundle has to run before initTitle and syncData because both read
        // mPrescriptionInfo. initData has to run before syncData because syncData calls the
        // presenter.
        mPrescriptionDetail = ButterKnife.findById(this, R.id.detail);
        mPageNullOrErrorView = ButterKnife.findById(this, R.id.page_status_view);

        // 初始title的OnClick
        initTitle();

        // initialize
        initData();

        // 同步数据
        syncData();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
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
    public void getMedicationSuggestionDetailFailure(String errMsg) {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPrescriptionDetail);
        if (isNetworkAvailable()) {
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_explain));
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        }

        ToastUtil.getInstance(this).makeText(errMsg);
    }

    @Override
    public void getMedicationSuggestionDetailSuccess(PrescriptionInfo model) {
        mPrescriptionDetail.setVisibility(View.VISIBLE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        mPrescriptionInfo = model;
        initView();
    }

    private void parserBundle() {
        // Without extras both fields stay null. syncData then sends no request and the page stays
        // blank.
        final Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;

        mFromType = bundle.getString(MedicationSuggestionDetailContact.BUNDLE_KEY_FROM_TYPE);
        mPrescriptionInfo = bundle.getParcelable(MedicationSuggestionDetailContact.BUNDLE_KEY_PRESCRIPTION_INFO);
    }

    private void initData() {
        mMedicationSuggestionDetailPresenter = new MedicationSuggestionDetailPresenterImpl(this, this);
    }

    /**
     * Nothing is fetched when no PrescriptionInfo was passed. A from type matching neither
     * constant sends an empty operation string.
     */
    private void syncData() {
        if (mPrescriptionInfo != null) {
            String operation = "";
            if (MedicationSuggestionDetailContact.FROM_TYPE_PATIENT.equals(mFromType)) {
                operation = "patient_get_prescription";
            } else if (MedicationSuggestionDetailContact.FROM_TYPE_DOCTOR.equals(mFromType)) {
                operation = "doctor_get_prescription";
            }

            mMedicationSuggestionDetailPresenter.getMedicationSuggestionDetail(operation, mPrescriptionInfo.getPrescriptionId());
        }
    }

    /**
     * The title is recomputed because the fetched model may carry its own head text.
     */
    private void initView() {
        initTitle();
        loadingPrescriptionDetailFragment();
    }

    private void loadingPrescriptionDetailFragment() {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable(MedicationSuggestionDetailContact.BUNDLE_KEY_PRESCRIPTION_INFO, mPrescriptionInfo);
        // Type 1 selects the normal fragment and type 2 the photograph fragment. Any other type
        // leaves fragment null and throws below, ending the activity with a RuntimeException.
        int mDisplayDetailyType = mPrescriptionInfo.getType();
        switch (mDisplayDetailyType) {
            case MedicationSuggestionDetailContact.PRESCRIPTION_DETAIL_TYPE_1:
                Logger.d(TAG, "add fragment: NormalMedicationSuggestionDetailFragment");
                fragment = NormalMedicationSuggestionDetailFragment.newInstance(bundle);
                break;
            case MedicationSuggestionDetailContact.PRESCRIPTION_DETAIL_TYPE_2:
                Logger.d(TAG, "add fragment: PhotographMedicationSuggestionDetailFragment");
                fragment = PhotographMedicationSuggestionDetailFragment.newInstance(bundle);
                break;
            default:
                break;
        }

        if (fragment == null) {
            throw new RuntimeException("Unknown types of prescription channels");
        }

        addFragmentTransaction(fragment);
    }

    private void addFragmentTransaction(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Replace rather than add, so a repeated success after a reload swaps the fragment instead
        // of stacking a second one.
        fragmentTransaction.replace(R.id.detail, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The default title resource is used when there is no model, no page info, or an empty head
     * text. Otherwise the server's head text is shown.
     */
    private void initTitle() {
        String title;

        PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo == null ? null : mPrescriptionInfo.getPageInfo();
        if (prescriptionTextInfo == null || TextUtils.isEmpty(prescriptionTextInfo.getHead_text())) {
            title = getString(R.string.title_medication_suggest_detail);
        } else {
            title = prescriptionTextInfo.getHead_text();
        }

        decodeSystemTitle(title, backClickListener);
    }
}
