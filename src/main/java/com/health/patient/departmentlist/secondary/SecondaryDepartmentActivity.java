/*
 * Screen that loads the sub-departments of one department and lets the user open a doctor list for
 * one of them. setContentView triggers onContentChanged, which adds a DepartmentListFragment,
 * reads deptId and deptName from the intent, creates the presenter and requests the list. The
 * presenter reports back through the SecondaryDepartmentView methods here. They toggle the loading
 * view, the page status view and the content frame, and pass rows to the fragment. The fragment
 * calls back through OnDepartmentClickedListener for clicks and pull-down reloads.
 */
package com.health.patient.departmentlist.secondary;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class SecondaryDepartmentActivity extends PatientBaseActivity implements
        SecondaryDepartmentContract.SecondaryDepartmentView,
        DepartmentListFragment.OnDepartmentClickedListener {

    public static final String INTENT_PARAMS_DEPT_ID = "deptId";
    public static final String INTENT_PARAMS_DEPT_NAME = "deptName";
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.content)
    FrameLayout mContentView;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    private String mDeptId;
    private String mDeptName;
    private SecondaryDepartmentContract.SecondaryDepartmentPresenter mSecondaryDepartmentPresenter;
    private DepartmentListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_department_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs from within setContentView in onCreate. The order matters because syncData needs
        // the mDeptId and presenter that initData sets.
        initView();
        initData();
        syncData();
    }

    private void initView() {
        mFragment = new DepartmentListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, mFragment);
        transaction.commit();
    }


    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            printNullOrEmptyDataLog("bundle");
            // Without extras, mDeptId stays null, so syncData also logs and finishes without
            // touching the presenter, which was never created.
            finish();
        } else {
            mDeptId = bundle.getString(INTENT_PARAMS_DEPT_ID, "");
            mDeptName = bundle.getString(INTENT_PARAMS_DEPT_NAME, "");
            mSecondaryDepartmentPresenter = new SecondaryDepartmentPresenterImpl(this, this);
            initTitle();
        }
    }

    private void initTitle() {
        decodeSystemTitle(mDeptName, backClickListener);
    }

    private void syncData() {
        // An empty or missing id ends the screen. The same check applies to reloads from pull-down
        // and from PageStatusReloadEvent.
        if (TextUtils.isEmpty(mDeptId)) {
            printNullOrEmptyDataLog("deptId");
            finish();
        } else {
            mSecondaryDepartmentPresenter.getSecondaryDepartmentList(mDeptId);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also stops the fragment's pull-to-refresh spinner, since both the first load and
        // pull-down reloads end here.
        mFragment.onUpdateDataFinished();
    }

    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        // Each status view hides the content frame. hidePageNullOrErrorView, which the presenter
        // calls before each request, passes the frame to PageNullOrErrorView.hide.
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mContentView);
    }

    @Override
    public void printNullOrEmptyDataLog(String variableName) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + variableName + " is null or empty!");
    }

    @Override
    public void refreshUI(List<DepartmentInfo> data) {
        mFragment.alertData(data);
    }

    @Override
    public void onDepartmentClicked(DepartmentInfo data) {
        mSecondaryDepartmentPresenter.handleDepartmentClickedEvent(data);
    }

    @Override
    public void updateData() {
        syncData();
    }

    @Override
    public void gotoDoctorListTabActivity(String deptId, String deptName) {
        // Passes the clicked sub-department's name as both the department name and the title,
        // along with its id and the hospital id from PatientHelper.
        Bundle bd = new Bundle();
        bd.putInt("from_type", 4);
        bd.putString("department_name", deptName);
        bd.putString("department_id", String.valueOf(deptId));
        bd.putString("hospital_id", PatientHelper.getHospitalGuid());
        bd.putString("intent_title", deptName);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload request from the page status view repeats the same list request; all other
        // events go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }
}
