/*
 * Sends the request for one department's sub-departments, adding the current user's token from
 * AppSharedPreferencesHelper and wrapping the caller's NetworkRequestListener in an
 * HttpRequestListenerImpl. Each interactor creates one EvtarioHttpRequestUtil from the given
 * context.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SecondaryDepartmentInteractorImpl implements SecondaryDepartmentContract.SecondaryDepartmentInteractor {
    private final EvtarioHttpRequestUtil mRequest;
    public SecondaryDepartmentInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }


    @Override
    public void getSecondaryDepartmentList(String deptId, NetworkRequestListener listener) {
        mRequest.getSecondaryDepartmentList(deptId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }

}
