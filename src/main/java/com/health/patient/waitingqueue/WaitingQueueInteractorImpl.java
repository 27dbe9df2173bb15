/*
 * Fetches waiting-queue information using the current user's token, read at call time, and wraps
 * the caller's listener in HttpRequestListenerImpl. The HTTP helper is built once per instance
 * from the given context.
 */
package com.health.patient.waitingqueue;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * 就诊提醒交互接口实现类，负责从网络服务获取数据
 */
public class WaitingQueueInteractorImpl implements WaitingQueueContract.WaitingQueueInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public WaitingQueueInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getWaitingQueueInfo(NetworkRequestListener networkRequestListener) {
        // 从网络服务接口获取数据
        mRequest.getWaitingQueueInfo(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(networkRequestListener));
    }
}
