/*
 * Presenter for the address list. getDeliveryInfo shows progress and starts the request with
 * itself as listener. onGetDeliveryInfoSuccess parses the response's "data" object into a
 * DeliveryInfoList, stores it and sends the first receiver to the view. getDeliveryInfoList
 * returns the stored list, which the activity passes on to the address chooser.
 */
package com.health.patient.drugordersubmit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.DeliveryInfoList;
import com.seldafen.util.Logger;

public class GetDeliveryInfoPresenterV2Impl implements GetDeliveryInfoContractV2.GetDeliveryInfoPresenterV2, GetDeliveryInfoContractV2.OnGetDeliveryInfoFinishedListenerV2 {
    private final String TAG = getClass().getSimpleName();
    private final GetDeliveryInfoContractV2.GetDeliveryInfoViewV2 mGetDeliveryInfoView;
    private final GetDeliveryInfoContractV2.GetDeliveryInfoInteractorV2 mGetDeliveryInfoInteractor;
    /**
     * Null before the first success. It is overwritten on every successful parse, including with
     * null when parsing yields nothing.
     */
    private DeliveryInfoList mDeliveryInfoList;
    public GetDeliveryInfoPresenterV2Impl(GetDeliveryInfoContractV2.GetDeliveryInfoViewV2 view, Context context){
        mGetDeliveryInfoView = view;
        mGetDeliveryInfoInteractor = new GetDeliveryInfoInteractorV2Impl(context);

    }
    @Override
    public void onGetDeliveryInfoSuccess(String result) {
        try {
            // Hidden first, so the indicator goes away even when the body can't be parsed.
            mGetDeliveryInfoView.hideProgress();
            JSONObject object = JSONObject.parseObject(result);
            // A missing "data" key makes dataObject null, so the next line throws before
            // assigning. mDeliveryInfoList then keeps its previous value.
            JSONObject dataObject = object.getJSONObject("data");
            mDeliveryInfoList = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(),DeliveryInfoList.class);
            if(null != mDeliveryInfoList) {
                if (null != mDeliveryInfoList.getReceiverInfo()) {
                    // For example, with three receivers size is 3 and index 0 becomes the current
                    // address; an empty list leaves the view unchanged.
                    int size = mDeliveryInfoList.getReceiverInfo().size();
                    if (size > 0) {
                        // 取收货人列表中的第一个作为当前地址
                        mGetDeliveryInfoView.refreshAddress(mDeliveryInfoList.getReceiverInfo().get(0));
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(TAG,"exception:"+e.getMessage());
        }
    }

    @Override
    public void onGetDeliveryInfoFailure(String error) {
        // A failed load leaves mDeliveryInfoList as it was.
        mGetDeliveryInfoView.setHttpException(error);
        mGetDeliveryInfoView.hideProgress();
    }

    @Override
    public void getDeliveryInfo() {
        mGetDeliveryInfoView.showProgress();
        mGetDeliveryInfoInteractor.getDeliveryInfo(this);
    }

    @Override
    public DeliveryInfoList getDeliveryInfoList() {
        return mDeliveryInfoList;
    }
}
