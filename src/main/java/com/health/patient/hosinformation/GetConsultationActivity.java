/*
 * Shows a paged, pull-to-refresh list of articles whose kind and title come from intent extras.
 * Setup runs in onContentChanged: it wires the list, the adapter and two presenters, then loads
 * page 1. NewsArrayPresenter delivers pages to refreshNews, which replaces or appends to mNewsList
 * depending on mPage and allows pulling up only after a full page. Failures go to
 * setHttpException, which rolls the page counter back through the Method kept in failCallMethod by
 * the last pull. Tapping an unread item reports it as read through NewStatusPresenter, and any
 * tapped item opens its url in a web view.
 */
package com.health.patient.hosinformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.newstatus.NewStatusPresenter;
import com.health.patient.newstatus.NewsStatusPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.view.HosInformationAdapter;
import com.evtario.mvp.articlelist.view.HosInformationItemView;
import com.evtario.mvp.articlelist.view.NewsArrayView;
import com.evtario.mvp.articlelist.view.NewsStatusView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.GuideNewsModel;
import com.evtario.patientbase.bean.HosNewsModel;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取资讯列表
 */
public class GetConsultationActivity extends PatientBaseActivity implements NewsArrayView, NewsStatusView {
    private static final String TAG = GetConsultationActivity.class.getSimpleName();

    /**
     * 资讯类型</br>
     * news:notice：资讯</br>
     * news:guide：推荐服务</br>
     * news:service_array：服务指南</br>
     */
    public static final String GET_CONSULTATION_TYPE = "get:consultation:type";

    public static final String GET_CONSULTATION_TITLE = "get:consultation:title";


    public static final String GET_CONSULTATION_NEWS_NOTICE = "news:notice";

    public static final String GET_CONSULTATION_NEWS_GUIDE = "news:guide";

    public static final String GET_CONSULTATION_NEWS_SERVICE_ARRAY = "news:service_array";

    public static final String GET_CONSULTATION_NEWS_PREVENTIVE_HEALTH_CARE = "news:preventive_health_care";
    public static final String GET_CONSULTATION_NEWS_FIRST_AID = "news:first_aid";
    public static final String GET_CONSULTATION_NEWS_COMMON_DISEASES = "news:common_diseases";

    /**
     * Intent values; either is null when its extra is missing, and a null type is handled like any
     * type other than news:notice.
     */
    protected String mGetConsultationType;
    protected String mGetConsultationTitle;
    /**
     * mPage is the 1-based page to request and mPage_num is the page size, 20.
     */
    protected int mPage = 1;
    protected int mPage_num = 20;

    /**
     * The page in effect before the last pull-down, restored when that refresh fails.
     */
    private int mPageBeforeRefresh = 1;

    protected PullToRefreshListView mPullRefreshListView;

    protected NewsArrayPresenter presenter;
    protected NewStatusPresenter statusPresenter;
    protected HosInformationAdapter mNewsAdapter;
    protected ListView mListView;
    protected List<HosNews> mNewsList = new ArrayList<HosNews>();

    @BindView(R.id.page_status_view)
    PageNullOrErrorView nullOrErrorView;

    /**
     * Set by the last pull-down or pull-up to the method that undoes its page change.
     * callFailLoadMethod invokes it when a request fails.
     */
    protected Method failCallMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view makes the framework call onContentChanged, where all view
        // lookup and the first load happen.
        this.setContentView(com.health.im.R.layout.activity_my_news);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mGetConsultationType = bd.getString(GET_CONSULTATION_TYPE);
            mGetConsultationTitle = bd.getString(GET_CONSULTATION_TITLE);
        }

        initTitle();

        // 刷新 和 下啦
        mPullRefreshListView = (PullToRefreshListView) findViewById(com.health.im.R.id.lv_my_news);
        // Only pull-down is enabled at first; refreshNews turns on pull-up once a full page has
        // arrived.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mNewsAdapter = new HosInformationAdapter(this);
        mListView.setAdapter(mNewsAdapter);
        mListView.setOnItemClickListener(newsOnItemClickListener);

        presenter = new NewsArrayPresenterImpl(this, this);
        statusPresenter = new NewsStatusPresenterImpl(this, this);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current page is saved before resetting to 1, so a failed refresh can go back
                // to it.
                mPageBeforeRefresh = mPage;
                mPage = 1;
                try {
                    // Looked up by name through reflection; because the lookup is on this class,
                    // the private restorePageBeforeRefresh is found.
                    failCallMethod = GetConsultationActivity.class.getDeclaredMethod("restorePageBeforeRefresh", (Class<?>[]) null);
                } catch (Exception e) {
                    Logger.e("onPullDownToRefresh exception: " + e.getMessage());
                }
                syncNews(false, mGetConsultationType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreNews();
            }
        });

        // The first load shows the progress view; later pulls pass false and rely on the pull
        // indicator instead.
        syncNews(true, mGetConsultationType);
    }

    private void initTitle(){
        decodeSystemTitle(mGetConsultationTitle, backClickListener);
    }

    private void syncNews(boolean showProgress, String newsType){
        // With no network the request is skipped, the no-internet view replaces the list, and no
        // failure callback runs, so mPage is left as it was.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
            presenter.getNewsArray(mPage, mPage_num, newsType, showProgress);
        } else {
            PageNullOrErrorView.showNoInternetView(nullOrErrorView);
            mPullRefreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        mPullRefreshListView.onRefreshComplete();

        // The full error view appears only when page 1 failed with nothing shown yet. Otherwise a
        // toast keeps the existing rows visible.
        if (mPage == 1 && mNewsList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
            mPullRefreshListView.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }

        // 加载更多失败时恢复页码
        callFailLoadMethod();
    }

    @Override
    public void refreshNews(String result) {
        // A response without "data" yields a null model in both branches and is only logged.
        final JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        if (TextUtils.equals(mGetConsultationType, GET_CONSULTATION_NEWS_NOTICE)){
            // 资讯
            final HosNewsModel newsModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), HosNewsModel.class);
            if (newsModel == null) {
                Logger.e(TAG, "refreshNews, invalid news model result = " + result);
            } else if (newsModel.getNews_array() == null) {
                Logger.d(TAG, "news array size is 0");
            } else {
                // Page 1 replaces the list and any later page appends to it. For example, 20 items
                // on page 1 and then 20 on page 2 leave 40 rows.
                if (mPage == 1) {
                    mNewsList.clear();
                }

                mNewsList.addAll(newsModel.getNews_array());
                mNewsAdapter.alertData(mNewsList);

                // A short page marks the end. For example, 7 items (< 20) disable pull-up, while
                // exactly 20 keep it enabled.
                if (newsModel.getNews_array().size() < mPage_num) {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        }else{
            // 服务指南 推荐服务
            final GuideNewsModel newsModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), GuideNewsModel.class);
            if (newsModel == null || newsModel.getList() == null) {
                Logger.e(TAG, "refreshNews, invalid news array result = " + result);
            } else {
                if (mPage == 1) {
                    mNewsList.clear();
                }

                mNewsList.addAll(newsModel.getList());
                mNewsAdapter.alertData(mNewsList);

                if (newsModel.getList().size() < mPage_num) {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            // In this branch, an empty list after merging shows the no-data view in place of the
            // list.
            if (mNewsList.isEmpty()) {
                PageNullOrErrorView.showResponseNullDataView(nullOrErrorView, null);
                mPullRefreshListView.setVisibility(View.GONE);
            } else {
                PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
            }
        }
    }

    AdapterView.OnItemClickListener newsOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows drawn as HosInformationItemView are handled; taps on any other view are
            // ignored.
            if (HosInformationItemView.class.isInstance(view)) {
                HosInformationItemView fv = (HosInformationItemView) view;
                HosNews tmpNews = fv.getNews();
                if (tmpNews == null) {
                    Logger.w("onItemClick news is null.");
                } else {
                    // The read status is updated only for unread items and only while the current
                    // login has not expired. The web view opens in either case.
                    if (!tmpNews.isAlready_read() && !IntentUtils.isLoginExpired(GetConsultationActivity.this, AppSharedPreferencesHelper.getCurrentUid())) {
                        fv.refreshReadStatus();

                        if (TextUtils.equals(GET_CONSULTATION_NEWS_NOTICE, mGetConsultationType)){
                            statusPresenter.updateNewsStatus(tmpNews.getId(), AppSharedPreferencesHelper.getCurrentUid(), PatientHelper.getHospitalGuid());
                        }else{
                            // guide-推荐服务 service-服务指南 healthKnowledge-健康指南
                            String type;
                            // guide maps to "guide" and service_array to "service"; any other
                            // type, including the health-care, first-aid and common-disease kinds
                            // or null, maps to "healthKnowledge".
                            if (TextUtils.equals(GET_CONSULTATION_NEWS_GUIDE, mGetConsultationType)){
                                type = "guide";
                            }else if (TextUtils.equals(GET_CONSULTATION_NEWS_SERVICE_ARRAY, mGetConsultationType)){
                                type = "service";
                            }else{
                                type = "healthKnowledge";
                            }

                            statusPresenter.updateInfoStatus(type, tmpNews.getId());
                        }
                    }

                    PatientUiUtils.gotoWebViewActivity(GetConsultationActivity.this, "", tmpNews.getUrl());
                }
            }
        }
    };


    private void loadMoreNews() {
        if (isNetworkAvailable()) {
            // The page advances only with network, because syncNews sends no request while offline
            // and no failure would undo the increment.
            mPage++;
        }
        Logger.i("mPage:" + mPage);
        try {
            // A later pull-down replaces this with restorePageBeforeRefresh, so a failed page-1
            // refresh restores the page loaded before it.
            failCallMethod = GetConsultationActivity.class.getDeclaredMethod("loadMoreSubApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e("loadMoreNews exception: " + e.getMessage());
        }

        syncNews(false, mGetConsultationType);
    }

    /**
     * Undoes a failed load-more. The page is clamped at 1, so page 1 would become 0 and is set
     * back to 1.
     */
    protected void loadMoreSubApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        mPage--;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        mPage = mPageBeforeRefresh;
    }

    /**
     * When no pull has happened yet, the method is null and nothing is rolled back; for example, a
     * failed first load leaves mPage at 1. Reflection errors are only logged.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            Logger.e("callFailLoadMethod: " + ne.getMessage());
        }
    }

    @Override
    public void updateNewsStatusFinished(String result) {
        Logger.d(TAG, "news status update finish " + result);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            syncNews(true, mGetConsultationType);
        } else {
            super.onEventMainThread(event);
        }
    }
}
