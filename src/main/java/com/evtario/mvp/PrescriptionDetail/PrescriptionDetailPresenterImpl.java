/*
 * Links the view to the interactor. It shows progress, starts the request with itself as the
 * listener, then hides progress and either parses the body into a PrescriptionInfo or passes the
 * error message on. Both callback paths hide progress before anything else.
 */
package com.evtario.mvp.PrescriptionDetail;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.seldafen.util.Logger;

public class PrescriptionDetailPresenterImpl implements PrescriptionDetailContact.PrescriptionDetailPresenter, PrescriptionDetailContact.OnGetPrescriptionDetailListener {
    private final PrescriptionDetailContact.PrescriptionDetailView prescriptionView;
    private final PrescriptionDetailContact.PrescriptionDetailInteractor prescriptionInteractor;

    public PrescriptionDetailPresenterImpl(PrescriptionDetailContact.PrescriptionDetailView prescriptionView, Context context) {
        this.prescriptionView = prescriptionView;
        prescriptionInteractor = new PrescriptionDetailInteractorImpl(context);
    }

    @Override
    public void onGetPrescriptionDetailSuccess(String data) {
        prescriptionView.hideProgress();
        Logger.e("onAddPrescriptionSuccess　: " + data);
        JSONObject dataObject = null;
        // The record is read from the top-level "data" object. For example, {"data":{...}} yields
        // a PrescriptionInfo, while a body without "data" or with broken JSON yields null, which
        // is still sent on to the view.
        try {
            JSONObject json = JSONObject.parseObject(data);
            dataObject = json == null ? null : json.getJSONObject("data");
        } catch (JSONException e) {
            Logger.e("onGetPrescriptionDetailSuccess parse error : " + e.getMessage());
        }
        PrescriptionInfo info = dataObject == null ? null : JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), PrescriptionInfo.class);
        prescriptionView.refreshPrescriptionUi(info);
    }

    @Override
    public void onGetAddPrescriptionDetailFailure(String error) {
        prescriptionView.hideProgress();
        prescriptionView.setHttpException(error);
    }

    @Override
    public void getPrescriptionDetail(String operation, String prescriptionId) {
        // Progress is shown before the request starts, and each callback path hides it again.
        prescriptionView.showProgress();
        prescriptionInteractor.getPrescriptionDetail(operation, prescriptionId, this);
    }
}
