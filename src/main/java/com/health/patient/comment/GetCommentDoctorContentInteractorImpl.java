/*
 * Sends the request for a service's doctor-comment content with the current user's token, and
 * passes the response to the given listener through HttpRequestListenerImpl.
 */
package com.health.patient.comment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetCommentDoctorContentInteractorImpl implements GetCommentDoctorContentContract.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetCommentDoctorContentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getCommentContent(String serviceId, NetworkRequestListener networkRequestListener) {
        // The token is read on every call, so a change of user or token applies to the next
        // request without recreating this object.
        mRequest.getCommnetDoctorContent(serviceId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(networkRequestListener));
    }
}
