/*
 * Declares three parts of the drug order query. An interactor queries by type and page index and
 * reports a raw result string to a finished listener. A presenter is what the list screen calls to
 * query, page and navigate. A view offers methods for progress, cards, page states and refresh
 * mode.
 */
package com.health.patient.mydrugorder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.appbase.bean.OrderInfo;

/**
 * 药品订单查询
 */

public class QueryDrugOrderContact {

    public interface QueryDrugOrderInteractor {
        /**
         * type and pageIndex are passed to the query, and the outcome reaches listener as a
         * success or a failure, each carrying the result string.
         */
        void queryDrugOrder(int type, int pageIndex, OnQueryDrugOrderFinishedListener listener);
    }

    public interface OnQueryDrugOrderFinishedListener {
        void onQueryDrugOrderSuccess(String result);

        void onQueryDrugOrderFailure(String result);
    }

    public interface QueryDrugOrderPresenter {
        /**
         * MyDrugOrderListActivity passes true for the first load and for reloads, and false for a
         * pull-down refresh.
         */
        void queryAsk(boolean showAnim);

        /**
         * MyDrugOrderListActivity sets this to 1 before a pull-down refresh, so the next query
         * starts at the first page.
         */
        void setPageIndex(int value);

        void navigateToIM(OrderInfo info);

        void loadMoreData();
    }

    public interface QueryDrugOrderView {
        void showProgress();

        /**
         * MyDrugOrderListActivity does not define isNetworkAvailable or isFinishing itself, so it
         * must inherit them from its base classes.
         */
        boolean isNetworkAvailable();

        void hideProgress();

        boolean isFinishing();

        void buildCard(OrderInfo info);

        void setHttpException(String result);

        void hidePageNullOrErrorView();

        void showErrorResponseView();

        void showNoInternetView();

        void showEmptyDataView();

        void showErrorResponsePrompt(String result);

        void printNullOrEmptyDataLog(String name);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void clearAllUI();

        void navigateToOrderDetailUI(OrderInfo info);
    }
}
