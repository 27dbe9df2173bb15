/*
 * Interactor that requests the app-wide share configuration, wrapping the presenter's
 * NetworkRequestListener in an HttpRequestListenerImpl before handing it to the request util.
 */
package com.evtario.appbase.share;

import android.content.Context;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetShareAppConfigInteractorImpl implements GetShareConfigContract.Interactor {
    private final EvtarioHttpRequestUtil mRequestUtil;

    public GetShareAppConfigInteractorImpl(Context context) {
        mRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getShareConfig(NetworkRequestListener listener) {
        mRequestUtil.getShareAppConfig(new HttpRequestListenerImpl(listener));
    }
}
