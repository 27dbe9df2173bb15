/*
 * Submits a doctor comment through the HTTP request utility with the current user token. The
 * caller's NetworkRequestListener is wrapped in HttpRequestListenerImpl so it receives the
 * outcome.
 */
package com.health.patient.comment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class CommentDoctorInteractorImpl implements CommentDoctorContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public CommentDoctorInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void commentDoctor(String level, String content, String serviceId, NetworkRequestListener requestListener) {
        // The token is read on each call, so every submission carries the token current at that
        // moment.
        mRequest.commnetDoctor(level, content, serviceId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(requestListener));
    }
}
