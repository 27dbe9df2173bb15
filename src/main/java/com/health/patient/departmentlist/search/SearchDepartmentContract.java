/*
 * Defines the three roles of the search screen: the view shows results and errors, the presenter
 * takes keywords and clicks, and the interactor sends a search and reports to a
 * NetworkRequestListener.
 */
package com.health.patient.departmentlist.search;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

public class SearchDepartmentContract {

    public interface SearchDepartmentView {

        void showErrorResponsePrompt(String error);

        void refreshUI(List<DepartmentInfo> data);

        void gotoDepartmentDetailActivity(DepartmentInfo departmentInfo);

        void setHttpException();

        void onUpdateDataFinished();

        /**
         * The presenter checks this before each update, so a closing screen is left alone.
         */
        boolean isFinishing();
    }

    public interface SearchDepartmentPresenter {

        void searchDepartment(String keyWord);

        void handleDepartmentClickedEvent(DepartmentInfo data);
    }

    public interface SearchDepartmentInteractor {

        void searchDepartment(String deptName, NetworkRequestListener callback);
    }
}
