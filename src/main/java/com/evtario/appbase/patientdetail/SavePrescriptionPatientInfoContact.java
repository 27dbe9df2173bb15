/*
 * Declares the three roles for saving a patient's prescription details. The Presenter takes the
 * form values, and the Interactor sends them and reports back through a NetworkRequestListener.
 * The View shows progress, an error string or the saved patient.
 */
package com.evtario.appbase.patientdetail;

import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * Contract for saving a patient's prescription details, split into View, Presenter and
 * Interactor.
 */
public class SavePrescriptionPatientInfoContact {
    public interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        /**
         * @param prescriptionPatientInfo the patient as saved, read from the response data
         */
        void onSavePrescriptionPatientSuccess(PrescriptionPatientInfo prescriptionPatientInfo);

        /**
         * This has the same signature as Activity.isFinishing, so an Activity that implements View
         * gets it without extra code.
         */
        boolean isFinishing();
    }

    public interface Presenter {
        void savePrescriptionPatient(String doctorGuid, String patientName, String patientGender,
                                     String birthdate, String cardNo, String address,
                                     String patientXbkp, String mobile, String hasChronicDisease,
                                     String chronicDisease);
    }

    public interface Interactor {
        /**
         * Takes the Presenter's ten values in the same order, plus the listener that receives the
         * result.
         */
        void savePrescriptionPatient(String doctorGuid, String patienName, String patienSex,
                                     String patienBirth, String patienIdCard, String patienAddr,
                                     String patienXbkp, String patienPhone,
                                     String hasChronicDisease, String chronicDisease,
                                     NetworkRequestListener listener);
    }
}
