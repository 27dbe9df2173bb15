/*
 * Presenter for TYPE_SEARCH_SPECIAL_DEPARTMENT. It pairs the base flow with
 * SearchSpecialDepartmentInteractorImpl and shows the model's info list.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SecondaryDepartmentListMode;

import java.util.List;

public class SearchSpecialDepartmentPresenterImpl extends SearchDepartmentAbstractPresenter {

    public SearchSpecialDepartmentPresenterImpl(SearchDepartmentContract.SearchDepartmentView view, Context context) {
        super(view, context);
    }

    @Override
    public SearchDepartmentContract.SearchDepartmentInteractor getInteractor(Context context){
        // Called from the base constructor, before this class's constructor body runs.
        return new SearchSpecialDepartmentInteractorImpl(context);
    }

    @Override
    public List<DepartmentInfo> getDepartmentList(SecondaryDepartmentListMode model) {
        return model.getInfo();
    }
}
