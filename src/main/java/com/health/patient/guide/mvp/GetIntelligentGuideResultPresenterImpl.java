/*
 * Drives the guide result screen between the view and the network interactor. init stores the
 * department ids and symptom and must run before getIntelligentGuideResult. That call sends the
 * ids and gets the outcome back through this class's onSuccess or onFailure. The stored symptom is
 * used only for the self-check link.
 */
package com.health.patient.guide.mvp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.guide.IntelligentGuideResultData;
import com.health.patient.guide.IntelligentGuildResultModel;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.List;

/**
 * describe：获取智能导诊结果的逻辑逻辑类
 */

public class GetIntelligentGuideResultPresenterImpl implements
        IntelligentGuideResultContact.GetIntelligentGuideResultPresenter,
        NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();

    private final IntelligentGuideResultContact.IntelligentGuideResultView mView;
    private final IntelligentGuideResultContact.GetIntelligentGuideResultInteractor mInteractor;

    private String mDeptIds;
    private String mSymptom;

    public GetIntelligentGuideResultPresenterImpl(IntelligentGuideResultContact.IntelligentGuideResultView view,
                                                  Context context) {
        this.mView = view;
        mInteractor = new GetIntelligentGuideResultInteractorImpl(context);
    }

    @Override
    public void init(String deptIds, String symptom) {
        this.mDeptIds = deptIds;
        this.mSymptom = symptom;
    }

    @Override
    public void getIntelligentGuideResult() {
        // Without network no request is sent and the no-internet page is shown. Otherwise any
        // earlier status page is hidden before the spinner appears.
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getIntelligentGuideResult(mDeptIds, GetIntelligentGuideResultPresenterImpl.this);
        } else {
            mView.showNoInternetView();
        }

    }

    @Override
    public void onSuccess(String result) {
        try {
            mView.hideProgress();
            // The response's data object is re-serialised and parsed into the model. A missing
            // data object or list throws a NullPointerException, which is only logged, after the
            // progress indicator has already been hidden.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            IntelligentGuildResultModel model = JSonUtils.parseObjectWithoutException(
                    data.toJSONString(), IntelligentGuildResultModel.class);
            if (model == null) {
                mView.showErrorResponseView();
            } else {
                List<IntelligentGuideResultData> tempList = model.getList();
                // An empty list shows the empty page. Otherwise one card is built per department,
                // in list order, with the first one's divider turned off. With two departments,
                // the first gets no divider and the second keeps its own flag.
                if (tempList.isEmpty()) {
                    mView.showEmptyDataView();
                } else {
                    mView.hidePageNullOrErrorView();
                    //隐藏第一个科室的分割线
                    tempList.get(0).setShowDividerView(false);
                    for (IntelligentGuideResultData tempData : tempList) {
                        mView.buildCard(tempData);
                    }
                }
            }
        } catch (NullPointerException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // The error page and a toast with the message are shown before the spinner is hidden.
        mView.showErrorResponseView();
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }

    @Override
    public void handleDoctorClickEvent(DoctorInfo data) {
        mView.gotoDoctorDetailActivity(data);
    }

    @Override
    public void handleDiseaseSelfClickEvent() {
        // The symptom becomes the query parameter, so a symptom of headache yields the search URL
        // followed by ?query=headache.
        mView.gotoDiseaseSelfActivity(SystemFunction.getSearchUrl() + "?query=" + mSymptom);
    }
}
