/*
 * Presenter that sends a save-patient request through an interactor and turns the network reply
 * into view calls. savePrescriptionPatient shows progress and hands all ten fields, plus itself as
 * the NetworkRequestListener, to PrescriptionEditPatientInteractorImpl, which later answers
 * through onSuccess or onFailure. Both callbacks drop the reply when the view is finishing.
 * Otherwise they hide progress, then report either a parsed PrescriptionPatientInfo or an error
 * text.
 */
package com.evtario.appbase.patientdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

public class SavePrescriptionPatientInfoPresenterImpl implements SavePrescriptionPatientInfoContact.Presenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();

    private final SavePrescriptionPatientInfoContact.View prescriptionView;
    private final SavePrescriptionPatientInfoContact.Interactor prescriptionInteractor;

    public SavePrescriptionPatientInfoPresenterImpl(SavePrescriptionPatientInfoContact.View prescriptionView,
                                                    Context context) {
        this.prescriptionView = prescriptionView;

        // The interactor is built once from the context, and every save request from this
        // presenter goes through that one instance.
        prescriptionInteractor = new PrescriptionEditPatientInteractorImpl(context);
    }

    /**
     * 保存患者信息接口调用成功，解析Response消息返回到View层
     *
     * @param result 网络请求返回的患者信息
     */
    @Override
    public void onSuccess(String result) {
        // A reply that arrives after the screen began closing is only logged, so no UI is updated
        // on a view that is going away.
        if (prescriptionView.isFinishing()) {
            Logger.d(TAG, "SavePrescriptionPatientInfoContact.View is finishing!");
            return;
        }

        prescriptionView.hideProgress();

        JSONObject body = JSONObject.parseObject(result);
        int responseCode = body.getIntValue("code");
        // Code 0 takes the success path, and any other code passes the server's codeDesc text to
        // the view as the error. A null data object ends the call with only the progress hidden.
        if (responseCode == 0) {
            JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
            if (data != null) {
                PrescriptionPatientInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(),
                        PrescriptionPatientInfo.class);

                prescriptionView.onSavePrescriptionPatientSuccess(info);
            }
        } else {
            prescriptionView.setHttpException(body.getString("codeDesc"));
        }
    }

    @Override
    public void onFailure(String result) {
        if (prescriptionView.isFinishing()) {
            Logger.d(TAG, "SavePrescriptionPatientInfoContact.View is finishing!");
            return;
        }

        prescriptionView.hideProgress();
        prescriptionView.setHttpException(result);
    }

    @Override
    public void savePrescriptionPatient(String doctorGuid, String patientName, String patientGender,
                                        String birthdate, String cardNo, String address,
                                        String patientXbkp, String mobile, String hasChronicDisease,
                                        String chronicDisease) {
        prescriptionView.showProgress();

        // Passing this registers the presenter as the listener, so the reply comes back through
        // onSuccess or onFailure.
        prescriptionInteractor.savePrescriptionPatient(doctorGuid, patientName, patientGender, birthdate,
                cardNo, address, patientXbkp, mobile, hasChronicDisease, chronicDisease, this);
    }
}
