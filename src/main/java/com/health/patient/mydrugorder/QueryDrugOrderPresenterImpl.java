/*
 * Drives a paged list of drug orders and keeps the accumulated orders in step with the cards on
 * screen. queryAsk asks the interactor for the current page, and the success and failure callbacks
 * update the view and the list. A page-1 reply replaces the list and its cards, while later pages
 * append to them. loadMoreData advances the page and setPageIndex resets it, and each records by
 * reflection a method that onQueryDrugOrderFailure later invokes to roll the counter back.
 * setPageIndex only resets state, so a refresh still needs a following queryAsk.
 */
package com.health.patient.mydrugorder;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.OrderInfo;
import com.evtario.appbase.bean.OrderInfoList;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class QueryDrugOrderPresenterImpl implements QueryDrugOrderContact.QueryDrugOrderPresenter, QueryDrugOrderContact.OnQueryDrugOrderFinishedListener {

    private final String TAG = getClass().getSimpleName();

    private final QueryDrugOrderContact.QueryDrugOrderView mQueryDrugOrderView;
    /**
     * Holds every order received since the last page-1 reply. After a reply it decides between the
     * empty view and the list, and after a failure between the full error view and a prompt.
     */
    private final List<OrderInfo> mOrderInfo;
    private int mPage = 1;
    /**
     * Page size sent with each request; a reply shorter than this is treated as the last page.
     */
    private final int mPage_num = 20;
    /**
     * Page in effect when setPageIndex last ran; restorePageBeforeRefresh copies it back.
     */
    private int mPageBeforeRefresh = 1;
    private final QueryDrugOrderContact.QueryDrugOrderInteractor queryDrugOrderInteractor;

    /**
     * Rollback chosen by the latest loadMoreData or setPageIndex. It stays null until one of them
     * runs, so a failure before then changes no page.
     */
    private Method failCallMethod;

    public QueryDrugOrderPresenterImpl(QueryDrugOrderContact.QueryDrugOrderView queryDrugOrderView, Context context) {
        this.mQueryDrugOrderView = queryDrugOrderView;
        this.queryDrugOrderInteractor = new QueryDrugOrderInteractorImpl(context);
        mOrderInfo = new ArrayList<>();
    }

    @Override
    public void onQueryDrugOrderSuccess(String result) {
        if (!mQueryDrugOrderView.isFinishing()) {
            try {
                mQueryDrugOrderView.hideProgress();
                // A reply without "data" makes the next line throw. The catch below then only logs
                // it, after the progress view was already hidden.
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                OrderInfoList orderInfoList = JSonUtils.parseObjectWithoutException(data.toJSONString(), OrderInfoList.class);
                if (orderInfoList == null) {
                    mQueryDrugOrderView.showErrorResponseView();
                } else {
                    List<OrderInfo> basicOrderInfoList = orderInfoList.getInfoList();
                    if (basicOrderInfoList == null) {
                        mQueryDrugOrderView.showEmptyDataView();
                    } else {
                        // On a refresh mPage is 1, so the old orders and cards are cleared first.
                        // With mPage 3, the new 20 orders follow the previous 40.
                        if (mPage == 1) {
                            mOrderInfo.clear();
                            mQueryDrugOrderView.clearAllUI();
                        }

                        mOrderInfo.addAll(basicOrderInfoList);

                        // A full page of 20 enables pull-up for more, while 7 orders mean the last
                        // page, so only pull-down remains.
                        if (basicOrderInfoList.size() < mPage_num) {
                            mQueryDrugOrderView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            mQueryDrugOrderView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                        }

                        for (OrderInfo askInfo : basicOrderInfoList) {
                            mQueryDrugOrderView.buildCard(askInfo);
                        }
                    }
                }
                // Checked whatever the branch above did. A null list on page 2 still shows the
                // list, because earlier orders remain.
                if (mOrderInfo.isEmpty()) {
                    mQueryDrugOrderView.showEmptyDataView();
                } else {
                    mQueryDrugOrderView.hidePageNullOrErrorView();
                }
            } catch (Exception ex) {
                Logger.e(TAG, "exception:" + ex.getMessage());
            }
        }
    }

    @Override
    public void setPageIndex(int index) {
        // The argument is ignored; every call resets paging to the first page. A failed refresh
        // restores the page loaded before it, since the old list stays.
        mPageBeforeRefresh = mPage;
        mPage = 1;
        try {
            failCallMethod = QueryDrugOrderPresenterImpl.class.getDeclaredMethod(
                    "restorePageBeforeRefresh");
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void loadMoreData() {
        // Advanced before the request so queryAsk sends the next page.
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            // Records the rollback so that a failed load-more can undo the increment through
            // callFailLoadMethod; it stays set until the next pull-down.
            failCallMethod = QueryDrugOrderPresenterImpl.class.getDeclaredMethod(
                    "subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }
        // Passes false so no progress view is shown for load-more.
        queryAsk(false);
    }

    @Override
    public void navigateToIM(OrderInfo orderInfo) {
        if (orderInfo != null) {
            mQueryDrugOrderView.navigateToOrderDetailUI(orderInfo);
        }
    }

    /**
     * Steps back one page but never below 1: page 3 becomes 2, and page 1 stays 1.
     */
    protected void subApplicationPage() {
        mPage--;
        if (mPage < 1)
            mPage = 1;
    }

    private void restorePageBeforeRefresh() {
        mPage = mPageBeforeRefresh;
    }

    // Rolls back the page counter through the method recorded when loading more or refreshing
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null)
                failCallMethod.invoke(this);
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void onQueryDrugOrderFailure(String error) {
        if (!mQueryDrugOrderView.isFinishing()) {
            // The full error view appears only when page 1 has shown nothing. Otherwise a prompt
            // keeps the existing cards visible.
            if (mPage == 1 && mOrderInfo.isEmpty()) {
                mQueryDrugOrderView.showErrorResponseView();
            } else {
                mQueryDrugOrderView.showErrorResponsePrompt(error);
            }
            // A failed load-more steps the page back; a failed pull-down restores the page loaded
            // before it.
            callFailLoadMethod();
            mQueryDrugOrderView.setHttpException(error);
            mQueryDrugOrderView.hideProgress();
        }
    }

    @Override
    public void queryAsk(boolean progress) {
        // Without a network no request is sent, so no success or failure callback follows.
        if (mQueryDrugOrderView.isNetworkAvailable()) {
            mQueryDrugOrderView.hidePageNullOrErrorView();
            if (progress) {
                mQueryDrugOrderView.showProgress();
            }
            queryDrugOrderInteractor.queryDrugOrder(mPage, mPage_num, this);
        } else {
            mQueryDrugOrderView.showNoInternetView();
        }
    }

}
