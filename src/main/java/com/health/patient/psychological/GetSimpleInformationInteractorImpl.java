/*
 * Sends the category request over HTTP with the current user's token and hands the raw response
 * back through the given listener, wrapped for the HTTP layer.
 */
package com.health.patient.psychological;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * 傻瓜数据获取Interactor处理实现
 */

public class GetSimpleInformationInteractorImpl implements GetSimpleInformationContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetSimpleInformationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSimpleInformation(String category, NetworkRequestListener request) {
        // The token is read at call time, so each request uses whichever user is current when it
        // is made.
        mRequest.getSimpleInformation(
                category,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(request)
        );
    }
}
