/*
 * Presenter that loads a prescription patient. getPrescriptionPatient shows progress and asks
 * PrescriptionEditPatientInteractorImpl for the data, with itself as the listener, and the answer
 * comes back through onSuccess or onFailure. Both callbacks do nothing once the view is finishing;
 * otherwise they hide progress first.
 */
package com.evtario.appbase.patientdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

public class GetPrescriptionPatientInfoPresenterImpl implements
        GetPrescriptionPatientInfoContact.Presenter,
        NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();
    private final GetPrescriptionPatientInfoContact.View prescriptionView;
    private final GetPrescriptionPatientInfoContact.Interactor prescriptionInteractor;

    public GetPrescriptionPatientInfoPresenterImpl(
            GetPrescriptionPatientInfoContact.View view, Context context) {
        prescriptionView = view;
        prescriptionInteractor = new PrescriptionEditPatientInteractorImpl(context);
    }

    @Override
    public void onSuccess(String result) {
        if (prescriptionView.isFinishing()) {
            Logger.d(TAG, "GetPrescriptionPatientInfoContact.View is finishing!");
            return;
        }
        prescriptionView.hideProgress();
        // A body code of 0 means success, and any other code shows codeDesc as the error. On
        // success with no data object, progress is hidden and the view gets no further call.
        JSONObject body = JSONObject.parseObject(result);
        int responseCode = body.getIntValue("code");
        if (responseCode == 0) {
            JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
            if (data != null) {
                // The data object is serialized again and parsed into PrescriptionPatientInfo by
                // JSonUtils.parseObjectWithoutException, and whatever that returns is passed on to
                // the view.
                PrescriptionPatientInfo patientInfo =
                        JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionPatientInfo.class);
                prescriptionView.onGetPrescriptionPatientInfoSuccess(patientInfo);
            }
        } else {
            prescriptionView.setHttpException(body.getString("codeDesc"));
        }
    }

    @Override
    public void onFailure(String error) {
        if (prescriptionView.isFinishing()) {
            Logger.d(TAG, "GetPrescriptionPatientInfoContact.View is finishing!");
            return;
        }
        prescriptionView.hideProgress();
        prescriptionView.setHttpException(error);
    }

    @Override
    public void getPrescriptionPatient(String doctorGuid, String patienXbkp) {
        // Progress shown here is hidden by whichever callback answers, unless the view is
        // finishing by then.
        prescriptionView.showProgress();
        prescriptionInteractor.getPrescriptionPatient(doctorGuid, patienXbkp, this);
    }
}
