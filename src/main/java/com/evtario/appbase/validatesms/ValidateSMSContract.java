package com.evtario.appbase.validatesms;

/**
 * Type codes sent with SMS validation requests; the codes are strings, and "18" is never used.
 */
public class ValidateSMSContract {

    /**
     * message
     */
    public static final String MESSAGE = "0";
    /**
     * patient register
     */
    public static final String PATIENT_REGISTER = "1";
    /**
     * patient reset password
     */
    public static final String PATIENT_RESET_PASSWORD = "2";
    /**
     * doctor register
     */
    public static final String DOCTOR_REGISTER = "3";
    /**
     * doctor reset password
     */
    public static final String DOCTOR_RESET_PASSWORD = "4";
    /**
     * bind card
     */
    public static final String BIND_CARD = "5";
    /**
     * registered appointment
     */
    public static final String REGISTER_APPOINTMENT = "6";
    /**
     * register payment
     */
    public static final String REGISTER_PAYMENT = "7";
    /**
     * online payment
     */
    public static final String ONLINE_PAYMENT = "8";
    /**
     * bind the person
     */
    public static final String BIND_PERSON = "9";
    /**
     * appointment payment
     */
    public static final String APPOINTMENT_PAYMENT = "10";
    /**
     * get medical examination report
     */
    public static final String GET_MEDICAL_EXAM_REPORT = "11";
    /**
     * Activity to sign up
     */
    public static final String ACTIVITY_REGISTER = "12";
    /**
     * Inpatient appointment for examination
     */
    public static final String INPATIENT_APPOINMENT_EXAM = "13";
    /**
     * ambulance reservation
     */
    public static final String INPATIENT_APPOINMENT_AMBULANCE = "14";
    /**
     * Hospital bed reservation
     */
    public static final String INPATIENT_APPOINMENT_BED = "15";
    /**
     * WeChat registration
     */
    public static final String PATIENT_WECHAT_REGISTER = "16";
    /**
     * 91 register
     */
    public static final String PATIENT_91PANTAO_REGISTER = "17";
    /**
     * Patient payment into hospital
     */
    public static final String PATIENT_PAY_DEPOSIT = "19";
    /**
     * Patient payment of membership card
     */
    public static final String PATIENT_VIP_CARD_PAYMENT = "20";

    private ValidateSMSContract() {
    }

    /**
     * Result callback from the interactor to the presenter; exactly one of the two methods is
     * expected for each request.
     */
    public interface HttpRequestListener {

        void onRequestValidateSMSSuccess(String success);

        /**
         * @param message the error message for the validation failure
         */
        void onRequestValidateSMSFailure(String message);

    }

    /**
     * sms validation view
     */
    public interface ValidateSMSView {

        void showProgress();

        void hideProgress();

        void validateSMSSuccess(String success);

        /**
         * @param message the error message for the validation failure
         */
        void validateSMSFailure(String message);

    }

    /**
     * sms validation presenter
     */
    public interface ValidateSMSPresenter {

        /**
         * @param type one of the type constants of this contract
         */
        public void validateSMS(String type, String cardNo, String phoneNo);

    }

    /**
     * sms validation interactor
     */
    public interface ValidateSMSInteractor {

        /**
         * @param type one of the type constants of this contract
         */
        public void validateSMS(String type, String cardNo, String phoneNo,
                HttpRequestListener listener);

    }

}
