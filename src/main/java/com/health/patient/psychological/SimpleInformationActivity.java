/*
 * Hosts a single category list screen in which an int TYPE extra picks the title, the request
 * category and the grid fragment that shows the result. After the layout is set, onContentChanged
 * parses the intent, looks up views, creates the presenter and starts the fetch, in that order
 * because each step reads what an earlier one set. As the presenter's view it maps progress,
 * error, no-network and content states onto the loading view and a status view that hides the
 * content frame, and on success swaps in the matching fragment. Item clicks open a web page, and a
 * reload event repeats the fetch.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.health.patient.PatientApplication;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 傻瓜数据公用Activity
 */
public class SimpleInformationActivity extends PatientBaseActivity implements GetSimpleInformationContract.View, SimpleInformationParentFragment.SimpleInfoOnItemClickListener {

    public static final String INTENT_PARAM_TYPE = "TYPE";
    public static final int TYPE_PSYCHOLOGICAL_CASE = 1;
    public static final int TYPE_PSYCHOLOGICAL_KNOWLEDGE = 2;
    private final String TAG = getClass().getSimpleName();
    /**
     * -1 matches neither type constant, so until the intent is parsed, or when it has no extras,
     * the title and operation stay empty and no request is sent.
     */
    private int type = -1;
    private String title;
    private String operation;

    private GetSimpleInformationContract.Presenter getSimpleInformationPresenter;

    private FrameLayout contentFl;
    private PageNullOrErrorView pageNullOrErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_information);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        parseIntent();
        initView();
        initData();
        syncData();
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras a prompt is shown but type stays -1, so initConfig still runs and selects
        // the empty configuration.
        if (bundle == null) {
            showErrorResponsePrompt(getString(R.string.prompt_value_cannot_be_empty, "type"));
        } else {
            // A bundle without the TYPE key yields 0, which also matches no type.
            type = bundle.getInt(INTENT_PARAM_TYPE);
        }
        initConfig();
    }

    private void initView() {
        initTitle();
        contentFl = (FrameLayout) ButterKnife.findById(this, R.id.content_fl);
        pageNullOrErrorView = (PageNullOrErrorView) ButterKnife.findById(this, com.seldafen.R.id.page_status_view);
    }

    private void initTitle() {
        decodeSystemTitle(title, backClickListener);
    }

    private void initData() {
        getSimpleInformationPresenter = new GetSimpleInformationPresenterImpl(this, this);
    }

    private void syncData() {
        // An empty operation means an unknown type, so nothing is requested and the page keeps its
        // initial state.
        if (TextUtils.isEmpty(operation)) {
            Logger.e(TAG, "operation is empty!");
        } else {
            getSimpleInformationPresenter.getSimpleInformation(true, operation);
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
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, contentFl);
    }

    protected void hideContentView() {
        contentFl.setVisibility(View.GONE);
    }

    @Override
    public void onGetConsultationSuccess(SimpleInformationModel model) {
        Fragment fragment = getTargetFragment(model);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace discards any fragment from an earlier load, so a reload shows only the
            // newest result.
            fragmentTransaction.replace(R.id.content_fl, fragment);
            // commitAllowingStateLoss lets the swap go through even if the reply arrives after the
            // activity's state was saved, where commit would throw; the swap may then be lost on
            // restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void initConfig() {
        if (isPsychologicalCase()) {
            title = getString(R.string.psychological_case);
            operation = GetSimpleInformationContract.Interactor.OPERATION_PSYCHOLOGICAL_CASE;
        } else if (isPsychologicalKnowledge()) {
            title = getString(R.string.psychological_knowledge);
            operation = GetSimpleInformationContract.Interactor.OPERATION_PSYCHOLOGICAL_KNOWLEDGE;
        } else {
            title = "";
            operation = "";
        }
    }

    private Fragment getTargetFragment(SimpleInformationModel model) {
        Fragment result;
        if (isPsychologicalCase()) {
            result = PsychologicalCaseFragment.newInstance(model);
        } else if (isPsychologicalKnowledge()) {
            result = PsychologicalKnowledgeFragment.newInstance(model);
        } else {
            // Unknown types produce no fragment, and onGetConsultationSuccess then leaves the
            // frame unchanged.
            result = null;
        }
        return result;
    }

    private boolean isPsychologicalCase() {
        return TYPE_PSYCHOLOGICAL_CASE == type;
    }

    private boolean isPsychologicalKnowledge() {
        return TYPE_PSYCHOLOGICAL_KNOWLEDGE == type;
    }

    @Override
    public void onItemClick(SimpleInformationModel.SimpleInformation data) {
        gotoWebViewActivity(data.getName(), data.getUrl());
    }

    public void gotoWebViewActivity(String title, String url) {
        // Null or empty values become empty strings before the application-level call opens the
        // page.
        String tempTitle = TextUtils.isEmpty(title) ? "" : title;
        String tempUrl = TextUtils.isEmpty(url) ? "" : url;
        ((PatientApplication) getApplication()).gotoWebViewActivity(tempTitle, tempUrl);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A PageStatusReloadEvent retries with the same operation; any other event goes to the
        // base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }
}
