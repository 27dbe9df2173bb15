/*
 * Groups the three roles of the special-department screen. The view covers display, navigation and
 * environment checks such as network availability and whether it is finishing. The presenter
 * receives user actions, and the interactor performs the fetch and reports through a
 * NetworkRequestListener. SpecialDepartmentActivity, SpecialDepartmentPresenterImpl and
 * GetSpecialDepartmentListInteractorImpl implement them.
 */
package com.health.patient.departmentlist;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SpecialDepartmentInfo;

public class SpecialDepartmentContract {
    public interface SpecialDepartmentView {
        /**
         * Same signature as Activity.isFinishing, so an activity implementing this view already
         * provides it.
         */
        boolean isFinishing();

        void showProgress();

        void hideProgress();

        void printUnknownTypeError(String type);

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void hidePageNullOrErrorView();

        void buildSearchCard();

        void buildTitleAndGridCard(SpecialDepartmentInfo data);

        void clearAll();

        void printNullOrEmptyDataLog(String variableName);

        void gotoSearchDepartmentActivity();

        boolean isNetworkAvailable();

        void showErrorResponsePrompt(String error);

        void gotoDepartmentDetailActivity(String deptId, String deptName);
    }

    public interface SpecialDepartmentPresenter {
        void getSpecialDepartmentList();

        void handleSearchViewClickedEvent();

        void handleDepartmentClickedEvent(DepartmentInfo data);
    }

    public interface GetSpecialDepartmentListInteractor {
        void getSpecialDepartmentList(NetworkRequestListener listener);
    }
}
