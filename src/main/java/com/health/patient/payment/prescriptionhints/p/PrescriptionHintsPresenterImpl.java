/*
 * Connects the view to the interactor for loading prescription hints and requesting a refund. Each
 * public call shows progress and starts a request with this presenter as the listener. When the
 * response arrives, progress is hidden and the JSON "data" object is parsed into PrescriptionHints
 * for the view's success method. Any parse problem is reported through the shared network-data
 * error string. The hint callbacks skip the view when it is finishing, and the refund callbacks do
 * not check.
 */
package com.health.patient.payment.prescriptionhints.p;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PrescriptionHintsPresenterImpl implements PrescriptionHintsContract.PrescriptionHintsPresenter
        , PrescriptionHintsContract.RefundPrescriptionHttpRequestListener,
        PrescriptionHintsContract.PrescriptionHintsHttpRequestListener {

    private static final String TAG = PrescriptionHintsPresenterImpl.class.getSimpleName();
    private final PrescriptionHintsContract.PrescriptionHintsView mView;
    private final Context mContext;

    private final PrescriptionHintsContract.PrescriptionHintsInteractor mInteractor;

    /**
     * Each presenter builds and owns its own interactor from the given context.
     */
    public PrescriptionHintsPresenterImpl(final Context ctx,final PrescriptionHintsContract.PrescriptionHintsView view) {
        mView = view;
        mContext = ctx;
        mInteractor = new PrescriptionHintsInteractorImpl(ctx);
    }

    @Override
    public void getPrescriptionHints(String recordId) {
        mView.showProgress();
        // The reply comes later through a callback, so progress stays visible until one of the
        // hint callbacks runs.
        mInteractor.getPrescriptionHints(recordId,this);
    }

    @Override
    public void refundPrescription(String patient_record_id) {
        mView.showProgress();
        mInteractor.refundPrescription(patient_record_id,this);
    }

    @Override
    public void onRequestPrescriptionHintsSuccess(String result) {
        // When the view is finishing, the presenter only logs. It neither hides progress nor
        // reports the result.
        if(mView.isFinishing()){
            Logger.d(TAG,"View is finishing!");
        }else{
            try {
                mView.hideProgress();
                // A null result, a missing "data" key or a body that is not JSON is caught below,
                // and the view is then told of a failure.
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject jData = jsonObject.getJSONObject("data");
                // The "data" object is turned back into text and parsed as the model. The null
                // check below covers the case where this parse yields no object.
                final PrescriptionHints prescriptionHints = JSonUtils.parseObjectWithoutException(
                        jData.toJSONString(),PrescriptionHints.class);
                // A null model is logged and reported to the view as a failure.
                if(prescriptionHints==null){
                    Logger.d(TAG,"model is null result = "+result);
                    mView.getPrescriptionHintsFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
                }else {
                    mView.getPrescriptionHintsSuccess(prescriptionHints);
                }
            } catch (NullPointerException | JSONException e) {
                Logger.e(TAG,"exception:"+e.getMessage());
                mView.getPrescriptionHintsFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
            }
        }
    }

    @Override
    public void onRequestPrescriptionHintsFailure(String error) {
        // Same finishing guard as on success, so a closing view is never given an error.
        if(mView.isFinishing()){
            Logger.d(TAG,"View is finishing!");
        }else{
            mView.hideProgress();
            mView.getPrescriptionHintsFailure(error);
        }
    }

    @Override
    public void onRequestRefundPrescriptionSuccess(String result) {
        // Unlike the hints callback, this path has no isFinishing check, so the view is updated
        // even while it closes.
        try {
            mView.hideProgress();
            JSONObject jsonObject = JSONObject.parseObject(result);
            // A body such as {"code":0} has no "data" key, so jData is null. The toJSONString call
            // below then throws NullPointerException and becomes a refund failure.
            JSONObject jData = jsonObject.getJSONObject("data");
            final PrescriptionHints prescriptionHints = JSonUtils.parseObjectWithoutException(
                    jData.toJSONString(),PrescriptionHints.class);
            if(prescriptionHints==null){
                Logger.d(TAG,"model is null result = "+result);
                mView.refundPrescriptionFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
            }else {
                mView.refundPrescriptionSuccess(prescriptionHints);
            }
        } catch (NullPointerException | JSONException e) {
            Logger.e(TAG,"exception:"+e.getMessage());
            mView.refundPrescriptionFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
        }
    }

    @Override
    public void onRequestRefundPrescriptionFailure(String error) {
        // Progress is hidden before the error message from the HTTP layer is passed on unchanged.
        mView.hideProgress();
        mView.refundPrescriptionFailure(error);
    }

}
