/*
 * Groups the interfaces of a view, presenter and interactor arrangement that loads prescription
 * hints for a record and asks for a refund. The presenter calls the interactor with a record id
 * and passes itself as the listener. The interactor answers through one of the two listener
 * interfaces with a raw response string or an error message. The presenter then turns that answer
 * into a PrescriptionHints object or an error string for the view.
 */
package com.health.patient.payment.prescriptionhints;

import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;

public class PrescriptionHintsContract {

    public interface PrescriptionHintsView {

        void showProgress();

        void hideProgress();

        void getPrescriptionHintsSuccess(PrescriptionHints prescriptionHints);

        void getPrescriptionHintsFailure(String error);

        void refundPrescriptionSuccess(PrescriptionHints prescriptionHints);

        void refundPrescriptionFailure(String error);

        /**
         * The presenter checks this before it delivers hint results, so a view that is closing
         * gets no further updates.
         */
        boolean isFinishing();
    }

    public interface PrescriptionHintsPresenter {
        void getPrescriptionHints(String recordId);

        void refundPrescription(String recordId);
    }

    public interface PrescriptionHintsInteractor {

        void getPrescriptionHints(String recordId,
                                  PrescriptionHintsHttpRequestListener listener);

        void refundPrescription(String recordId, RefundPrescriptionHttpRequestListener listener);
    }

    public interface PrescriptionHintsHttpRequestListener {
        void onRequestPrescriptionHintsSuccess(String result);
        void onRequestPrescriptionHintsFailure(String error);
    }

    public interface RefundPrescriptionHttpRequestListener {
        void onRequestRefundPrescriptionSuccess(String result);

        void onRequestRefundPrescriptionFailure(String error);
    }
}
