/*
 * Shows a paged, pull-to-refresh list of doctors and opens the confirmation bill screen for the
 * tapped doctor. Setting the layout triggers onContentChanged, which wires the list, creates the
 * presenter and requests page 1 with a progress indicator. Replies come back through the
 * ConsultationView callbacks, which replace the list on page 1, append cards on later pages and
 * turn pull-up on or off by how full the page is. page_index, pageIndexBeforeRefresh and
 * failCallMethod are shared between the refresh handlers and the failure path so a failed request
 * can roll the page number back.
 */
package com.health.patient.consultation.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.consultation.model.ConsultationModel;
import com.health.patient.consultation.model.ConsultationProvider;
import com.health.patient.consultation.model.Doctor;
import com.health.patient.consultation.presenter.ConsultationPresenter;
import com.health.patient.consultation.presenter.ConsultationPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 选择哪个医生
 */

public class ConsultationActivity extends PatientBaseActivity implements ConsultationView {
    private static final String TAG = ConsultationActivity.class.getSimpleName();
    /**
     * A reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;
    /**
     * 1-based page last requested; a load-more adds one before its request, so this already points
     * at the page in flight.
     */
    private int page_index = 1;
    /**
     * Holds page_index from just before a pull-down reset it to 1, so a failed refresh can return
     * from 1 to, say, 4.
     */
    private int pageIndexBeforeRefresh = 1;
    /**
     * Set by a load-more, so its failure steps page_index back once, and by a pull-down, so a
     * failed refresh restores the page loaded before it.
     */
    protected Method failCallMethod;
    /**
     * Kept so onLoginCompleted can still open the confirmation screen for the doctor tapped before
     * login.
     */
    private Doctor mCurrentContactDoctor;

    private final Action viewAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            ConsultationProvider provider = (ConsultationProvider) card.getProvider();
            mCurrentContactDoctor = provider.getDoctor();
            // If this check fails nothing opens here; onLoginCompleted later uses the doctor
            // stored above.
            if (PatientHelper.checkIsLoging(ConsultationActivity.this)) {
                IntentUtils.gotoConfirmationBillActivity(ConsultationActivity.this, mCurrentContactDoctor.getDoctor_guid(),"");
            }
        }
    });

    private ConsultationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_consultation);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        initData();
        syncData(true);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends the pull animation, so a pull-started request stops spinning whatever its
        // outcome.
        mPullToRefreshMaterialListView.onRefreshComplete();

    }

    @Override
    public void refreshBISuccess(String result) {
        try {
            // The doctors sit under the reply's data object; any exception while parsing is only
            // logged, leaving the list and status views as they were.
            JSONObject data = JSONObject.parseObject(result);
            data = data.getJSONObject("data");
            ConsultationModel newModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ConsultationModel.class);
            if (newModel != null && newModel.getDoctor_array() != null) {
                // Page 1 replaces the list, so a pull-down refresh does not append duplicates.
                if (page_index == 1) {
                    mListView.getAdapter().clearAll();
                }
                List<Doctor> doctors = newModel.getDoctor_array();
                loadCards(doctors);
                // Fewer than PAGE_SIZE doctors, e.g. 13 of 20, means there is no further page, so
                // only pull-down stays; exactly 20 keeps pull-up enabled.
                if (doctors.size() < PAGE_SIZE) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            // Counts the whole adapter rather than the reply, so an empty later page keeps the
            // cards already shown.
            if (mListView.getAdapter().getItemCount() == 0) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
                mPullToRefreshMaterialListView.setVisibility(View.GONE);
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            }
        } catch (Exception ae) {
            Logger.e(TAG, "exception:" + ae.getMessage());
        }
    }


    @Override
    public void refreshBIFailure(String errorInfo) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        // Shows the full-screen error only when the first page failed and nothing is shown;
        // otherwise the cards stay and the error is toasted.
        if (page_index == 1 && mListView.getAdapter().getItemCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(errorInfo);
        }
        // Undoes the load-more increment so the next pull-up asks for the same page again, or
        // restores the page loaded before a failed pull-down.
        callFailLoadMethod();
    }


    @Override
    protected void onLoginCompleted(String json) {
        IntentUtils.gotoConfirmationBillActivity(this, mCurrentContactDoctor.getDoctor_guid() ,"");
    }


    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.consultation_title, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Saves the page before the reset so restorePageBeforeRefresh can return to it.
                // That method is found by name, so renaming it makes this lookup throw and only be
                // logged.
                pageIndexBeforeRefresh = page_index;
                page_index = 1;
                try {
                    failCallMethod = ConsultationActivity.class.getDeclaredMethod("restorePageBeforeRefresh");
                } catch (Exception ne) {
                    Logger.e("onPullDownToRefresh exception: " + ne.getMessage());
                }
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });
    }

    private void initData() {
        mPresenter = new ConsultationPresenterImpl(this, this);
    }

    private void loadCards(List<Doctor> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        for (Doctor model : list) {
            buildCards(model);
        }
    }

    private void buildCards(Doctor model) {
        if (null == model) {
            return;
        }

        // Each doctor gets its own provider, and the dial button in the card layout runs
        // viewAction, which reads the doctor back from that provider.
        Card card =
                new Card.Builder(this).setTag("CONSULTATION").withProvider(new ConsultationProvider())
                        .setLayout(com.linhe.people.R.layout.activity_consultation_card).setDoctor(model).addAction(com.linhe.people.R.id.dial, viewAction).endConfig().build();

        mListView.getAdapter().add(card, false);
    }

    private void syncData(boolean isProgerss) {
        // Offline, no request is made and no callback runs; the no-internet view replaces the
        // list.
        if (this.isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mPresenter.getConsultationList(page_index, PAGE_SIZE, isProgerss);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    private void loadMoreData() {
        // Advances before requesting so syncData asks for the next page; if it fails,
        // subApplicationPage takes page 3 back to 2.
        page_index += 1;
        Logger.i("mPage:" +page_index);
        try {
            failCallMethod = ConsultationActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception ne) {
            Logger.e("loadMoreData exception: " + ne.getMessage());
        }
        syncData(false);
    }

    protected void subApplicationPage() {
        page_index -= 1;
        // Floors at 1 so a rollback never gives page 0.
        if (page_index < 1) {
            page_index = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        page_index = pageIndexBeforeRefresh;
    }

    /**
     * Runs whichever rollback the last pull-down or load-more registered; with none registered it
     * does nothing, and a reflective failure is only logged.
     */
    protected void callFailLoadMethod() {
        try {
            if (null != failCallMethod)
                failCallMethod.invoke(this);
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }


    @Override
    public void onEventMainThread(Object event) {
        // A reload event refetches the current page_index with the loading overlay; other events
        // go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }
}
