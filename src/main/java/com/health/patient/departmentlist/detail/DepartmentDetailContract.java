/*
 * Declares the three roles of the department detail screen: the view that the activity implements,
 * the presenter that loads data and routes taps, and the interactor that sends the request. The
 * presenter drives the view through these methods and passes itself to the interactor as the
 * NetworkRequestListener.
 */
package com.health.patient.departmentlist.detail;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;

/**
 * 科室首页的契约类
 */
public class DepartmentDetailContract {

    //定义View要执行的操作
    public interface DepartmentDetailView {
        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showNoInternetView();

        void showErrorResponseView();

        void showErrorResponsePrompt(String errorMsg);

        void hidePageNullOrErrorView();

        void printNullOrEmptyDataLog(String variableName);

        void clearAll();

        void buildDepartmentDescriptionCard(DepartmentDetail departmentDetail);

        void buildDoctorsCard(DepartmentDetail departmentDetail);

        void gotoSecondaryDepartmentActivity(String deptId, String deptName);

        void gotoDoctorListTabActivity(String dept_id, String dept_name);

        void gotoDoctorDetailActivity(DoctorInfo doctorInfo);

        /**
         * DepartmentDetailActivity does not declare isFinishing or isNetworkAvailable, so its
         * Activity and base class methods provide them.
         */
        boolean isFinishing();

        boolean isNetworkAvailable();
    }

    public interface DepartmentDetailPresenter {
        void getDepartmentDetail(String deptId);

        void handleDoctorClickedEvent(DoctorInfo dataBean);

        void handleAppointmentClickedEvent();
    }

    public interface DepartmentDetailInteractor {
        void getDepartmentDetail(String deptId,NetworkRequestListener listener);
    }
}
