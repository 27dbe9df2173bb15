/*
 * Presenter for prescription payment. orderPay checks the network, shows progress and starts the
 * request with itself as listener. On success it parses the response's "data" object into a
 * PrescriptionInfo and gives it to refreshPrescriptionUi. On failure it reports the error and then
 * hides progress.
 */
package com.health.patient.drugordersubmit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.seldafen.util.Logger;

public class DrugOrderPayPresenterV2Impl implements DrugOrderPayContractV2.DrugOrderPayPresenterV2, DrugOrderPayContractV2.OnDrugOrderPayFinishedListenerV2 {
    private final String TAG = getClass().getSimpleName();
    private final DrugOrderPayContractV2.DrugOrderPayViewV2 mQueryDrugOrderView;
    private final DrugOrderPayContractV2.DrugOrderPayInteractorV2 queryDrugOrderInteractor;

    public DrugOrderPayPresenterV2Impl(DrugOrderPayContractV2.DrugOrderPayViewV2 view, Context context) {
        this.mQueryDrugOrderView = view;
        this.queryDrugOrderInteractor = new DrugOrderPayInteractorV2Impl(context);
    }

    @Override
    public void onDrugOrderPaySuccess(String result) {
        // Starts as null so that refreshPrescriptionUi still runs after a parse failure, and
        // receives null.
        PrescriptionInfo info = null;
        try {
            this.mQueryDrugOrderView.hideProgress();
            // A missing "data" key makes dataObject null, so the next line throws and info stays
            // null.
            JSONObject dataObject = JSONObject.parseObject(result).getJSONObject("data");
            info = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), PrescriptionInfo.class);
        } catch (Exception e) {
            Logger.e(this.TAG, "exception:" + e.getMessage());
        }
        // This call sits outside the try. So whenever the request succeeds the view is told
        // payment finished, even if the body could not be parsed.
        mQueryDrugOrderView.refreshPrescriptionUi(info);
    }

    @Override
    public void onDrugOrderPayFailure(String error) {
        this.mQueryDrugOrderView.setHttpException(error);
        this.mQueryDrugOrderView.hideProgress();
    }

    @Override
    public void orderPay(String prescriptionId, String receiverId, String totalAmount) {
        // With no network the call returns silently: no progress, no request and no error reach
        // the view.
        if (this.mQueryDrugOrderView.isNetworkAvailable()) {
            this.mQueryDrugOrderView.showProgress();
            this.queryDrugOrderInteractor.drugOrderPay(prescriptionId, receiverId, totalAmount, this);
        }
    }
}
