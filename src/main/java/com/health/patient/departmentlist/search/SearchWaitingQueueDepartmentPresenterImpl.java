/*
 * Presenter for TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT. It pairs the base flow with
 * SearchWaitingQueueDepartmentInteractorImpl and shows the model's department_list.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SecondaryDepartmentListMode;

import java.util.List;

public class SearchWaitingQueueDepartmentPresenterImpl extends SearchDepartmentAbstractPresenter {

    public SearchWaitingQueueDepartmentPresenterImpl(SearchDepartmentContract.SearchDepartmentView view, Context context) {
        super(view, context);
    }

    @Override
    public SearchDepartmentContract.SearchDepartmentInteractor getInteractor(Context context) {
        // Called from the base constructor, before this class's constructor body runs.
        return new SearchWaitingQueueDepartmentInteractorImpl(context);
    }

    @Override
    public List<DepartmentInfo> getDepartmentList(SecondaryDepartmentListMode model) {
        return model.getDepartment_list();
    }
}
