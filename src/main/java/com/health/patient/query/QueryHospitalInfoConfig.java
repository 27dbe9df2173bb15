/*
 * Decides, for one query screen type, which query forms are configured and which one the screen
 * should use. The constructor stores the type, maps it to a config key and loads a list of form
 * names. For reservation check and questionnaire the list is built in; otherwise it is read
 * through PatientUtil. Two choices are then derived from the list: one hospital-number form,
 * picked by a fixed precedence, and whether the visiting-card form is present. After construction
 * the public methods only compare the stored ints or search the list.
 */
package com.health.patient.query;

import android.content.Context;
import android.text.TextUtils;

import com.health.patient.util.PatientUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public final class QueryHospitalInfoConfig {
    /**
     * Screen types passed in as fromType. Each maps to one config key in getConfigKey, and any
     * other value gives an empty config.
     */
    public static final int TYPE_QUERY_HOSPITAL_BILL = 1;
    public static final int TYPE_QUERY_HOSPITAL_REPORT = 2;
    public static final int TYPE_RESERVATION_CHECK = 3;
    public static final int TYPE_HOSPITAL_QUESTIONNAIRE = 4;
    public static final int TYPE_PAY_DEPOSIT = 5;

    /**
     * Codes for the chosen form. The first four are alternatives stored in
     * mQueryByHospitalNumberType, and the fifth is the only value other than TYPE_UNKNOWN that
     * mQueryByRegistrationPeopleType can hold.
     */
    private static final int TYPE_QUERY_BY_HOSPITAL_AND_SERIAL_NUMBER = 1;
    private static final int TYPE_QUERY_BY_HOSPITAL_AND_PHONE_NUMBER = 2;
    private static final int TYPE_QUERY_BY_HOSPITAL_AND_ID_NUMBER = 3;
    private static final int TYPE_QUERY_BY_HOSPITAL_NUMBER = 4;
    private static final int TYPE_QUERY_BY_REGISTRATION_PEOPLE = 5;
    private static final int TYPE_UNKNOWN = -1;

    private static final String CONFIG_KEY_HOSPITAL_QUESTIONNAIRE = "HospitalQuestionnaire";
    private static final String CONFIG_KEY_RESERVATION_CHECK = "ReservationCheck";
    private static final String CONFIG_KEY_PAY_DEPOSIT = "QueryPayDepositActivity";
    private static final String CONFIG_KEY_QUERY_HOSPITAL_BILL = "QueryHospitalizationBillActivity_HospitalBill";
    private static final String CONFIG_KEY_QUERY_HOSPITAL_REPORT = "QueryHospitalizationBillActivity_HospitalReport";
    /**
     * Matched with List.contains, so each must equal a config entry exactly, including case.
     */
    private static final String CONFIG_VALUE_HOSPITAL_AND_SERIAL_NUMBER = "FindBillByHospitalizationAndFlowingNoFragment";
    private static final String CONFIG_VALUE_HOSPITAL_AND_PHONE_NUMBER = "FindBillByHospitalizationAndMobileFragment";
    private static final String CONFIG_VALUE_HOSPITAL_AND_ID_NUMBER = "FindBillByHospitalizationAndIdentificationFragment";
    private static final String CONFIG_VALUE_HOSPITAL_NUMBER = "FindBillByHospitalizationNoFragment";
    private static final String CONFIG_VALUE_REGISTRATION_PEOPLE = "FindBillByVisitingCardFragment";
    private static final String CONFIG_VALUE_SHOW_SCAN_VIEW = "QR_Code";

    /**
     * Comma-separated built-in lists. They are split without trimming, so entries must not carry
     * spaces.
     */
    private static final String HOSPITAL_QUESTIONNAIRE_DEFAULT_CONFIG = "FindBillByVisitingCardFragment";
    private static final String RESERVATION_CHECK_DEFAULT_CONFIG = "FindBillByHospitalizationAndFlowingNoFragment,FindBillByVisitingCardFragment,QR_Code";

    private final int mFromType;
    private final List<String> mActivityConfigs;
    private int mQueryByHospitalNumberType;
    private int mQueryByRegistrationPeopleType;

    /**
     * Order matters here. mFromType must be set before getConfigValue, which tests it through
     * isReservationCheck and isHospitalQuestionnaire. mActivityConfigs must be set before the two
     * init methods, because they search it.
     */
    public QueryHospitalInfoConfig(Context context, int fromType) {
        mFromType = fromType;
        mActivityConfigs = getConfigValue(context, getConfigKey(mFromType));

        initTypeOfQueryByHospitalNumber();
        initTypeOfQueryByRegistrationPeople();
    }

    private String getConfigKey(int type) {
        String key;

        switch (type) {
            case TYPE_QUERY_HOSPITAL_BILL:
                key = CONFIG_KEY_QUERY_HOSPITAL_BILL;
                break;

            case TYPE_QUERY_HOSPITAL_REPORT:
                key = CONFIG_KEY_QUERY_HOSPITAL_REPORT;
                break;

            case TYPE_RESERVATION_CHECK:
                key = CONFIG_KEY_RESERVATION_CHECK;
                break;

            case TYPE_HOSPITAL_QUESTIONNAIRE:
                key = CONFIG_KEY_HOSPITAL_QUESTIONNAIRE;
                break;

            case TYPE_PAY_DEPOSIT:
                key = CONFIG_KEY_PAY_DEPOSIT;
                break;

            default:
                key = "";
                break;
        }

        return key;
    }

    private List<String> getConfigValue(Context context, String key) {
        List<String> configList;

        // Example: fromType 0 gives the key "", so the list is empty, isEmpty returns true and
        // both derived types become TYPE_UNKNOWN.
        if (TextUtils.isEmpty(key)) {
            configList = Collections.emptyList();

        } else if (isReservationCheck()) {
            configList = getReservationCheckConfig();

        } else if (isHospitalQuestionnaire()) {
            configList = getHospitalQuestionnaireConfig();

        } else {
            configList = PatientUtil.getActivityConfigs(context, key);
        }

        return configList;
    }

    /**
     * Takes the first form present in the order serial, phone, ID, hospital number. A list holding
     * both the phone and the ID form yields the phone type, so isTypeQueryByHospitalAndIDNumber
     * returns false.
     */
    private void initTypeOfQueryByHospitalNumber() {
        if (hasConfigHospitalAndSerialNumber()) {
            mQueryByHospitalNumberType = TYPE_QUERY_BY_HOSPITAL_AND_SERIAL_NUMBER;

        } else if (hasConfigHospitalAndPhoneNumber()) {
            mQueryByHospitalNumberType = TYPE_QUERY_BY_HOSPITAL_AND_PHONE_NUMBER;

        } else if (hasConfigHospitalAndIDNumber()) {
            mQueryByHospitalNumberType = TYPE_QUERY_BY_HOSPITAL_AND_ID_NUMBER;

        } else if (hasConfigHospitalNumber()) {
            mQueryByHospitalNumberType = TYPE_QUERY_BY_HOSPITAL_NUMBER;

        } else {
            mQueryByHospitalNumberType = TYPE_UNKNOWN;
        }
    }

    /**
     * This choice is independent of the hospital-number one, so both can be set at once.
     */
    private void initTypeOfQueryByRegistrationPeople() {
        if (hasConfigRegistrationPeople()) {
            mQueryByRegistrationPeopleType = TYPE_QUERY_BY_REGISTRATION_PEOPLE;

        } else {
            mQueryByRegistrationPeopleType = TYPE_UNKNOWN;
        }
    }

    /**
     * Yields three entries: the serial-number form, the visiting-card form and QR_Code. So
     * reservation check selects the serial type and the registration type, and it shows the
     * scanner.
     */
    private List<String> getReservationCheckConfig() {
        List<String> configList = new ArrayList<>();
        configList.addAll(Arrays.asList(RESERVATION_CHECK_DEFAULT_CONFIG.split(",")));
        return configList;
    }

    /**
     * Yields a single entry, the visiting-card form. The questionnaire therefore gets TYPE_UNKNOWN
     * for the hospital-number choice.
     */
    private List<String> getHospitalQuestionnaireConfig() {
        List<String> configList = new ArrayList<>();
        configList.addAll(Arrays.asList(HOSPITAL_QUESTIONNAIRE_DEFAULT_CONFIG.split(",")));
        return configList;
    }

    private boolean hasConfigHospitalAndSerialNumber() {
        return mActivityConfigs.contains(CONFIG_VALUE_HOSPITAL_AND_SERIAL_NUMBER);
    }

    private boolean hasConfigHospitalAndPhoneNumber() {
        return mActivityConfigs.contains(CONFIG_VALUE_HOSPITAL_AND_PHONE_NUMBER);
    }

    private boolean hasConfigHospitalAndIDNumber() {
        return mActivityConfigs.contains(CONFIG_VALUE_HOSPITAL_AND_ID_NUMBER);
    }

    private boolean hasConfigHospitalNumber() {
        return mActivityConfigs.contains(CONFIG_VALUE_HOSPITAL_NUMBER);
    }

    private boolean hasConfigRegistrationPeople() {
        return mActivityConfigs.contains(CONFIG_VALUE_REGISTRATION_PEOPLE);
    }

    public boolean isShowScannerView() {
        return mActivityConfigs.contains(CONFIG_VALUE_SHOW_SCAN_VIEW);
    }

    public boolean isEmpty() {
        return mActivityConfigs.isEmpty();
    }

    public boolean isTypeQueryHospitalBill() {
        return TYPE_QUERY_HOSPITAL_BILL == mFromType;
    }

    public boolean isTypeQueryHospitalReport() {
        return TYPE_QUERY_HOSPITAL_REPORT == mFromType;
    }

    public boolean isReservationCheck() {
        return TYPE_RESERVATION_CHECK == mFromType;
    }

    /**
     * Static variant for callers that hold a type code but no instance.
     */
    public static boolean isReservationCheck(int type) {
        return TYPE_RESERVATION_CHECK == type;
    }

    public boolean isHospitalQuestionnaire() {
        return TYPE_HOSPITAL_QUESTIONNAIRE == mFromType;
    }

    public boolean isTypeQueryByHospitalAndSerialNumber() {
        return TYPE_QUERY_BY_HOSPITAL_AND_SERIAL_NUMBER == mQueryByHospitalNumberType;
    }

    public boolean isTypeQueryByHospitalAndPhoneNumber() {
        return TYPE_QUERY_BY_HOSPITAL_AND_PHONE_NUMBER == mQueryByHospitalNumberType;
    }

    public boolean isTypeQueryByHospitalAndIDNumber() {
        return TYPE_QUERY_BY_HOSPITAL_AND_ID_NUMBER == mQueryByHospitalNumberType;
    }

    public boolean isTypeQueryByHospitalNumber() {
        return TYPE_QUERY_BY_HOSPITAL_NUMBER == mQueryByHospitalNumberType;
    }

    public boolean isTypeQueryByRegistrationPeople() {
        return TYPE_QUERY_BY_REGISTRATION_PEOPLE == mQueryByRegistrationPeopleType;
    }
}
