/*
 * Runs the drug order step between the view and the interactor. orderPay starts the request only
 * when the network is available, passing this presenter as the listener so both callbacks land
 * here. The success callback turns the reply into a bundle for the payment channel screen, and the
 * failure callback passes the error message to the view.
 */
package com.health.patient.drugorderpay;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.confirmationbill.model.DrugOrderInfo;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DrugOrderPayPresenterImpl implements DrugOrderPayContact.DrugOrderPayPresenter,
        DrugOrderPayContact.OnDrugOrderPayFinishedListener{

    private final String TAG = getClass().getSimpleName();

    private final DrugOrderPayContact.DrugOrderPayInteractor queryDrugOrderInteractor;
    private final DrugOrderPayContact.DrugOrderPayView mQueryDrugOrderView;

    public DrugOrderPayPresenterImpl(DrugOrderPayContact.DrugOrderPayView queryDrugOrderView, Context context) {

        this.mQueryDrugOrderView = queryDrugOrderView;
        this.queryDrugOrderInteractor = new DrugOrderPayInteractorImpl(context);
    }

    @Override
    public void onDrugOrderPaySuccess(String result) {

        try {
            mQueryDrugOrderView.hideProgress();

            // The payload sits under the "data" key; a missing key, a null channel list or invalid
            // JSON throws into the catch below, where it is only logged, after progress has
            // already been hidden.
            JSONObject object = JSONObject.parseObject(result).getJSONObject("data");

          DrugOrderInfo mOrderInfo = JSonUtils.parseObjectWithoutException(object.toJSONString(), DrugOrderInfo.class);
            List<ChannelList> list = mOrderInfo.getChannelList();

            // With an empty list nothing is opened; progress is already hidden and no message
            // reaches the view.
            if (list.isEmpty()) {
                Logger.d(TAG, "ChannelList is empty from server");
            } else {
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable, which the List interface is not.
                ArrayList<ChannelList> channelList = new ArrayList<ChannelList>();
                channelList.addAll(list);

                Bundle bundle = new Bundle();
                bundle.putString("type", "PaymentChannelsActivity:medicine_type");
                bundle.putSerializable("PaymentChannelsActivity:channel_list", channelList);
                bundle.putString("PaymentChannelsActivity:order_id", mOrderInfo.getOrderId());

                mQueryDrugOrderView.navigateToPaymentChannelUI(bundle);
            }

        } catch (Exception ex) {
            Logger.e(TAG,"exception:" + ex.getMessage());
        }
    }

    @Override
    public void onDrugOrderPayFailure(String errmsg) {
        mQueryDrugOrderView.setHttpException(errmsg);
        mQueryDrugOrderView.hideProgress();
    }

    @Override
    public void orderPay(String prescriptionId, String deliveryId, String cost) {
        // With no network nothing happens: no progress indicator and no message.
        if(mQueryDrugOrderView.isNetworkAvailable()) {
            mQueryDrugOrderView.showProgress();
            queryDrugOrderInteractor.drugOrderPay(prescriptionId, deliveryId, cost, this);
        }
    }
}
