/*
 * Sends the keyword to the department search by name, with the current user's token. The
 * presenter's listener is wrapped in HttpRequestListenerImpl to receive the reply.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SearchSpecialDepartmentInteractorImpl extends SearchDepartmentAbstractInteractor {

    public SearchSpecialDepartmentInteractorImpl(Context context) {
        super(context);
    }

    @Override
    public void searchDepartment(String deptName, NetworkRequestListener callback) {
        mRequest.searchDepartmentListByName(deptName, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(callback));
    }
}
