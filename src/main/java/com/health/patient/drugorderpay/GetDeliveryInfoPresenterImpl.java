/*
 * Loads one delivery address for a view. getDeliveryInfo shows progress and passes this presenter
 * to GetDeliveryInfoInteractorImpl as its completion listener. The interactor's result then
 * arrives in onGetDeliveryInfoSuccess or onGetDeliveryInfoFailure, and both of these hide the
 * progress indicator. On success the response's "data" object is parsed into a DeliveryInfo and
 * given to refreshAddress.
 */
package com.health.patient.drugorderpay;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.DeliveryInfo;
import com.seldafen.util.Logger;

public class GetDeliveryInfoPresenterImpl implements GetDeliveryInfoContact.GetDeliveryInfoPresenter,
        GetDeliveryInfoContact.OnGetDeliveryInfoFinishedListener{
    private final String TAG = getClass().getSimpleName();
    private final GetDeliveryInfoContact.GetDeliveryInfoView mGetDeliveryInfoView;
    private final GetDeliveryInfoContact.GetDeliveryInfoInteractor mGetDeliveryInfoInteractor;

    public GetDeliveryInfoPresenterImpl(GetDeliveryInfoContact.GetDeliveryInfoView view,Context context){
        mGetDeliveryInfoView = view;
        mGetDeliveryInfoInteractor = new GetDeliveryInfoInteractorImpl(context);
    }
    @Override
    public void onGetDeliveryInfoSuccess(String result) {
        try {
            // Progress is hidden before any parsing, so the indicator goes away even when the body
            // can't be parsed.
            mGetDeliveryInfoView.hideProgress();
            JSONObject object = JSONObject.parseObject(result);
            // If the response has no "data" key, dataObject is null and the next line throws. The
            // catch only logs it, so the view keeps its current address.
            JSONObject dataObject = object.getJSONObject("data");
            DeliveryInfo info = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(),DeliveryInfo.class);
            // A null parse result leaves the address on screen unchanged.
            if(null != info){
                mGetDeliveryInfoView.refreshAddress(info);
            }

        } catch (Exception e) {
            Logger.e(TAG,"exception:"+e.getMessage());
        }
    }

    @Override
    public void onGetDeliveryInfoFailure(String error) {
        // The error is reported first and the progress indicator is hidden after it.
        mGetDeliveryInfoView.setHttpException(error);
        mGetDeliveryInfoView.hideProgress();
    }

    @Override
    public void getDeliveryInfo() {
        mGetDeliveryInfoView.showProgress();
        mGetDeliveryInfoInteractor.getDeliveryInfo(this);
    }
}
