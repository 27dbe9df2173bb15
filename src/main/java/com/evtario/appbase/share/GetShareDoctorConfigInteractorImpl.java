/*
 * Interactor that requests the doctor share configuration, sending the current user's token with
 * each request and wrapping the presenter's listener in an HttpRequestListenerImpl.
 */
package com.evtario.appbase.share;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetShareDoctorConfigInteractorImpl implements GetShareConfigContract.Interactor {
    private final EvtarioHttpRequestUtil mRequestUtil;

    public GetShareDoctorConfigInteractorImpl(Context context) {
        mRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getShareConfig(NetworkRequestListener listener) {
        // The token is read at call time, so each fetch uses whichever user is current then.
        mRequestUtil.getShareDoctorConfig(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
