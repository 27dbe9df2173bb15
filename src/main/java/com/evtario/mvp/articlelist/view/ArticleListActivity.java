/*
 * Shows a paged, pull-to-refresh list of articles for the category path passed in the launching
 * intent, with an optional cover image above it. onContentChanged wires up the views and the
 * presenter, reads the extras and loads page 1. Pulling down reloads page 1, and pulling up
 * increments mPage and loads the next page. Results return through NewsArrayView: refreshNews
 * replaces or appends mNewsList and decides whether pulling up stays enabled. setHttpException
 * shows an error page or a toast, then rolls mPage back through a method looked up by reflection.
 * mPage, mNewsList and failCallMethod are shared by these paths.
 */
package com.evtario.mvp.articlelist.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.mvp.articlelist.model.ArticleListModel;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.presenter.ArticleListPresenter;
import com.evtario.mvp.articlelist.presenter.ArticleListPresenterImpl;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends AppBaseActivity implements
        NewsArrayView, NewsStatusView, AdapterView.OnItemClickListener {

    /**
     * These are intent extra keys read in onContentChanged; the value under GET_CONSULTATION_TYPE
     * is the category path sent with every request.
     */
    public static final String GET_COVER = "cover";
    public static final String GET_COVER_TARGET = "cover_target";
    public static final String GET_COVER_TITLE = "cover_title";
    public static final String GET_CONSULTATION_TITLE = "TITLE";
    public static final String GET_CONSULTATION_TYPE = "idPath";
    public static final String GET_ID_INFO = "0";
    public static final String GET_ID_SERVICE = "1";
    public static final String GET_ID_HEALTH = "2";
    public static final String GET_ID_GUIDE = "3";
    public static final String GET_ID_EXAM = "4";

    private static final String TAG = ArticleListActivity.class.getSimpleName();
    protected PageNullOrErrorView nullOrErrorView;
    protected ListView mListView;
    protected HosInformationAdapter mNewsAdapter;
    /**
     * Set by loadMoreNews and invoked after any failed request. It stays set, so later failures,
     * including a page-1 reload, also run it; the clamp in subApplicationPage then keeps mPage at
     * 1.
     */
    protected Method failCallMethod;
    /**
     * mPage is the 1-based number of the last requested page, and mPageNum is the page size and
     * the full-page threshold used in refreshNews.
     */
    protected int mPage = 1;
    protected int mPageNum = 20;
    protected LinearLayout mCoverPanelLinearLayout;
    protected ImageView mCoverImageView;
    /**
     * Holds every page loaded so far; the adapter is refilled from it after each response.
     */
    protected List<HosNews> mNewsList = new ArrayList<>();
    protected String mCoverTarget;
    protected String mCover;
    protected String mCoverTitle;
    protected String mArticleListId;
    protected String mGetConsultationTitle;
    protected ArticleListPresenter presenter;
    protected PullToRefreshListView mPullRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        nullOrErrorView = (PageNullOrErrorView) findById(R.id.page_status_view);
        mCoverPanelLinearLayout = (LinearLayout) findById(R.id.cover_panel);
        mCoverImageView = (ImageView) findById(R.id.cover);

        mPullRefreshListView = (PullToRefreshListView) findById(R.id.lv_my_news);
        // Only pull-down is allowed at first; refreshNews enables pull-up once a full page
        // arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mNewsAdapter = new HosInformationAdapter(this);
        mListView.setAdapter(mNewsAdapter);
        mListView.setOnItemClickListener(this);
        // Created before the refresh listener and syncNews, which both use it.
        presenter = new ArticleListPresenterImpl(this, this);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes refreshNews clear the list before adding the fresh first
                // page.
                mPage = 1;
                syncNews(false, mArticleListId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreNews();
            }
        });


        Bundle bd = getIntent().getExtras();
        // Without extras, mArticleListId stays null and the interactor sends no request.
        if (bd != null) {
            mArticleListId = bd.getString(GET_CONSULTATION_TYPE);
            mGetConsultationTitle = bd.getString(GET_CONSULTATION_TITLE);
            mCoverTarget = bd.getString(GET_COVER_TARGET);
            mCover = bd.getString(GET_COVER);
            mCoverTitle = bd.getString(GET_COVER_TITLE);

            // The cover panel is shown only when a cover URL is given; refreshNews later checks
            // this visibility to place the empty-data view.
            if (!TextUtils.isEmpty(mCover)) {
                mCoverPanelLinearLayout.setVisibility(View.VISIBLE);
                ImageUtils.setHospitalImage(mCover,
                        mCoverImageView);
            }
        }
        initTitle();
        // Only the first load shows the full-screen progress view.
        syncNews(true, mArticleListId);
    }

    private void initTitle(){
        decodeSystemTitle(mGetConsultationTitle,backClickListener);
    }

    private void syncNews(boolean showProgress, String idPath) {
        // When offline, the list is hidden behind the no-internet page and no request is made.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
            presenter.getNewsArray(mPage, mPageNum, idPath, showProgress);
        } else {
            PageNullOrErrorView.showNoInternetView(nullOrErrorView);
            mPullRefreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Reports false once the activity is finishing, which makes the presenter drop late
        // responses.
        return !isFinishing();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Ends the pull indicator for both pull-down and pull-up requests.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String errorMessage) {
        mPullRefreshListView.onRefreshComplete();
        // The full error page appears only when nothing is on screen yet; otherwise a toast keeps
        // the loaded items visible. For example, a failed pull-up for page 3 with 40 items shown
        // gives a toast, then mPage goes back from 3 to 2.
        if (mPage == 1 && mNewsList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
            mPullRefreshListView.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(ArticleListActivity.this).makeText(errorMessage);
        }

        // Runs in both branches, so any failure after a load-more rolls the page counter back.
        callFailLoadMethod();
    }

    @Override
    public void refreshNews(String result) {
        // Expects a JSON object whose "data" member maps to ArticleListModel. If reading it
        // throws, the method logs and returns without touching the list or the status views.
        JSONObject object = JSONObject.parseObject(result);
        ArticleListModel newsModel;

        try {
            JSONObject data = object.getJSONObject("data");
            newsModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ArticleListModel.class);
        } catch (Exception ex) {
            Logger.e(TAG, "refreshNews, exception = " + ex.getMessage());
            return;
        }

        if (newsModel != null && newsModel.getList() != null) {
            // Page 1 replaces the list; later pages are appended.
            if (mPage == 1) mNewsList.clear();
            mNewsList.addAll(newsModel.getList());
            mNewsAdapter.alertData(mNewsList);
            // With mPageNum 20, a page of 20 items switches to BOTH so the user can pull up for
            // more, while a page of 7 items is treated as the last and pull-up is turned off
            // again.
            if (newsModel.getList().size() < mPageNum) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            Logger.e(TAG, "refreshNews, invalid news array result = " + result);
        }

        if (mNewsList.isEmpty()) {

            // When the cover is shown, the empty-data view is placed below the cover panel so the
            // cover stays visible; the cast requires the view's parent to be a RelativeLayout.
            if(mCoverPanelLinearLayout.getVisibility()==View.VISIBLE){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nullOrErrorView
                        .getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.cover_panel);
                nullOrErrorView.setLayoutParams(params);
            }

            PageNullOrErrorView.showResponseNullDataView(nullOrErrorView, null);
            mPullRefreshListView.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
        }
    }

    private void loadMoreNews() {
        // The counter is incremented before the request, so refreshNews sees the new page and
        // appends.
        mPage++;
        Logger.i("loadMoreNews, mPage:" + mPage);
        try {
            // The lookup is by name on this class. If it fails, the exception is only logged and
            // failCallMethod keeps its previous value.
            failCallMethod = ArticleListActivity.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            Logger.i("loadMoreNews, exception:" + e.getMessage());
        }
        syncNews(false, mArticleListId);
    }

    // Rolls the page counter back after a failed request, never below the first page.
    protected void subApplicationPage() {
        Logger.d("ArticleListActivity", "resore the dpage--");
        mPage -= 1;
        if (mPage < 1) mPage = 1;
    }

    protected void callFailLoadMethod() {
        // The method is invoked reflectively; any exception is logged rather than thrown.
        try {
            if (failCallMethod != null)
                failCallMethod.invoke(this, (Object[]) null);
        } catch (Exception ne) {
            Logger.e(TAG, "callFailLoadMethod, failed with exception: " + ne.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void updateNewsStatusFinished(String result) {
        // Only logs the result.
        Logger.d(TAG, "news status update finish " + result);
    }

    @Override
    public void onEventMainThread(Object object) {
        // A reload event repeats the request for the current mPage with the full-screen progress;
        // other events go to the base class.
        if (object instanceof PageStatusReloadEvent) {
            syncNews(true, mArticleListId);
        } else {
            super.onEventMainThread(object);
        }
    }

    public void showCoverContent(View view) {

    }

}
