/*
 * Sends the keyword to the waiting-queue department search, with the current user's token. The
 * presenter's listener is wrapped in HttpRequestListenerImpl to receive the reply.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SearchWaitingQueueDepartmentInteractorImpl extends SearchDepartmentAbstractInteractor {

    public SearchWaitingQueueDepartmentInteractorImpl(Context context) {
        super(context);
    }

    @Override
    public void searchDepartment(String deptName, NetworkRequestListener callback) {
        mRequest.searchWaitingQueueDepartmentList(deptName, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(callback));
    }
}
