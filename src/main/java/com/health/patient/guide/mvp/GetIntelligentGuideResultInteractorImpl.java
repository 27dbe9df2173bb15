/*
 * Sends the guide-result request for the given department ids through EvtarioHttpRequestUtil,
 * attaching the current user's token read from shared preferences. The caller's listener is
 * wrapped in HttpRequestListenerImpl to receive the response. The symptom is not part of this
 * request.
 */
package com.health.patient.guide.mvp;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * describe：获取智能导诊结果的数据交互类
 */
public class GetIntelligentGuideResultInteractorImpl implements
        IntelligentGuideResultContact.GetIntelligentGuideResultInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetIntelligentGuideResultInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getIntelligentGuideResult(String deptIds, NetworkRequestListener listener) {
        mRequest.getDeptsAndDocsWithSymptom(deptIds, AppSharedPreferencesHelper
                .getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
