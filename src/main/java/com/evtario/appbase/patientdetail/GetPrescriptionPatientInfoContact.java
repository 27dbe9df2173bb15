/*
 * Groups the three interfaces of the patient-info fetch. Presenter starts it, and Interactor runs
 * the request and reports to a NetworkRequestListener. View gets progress, the error text or the
 * parsed patient, and its isFinishing lets the presenter drop results after the screen closes.
 */
package com.evtario.appbase.patientdetail;

import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetPrescriptionPatientInfoContact {
    public interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void onGetPrescriptionPatientInfoSuccess(PrescriptionPatientInfo prescriptionPatientInfo);

        boolean isFinishing();
    }

    public interface Presenter {
        void getPrescriptionPatient(String doctorGuid, String patienXbkp);
    }

    public interface Interactor {
        void getPrescriptionPatient(String doctorGuid, String patienXbkp,
                                           NetworkRequestListener listener);
    }
}
