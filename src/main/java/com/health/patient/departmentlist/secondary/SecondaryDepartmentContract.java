/*
 * Groups the three interfaces of the secondary department screen. The presenter takes a department
 * id or a clicked department. The view exposes the loading, status-page, toast and navigation
 * calls that the presenter drives. The interactor performs the network request and reports to a
 * NetworkRequestListener.
 */
package com.health.patient.departmentlist.secondary;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

public class SecondaryDepartmentContract {
    /**
     * Presenter, 负责View和Model的沟通
     */
    public interface SecondaryDepartmentPresenter {

        void getSecondaryDepartmentList(String deptId);
        void handleDepartmentClickedEvent(DepartmentInfo data);
    }

    /**
     * UI界面接口/activity/fragment
     */
    public interface SecondaryDepartmentView {
        void showProgress();
        void hideProgress();
        /**
         * The presenter checks this before each request, and checks isFinishing before it touches
         * the view with a result.
         */
        boolean isNetworkAvailable();
        boolean isFinishing();
        void showErrorResponseView();
        void showEmptyDataView();
        void showNoInternetView();
        void hidePageNullOrErrorView();
        void printNullOrEmptyDataLog(String varibleName);
        void showErrorResponsePrompt(String error);
        void refreshUI(List<DepartmentInfo> data);
        void gotoDoctorListTabActivity(String deptId, String deptName);
    }


    /**
     * Interactor, 负责与web通信
     */
    public interface SecondaryDepartmentInteractor {
        void getSecondaryDepartmentList(String deptId, NetworkRequestListener listener);
    }
}
