/*
 * Shows the user's appointment records as cards in a pull-to-refresh material list, driven by
 * HospitalAppointmentListPresenterImpl through the HospitalAppointmentListView callbacks. Setup
 * runs in onContentChanged, triggered by setContentView: the views are wired, the presenter is
 * created, and the first load starts with progress shown. Pull-down resets the presenter's page
 * index to 1 and reloads, while pull-up asks the presenter for more data. The presenter answers
 * through callbacks that add one card per record, switch between the empty, error and no-network
 * states, and set the refresh mode.
 */
package com.health.patient.hospitalappointment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListContact;
import com.health.patient.hospitalappointment.mvp.HospitalAppointmentListPresenterImpl;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalAppointmentInfo;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * <pre>
 *     desc   :  预约记录列表
 * </pre>
 */

public class HospitalAppointmentListActivity extends PatientBaseActivity
        implements HospitalAppointmentListContact.HospitalAppointmentListView {
    private static final String TAG = HospitalAppointmentListActivity.class.getSimpleName();
    @BindView(com.linhe.people.R.id.hospital_appointment_list_view)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    /**
     * Created in initData; the pull callbacks and syncData all assume it is already set.
     */
    private HospitalAppointmentListContact.HospitalAppointmentListPresenter mHospitalAppointmentListPresenter;
    /**
     * The list inside the pull-to-refresh wrapper; cards are added to and cleared from its
     * adapter.
     */
    private MaterialListView mListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_hospital_appointment_list);
    }

    @Override
    public void onContentChanged() {
        // super must run first, because initView uses mPullToRefreshRecycleView, whose binding has
        // to exist when super.onContentChanged() returns. initData must run before syncData, which
        // calls into the presenter.
        super.onContentChanged();
        initView();
        initData();
        syncData(true);
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.hospital_appointment_title, backClickListener);
    }

    private void initView() {
        initTitle();
        // The cast requires the layout's refreshable view to be a MaterialListView.
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mPullToRefreshRecycleView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        // Setting page 1 before syncData makes a pull-down reload from the first
                        // page; passing false means showProgress is not requested.
                        mHospitalAppointmentListPresenter.setPageIndex(1);
                        syncData(false);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        mHospitalAppointmentListPresenter.loadMoreData();
                    }
                });
    }

    private void initData() {
        mHospitalAppointmentListPresenter = new HospitalAppointmentListPresenterImpl(this, this);
    }

    private void syncData(boolean showProgress) {
        mHospitalAppointmentListPresenter.getHospitalAppointmentList(showProgress);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // The null check covers a call made after unbinding has cleared the field.
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String message) {
        // The message is not shown here; only the pull-to-refresh state is ended.
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void showEmptyDataView() {
        // The empty, error and no-network states each hide the list, so only the status view
        // remains visible.
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
                getString(
                        com.linhe.people.R.string.label_have_no_appointment_record));
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void showErrorResponsePrompt(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode currentMode) {
        mPullToRefreshRecycleView.setMode(currentMode);
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshRecycleView);
    }

    @Override
    public boolean isNetworkAvailabled() {
        // Delegates to the base activity's isNetworkAvailable; the interface method differs only
        // in spelling.
        return super.isNetworkAvailable();
    }

    @Override
    public void printNullOrEmptyDataLog(String type) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + type + " is null or empty!");
    }

    @Override
    public void buildAppointmentRecordCard(HospitalAppointmentInfo hospitalAppointmentInfo) {
        // Each record gets a new card, which is configured and filled before it is added to the
        // list adapter.
        Card hosptialAppointmentRecordCard = initAppointmentRecordCard();
        setAppointmentRecordCardData((ListCardProvider) hosptialAppointmentRecordCard.getProvider(),
                hospitalAppointmentInfo);
        mListView.getAdapter().add(hosptialAppointmentRecordCard, false);
    }

    /**
     * 预约签到记录主卡片
     */
    private Card initAppointmentRecordCard() {
        // Each card owns its own AppointmentRecordDetailAdapter, which
        // setAppointmentRecordCardData later gets back from the provider by a cast.
        AppointmentRecordDetailAdapter cardAppointmentAdapter = new AppointmentRecordDetailAdapter(this);
        ListCardProvider provider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.linhe.people.R.layout.card_hosptial_appointment_record)
                .setTitleTextAppearance(com.linhe.people.R.style.HospitalAppointmentRecordTitleStyle)
                .setAdapter(cardAppointmentAdapter);
        return provider.endConfig().build();
    }

    /**
     * The title comes from the record's type, and the divider follows isShowDividerView. getDetail
     * supplies the "title:content" strings that become rows. The adapter cast holds only for
     * providers built by initAppointmentRecordCard.
     */
    public void setAppointmentRecordCardData(@NonNull ListCardProvider
                                                     cardProvider, @NonNull
                                                     HospitalAppointmentInfo
                                                     hosptialAppointmentRecordInfo) {
        ((ListCardProvider) cardProvider.setTitle(hosptialAppointmentRecordInfo.getType()))
                .setDividerVisible(hosptialAppointmentRecordInfo.isShowDividerView());
        ((AppointmentRecordDetailAdapter) cardProvider
                .getAdapter()).setData(hosptialAppointmentRecordInfo.getDetail());
    }

    @Override
    public void printInvalidResponseLog(String response) {
        Logger.w(TAG, "Invalid response !,response=" + response);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload event calls syncData with progress shown but does not reset the page index,
        // unlike pull-down. Other events go to the base activity.
        if (event instanceof PageStatusReloadEvent) {
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }
}
