/*
 * Drives the channel request for a view. It shows progress and asks the interactor, passing itself
 * as the listener so that replies come back here. A success reply is parsed as JSON, and its data
 * object is mapped to a ChannelList and handed to the view. Failure text is passed straight on
 * after progress is hidden.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PaymentChannelPresenterImpl implements PaymentChannelContract.PaymentChannelPresenter, PaymentChannelContract.HttpRequestListener {
    private static final String TAG = PaymentChannelPresenterImpl.class.getSimpleName();
    private final PaymentChannelContract.PaymentChannelView mView;
    private final PaymentChannelContract.PaymentChannelInteractor mInteractor;

    public PaymentChannelPresenterImpl(Context context,
                                     PaymentChannelContract.PaymentChannelView view) {
        super();
        this.mView = view;
        this.mInteractor = new PaymentChannelInteractorImpl(context);
    }

    @Override
    public void getPaymentChannel(String deal_src,String card_id) {
        mView.showProgress();
        mInteractor.getPaymentChannel(deal_src,card_id,this);
    }


    @Override
    public void onRequestPaymentChannelSuccess(String result) {
        try{
            // Progress is hidden before parsing, so the loading view goes away even when parsing
            // fails or the model is null.
            mView.hideProgress();
            JSONObject jsonObj = JSONObject.parseObject(result);
            JSONObject dataObj = jsonObj.getJSONObject("data");
            ChannelList mModel =
                    JSonUtils.parseObjectWithoutException(dataObj.toJSONString(),
                            ChannelList.class);
            if (mModel == null) {
                Logger.d(TAG, "model is null result = " + result);
                return;
            }
            mView.getPaymentChannelSuccess(mModel);
        }catch(NullPointerException | JSONException e){
            Logger.e(TAG,"exception:"+e.getMessage());
        }
    }

    @Override
    public void onRequestPaymentChannelFailure(String error) {
        mView.hideProgress();
        mView.getPaymentChannelFailure(error);
    }

}
