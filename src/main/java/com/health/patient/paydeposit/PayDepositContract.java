/*
 * Defines the MVP pieces of the deposit screen: the view asks the presenter, the presenter asks
 * the interactor, and the interactor reports through HttpRequestListener, whose results reach the
 * view. The bundle keys name the intent extras PayDepositActivity reads. The display types are
 * compared with the response flag.
 */
package com.health.patient.paydeposit;

public interface PayDepositContract {
    String QUERY_PAY_DEPOSIT_TYPE_1 = "1";
    String QUERY_PAY_DEPOSIT_TYPE_2 = "2";
    String QUERY_PAY_DEPOSIT_TYPE_3 = "3";

    String PAY_DEPOSIT_BUNDLE_KEY_PERSON_ID = "person_id";
    String PAY_DEPOSIT_BUNDLE_KEY_IN_PATIENT_NO = "in_patient_no";
    String PAY_DEPOSIT_BUNDLE_KEY_CARD_NO = "card_no";
    String PAY_DEPOSIT_BUNDLE_KEY_SHOW_TYPE = "show_type";

    String PAY_DEPOSIT_DISPLAY_TYPE_1 = "1";
    String PAY_DEPOSIT_DISPLAY_TYPE_2 = "2";
    String PAY_DEPOSIT_DISPLAY_TYPE_3 = "3";

    interface PayDepositInteractor {
        /**
         * PayDepositActivity supplies its show-type extra as codeVerifyType.
         */
        void getPayDeposit(String personId, String patientInpatientNo, String patientCardNo, String codeVerifyType, HttpRequestListener listener);
    }

    interface HttpRequestListener {
        void onPayDepositSuccess(String result);

        void onPayDepositFailure(String error);
    }

    interface PayDepositPresenter {
        void getPayDeposit(String personId, String patientInpatientNo, String patientCardNo, String codeVerifyType);
    }

    interface PayDepositView {
        void showProgress();
        void hideProgress();

        void showEmptyUI();

        void getPayDepositSuccess(PayDeposit payDeposit);

        void getPayDepositFailure(String error);
    }
}
