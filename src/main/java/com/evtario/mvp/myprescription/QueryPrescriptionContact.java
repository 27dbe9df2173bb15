/*
 * Groups the four interfaces of the prescription list's model-view-presenter split in one holder
 * class. The view renders results and reports whether it is finishing and whether the network is
 * up. The presenter keeps the paging state and decides what to show, and the interactor performs
 * the request for one page. The finished listener carries the raw result string or the error
 * message back to the presenter.
 */
package com.evtario.mvp.myprescription;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.appbase.bean.PrescriptionInfo;

public class QueryPrescriptionContact {
    public interface QueryPrescriptionView {
        void showProgress();

        void hideProgress();

        void buildCard(PrescriptionInfo prescriptionInfo);

        void setHttpException(String error);

        void hidePageNullOrErrorView();

        void showErrorResponseView();

        void showNoInternetView();

        void showEmptyDataView();

        void showErrorResponsePrompt(String error);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void clearAllUI();

        boolean isFinishing();

        boolean isNetworkAvailable();

        void navigateToPrescriptionDetail(PrescriptionInfo info);
    }

    public interface QueryPrescriptionInteractor {
        /**
         * pageIndex counts from 1, because the presenter starts at 1 and resets to 1.
         */
        void queryPrescription(String operation, int pageIndex,int pageSize, OnQueryPrescriptionFinishedListener listener);
    }

    public interface QueryPrescriptionPresenter {
        void queryPrescription(String operation, boolean showProgress);

        void setPageIndex(int pageIndex);

        void loadMoreData();

        void navigateToPrescriptionDetail(PrescriptionInfo info);
    }

    public interface OnQueryPrescriptionFinishedListener {

        void onQueryPrescriptionFailure(String error);


        void onQueryPrescriptionSuccess(String result);

    }
}
