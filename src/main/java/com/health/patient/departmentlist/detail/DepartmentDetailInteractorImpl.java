/*
 * Sends the department info request through the HTTP utility with the current user's token,
 * wrapping the caller's listener in HttpRequestListenerImpl so the response reaches it.
 */
package com.health.patient.departmentlist.detail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class DepartmentDetailInteractorImpl implements DepartmentDetailContract.DepartmentDetailInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDetailInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDepartmentDetail(String deptId, final NetworkRequestListener listener) {
        // The token is read at request time, so each request uses whichever user is current at
        // that moment.
        mRequest.getDepartmentInfo(deptId,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(listener));
    }

}
