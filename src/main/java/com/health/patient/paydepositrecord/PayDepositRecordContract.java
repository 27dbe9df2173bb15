/*
 * Contract for the deposit record screen. It holds the bundle keys under which the activity reads
 * its request parameters, and the view, presenter, interactor and listener interfaces. A request
 * runs from view to presenter to interactor. The raw reply string comes back through
 * HttpRequestListener to the presenter, which parses it and calls the view.
 */
package com.health.patient.paydepositrecord;

public interface PayDepositRecordContract {

    String BUNDLE_KEY_PATIENT_ID_FROM_HIS = "patientIdFromHIS";
    String BUNDLE_KEY_IN_PATIENT_NO = "inPatientNo";
    String BUNDLE_KEY_START_DATE = "startDate";
    String BUNDLE_KEY_END_DATE = "endDate";
    String BUNDLE_KEY_TYPE = "type";
    /**
     * Values for the type parameter. The shown code passes type through unchanged and never
     * compares it with these constants.
     */
    String QUERY_PAY_DEPOSIT_TYPE_1 = "1";
    String QUERY_PAY_DEPOSIT_TYPE_2 = "2";


    interface PayDepositRecordView {
        void showProgress();

        void hideProgress();

        void showEmptyUI();

        void getPayDepositRecordFailure(String error);

        void getPayDepositRecordSuccess(PayDepositRecordModel model);
    }

    interface PayDepositRecordPresenter {
        void getPayDepositRecord(
                String patientIdFromHIS,
                String inPatientNo,
                String startDate,
                String endDate,
                String type);
    }

    interface PayDepositRecordInteractor {
        void getPayDepositRecord(
                String patientIdFromHIS,
                String inPatientNo,
                String startDate,
                String endDate,
                String type,
                HttpRequestListener listener);
    }

    interface HttpRequestListener {
        void onPayDepositRecordSuccess(String result);

        void onPayDepositRecordFailure(String error);
    }
}
