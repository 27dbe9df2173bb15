/*
 * Loads the user's questions page by page and decides what the view shows. queryAsk sends the
 * current page to the interactor, and the result comes back to onQueryAskSuccess or
 * onQueryAskFailure on this same object. mPage is the shared state: loadMoreData and setPageIndex
 * change it before a request and store in failCallMethod the private method that undoes the
 * change, and a failed or unsent request invokes that method by reflection. A page 1 result
 * replaces the list, later pages append, and a short page turns pull-up off.
 */
package com.health.patient.myask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.AskInfo;
import com.evtario.appbase.bean.AskInfoList;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class QueryAskPresenterImpl implements QueryAskContact.QueryAskPresenter, QueryAskContact.OnQueryAskFinishedListener {

    private final String TAG = getClass().getSimpleName();
    private final QueryAskContact.QueryAskView mQueryAskView;
    private final QueryAskContact.QueryAskInteractor queryAskInteractor;
    private final List<AskInfo> mAskInfoList;
    private int mPage= 1;
    private final int mPage_num = 20;
    private int mPageBeforeRefresh = 1;
    /**
     * Null until the first pull-down or pull-up, so a failing first load rolls nothing back.
     */
    private Method failCallMethod;

    public QueryAskPresenterImpl(QueryAskContact.QueryAskView queryAskView, Context context) {
        mQueryAskView = queryAskView;
        queryAskInteractor = new QueryAskInteractorImpl(context);
        mAskInfoList = new ArrayList<>();
    }

    @Override
    public void onQueryAskSuccess(String result) {
        try {
            // Progress is closed before parsing, so a malformed reply, caught below, still leaves
            // no spinner.
            mQueryAskView.hideProgress();
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            AskInfoList askInfoList = JSonUtils.parseObjectWithoutException(data.toJSONString(), AskInfoList.class);
            if(askInfoList == null) {
                mQueryAskView.showErrorResponseView();
            } else {
                List<AskInfo> basicAskInfoList = askInfoList.getAsks_array();
                if (basicAskInfoList == null) {
                    mQueryAskView.showEmptyDataView();
                } else {
                    // Page 1 means a first load or a refresh, so the old list and cards are
                    // cleared before the new ones go in.
                    if (mPage == 1) {
                        mAskInfoList.clear();
                        mQueryAskView.clearAllUI();
                    }
                    mAskInfoList.addAll(basicAskInfoList);
                    // Example with page size 20: a page of 12 means there is no more, so only
                    // pull-down stays; a page of 20 keeps pull-up on so page 2 can be fetched.
                    if(basicAskInfoList.size() < mPage_num) {
                        mQueryAskView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else{
                        mQueryAskView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                    }
                    for(AskInfo askInfo : basicAskInfoList) {
                        mQueryAskView.buildCard(askInfo);
                    }
                }
            }
            // An empty page 1 result clears the list and lands here, so the empty view is shown; a
            // short later page keeps the content.
            if(mAskInfoList.isEmpty()) {
                mQueryAskView.showEmptyDataView();
            } else {
                mQueryAskView.hidePageNullOrErrorView();
            }
        }catch (Exception ex){
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void setPageIndex(int page) {
        // Always resets to 1 whatever is passed in; only pull-down calls this. A failed refresh
        // restores the page loaded before it, since the old list stays.
        mPageBeforeRefresh = mPage;
        mPage = 1;
        try {
            failCallMethod = QueryAskPresenterImpl.class.getDeclaredMethod("restorePageBeforeRefresh");
        }catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void loadMoreData() {
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            // Looked up so that a failed load rolls mPage back; it stays set until the next
            // pull-down.
            failCallMethod = QueryAskPresenterImpl.class.getDeclaredMethod("subApplicationPage");
        }catch (Exception ne) {
            Logger.e(ne);
        }
        queryAsk(false);
    }

    @Override
    public void navigateToIM(AskInfo askInfo) {
        if (askInfo != null) {
            mQueryAskView.navigateToIM(askInfo.getXbid(), askInfo.getDoctorName());
        }
    }

    protected void subApplicationPage() {
        // Clamped so a rollback never goes below the first page. Example: a failed page 4 returns
        // mPage to 3, while 1 stays 1.
        mPage --;
        if(mPage < 1) {
            mPage = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        mPage = mPageBeforeRefresh;
    }

    protected void callFailLoadMethod() {
        try{
            if(failCallMethod != null) {
                failCallMethod.invoke(this);
            }
        }catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void onQueryAskFailure(String error) {
        // Only a failed first page with nothing loaded replaces the screen with the error view;
        // otherwise the loaded list stays and a toast shows the message.
        if (mPage == 1 && mAskInfoList.isEmpty()) {
            mQueryAskView.showErrorResponseView();
        } else {
            mQueryAskView.showErrorResponsePrompt(error);
        }
        // Rolls the page back; for example, a failed pull-up from page 3 to 4 returns mPage to 3.
        callFailLoadMethod();
        mQueryAskView.setHttpException(error);
        mQueryAskView.hideProgress();
    }

    @Override
    public void queryAsk(boolean showProgress) {
        if(mQueryAskView.isNetworkAvailable()) {
            mQueryAskView.hidePageNullOrErrorView();
            if(showProgress) {
                mQueryAskView.showProgress();
            }
            queryAskInteractor.queryAsk(mPage,mPage_num, this);
        } else {
            // With no network, no request is sent and the page number is rolled back as on failure.
            callFailLoadMethod();
            mQueryAskView.showNoInternetView();
        }
    }
}
