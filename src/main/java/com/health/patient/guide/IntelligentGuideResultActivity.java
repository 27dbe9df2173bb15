/*
 * Shows intelligent guide results as a list of cards, one per recommended department with its
 * doctors. Once the layout is set, the activity reads department ids and the symptom from the
 * intent, hands them to a presenter and asks it to load. The presenter calls back through the view
 * interface to toggle progress, build cards, and show empty, error or no-network pages. It also
 * opens doctor details or the disease self-check page. A reload event from the status page repeats
 * the load through the same presenter.
 */
package com.health.patient.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.guide.mvp.GetIntelligentGuideResultPresenterImpl;
import com.health.patient.guide.mvp.IntelligentGuideResultContact;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * describe：智能 导诊结果界面
 */

public class IntelligentGuideResultActivity extends PatientBaseActivity implements
        IntelligentGuideResultContact.IntelligentGuideResultView, View.OnClickListener {

    /**
     * Log tag is the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.material_list_view)
    MaterialListView mListView;
    @BindView(R.id.to_disease_self_button)
    Button mToDiseaseSelfView;

    private IntelligentGuideResultContact.GetIntelligentGuideResultPresenter mGetIntelligentGuideResultPresenter;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_guide_result);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData();
    }

    private void initView() {
        initTitle();

        mToDiseaseSelfView.setText(R.string.go_to_disease_self);
        // Clicks on this button reach onClick, which hands them to the presenter.
        mToDiseaseSelfView.setOnClickListener(this);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.guide_result, backClickListener);
    }

    private void initData() {
        // With no extras the activity finishes and no presenter is created, so syncData has
        // nothing to do. Both keys default to an empty string, so a missing key and an empty value
        // take the same path.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            printNullOrEmptyDataLog("Bundle");
            finish();
        } else {
            String deptIds = bundle.getString("deptIds", "");
            String symptom = bundle.getString("symptom", "");
            if (TextUtils.isEmpty(deptIds)) {
                printNullOrEmptyDataLog("deptIds");
                finish();
            }
            if (TextUtils.isEmpty(symptom)) {
                printNullOrEmptyDataLog("symptom");
                finish();
            }
            mGetIntelligentGuideResultPresenter = new GetIntelligentGuideResultPresenterImpl(this, this);
            mGetIntelligentGuideResultPresenter.init(deptIds, symptom);
        }
    }

    private void syncData() {
        // 没有传入数据时页面已关闭，不再请求
        if (mGetIntelligentGuideResultPresenter == null) {
            return;
        }
        mGetIntelligentGuideResultPresenter.getIntelligentGuideResult();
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
    public void buildCard(IntelligentGuideResultData data) {
        Card card = initCard();
        // The cast holds because initCard always builds its card with a ListCardProvider.
        setCardData((ListCardProvider) card.getProvider(), data);
        // Cards are appended in the order the presenter delivers them.
        mListView.getAdapter().add(card, false);
    }

    public Card initCard() {
        CardProvider provider = new Card.Builder(this)
                // 设置布局
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_intelligent_guide_result_item)
                // 设置标题颜色资源id
                .setTitleResourceColor(com.seldafen.R.color.black_dark);
        return provider.endConfig().build();
    }

    public void setCardData(@NonNull ListCardProvider listCardProvider,
                            @NonNull IntelligentGuideResultData data) {

        MyDoctorAdapter adapter = new MyDoctorAdapter(this);
        adapter.setFromType(9);
        adapter.alertData(data.getDoctors());

        // The title puts the department name into a string resource. The divider flag comes from
        // the data, and the presenter turns it off for the first department.
        listCardProvider.setTitle(getString(R.string.reference_department,
                data.getDeptName()))
                .setDividerVisible(data.isShowDividerView())
                .setAdapter(adapter)
                .setOnItemClickListener(mOnDoctorItemClickListener);
    }

    private final AdapterView.OnItemClickListener mOnDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows that are MyDoctorItemView instances carry a doctor; clicks on any other
            // view are ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                mGetIntelligentGuideResultPresenter.handleDoctorClickEvent(item);
            }
        }
    };

    @Override
    public void gotoDoctorDetailActivity(DoctorInfo data) {
        Class<DoctorDetailActivity> c = DoctorDetailActivity.class;
        // The doctor is packed into a bundle by IntentUtils and passed to the detail screen.
        Bundle bd = IntentUtils.encodeDoctorBundle(data);
        startActivityBase(c, bd);
    }

    @Override
    public void gotoDiseaseSelfActivity(String url) {
        String title = getString(R.string.disease_self);
        PatientUiUtils.gotoWebViewActivity(this, title, url);
    }

    @Override
    public void showEmptyDataView() {
        // Each status method shows its page and hides the content area; hidePageNullOrErrorView
        // reverses this.
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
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
    public void onClick(View v) {
        // Clicks here come from the self-check button set up in initView; the presenter builds the
        // target URL.
        mGetIntelligentGuideResultPresenter.handleDiseaseSelfClickEvent();
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload request from the status page re-runs syncData, which returns early if no
        // presenter exists. Other events go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }
}
