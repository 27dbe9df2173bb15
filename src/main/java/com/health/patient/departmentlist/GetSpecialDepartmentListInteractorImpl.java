/*
 * Requests the special-department list with the current user token, adapting the caller's
 * NetworkRequestListener through HttpRequestListenerImpl. It keeps one request helper built from
 * the constructor's Context.
 */
package com.health.patient.departmentlist;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetSpecialDepartmentListInteractorImpl implements SpecialDepartmentContract.GetSpecialDepartmentListInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetSpecialDepartmentListInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSpecialDepartmentList(NetworkRequestListener listener) {
        // The token is fetched on every call rather than cached.
        mRequest.getSpecialDepartmentList(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }

}
