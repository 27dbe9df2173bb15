/*
 * Groups the four contracts of the question list: the presenter drives loading and paging, the
 * interactor fetches one page of page_num items, the finished listener returns the raw JSON result
 * or an error message, and the view renders the states the presenter chooses.
 */
package com.health.patient.myask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.appbase.bean.AskInfo;

public class QueryAskContact {
    public interface QueryAskPresenter {

        void queryAsk(boolean showProgress);

        void loadMoreData();

        void setPageIndex(int page);

        void navigateToIM(AskInfo askInfo);
    }

    public interface QueryAskInteractor {
        /**
         * page counts from 1 in the presenter; page_num is the page size.
         */
        void queryAsk(int page, int page_num, OnQueryAskFinishedListener listener);
    }

    public interface QueryAskView {

        void navigateToIM(String receiverId, String receiverName);

        void buildCard(AskInfo askInfo);

        void setHttpException(String error);

        boolean isNetworkAvailable();

        void showEmptyDataView();

        void showErrorResponsePrompt(String errorResponsePrompt);

        void hidePageNullOrErrorView();

        void showNoInternetView();

        void showErrorResponseView();

        void printNullOrEmptyDataLog(String logDesc);

        void showProgress();

        void hideProgress();

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void clearAllUI();
    }

    public interface OnQueryAskFinishedListener {
        void onQueryAskSuccess(String result);

        void onQueryAskFailure(String error);
    }
}
