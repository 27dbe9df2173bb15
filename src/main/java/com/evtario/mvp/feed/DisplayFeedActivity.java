/*
 * Shows a paged feed in a pull-to-refresh list. The first page loads once the content view is set,
 * pulling down reloads page 1, and pulling up requests the next page. Requests go through a
 * GetFeedPresenterImpl built with this activity as its GetFeedView. refreshFeed replaces or
 * appends items and hands them to FeedAdapter, while setHttpException reports the error and
 * invokes the reflective failCallMethod to roll mPage back. Tapping an item passes its name and
 * url to BaseApplication.toWebViewActivity.
 */
package com.evtario.mvp.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.FeedModel;
import com.evtario.appbase.bean.InfoListEntity;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.event.RefreshFeedEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DisplayFeedActivity extends AppBaseActivity implements GetFeedView {
    private static final String TAG = DisplayFeedActivity.class.getSimpleName();
    PullToRefreshListView mPullToRefreshListView;
    PageNullOrErrorView mPageNullOrErrorView;

    private ListView mListView;
    private FeedAdapter mFeedAdapter;
    private List<InfoListEntity> mFeedList;

    private GetFeedPresenter presenter;

    /**
     * 1-based number of the page last requested; refreshFeed treats page 1 as a full reload that
     * clears the list.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request, and also the threshold refreshFeed uses to detect the last
     * page.
     */
    private final int mPage_num = 20;

    /**
     * Saved by onPullDownToRefresh so that a failed reload can return to the page reached before
     * it.
     */
    private int mPageBeforeRefresh = 1;

    /**
     * Set by loadMoreData to subApplicationPage and by a pull-down to restorePageBeforeRefresh,
     * and invoked on failure so the page number steps back.
     */
    protected Method failCallMethod;

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked view is one of the feed item views, which hold their own InfoListEntity,
            // so the data comes from the view rather than from the adapter position.
            InfoListEntity itemData = getDataFromItemView(view);
            if (itemData == null) {
                Logger.d(TAG, "itemData is null");
                return;
            }
            // An item needs a non-empty type, url and name to open; the type value itself is used
            // only for this check.
            String type = itemData.getType();
            if (TextUtils.isEmpty(type)) {
                Logger.d(TAG, "type is empty");
                return;
            }
            String url = itemData.getUrl();
            String title = itemData.getName();
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
                Logger.d(TAG, "url is empty");
                return;
            }
            gotoWebViewActivity(title, url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
    }

    /**
     * onContentChanged runs after setContentView, so the views exist here; initView must come
     * before initData because initData uses mListView.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData(true);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.radio_label_explore, backClickListener);
    }

    private void initView() {
        mPullToRefreshListView = (PullToRefreshListView) findById(R.id.feed_list_view);
        mPageNullOrErrorView = (PageNullOrErrorView) findById(R.id.page_status_view);
        initTitle();
        mListView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // E.g. at page 4, a pull-down saves 4 and requests page 1; if that fails,
                // restorePageBeforeRefresh puts mPage back to 4, so the next pull-up asks for page
                // 5.
                mPageBeforeRefresh = mPage;
                mPage = 1;
                try {
                    // Looked up by name, so renaming restorePageBeforeRefresh or
                    // subApplicationPage breaks the rollback with only a log entry; null parameter
                    // types select the no-argument method.
                    failCallMethod = DisplayFeedActivity.class.getDeclaredMethod("restorePageBeforeRefresh", (Class<?>[]) null);
                } catch (Exception e) {
                    Logger.e("onPullDownToRefresh exception: " + e.getMessage());
                }
                syncData(false);

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });
    }

    private void initData() {
        mFeedList = new ArrayList<>();
        mFeedAdapter = new FeedAdapter(this);
        mListView.setAdapter(mFeedAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        presenter = new GetFeedPresenterImpl(this, this);
    }

    /**
     * With no network nothing is requested: the no-internet view is shown and the list hidden, and
     * a later PageStatusReloadEvent retries at the current mPage.
     */
    private void syncData(boolean showProgress) {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshListView);
            presenter.getFeed(mPage, mPage_num, showProgress);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        mPullToRefreshListView.onRefreshComplete();
        // The error view replaces the list only when the first page failed and nothing is on
        // screen; otherwise the list stays and the message appears as a toast.
        if (mPage == 1 && (mFeedList == null || mFeedList.isEmpty())) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshListView.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }
        // Undoes the page increment from a failed load-more so the next pull-up asks for the same
        // page again, or restores the page loaded before a failed pull-down.
        callFailLoadMethod();
    }

    @Override
    public void refreshFeed(String result) {
        try {
            // The body must be a JSON object whose "data" object parses into FeedModel; a missing
            // or malformed body ends in the catch below, where it is only logged.
            JSONObject data = JSONObject.parseObject(result);
            data = data.getJSONObject("data");
            FeedModel feedModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), FeedModel.class);
            if (feedModel != null && feedModel.getInfo_list() != null) {
                // Page 1 replaces the whole list and later pages append; the adapter copies the
                // full list each time through setData.
                if (mPage == 1) {
                    mFeedList.clear();
                }
                mFeedList.addAll(feedModel.getInfo_list());
                mFeedAdapter.setData(mFeedList);
                // The RefreshFeedEvent goes out only after a first-page load and carries the live
                // mFeedList.
                if (mPage == 1) {
                    pushRefreshEvent();
                }

                // A short page means there is nothing more to load: with size 20, a page of 15
                // items turns off pull-up, while a full page of 20 keeps both directions.
                if (feedModel.getInfo_list().size() < mPage_num) {
                    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            // Runs even when the response had no item list, so an empty first response shows the
            // no-data view.
            if (mFeedList == null || mFeedList.isEmpty()) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
                mPullToRefreshListView.setVisibility(View.GONE);
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshListView);
            }
        } catch (Exception ex) {
            Logger.e("refreshFeed exception: " + ex.getMessage());
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    private void loadMoreData() {
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            failCallMethod = DisplayFeedActivity.class.getDeclaredMethod("subApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e("loadMoreData exception: " + e.getMessage());
        }
        syncData(false);
        if (!isNetworkAvailable()) {
            // No request was sent, so end the pull-up indicator; the page stays for the reload.
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    protected void subApplicationPage() {
        mPage--;
        // Clamped so a rollback never goes below the first page; e.g. 3 becomes 2, and 1 stays 1.
        if (mPage < 1) {
            mPage = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        mPage = mPageBeforeRefresh;
    }

    /**
     * failCallMethod is never cleared, so a failure invokes whichever rollback was set last, and
     * nothing runs before the first pull gesture. The call comes from this class, which lets it
     * reach the private restorePageBeforeRefresh, and any exception, including one thrown inside
     * the invoked method, is only logged.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            Logger.e("callFailLoadMethod exception: " + ne.getMessage());
        }

    }

    /**
     * Checks the url again because this public method can be called without the item-click checks.
     */
    public void gotoWebViewActivity(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.d(TAG, "url is empty");
            return;
        }

        BaseApplication.getInstance().toWebViewActivity(title, url);
    }

    //获取传进来的InfoListEntity对象
    private InfoListEntity getDataFromItemView(View view) {
        InfoListEntity itemData = null;
        // Matches the three item view classes that FeedAdapter creates; any other view yields
        // null, which onItemClick treats as nothing to open.
        if (view instanceof FeedOnlyTextItemView) {
            FeedOnlyTextItemView v = ((FeedOnlyTextItemView) view);
            itemData = v.getData();
        } else if (view instanceof FeedOnlyImageItemView) {
            FeedOnlyImageItemView v = ((FeedOnlyImageItemView) view);
            itemData = v.getData();
        } else if (view instanceof FeedImageAndTextItemView) {
            FeedImageAndTextItemView v = ((FeedImageAndTextItemView) view);
            itemData = v.getData();
        } else Logger.w(TAG, "View type may be error");
        return itemData;
    }

    private void pushRefreshEvent() {
        postEventBus(new RefreshFeedEvent(mFeedList));
    }

    @Override
    public void onEventMainThread(Object event){
        // A PageStatusReloadEvent refetches the current page with the loading view shown; all
        // other events go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData(true);
        } else super.onEventMainThread(event);

    }
}
