/*
 * Defines the contracts for a paged list of hospital appointment records. The view draws states
 * and cards, the presenter drives paging, the interactor fetches one page, and the finished
 * listener carries the raw result back. Control runs from the view to the presenter to the
 * interactor, and the listener returns the response string or the failure text to the presenter.
 */
package com.health.patient.hospitalappointment.mvp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.patientbase.bean.HospitalAppointmentInfo;

public class HospitalAppointmentListContact {
    public interface HospitalAppointmentListView {

        void showProgress();

        void hideProgress();

        boolean isNetworkAvailabled();

        void showNoInternetView();

        void showErrorResponseView();

        void showErrorResponsePrompt(String message);

        void setHttpException(String exception);

        void clearAllUI();

        void showEmptyDataView();

        void hidePageNullOrErrorView();

        void buildAppointmentRecordCard(HospitalAppointmentInfo hospitalAppointmentInfo);

        boolean isFinishing();

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void printNullOrEmptyDataLog(String url);

        void printInvalidResponseLog(String url);
    }

    public interface HospitalAppointmentListPresenter {

        void getHospitalAppointmentList(boolean showProgress);

        void loadMoreData();

        void setPageIndex(int index);
    }

    public interface HospitalAppointmentListInteractor {

        /**
         * The first argument is the 1-based page number, and the second is the page size.
         */
        void getHospitalAppointmentList(int page,int page_num, OnGetHospitalAppointmentListFinishedListener listener);

    }

    public interface OnGetHospitalAppointmentListFinishedListener {

        void onGetHospitalAppointmentListSuccess(String result);

        void onGetHospitalAppointmentListFailure(String t);

    }
}
