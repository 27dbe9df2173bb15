package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EvtarioHttpRequestUtil extends HttpRequestUtil {
    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();

    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    public EvtarioHttpRequestUtil(Context context, String tag) {
        super(context);
        // A null or empty tag skips setRequestTag, so the request keeps whatever tag the base
        // class gives it.
        if (!TextUtils.isEmpty(tag)) {
            setRequestTag(tag);
        }
    }

    @Override
    public String getBaseUrl() {
        // "api" is appended with no separator, so the host value decides whether a slash comes
        // before it. For example, a host ending in "/" gives ".../api".
        return SystemFunction.getEvtarioHost() + "api";
    }

    private static final String PROTOCOL_KEY_FROM = "from";
    private static final String PROTOCOL_KEY_ID = "id";
    private static final String PROTOCOL_KEY_QUERY = "query";
    public static final String PROTOCOL_KEY_PAGE_NO = "page_no";
    public static final String PROTOCOL_KEY_URL = "url";
    public static final String PROTOCOL_KEY_OPERATION = "operation";
    public static final String PROTOCOL_KEY_PARAMS = "params";
    private static final String PROTOCOL_KEY_INFO = "info";
    private static final String PROTOCOL_KEY_SHOW_TYPE = "showType";
    public static final String PROTOCOL_KEY_GENDER = "gender";
    private static final String PROTOCOL_KEY_FILTER = "filter";

    public static final String PROTOCOL_KEY_TIME = "time";
    public static final String PROTOCOL_KEY_MOBILE = "mobile";
    public static final String PROTOCOL_KEY_TYPE = "type";
    public static final String PROTOCOL_KEY_SRC = "src";
    public static final String PROTOCOL_KEY_STATUS = "status";
    public static final String PROTOCOL_KEY_NEWS_ID = "news_id";
    public static final String PROTOCOL_KEY_NAME = "name";
    public static final String PROTOCOL_KEY_TIMESTAMP = "timestamp";
    public static final String PROTOCOL_KEY_MEDAL_POINT = "medal_point";
    private static final String PROTOCOL_KEY_CURRENT_STATUS = "current_status";
    private static final String PROTOCOL_KEY_RECEIVER_NAME = "receiver_name";
    private static final String PROTOCOL_KEY_RECEIVER_MOBILE = "receiver_mobile";
    private static final String PROTOCOL_KEY_RECEIVER_ADDRESS = "receiver_address";
    private static final String PROTOCOL_KEY_DELIVERY_ID = "delivery_id";
    /**
     * The spelling here is "xbkp_user". PROTOCOL_KEY_XBKP_USERS and PROTOCOL_KEY_PATIENT_XBID
     * carry the same text, so changing one will not change the others.
     */
    private static final String PROTOCOL_KEY_XBKQ_USER = "xbkp_user";
    public static final String PROTOCOL_KEY_PROVINCE_ID = "province_id";
    public static final String PROTOCOL_KEY_INFO_ID = "infoId";
    public static final String PROTOCOL_KEY_CONTENT = "content";
    public static final String PROTOCOL_KEY_FILES = "files";
    public static final String PROTOCOL_KEY_KEYWORDS = "keyword";
    public static final String PROTOCOL_KEY_PAGE_SIZE = "page_size";
    /**
     * Some endpoints take camelCase paging keys ("pageSize", "pageIndex") and others take
     * "page_size" and "page_no". Pick the pair that matches the endpoint.
     */
    private static final String PROTOCOL_KEY_PAGE_SIZE_WITHOUT_UNDERLINE = "pageSize";
    private static final String PROTOCOL_KEY_PAGE_INDEX = "pageIndex";
    public static final String PROTOCOL_KEY_REMARK = "remark";
    private static final String PROTOCOL_KEY_START_DATE_STARTDATE = "startDate";
    private static final String PROTOCOL_KEY_START_DATE_ENDDATE = "endDate";
    private static final String PROTOCOL_KEY_IN_PATIENT_NO = "inPatientNo";
    private static final String PROTOCOL_KEY_PAY_STATUS_ARG = "pay_status_arg";

    private static final String PROTOCOL_KEY_HIS_CARD = "his_card";
    private static final String PROTOCOL_KEY_RESULT_STATUS = "resultStatus";
    public static final String PROTOCOL_KEY_IS_SEND_TODAY = "is_send_today";
    private static final String PROTOCOL_KEY_QUERY_TYPE = "queryType";
    public static final String PROTOCOL_KEY_PATIENT_GUID = "patient_guid";
    public static final String PROTOCOL_KEY_USER_GUID = "user_guid";
    /**
     * 验证码
     */
    public static final String PROTOCOL_PIN_CODE = "confirm_code";
    public static final String PROTOCOL_KEY_ALERT = "alert";

    private static final String PROTOCOL_KEY_GROUP_ID = "group_id";
    public static final String PROTOCOL_KEY_GROUP_NAME = "group_name";
    public static final String PROTOCOL_PROVINCE_CITY = "province-city";
    public static final String PROTOCOL_OLD_PASSWORD = "oldPassword";
    public static final String PROTOCOL_PASSWORD = "password";

    public static final String PROTOCOL_REFERRAL = "referral";

    /**
     * Name of the method key that getMethodKey returns to the base class.
     */
    private static final String URL_METHOD_KEY = "func";
    public static final String PROTOCOL_OPERATION_DEPARTMENT = "department";
    public static final String PROTOCOL_OPERATION_CITY = "city";
    public static final String PROTOCOL_OPERATION_DETAIL = "detail";
    public static final String PROTOCOL_OPERATION_SELF = "self";
    public static final String PROTOCOL_OPERATION_APPLY = "apply";
    public static final String PROTOCOL_OPERATION_RESET = "reset_password";
    public static final String PROTOCOL_OPERATION_BASIC = "basic";
    public static final String PROTOCOL_OPERATION_IM_USER = "from_easemob";
    public static final String PROTOCOL_OPERATION_BIND_CARD = "bind_card";
    public static final String PROTOCOL_OPERATION_FIRST_PAGE_DATA = "first_page_data";
    public static final String PROTOCOL_OPERATION_TOTAL_FRIEND = "total_friend";
    public static final String PROTOCOL_OPERATION_CONTACT = "contact";
    public static final String PROTOCOL_OPERATION_CREATE = "create";
    public static final String PROTOCOL_KEY_ARRAY = "array";
    public static final String PROTOCOL_OPERATION_FRIEND_APPLY_ARRAY = "apply_array";
    public static final String PROTOCOL_OPERATION_FRIEND_REJECT = "reject";
    public static final String PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    public static final String PROTOCOL_OPERATION_READ = "read";
    public static final String PROTOCOL_OPERATION_READ_APPLY_ARRAY = "read_apply_array";
    public static final String PROTOCOL_OPERATION_IMPORTANT = "important";
    public static final String PROTOCOL_OPERATION_NEW_FRIEND = "new_friend";
    /**
     * The same text as PROTOCOL_OPERATION_FRIEND_REJECT. Both constants send "reject".
     */
    public static final String PROTOCOL_OPERATION_REJECT = "reject";
    public static final String PROTOCOL_OPERATION_RETURN_BASICINFO = "return_basicinfo";
    public static final String PROTOCOL_OPERATION_AVATAR = "avatar";
    public static final String PROTOCOL_OPERATION_SUPLEMENT_DEPOSIT = "deposit_payment";
    public static final String PROTOCOL_OPERATION_REGISTER_APPOINTMENT = "register_appointment";
    public static final String PROTOCOL_OPERATION_ONLINE_PAYMENT = "online_payment";
    public static final String PROTOCOL_OPERATION_APPOINTMENT_PAYMENT = "appointment_payment";
    public static final String PROTOCOL_OPERATION_REGISTRATION_APPOINTMENT = "registration_appointment";
    public static final String PROTOCOL_OPERATION_REGISTRATION_PAYMENT = "registration_payment";
    public static final String PROTOCOL_OPERATION_VIPCARD_PAYMENT = "vipcard_payment";
    public static final String PROTOCOL_OPERATION_ACCEPT = "accept";
    public static final String PROTOCOL_OPERATION_GRADE = "grade";
    public static final String PROTOCOL_OPERATION_PATIENT_AUDIT = "patient_audit";
    public static final String PROTOCOL_OPERATION_REGISTER = "register";
    public static final String PROTOCOL_OPERATION_MEDICINE_REGISTER = "medicine_register";
    public static final String PROTOCOL_OPERATION_EXAM = "inpatient_appoinment_exam";
    public static final String PROTOCOL_OPERATION_BED = "inpatient_appoinment_bed";
    public static final String PROTOCOL_OPERATION_NEW_VISIT = "new_visit";
    public static final String PROTOCOL_OPERATION_AMBULANCE = "inpatient_appoinment_ambulance";
    public static final String PROTOCOL_OPERATION_TOTAL_VISIT = "total_visit";
    public static final String PROTOCOL_OPERATION_TOTAL_UNVISIT = "total_unvisit";
    public static final String PROTOCOL_OPERATION_DOCTOR_GET_PATIENT_FRIEND = "doctor_get_patient_friend";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR = "patient_get_doctor";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_FRIEND = "patient_get_doctor_friend";
    public static final String PROTOCOL_OPERATION_PATIENT_UNFOLLOW_HOSPITAL = "patient_unfollow_hospital";
    public static final String PROTOCOL_OPERATION_DOCTOR_ADD_PATIENT_REMARK = "doctor_add_patient_remark";
    public static final String PROTOCOL_OPERATION_PATIENT_GET_DOCTOR_IN_XBKP = "patient_get_doctor_in_xbkp";
    /**
     * The same text as PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL.
     */
    public static final String PROTOCOL_OPERATION_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    private static final String PROTOCOL_OPERATION_VALUE_GET_BY_ID = "get_by_id";


    public static final String PROTOCOL_KEY_TXT = "txt";

    public static final String PROTOCOL_KEY_FROM_ROLE = "from_role";
    public static final String PROTOCOL_SMS_TYPE = "sms_type";
    public static final String PROTOCOL_KEY_TO_ROLE = "to_role";
    public static final String PROTOCOL_KEY_FROM_GUID = "from_guid";
    public static final String PROTOCOL_KEY_TO_GUID = "to_guid";

    public static final String PROTOCOL_KEY_MEMO = "memo";
    private static final String PROTOCOL_KEY_SRC_ID = "src_id";
    private static final String PROTOCOL_KEY_SRC_TYPE = "src_type";
    private static final String PROTOCOL_KEY_NEED_CONSULT = "need_consult";
    public static final String PROTOCOL_KEY_HOSPITAL_GUID = "hospital_guid";
    /**
     * This key is sent as plain "guid", not "order_guid".
     */
    public static final String PROTOCOL_KEY_ORDER_GUID = "guid";
    public static final String PROTOCOL_KEY_START_TIME = "startTime";
    public static final String PROTOCOL_KEY_END_TIME = "endTime";

    public static final String PROTOCOL_KEY_PUSH_TOKEN = "android_token";
    public static final String PROTOCOL_ROLE_DOCTOR = "DOCTOR";
    public static final String PROTOCOL_ROLE_PATIENT = "PATIENT";
    public static final String PROTOCOL_KEY_DOCTOR_GUID = "doctor_guid";

    public static final String PROTOCOL_KEY_BIRTHDATE = "birthdate";
    public static final String PROTOCOL_KEY_SUGGEST = "suggest";
    public static final String PROTOCOL_KEY_TIME_SLOT = "time_slot";
    public static final String PROTOCOL_KEY_TIME_SLOT_SEQ = "timeSlotSeq";

    public static final String PROTOCOL_KEY_IM_USERS = "users";


    public static final String PROTOCOL_KEY_ID_CARD = "id_card";
    private static final String PROTOCOL_KEY_CHRONIC_DISEASE = "chronic_disease";
    public static final String PROTOCOL_KEY_CONTACTS = "contacts";



    /**
     * 接口key-value
     */
    public static final int RESPONSE_SUC_CODE = 0;
    public static final String PROTOCOL_TYPE_VALUE_PHONE_BOOK = "phonebook";

    /**
     * "0" is the value for on and "1" is the value for off, the reverse of a common 1/0 reading.
     * Keep this mapping when sending switch settings.
     */
    private static final String PROTOCOL_VALUE_SWITCH_ON = "0";
    private static final String PROTOCOL_VALUE_SWITCH_OFF = "1";
    private static final String PROTOCOL_VALUE_MYSELF_ANSWERS = "myself_answers";
    private static final String PROTOCOL_VALUE_START = "start";
    private static final String PROTOCOL_VALUE_END = "end";

    /**
     * 接口key
     */

    private static final String PROTOCOL_KEY_CHANGE_AVATAR = "avatar";
    public static final String PROTOCOL_KEY_AVATAR = "avatar";


    private static final String PROTOCOL_KEY_VIP_CARD_TYPE = "vipcard_type";
    private static final String PROTOCOL_KEY_HAS_CHRONIC_DISEASE = "has_chronic_disease";
    private static final String PROTOCOL_KEY_CALL_PRICE = "callPrice";
    private static final String PROTOCOL_KEY_FACE_PRICE = "facePrice";

    private static final String PROTOCOL_KEY_DOCTOR_XBKP = "doctor_xbkp";
    private static final String PROTOCOL_KEY_IDENTITY_CARD = "cardNo";
    private static final String PROTOCOL_KEY_IDS = "ids";

    private static final String PROTOCOL_KEY_PATIENT_XBKP_ID = "patient_xbkp";
    private static final String PROTOCOL_KEY_PATIENT_ID_FROM_HIS = "patientIdFromHIS";
    public static final String PROTOCOL_KEY_DEPT_ID_FROMHIS = "deptIdFromHIS";
    public static final String PROTOCOL_KEY_DOCTOR_XBKP_USER = "doctor_xbkp_user";

    private static final String PROTOCOL_KEY_XBKP_DOCTOR_GUID = "xbkp_doctor_guid";
    /**
     * The same text as PROTOCOL_KEY_DEPT_ID_FROMHIS ("deptIdFromHIS"), which is not "dept_id" from
     * PROTOCOL_KEY_DEPT_ID.
     */
    private static final String PROTOCOL_KEY_DOCTOR_DEPT_ID = "deptIdFromHIS";


    private static final String PROTOCOL_KEY_XBKP_USERS = "xbkp_user";
    public static final String PROTOCOL_OPERATION_VALUE_NURSE_RESERVATION = "inpatient_appoinment_nurse";


    public static final String PROTOCOL_KEY_ORDER_ID = "order_id";

    public static final String PROTOCOL_KEY_DEPARTMENT_ID = "department_id";
    public static final String PROTOCOL_KEY_DEPARTMENT_DATE = "date";
    public static final String PROTOCOL_KEY_CARD_NUMBER = "card_no";
    private static final String PROTOCOL_KEY_DEPT_ID = "dept_id";            // 科室ID
    public static final String PROTOCOL_KEY_PRESCRIPTIONID = "prescription_id"; //处方主索引号

    public static final String PROTOCOL_KEY_AGE = "age";
    public static final String PROTOCOL_KEY_SEX = "sex";
    public static final String PROTOCOL_KEY_EVENT = "event";
    public static final String PROTOCOL_KEY_MEMBER_XBKP_USERS = "member_xbkp_users";

    private static final String PROTOCOL_PAYMENT_VOUCHER_ORDER_ID = "orderId";



    private static final String PROTOCOL_KEY_CONFIG_ID = "config_id";

    private static final String PROTOCOL_OPERATION_VALUE_VIP_CARD = "vipcard_order_info";

    /**
     * The same text as the public PROTOCOL_KEY_PRESCRIPTIONID.
     */
    private static final String PROTOCOL_KEY_PRESCRIPTION_ID = "prescription_id";

    private static final String PROTOCOL_TELEPHONE ="telephone";

    private static final String PROTOCOL_KEY_DEPOSIT_FLOW_NO = "depositFlowNo";

    private static final String PROTOCOL_KEY_QUESTION_ID = "question_id";

    private static final String PROTOCOL_KEY_SERVICE_ID = "service_id";

    private static final String PROTOCOL_OPERATION_VALUE_SEARCH_BY_NAME = "search_by_name";

    public static final String PROTOCOL_OPERATION_SEARCH_NAME = "search_name";

    private static final String PROTOCOL_KEY_CHANNEL = "channel";
    private static final String PROTOCOL_KEY_CHANNEL_TYPE = "channel_type";
    private static final String PROTOCOL_KEY_TOTAL_FEE = "total_fee";
    private static final String PROTOCOL_KEY_REG_SERVICE_CLASS = "regServiceClass";
    private static final String PROTOCOL_KEY_SETTING_KEY = "setting_key";
    private static final String PROTOCOL_KEY_SETTING_VALUE = "setting_value";
    /**
     * Holds "operation", the same text as PROTOCOL_KEY_OPERATION.
     */
    private static final String PROTOCOL_KEY_UPDATE_INFO_STATU_OPERATION = "operation";
    private static final String PROTOCOL_KEY_BILL_DATE = "billDate";
    private static final String PROTOCOL_KEY_CONFIRM_CODE = "confirmCode";

    private static final String PROTOCOL_KEY_DEPT_NAME = "dept_name";
    private static final String PROTOCOL_KEY_DEPT_IDS = "deptIds";
    public static final String PROTOCOL_PROVINCE = "province";

    public static final String PROTOCOL_KEY_REPLY_ID = "reply_id";
    private static final String PROTOCOL_KEY_RELATION_CODE = "relation_code";
    private static final String PROTOCOL_KEY_OUT_TRADE_NO = "out_trade_no";
    public static final String PROTOCOL_KEY_DATA = "data";
    public static final String PROTOCOL_KEY_PHONE = "phone";

    public static final String PROTOCOL_KEY_APPOINTMENT_GUID = "appointment_guid";

    private static final String PROTOCOL_KEY_PERSON_ID = "person_id";
    public static final String PROTOCOL_KEY_APPLY_ID = "apply_id";
    public static final String PROTOCOL_KEY_PATIENT_XBID = "xbkp_user";

    public static final String PROTOCOL_KEY_CARD_ID = "card_id";

    private static final String PROTOCOL_KEY_CARD_LIST = "card_list";

    private static final String PROTOCOL_KEY_COST = "cost";
    public static final String PROTOCOL_KEY_CURRTIME = "currTime";
    private static final String PROTOCOL_KEY_CUSTOMER_SERVICE = "customer_service";
    private static final String PROTOCOL_KEY_DEAL_SRC = "deal_src";
    private static final String PROTOCOL_KEY_DEAL_TYPE = "deal_type";
    private static final String PROTOCOL_KEY_DIAGNOSIS = "diagnosis";
    private static final String PROTOCOL_KEY_EVALUATE_CONTENT = "evaluate_content";
    private static final String PROTOCOL_KEY_EVALUATE_LEVEL = "evaluate_level";
    private static final String PROTOCOL_KEY_FILE_SAVED_NAME = "fileFieldStorageFileName";
    private static final String PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID = "hospitalGuid";
    public static final String PROTOCOL_KEY_INTRODUCTION = "introduction";
    private static final String PROTOCOL_KEY_LABEL_ONE = "labelOne";
    private static final String PROTOCOL_KEY_LABEL_TWO = "labelTwo";
    private static final String PROTOCOL_KEY_MEDICINE = "medicine";
    private static final String PROTOCOL_KEY_PARENT_ID = "parent_id";
    public static final String PROTOCOL_KEY_REASON = "reason";
    /**
     * The same text as the public PROTOCOL_REFERRAL.
     */
    private static final String PROTOCOL_KEY_REFERRAL = "referral";
    public static final String PROTOCOL_KEY_SKILL = "skill";
    private static final String PROTOCOL_SAVE = "save";

    /**
     * Writes the map as a JSON-like object string under the "params" key; every value is quoted.
     */
    private void encodeParamMap(Map map) {
        encodeParamMap(map, "", "");
    }

    /**
     * Public form of the encoder. A non-empty user_guid is stored into the caller's map under
     * "user_guid" before encoding, so the caller's map is changed and any earlier "user_guid"
     * entry is replaced. A null map returns at once and puts nothing. An empty map with an empty
     * user_guid still puts "{}" under "params".
     */
    public void encodeParamMap(Map map, String value, String user_guid) {
        if (map != null) {
            if(!TextUtils.isEmpty(user_guid)){
                map.put("user_guid", user_guid);
            }

            StringBuilder param = new StringBuilder();
            param.append('{');
            String p1 = "";
            String c1 = "\"";
            String c2 = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                // Keys must be Strings: the assignment to key below casts, so any other key type
                // throws ClassCastException. Values may be any object, since they are only
                // appended as text.
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                // The separator starts empty and becomes "," after the first entry, so there is no
                // leading or trailing comma. For example, a map holding page_no=1 and user_guid=u1
                // gives {"page_no":"1","user_guid":"u1"}, with pairs in the map's own iteration
                // order.
                param.append(p1)
                        .append(c1)
                        .append(key)
                        .append(c1)
                        .append(c2)
                        .append(c1)
                        .append(map.get(key))
                        .append(c1);
                p1 = ",";
            }
            param.append('}');
            // The whole object goes in as one string under "params". Calling any of these encoders
            // again on the same instance puts "params" again.
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }

    // The "contacts" value is written unquoted, as raw JSON.
    private void encodeParamMapForGroupSend(Map map,String value) {
        // Same layout as encodeParamMap, but here the second argument is the user guid. When it is
        // non-empty, it is written into the caller's map as "user_guid".
        if (map != null) {
            if(!TextUtils.isEmpty(value)){
                map.put("user_guid", value);
            }
            StringBuilder param = new StringBuilder();
            param.append('{');
            String p1 = "";
            String c1 = "\"";
            String c2 = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                param.append(p1)
                        .append(c1)
                        .append(key)
                        .append(c1)
                        .append(c2);
                // Only the "contacts" value is left unquoted, so the caller must pass it already
                // as JSON text. For example, contacts=[{"a":"1"}] gives "contacts":[{"a":"1"}],
                // while every other key stays quoted.
                if ("contacts".equals(key)) {
                    param.append(map.get(key));
                }else {
                    param.append(c1)
                            .append(map.get(key))
                            .append(c1);
                }
                p1 = ",";

            }

            param.append('}');
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }

    // The "suggest" value is written unquoted, as raw JSON.
    private void encodeParamMapForSuggestedSubmit(Map map,String value) {
        // Same layout as the group-send encoder. A non-empty second argument is written into the
        // caller's map as "user_guid".
        if (map != null) {
            if(!TextUtils.isEmpty(value)){
                map.put("user_guid", value);
            }
            StringBuilder param = new StringBuilder();
            param.append('{');
            String p1 = "";
            String c1 = "\"";
            String c2 = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                param.append(p1)
                        .append(c1)
                        .append(key)
                        .append(c1)
                        .append(c2);
                // Only "suggest" is written raw. Its value must already be valid JSON text, or the
                // object under "params" will not parse as JSON.
                if ("suggest".equals(key)) {
                    param.append(map.get(key));
                }else {
                    param.append(c1)
                            .append(map.get(key))
                            .append(c1);
                }
                p1 = ",";

            }

            param.append('}');
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }


    // The "ids" value is written unquoted, as raw JSON.
    private void encodeParamMapForRemarkDelete(Map map,String user_guid) {
        // A non-empty user_guid is written into the caller's map before encoding. A null map puts
        // nothing.
        if (map != null) {
            if(!TextUtils.isEmpty(user_guid)){
                map.put("user_guid", user_guid);
            }
            StringBuilder param = new StringBuilder();
            param.append('{');
            String p1 = "";
            String c1 = "\"";
            String c2 = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                param.append(p1)
                        .append(c1)
                        .append(key)
                        .append(c1)
                        .append(c2);
                // Only "ids" is written raw, so a list of ids must be passed as JSON text, for
                // example [1,2] gives "ids":[1,2].
                if ("ids".equals(key)) {
                    param.append(map.get(key));
                }else {
                    param.append(c1)
                            .append(map.get(key))
                            .append(c1);
                }
                p1 = ",";

            }

            param.append('}');
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }
    @Override
    protected String getMethodKey() {
        // Hands the base class the key name "func".
        return URL_METHOD_KEY;
    }

}
