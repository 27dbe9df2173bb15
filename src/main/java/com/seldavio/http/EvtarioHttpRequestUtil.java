/*
 * Builds and posts the app's requests to a remote API whose base URL is the host from
 * SystemFunction with "api" appended, and parses parts of the replies. Most public methods put
 * their fields into a HashMap, turn it into one JSON object string stored under the "params"
 * request field, and call the inherited doAsyncRequestPost with an endpoint name and a token
 * string. The listener reaches the base class in one of two ways: it is set on the instance with
 * setRequestCallBack before a two-argument post, or it is passed as the third argument of the
 * post. Nearly every value goes out as a quoted JSON string; a few encoders write one chosen key
 * as raw JSON. The static helpers pull the "data" object out of a reply, resolve relative links
 * against the host or the photo prefix, and store a photo prefix taken from a configuration reply.
 */
package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.Utils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


/*
 * Holds the string constants that name the remote API methods and the protocol parameter keys
 * used for HTTP requests.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {
    /**
     * Endpoint names. Every request method below writes its endpoint name and its parameter keys
     * as string literals and does not use these constants, so changing a value here affects only
     * code that refers to the constant by name. The literal in the matching method has to be
     * edited on its own.
     */
    private static final String METHOD_EDIT_PATIENT_INFO = "operatePrescriptionPatientInfo";
    private static final String METHOD_FRIEND = "friend";
    private static final String METHOD_LOGIN = "login";
    private static final String METHOD_QUIT_GROUP_CHAT = "quitGroupChat";
    /**
     * PROTOCOL_ID holds the same "id" value as PROTOCOL_KEY_ID further down. Being public, it can
     * be read by other classes; getRegisterAppointmentDetail, delFavorate, remarkUpdate and
     * updateInfoStatus all send their identifier under this key, written as a literal.
     */
    public static final String PROTOCOL_ID = "id";
    public static final String PROTOCOL_CITY = "city";
    private static final String PROTOCOL_KEYWORD = "keyword";
    private static final String PROTOCOL_GET = "get";
    private static final String PROTOCOL_CHANNEL_ID = "channel_id";
    private static final String EMPTY_TYPE = "";
    private static final String METHOD_PAY = "pay";
    public static final String PROTOCOL_EXTEND_PARAM = "extend_param";
    private static final String PROTOCOL_DESCRIPTION = "description";
    private static final String METHOD_UPDATE_INFO_STATUS = "updateInfoStatus";
    /**
     * Holds the parameter key "src" under which doGetHospitalDepartment sends its requestType
     * argument. pregnantToIM sends its src value under the same key; despite the METHOD_ prefix,
     * this string is not an endpoint name.
     */
    private static final String METHOD_REQUEST_HOSPITAL_DEPARTMENT_TYPE = "src";
    /**
     * Endpoint posted to by doGetHospitalDepartmentOld, which sends hospital_guid.
     * doGetHospitalDepartment posts to "hospitalDepartment" (METHOD_GETHOSPITALDEPARTMENT) and
     * sends "src" instead, so the two constants name different endpoints with different bodies.
     */
    public static final String METHOD_GETHOSPITALDEPARTMENT_GE = "getHospitalDepartment";
    private static final String METHOD_ADD_PATIENT = "patientRegisterByDoctor";
    private static final String METHOD_UPDATE_PUSH_TOKEN = "updatePushToken";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTENT = "content";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTACT = "contact";
    /**
     * Public values for the "event" key. doUpdateAppointment and
     * registerAppointmentCreateByTimeSlotV1 forward whatever event string the caller gives and
     * never compare it with these values.
     */
    public static final String PROTOCOL_EVENT_CONSULTATION = "CONSULTATION";
    public static final String PROTOCOL_EVENT_FIRST_CONSULTATION = "FIRST_CONSULTATION";
    public static final String PROTOCOL_EVENT_OTHER = "OTHER";
    private static final String METHOD_BILL_EDTAIL = "getBillDetailById";
    private static final String METHOD_DEAL_OPERATOR = "dealOperator";
    private static final String METHOD_DELETE_FAVORATE = "delFavorate";
    private static final String METHOD_ADD_ASK = "addAsk";
    private static final String METHOD_ADD_ASK_BY_PATIENT = "addAskByPatient";
    private static final String METHOD_QUERY_ASK = "queryAsk";
    private static final String METHOD_QUERY_FAVORATE = "queryFavorate";
    private static final String METHOD_GETHOSPITALDEPARTMENT = "hospitalDepartment";
    private static final String METHOD_UPDATEAPPOINTMENTSTATUS = "updateAppointment";
    private static final String METHOD_GET_REGISTERAPPOINTMENT_DETAIL = "hospitalRegisterAppointmentDetail";
    private static final String METHOD_SIGN_FAMILY_DOCTOR = "signFamilyDoctor";
    private static final String METHOD_SIGN_FAMILY_DOCTOR_AGREEMENT = "signFamilyDoctorAgreement";
    private static final String METHOD_SIGN_FAMILY_DOCTOR_SERVICE = "signFamilyDoctorService";
    private static final String METHOD_SIGN_FAMILY_DOCTOR_ARRAY = "signFamilyDoctorArray";
    private static final String METHOD_SIGN_FAMILY_DOCTOR_EVALUATE_INFO = "signFamilyDoctorEvaluateInfo";
    private static final String METHOD_SIGN_FAMILY_DOCTOR_EVALUATE = "signFamilyDoctorEvaluate";
    private static final String METHOD_GET_QUESTION_LIST = "getQuestionList";
    private static final String METHOD_PATIENTGETDOCTORINFO = "patientGetDoctorInfo";
    private static final String METHOD_GET_OUT_TRADE_NO = "getOutTradeNo";
    private static final String METHOD_THIRD_PARTY_PAY = "thirdPartyPay";
    private static final String METHOD_CONFIRM_INPATIENT_STATUS = "confirmInpatientStatus";
    private static final String METHOD_GO_2_CONSULT_PAY_FORM = "go2ConsultPayForm";
    /**
     * "getHospital" is the target of the three-argument doHospitalDetail, which also sends an
     * operation. The two-argument doHospitalDetail posts to "hospitalInfo" (METHOD_GETHOSPITAL)
     * with only hospital_guid, and doHospitalDetailV2 posts to "hospitalInfoV2" with no body of
     * its own.
     */
    private static final String METHOD_GETHOSPITAL_OLD = "getHospital";
    private static final String METHOD_GETHOSPITAL = "hospitalInfo";
    private static final String METHOD_HOSPITALINTRODUCTION = "hospitalIntroduction";
    private static final String METHOD_GETAREAARRAY = "getAreaArray";
    private static final String METHOD_GETHOSPITALARRAY = "getHospitalArray";
    private static final String METHOD_HOSPITALNEWSARRAY = "hospitalNewsArray";
    private static final String METHOD_GETDOCTORARRAY = "getDoctorArray";
    private static final String METHOD_HOSPITALDEPARTMENTDOCTORARRAY = "hospitalDepartmentDoctorArray";
    private static final String METHOD_HOSPITALDEPARTMENTDOCTORARRAYSORTBYTITLE = "hospitalDepartmentDoctorArraySortByTitle";
    private static final String METHOD_HOSPITALDEPARTMENTEXPERTDOCTORWEEKSCHEDULE = "hospitalDepartmentExpertDoctorWeekSchedule";
    private static final String METHOD_GET_SERVICE_ARRAY = "getServiceArray";
    private static final String METHOD_MYAPPOINTMENTHOSPITALDOCTORARRAY = "myAppointmentHospitalDoctorArray";
    private static final String METHOD_MYFOLLOWHOSPITALDOCTORARRAY = "myFollowHospitalDoctorArray";
    private static final String METHOD_GET_NEWS_TYPE_ARRAY = "getNewsTypeArray";
    private static final String METHOD_GET_NEWS_ARRAY = "getNewsArray";
    private static final String METHOD_GET_HEALTH_KNOWLEDGE_ARRAY = "getHealthKnowledgeArray";
    private static final String METHOD_GET_GUIDE_ARRAY = "getGuideArray";
    private static final String METHOD_SHARE_APP = "shareApp";
    private static final String METHOD_SET_DOCTOR_CONSULT_INFO = "setDoctorConsultInfo";
    private static final String METHOD_GET_DOCTOR_CONSULT_INFO = "getDoctorConsultInfo";
    private static final String METHOD_SET_ADVICE_PRICE_INFO = "setAdvicePriceInfo";
    private static final String METHOD_GET_ADVICE_PRICE_INFO = "getAdvicePriceInfo";
    private static final String METHOD_ORDER_ADVICE = "orderAdvice";
    private static final String METHOD_ORDER_INFO = "orderInfo";
    private static final String METHOD_GET_DOCTOR = "getDoctor";
    private static final String METHOD_DOCTOR_QR_CODE = "getDoctor91QRCode";
    private static final String METHOD_DOCTOR_APPOINTMENT_TIME = "doctorAppointmentTime";
    private static final String METHOD_DOCTOR_CLAIM_QUESTION = "doctorClaimQuestion";
    private static final String METHOD_DOCTOR_GET_CONSULTATION_LIST = "doctorGetConsultationList";
    private static final String METHOD_PATIENT_GET_CONSULTATION_LIST = "patientGetConsultationList";
    private static final String METHOD_DOCTOR_GET_DEAL_INFO = "doctorGetDealInfo";
    private static final String METHOD_FIFTEEN_NO_ANSWER = "fifteenNoAnswer";
    private static final String METHOD_SIGNON = "signOn";
    private static final String METHOD_GET_DEPTS_AND_DOCS_WITH_SYMPTOM = "getDeptsAndDocsWithSymptom";
    private static final String METHOD_MEDICINE_DEAL_INFO = "medicineDealInfo";
    /**
     * medicineDealInfoV2 builds the same body as medicineDealInfo; only this endpoint name
     * differs. A change to the operation branches has to be made in both methods.
     */
    private static final String METHOD_MEDICINE_DEAL_INFO_V2 = "medicineDealInfoV2";
    public static final String METHOD_DEAL_PAYMENT = "dealPayment";
    private static final String METHOD_MEDICINE_SUGGESTED_USERINFO = "medicineSuggestedUserInfo";
    private static final String METHOD_MEDICINE_SUGGESTED_SUBMIT = "medicineSuggestedSubmit";
    /**
     * There are three appointment-creation endpoints. registerAppointmentCreate and
     * registerAppointmentCreatePT build identical bodies and drop empty time fields.
     * registerAppointmentCreateByTimeSlotV1 sends all of its fields every time.
     */
    private static final String METHOD_SPECIAL_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGetPT";
    private static final String METHOD_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGet";
    private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT_PT = "registerAppointmentCreateByTimeSlotPT";
    private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT = "registerAppointmentCreateByTimeSlot";
    private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIME_SLOT_V1 = "registerAppointmentCreateByTimeSlotV1";
    private static final String METHOD_REGISTERAPPOINTMENTCANCEL = "registerAppointmentCancel";
    private static final String METHOD_MEDICINE_DELIVERY_INFO = "medicineDeliveryInfo";
    private static final String METHOD_MEDICINE_DELIVERY_INFO_V2 = "medicineDeliveryInfoV2";
    private static final String METHOD_GET_REGISTRATIONCARD_ARRAY = "hospitalRegistrationCardList";
    private static final String METHOD_GET_REGISTRATION_PEOPLE = "hospitalRegistrationCardListV1";
    private static final String METHOD_DELETE_REGISTRATION_CARD = "registrationCardDelete";
    private static final String METHOD_REFRESH_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardRefresh";
    private static final String METHOD_HOSPITAL_REGISTRATION_CARD_REFRESH_V1 = "hospitalRegistrationCardRefreshV1";
    private static final String METHOD_ADD_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardAdd";
    private static final String METHOD_HOSPITAL_REGISTRATION_CARD_ADD_V1 = "hospitalRegistrationCardAddV1";
    private static final String METHOD_HOSPITAL_REGISTRATION_CARD_ADD_V2 = "hospitalRegistrationCardAddV2";
    private static final String METHOD_BIND_REGISTRATION_CARD = "registrationCardBind";
    private static final String METHOD_ADD_REGISTRATION_CARD = "registrationCardAdd";
    private static final String METHOD_HOSPITAL_REGISTRATION_CARD_GET_DEFAULT = "hospitalRegistrationCardGetDefault";
    private static final String METHOD_QUERY_CONSULTANT_DOCTORS = "queryConsultantDoctors";
    private static final String METHOD_HOSPITAL_REGISTRATION_CARD_DEFAULT = "hospitalRegistrationCardDefault";
    private static final String METHOD_HOSPITAL_REGISTRATION_CARD_DEFAULT_V1 = "hospitalRegistrationCardDefaultV1";
    private static final String METHOD_QUERY_REGISTRATION_CARDS_BY_CARD_ID = "registrationCardQueryByCardId";
    private static final String METHOD_QUERY_REGISTRATION_CARDS_BY_INFO = "registrationCardQueryByInfo";
    private static final String METHOD_HOSPITAL_DOCTOR_COLLEAGUE_ARRAY = "hospitalDoctorColleagueArray";
    private static final String METHOD_HOSPITAL_DOCTOR_COLLEAGUE_SEARCH = "hospitalDoctorColleagueSearch";
    /**
     * METHOD_SEND_REGISTRATION_CARD_CONFIRM_CODE and METHOD_REGISTRATIONCARDCONFIRMCODESEND hold
     * the same endpoint string. doregistrationCardConfirmCodeSend and
     * doSendRegistrationCardConfirmCode both post to it with operation and card_id.
     */
    private static final String METHOD_SEND_REGISTRATION_CARD_CONFIRM_CODE = "registrationCardConfirmCodeSend";
    private static final String METHOD_REGISTRATIONCARDCONFIRMCODESEND = "registrationCardConfirmCodeSend";
    private static final String METHOD_SMS_CONFIRM_CODE_VALIDATE = "smsConfirmCodeValidate";
    private static final String METHOD_DELETE_REGISTRATION_CARDS = "deleteRegistrationCard";
    private static final String METHOD_GET_PAYMENT_LIST = "getPaymentList";
    private static final String METHOD_GET_PAYMENT_LIST_V2 = "getPaymentListV2";
    private static final String METHOD_GET_PAYMENT_RESULT_INFO = "getPaymentResultInfo";
    private static final String METHOD_CREATEGROUPCHAT = "createGroupChat";
    private static final String METHOD_DISMISS_GROUP_CHAT = "dismissGroupChat";
    private static final String METHOD_LISTUSERGROUPCHAT = "listUserGroupChat";
    private static final String METHOD_GET_GROUP_CHAT_DETAIL = "getGroupChatDetail";
    private static final String METHOD_GET_GROUP_CHAT_QR_CODE = "getGroupChatQRCode";
    private static final String METHOD_UPDATE_GROUP_CHAT_USER_SETTING = "updateGroupChatUserSetting";
    private static final String METHOD_GROUPMESSAGELIST = "groupMessageList";
    private static final String METHOD_GROUPMESSAGESENDTEXT = "groupMessageSendText";
    public static final String METHOD_GROUPMESSAGECLEAN = "groupMessageClean";
    private static final String METHOD_UPDATE_USER = "updateUser";
    private static final String METHOD_DELETE_USER = "deleteUser";
    /**
     * Used by the six-argument doGetDoctorSchdule, which adds deptIdFromHIS and regServiceClass.
     * The four-argument overload posts to "doctorSchedule" instead.
     */
    private static final String METHOD_NO_SPECIFIC_DOCTOR_DOCTORSCHEDULE = "doctorSchedulePT";
    private static final String METHOD_DOCTORSCHEDULE = "doctorSchedule";
    private static final String METHOD_REGISTER = "register";
    private static final String METHOD_RESET = "resetPassword";
    private static final String METHOD_LOGOUT = "logout";
    public static final String METHOD_CHECK_REGISTRABLE = "checkRegistrable";
    private static final String METHOD_HOSPITALDOCTORSEARCH = "hospitalDoctorSearch";
    private static final String METHOD_HOSPITALREGISTERAPPOINTMENTFINISHEDARRAY = "hospitalRegisterAppointmentFinishedArray";
    private static final String METHOD_HOSPITALREGISTERAPPOINTMENTPENDINGARRAY = "hospitalRegisterAppointmentPendingArray";
    private static final String METHOD_HOSPITALREGISTRATIONFINISHEDARRAY = "hospitalRegistrationFinishedArray";
    private static final String METHOD_HOSPITALREGISTRATIONPENDINGARRAY = "hospitalRegistrationPendingArray";
    private static final String METHOD_ONLINE_HELP_WELCOME = "onlineHelpWelcome";
    private static final String METHOD_PRESCRIBE_SEARCH = "medicineSearch";
    private static final String METHOD_SYNC_PRESCRIBE_TEXT_INFO = "prescriptionPageInfo";
    private static final String METHOD_PRESCRIBE_INFO = "prescribeInfo";
    private static final String METHOD_GET_APPOINTMENT_ARRAY = "getAppointmentArray";
    private static final String METHOD_MEDICINE_DEAL_PAYMENT = "medicineDealPayment";
    private static final String METHOD_RENAME_GROUP_CHAT = "renameGroupChat";
    private static final String METHOD_MEDICINE_LIST_COMMON_REMARK = "listCommonRemark";
    private static final String METHOD_MEDICINE_REMARK_SUBMIT = "remarkSubmit";
    private static final String METHOD_MEDICINE_REMARK_UPDATE = "remarkUpdate";
    private static final String METHOD_MEDICINE_REMARK_DEL = "remarkDel";
    private static final String METHOD_CONTACT_GROUP = "getFeedbackNotice";
    public static final String METHOD_APPOINTMENT_NOTICE = "appointmentNotice";
    private static final String METHOD_IMPORTANT_PATIENT = "setImportantPatient";
    private static final String METHOD_JOIN_GROUP_CHAT = "joinGroupChat";
    private static final String METHOD_TIJIAN_INFO = "tiJianInfo";
    private static final String METHOD_PREGNANT_TO_IM = "pregnantToIM";
    private static final String METHOD_DOCTOR_TOP_5 = "doctorTop5";
    private static final String METHOD_DOCTOR_MAIN_INFO = "getUserMainInfo";
    private static final String METHOD_DOCTOR_RESGISTRATION4DAYS = "doctorResgistration4Days";
    private static final String METHOD_DOCTOR_DISCOVER = "doctorDiscover";
    private static final String METHOD_DOCTOR_MEDAL = "doctorMedal";
    private static final String METHOD_PATIENT_MEDAL_STATUS = "patientMedalStatus";
    private static final String METHOD_PATIENT_MEDAL_CLICK = "patientMedalClick";
    private static final String METHOD_USER_AGREEMENT = "userAgreement";
    private static final String METHOD_PATIENTFIRSTPAGE = "patientFirstPage";
    private static final String METHOD_DOCTORFIRSTPAGE_V3 = "doctorFirstPageV3";
    private static final String METHOD_DOCTOR_ADD_PATIENTS = "doctorAddPatients";
    private static final String METHOD_QUICKREPLYLIST = "quickReplyList";
    private static final String METHOD_QUICKREPLYDELETE = "quickReplyDelete";
    private static final String METHOD_QUICKREPLYADD = "quickReplyAdd";
    public static final String METHOD_QUICKREPLYUPDATE = "quickReplyUpdate";
    private static final String METHOD_PATIENT_DISCOVERY = "patientDiscoveryPageInfo";
    private static final String METHOD_PATIENT_COMMUNICAITON = "patientCommunication";
    private static final String METHOD_SHARE_DOCTOR_QR_CODE = "shareDoctor91QRCode";
    /**
     * Same string as METHOD_GET_PAY_DEPOSIT_DETAIL. Both getPayDepositDetail and
     * getSupplementDepositInfo post to this endpoint, but with different key sets: only person_id
     * in the first, and four keys in the second.
     */
    private static final String METHOD_GET_SUPPLEMENT_DEPOSIT_INFO = "getSupplementDepositInfo";
    private static final String METHOD_SET_LABEL_INFO = "setLabelInfo";
    private static final String METHOD_GET_LABEL_INFO = "getLabelInfo";
    private static final String METHOD_GET_PATIENT = "getPatient";
    private static final String METHOD_GET_PATIENTARRAY = "getPatientArray";
    private static final String METHOD_GET_PATIENT_MEDICAL_RECORD = "getPatientMedicalRecord";
    private static final String METHOD_GET_HEALTH_RECORD_LIST = "getHealthRecordList";
    private static final String METHOD_GET_PATIENT_HEALTH_RECORD_DETAIL = "getPatientHealthRecordDetail";
    private static final String METHOD_REFUND_PRESCRIPTION = "refundPrescription";
    private static final String METHOD_DELETE_HOSPITAL_REGISTRATION_CARD = "hospitalRegistrationCardDelete";
    private static final String METHOD_GET_MY_REGISTRATION_DETAIL = "myRegistrationDetail";
    private static final String METHOD_SYS_CONFIG = "systemConfig";
    /**
     * Posted to by doSystemEcho with no body and an empty token.
     */
    public static final String METHOD_SYS_ECHO = "echo";
    private static final String METHOD_COMMON_NAME_AND_URL_PAIR = "commonNameAndURLPair";
    private static final String METHOD_INPATIENT_APPOINTMENT_LIST = "inpatientAppoinmentList";
    private static final String METHOD_INPATIENT_APPOINMENT_BASIC_INFO = "inpatientAppoinmentBasicInfo";
    private static final String METHOD_INPATIENT_APPOINMENT_EXAM_BASIC_INFO = "inpatientAppoinmentExamBasicInfo";
    private static final String METHOD_INPATIENT_APPOINMENT_CREATE = "inpatientAppoinmentCreate";
    public static final String METHOD_GET_DOCTOR_FRIEND = "getDoctorFriendData";
    private static final String METHOD_VERIFY_PATIENT_IDENTITY_INFO = "verifyPatientIdentityInfo";
    private static final String METHOD_MY_BILL_LIST = "getBillList";
    /**
     * Same "card_id" value as PROTOCOL_KEY_CARD_ID. getBillStatus and getBillList send it only
     * when the card id is non-empty.
     */
    private static final String MY_BILL_LIST_CARD_ID = "card_id";
    private static final String METHOD_GET_PIN = "retrieveConfirmCode";
    public static final String METHOD_SIGN_ON_HISTORY_LIST = "signOnHistoryList";
    private static final String EMPTY_UID = "";
    private static final String METHOD_GET_PRESCRIPTIONMSG = "getPrescriptionMsg";
    private static final String BILL_DETAIL_ID = "billId";
    private static final String METHOD_GET_CONTACTS = "doctorContact";
    public static final String METHOD_GET_CONTACTARRAY = "getContactArray";
    private static final String PROTOCOL_CUSTOMER_SERVICE_NAME = "customer_service";
    public static final String METHOD_GET_CHANNEL_INFO_LIST = "getChannelInfoList";
    private static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_KEY_ADDRESS = "address";
    /**
     * "getSupplementPayInfo" is posted to by getPayDepositAmount with no params, while
     * METHOD_GET_PAY_DEPOSIT_DETAIL below repeats the "getSupplementDepositInfo" string already
     * held by METHOD_GET_SUPPLEMENT_DEPOSIT_INFO.
     */
    private static final String METHOD_GET_PAY_DEPOSIT_AMOUNT = "getSupplementPayInfo";
    private static final String METHOD_GET_PAY_DEPOSIT_DETAIL = "getSupplementDepositInfo";
    private static final String METHOD_GENERATE_PAY_DEPOSIT_ORDER = "createInHospitalRegistration";
    private static final String METHOD_GET_IN_PATIENT_LIST = "getInPatientList";
    private static final String METHOD_GET_IN_PATIENT_LIST_V1 = "getInPatientListV1";
    private static final String METHOD_GET_IN_PATIENT_BASC_INFO = "getInPatientBascInfoV1";
    private static final String METHOD_GET_IN_PATIENT_BILL_DETAIL_BY_ID = "getInPatientBillDetailById";
    private static final String METHOD_GET_IN_PATIENT_DEPOSIT_LOG_LIST = "getInpatientDepositLogList";
    public static final String METHOD_UPDATENEWSSTATUS = "updateNewsStatus";
    private static final String METHOD_GET_DEPARTMENT_AND_DOCTOR_INFO = "getDepartmentAndDoctorInfo";
    public static final String METHOD_GET_RED_POINTINFO = "getRedPointInfo";
    private static final String METHOD_GET_CREATE_PATIENT_REGISTRATION = "createPatientRegistration";
    public static final String METHOD_GET_PUBLIC_QUEUE_INFO = "getPublicQueueInfo";
    private static final String METHOD_GET_QRCODE_INFO = "getQRCodeInfo";
    private static final String METHOD_HOSPITAL_INFO_V2 = "hospitalInfoV2";
    private static final String METHOD_HOSPITAL_DOCTOR_DEPARTMENT = "hospitalDoctorDepartment";
    private static final String METHOD_GET_HOSPITAL_CONFIG_INFO = "getHospitalConfigInfo";
    private static final String METHOD_GET_HOSPITAL_SECONDARYDEPARTMENT_LIST = "getHospitalSecondaryDepartmentList";
    private static final String METHOD_CONF_CALL = "confCall";
    private static final String METHOD_SIGNONINFO = "signOnInfo";
    private static final String METHOD_GET_RECEIPT_NOT_PRINT_LIST = "getReceiptNotPrintList";
    public static final String METHOD_GET_UNREAD_NEWS_NUMBER = "getUnreadNewsNumber";
    private static final String METHOD_GET_SPECIAL_DEPARTMENT_INFO = "getSpecialDepartmentInfo";
    private static final String METHOD_GET_QUEUE_DEPARTMENT_SEARCH_RESULT = "getQueueDepartmentSearchResult";
    private static final String METHOD_UPDATE_REFERRAL = "updateReferral";
    private static final String METHOD_UPDATE_SHOW_MOBILE_STATUS = "updateShowMobileStatus";


    /**
     * Log tag shared by the static parse helpers and by the push-token callbacks. It resolves to
     * the simple class name through reflection when the class loads.
     */
    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();

    /**
     * Passes the context to the base class unchanged and sets no request tag.
     */
    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    /**
     * Sets a request tag only when tag is neither null nor empty, because TextUtils.isEmpty treats
     * both alike. Passing null or "" gives the same result as the one-argument constructor.
     */
    public EvtarioHttpRequestUtil(Context context, String tag) {
        super(context);
        if (!TextUtils.isEmpty(tag)) {
            setRequestTag(tag);
        }
    }

    /**
     * Overrides the base-class hook that supplies the request URL root.
     */
    @Override
    public String getBaseUrl() {
        // Joins the host string and "api" directly, without inserting a separator. A host ending
        // in "/" therefore gives a root ending in "/api", while a host without one has "api" glued
        // onto its last segment.
        return SystemFunction.getEvtarioHost() + "api";
    }

    /**
     * Key for getAnswerList's filter. That method sends "from" with the value "myself_answers"
     * (PROTOCOL_VALUE_MYSELF_ANSWERS) to the same "getQuestionList" endpoint that getQuestionList
     * uses with hospital_guid.
     */
    private static final String PROTOCOL_KEY_FROM = "from";
    private static final String PROTOCOL_KEY_ID = "id";
    private static final String PROTOCOL_KEY_QUERY = "query";
    public static final String PROTOCOL_KEY_PAGE_NO = "page_no";
    public static final String PROTOCOL_KEY_URL = "url";
    public static final String PROTOCOL_KEY_OPERATION = "operation";
    /**
     * The single request field that every encoder in this class fills with the serialized
     * parameter object. encodeParamMap and its three raw-key variants use this constant, while
     * encodeParamMapForPrescribeInfo writes the same "params" name as a literal.
     */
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
    /**
     * Keys for order handling and delivery: dealOperator sends current_status, and
     * dealDeliveryInfo sends the three receiver_ keys only when its operation is "put".
     */
    private static final String PROTOCOL_KEY_CURRENT_STATUS = "current_status";
    private static final String PROTOCOL_KEY_RECEIVER_NAME = "receiver_name";
    private static final String PROTOCOL_KEY_RECEIVER_MOBILE = "receiver_mobile";
    private static final String PROTOCOL_KEY_RECEIVER_ADDRESS = "receiver_address";
    private static final String PROTOCOL_KEY_DELIVERY_ID = "delivery_id";
    /**
     * Shares the value "xbkp_user" with PROTOCOL_KEY_XBKP_USERS and PROTOCOL_KEY_PATIENT_XBID.
     * getChatSetting, quitGroupChat, the doctor-side doGetPatientInfo and both medicine-suggestion
     * methods send this key, each as a literal.
     */
    private static final String PROTOCOL_KEY_XBKQ_USER = "xbkp_user";
    public static final String PROTOCOL_KEY_PROVINCE_ID = "province_id";
    public static final String PROTOCOL_KEY_INFO_ID = "infoId";
    public static final String PROTOCOL_KEY_CONTENT = "content";
    public static final String PROTOCOL_KEY_FILES = "files";
    public static final String PROTOCOL_KEY_KEYWORDS = "keyword";
    public static final String PROTOCOL_KEY_PAGE_SIZE = "page_size";
    /**
     * Camel-case paging keys. getGuideArray, getHealthKnowledgeArray, getServiceArray,
     * getBillStatus, getBillList, getPaymentList, getPaymentListV2, getInPatientList and
     * inpatientAppointmentList send "pageIndex" and "pageSize". Most other list methods send
     * "page_no" and "page_size", and each method's pair is fixed in its code.
     */
    private static final String PROTOCOL_KEY_PAGE_SIZE_WITHOUT_UNDERLINE = "pageSize";
    private static final String PROTOCOL_KEY_PAGE_INDEX = "pageIndex";
    public static final String PROTOCOL_KEY_REMARK = "remark";
    private static final String PROTOCOL_KEY_START_DATE_STARTDATE = "startDate";
    private static final String PROTOCOL_KEY_START_DATE_ENDDATE = "endDate";
    private static final String PROTOCOL_KEY_IN_PATIENT_NO = "inPatientNo";
    /**
     * Key under which getPaymentResultInfo sends its payStatus argument.
     */
    private static final String PROTOCOL_KEY_PAY_STATUS_ARG = "pay_status_arg";

    /**
     * Sent by doAddHospitalRegistrationCard only when hisCard is non-empty.
     * addRegistrationPeopleV1 and addRegistrationPeopleV2 send it on every call, a null as the
     * string "null".
     */
    private static final String PROTOCOL_KEY_HIS_CARD = "his_card";
    private static final String PROTOCOL_KEY_RESULT_STATUS = "resultStatus";
    public static final String PROTOCOL_KEY_IS_SEND_TODAY = "is_send_today";
    private static final String PROTOCOL_KEY_QUERY_TYPE = "queryType";
    public static final String PROTOCOL_KEY_PATIENT_GUID = "patient_guid";
    /**
     * Public name of the key that encodeParamMap, encodeParamMapForGroupSend,
     * encodeParamMapForSuggestedSubmit and encodeParamMapForRemarkDelete add when their user_guid
     * argument is non-empty. Those methods write it as a literal, not through this constant.
     */
    public static final String PROTOCOL_KEY_USER_GUID = "user_guid";
    /**
     * 验证码
     */
    public static final String PROTOCOL_PIN_CODE = "confirm_code";
    public static final String PROTOCOL_KEY_ALERT = "alert";

    private static final String PROTOCOL_KEY_GROUP_ID = "group_id";
    /**
     * Key for a group's display name. doCreateGroupChat, renameGroupChat and getGroupChatQRCode
     * send it; the last one first passes it through String.valueOf.
     */
    public static final String PROTOCOL_KEY_GROUP_NAME = "group_name";
    public static final String PROTOCOL_PROVINCE_CITY = "province-city";
    public static final String PROTOCOL_OLD_PASSWORD = "oldPassword";
    public static final String PROTOCOL_PASSWORD = "password";

    public static final String PROTOCOL_REFERRAL = "referral";

    /**
     * Returned by getMethodKey, the override through which the base class obtains its method key
     * name.
     */
    private static final String URL_METHOD_KEY = "func";
    /**
     * Public values for the "operation" key. Request methods that take an operation argument
     * forward the string unchanged and never check it against these values.
     */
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
    /**
     * PROTOCOL_OPERATION_FRIEND_REJECT and PROTOCOL_OPERATION_REJECT both hold "reject". Likewise,
     * PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL and
     * PROTOCOL_OPERATION_PATIENT_FOLLOW_HOSPITAL both hold "patient_follow_hospital", so either
     * name sends the same value.
     */
    public static final String PROTOCOL_OPERATION_FRIEND_REJECT = "reject";
    public static final String PROTOCOL_OPERATION_FRIEND_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    public static final String PROTOCOL_OPERATION_READ = "read";
    public static final String PROTOCOL_OPERATION_READ_APPLY_ARRAY = "read_apply_array";
    public static final String PROTOCOL_OPERATION_IMPORTANT = "important";
    public static final String PROTOCOL_OPERATION_NEW_FRIEND = "new_friend";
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
    public static final String PROTOCOL_OPERATION_PATIENT_FOLLOW_HOSPITAL = "patient_follow_hospital";
    /**
     * getDepartmentInfo sends this value as the literal operation "get_by_id".
     * searchDepartmentListByName posts to the same "getDepartmentAndDoctorInfo" endpoint with
     * "search_by_name" instead.
     */
    private static final String PROTOCOL_OPERATION_VALUE_GET_BY_ID = "get_by_id";


    public static final String PROTOCOL_KEY_TXT = "txt";

    /**
     * Role and guid keys for doFriendOption. All four go into the body on every call, so a null
     * argument reaches the server as the string "null".
     */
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
    public static final String PROTOCOL_KEY_ORDER_GUID = "guid";
    public static final String PROTOCOL_KEY_START_TIME = "startTime";
    public static final String PROTOCOL_KEY_END_TIME = "endTime";

    /**
     * postPushClientId uses "android_token" twice: as the operation value and as the key that
     * carries the token. postUpdatePushToken sends its token under "token" instead.
     */
    public static final String PROTOCOL_KEY_PUSH_TOKEN = "android_token";
    /**
     * Role strings. The friend methods forward fromRole and toRole unchanged and never compare
     * them with these values.
     */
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
    /**
     * Public value for a "type" field. Nothing in this class compares against it or inserts it;
     * callers that pass it do so through a type argument.
     */
    public static final String PROTOCOL_TYPE_VALUE_PHONE_BOOK = "phonebook";

    /**
     * "0" means on and "1" means off, matching setConsultingSwitchSate, which turns true into "0"
     * and false into "1" for the need_consult key.
     */
    private static final String PROTOCOL_VALUE_SWITCH_ON = "0";
    private static final String PROTOCOL_VALUE_SWITCH_OFF = "1";
    /**
     * start and end are the operation values that startDiagnosisService and endDiagnosisService
     * send to "signFamilyDoctorService". acceptDiagnosisService sends "accept" to the same
     * endpoint.
     */
    private static final String PROTOCOL_VALUE_MYSELF_ANSWERS = "myself_answers";
    private static final String PROTOCOL_VALUE_START = "start";
    private static final String PROTOCOL_VALUE_END = "end";

    /**
     * 接口key
     */

    private static final String PROTOCOL_KEY_CHANGE_AVATAR = "avatar";
    /**
     * doUpdateAvatar sends "avatar" both as the operation value and as the key holding the new
     * image location, so the two meanings share one string.
     */
    public static final String PROTOCOL_KEY_AVATAR = "avatar";


    /**
     * vipcard_type is sent by generateMembershipCardOrder. has_chronic_disease is sent by
     * prescribeSavePatientInfo, together with chronic_disease.
     */
    private static final String PROTOCOL_KEY_VIP_CARD_TYPE = "vipcard_type";
    private static final String PROTOCOL_KEY_HAS_CHRONIC_DISEASE = "has_chronic_disease";
    /**
     * Price keys for setAdvicePriceInfo. The values are forwarded as given strings, and no number
     * format is checked here.
     */
    private static final String PROTOCOL_KEY_CALL_PRICE = "callPrice";
    private static final String PROTOCOL_KEY_FACE_PRICE = "facePrice";

    private static final String PROTOCOL_KEY_DOCTOR_XBKP = "doctor_xbkp";
    /**
     * getInPatientBascInfo, getInPatientList and getSupplementDepositInfo send an identity card or
     * card number under "cardNo". prescribeSavePatientInfo sends its id_card_no under "card_no"
     * instead, so the two spellings are not interchangeable.
     */
    private static final String PROTOCOL_KEY_IDENTITY_CARD = "cardNo";
    private static final String PROTOCOL_KEY_IDS = "ids";

    private static final String PROTOCOL_KEY_PATIENT_XBKP_ID = "patient_xbkp";
    /**
     * patientIdFromHIS is sent by getInpatientDepositLogList. PROTOCOL_KEY_DEPT_ID_FROMHIS and
     * PROTOCOL_KEY_DOCTOR_DEPT_ID both hold "deptIdFromHIS", the department key of the
     * appointment-creation methods and of the six-argument schedule query.
     */
    private static final String PROTOCOL_KEY_PATIENT_ID_FROM_HIS = "patientIdFromHIS";
    public static final String PROTOCOL_KEY_DEPT_ID_FROMHIS = "deptIdFromHIS";
    public static final String PROTOCOL_KEY_DOCTOR_XBKP_USER = "doctor_xbkp_user";

    private static final String PROTOCOL_KEY_XBKP_DOCTOR_GUID = "xbkp_doctor_guid";
    private static final String PROTOCOL_KEY_DOCTOR_DEPT_ID = "deptIdFromHIS";


    /**
     * Third constant holding "xbkp_user", alongside PROTOCOL_KEY_XBKQ_USER and
     * PROTOCOL_KEY_PATIENT_XBID.
     */
    private static final String PROTOCOL_KEY_XBKP_USERS = "xbkp_user";
    public static final String PROTOCOL_OPERATION_VALUE_NURSE_RESERVATION = "inpatient_appoinment_nurse";


    /**
     * "order_id" is used by dealOperator, doctorGetDealInfo, getPaymentVoucher,
     * medicineDealPayment, dealPayment, getPaymentResultInfo, getPrescriptionMsg,
     * refundPrescription and generateMembershipCardOrder. go2ConsultPayForm alone sends "orderId"
     * (PROTOCOL_PAYMENT_VOUCHER_ORDER_ID).
     */
    public static final String PROTOCOL_KEY_ORDER_ID = "order_id";

    public static final String PROTOCOL_KEY_DEPARTMENT_ID = "department_id";
    public static final String PROTOCOL_KEY_DEPARTMENT_DATE = "date";
    public static final String PROTOCOL_KEY_CARD_NUMBER = "card_no";
    private static final String PROTOCOL_KEY_DEPT_ID = "dept_id";            // 科室ID
    /**
     * PROTOCOL_KEY_PRESCRIPTIONID and PROTOCOL_KEY_PRESCRIPTION_ID hold the same
     * "prescription_id". prescribeDetailInfo and medicineDealInfo use it only inside specific
     * operation branches.
     */
    public static final String PROTOCOL_KEY_PRESCRIPTIONID = "prescription_id"; //处方主索引号

    public static final String PROTOCOL_KEY_AGE = "age";
    public static final String PROTOCOL_KEY_SEX = "sex";
    public static final String PROTOCOL_KEY_EVENT = "event";
    public static final String PROTOCOL_KEY_MEMBER_XBKP_USERS = "member_xbkp_users";

    /**
     * Camel-case order key used only by go2ConsultPayForm. The other order methods send
     * "order_id".
     */
    private static final String PROTOCOL_PAYMENT_VOUCHER_ORDER_ID = "orderId";

    private static final String PROTOCOL_KEY_CONFIG_ID = "config_id";

    /**
     * Fixed operation value that generateMembershipCardOrder puts into every "orderInfo" request.
     */
    private static final String PROTOCOL_OPERATION_VALUE_VIP_CARD = "vipcard_order_info";

    private static final String PROTOCOL_KEY_PRESCRIPTION_ID = "prescription_id";

    /**
     * getPaymentVoucher sends its telephone argument under this key. The registration-card methods
     * send their telephone arguments under "mobile" instead.
     */
    private static final String PROTOCOL_TELEPHONE ="telephone";

    private static final String PROTOCOL_KEY_DEPOSIT_FLOW_NO = "depositFlowNo";

    private static final String PROTOCOL_KEY_QUESTION_ID = "question_id";

    private static final String PROTOCOL_KEY_SERVICE_ID = "service_id";

    /**
     * search_by_name is the operation that searchDepartmentListByName sends. The public
     * search_name below is a different value and is not used in this class.
     */
    private static final String PROTOCOL_OPERATION_VALUE_SEARCH_BY_NAME = "search_by_name";

    public static final String PROTOCOL_OPERATION_SEARCH_NAME = "search_name";

    /**
     * channel is sent by getOutTradeNo, while dealPayment and getPaymentResultInfo send
     * channel_type. total_fee carries thirdPartyPay's fee, and regServiceClass is sent only by the
     * PT doctor-schedule overload.
     */
    private static final String PROTOCOL_KEY_CHANNEL = "channel";
    private static final String PROTOCOL_KEY_CHANNEL_TYPE = "channel_type";
    private static final String PROTOCOL_KEY_TOTAL_FEE = "total_fee";
    private static final String PROTOCOL_KEY_REG_SERVICE_CLASS = "regServiceClass";
    /**
     * Setting key/value pair forwarded unchanged by updateGroupChatUserSetting.
     */
    private static final String PROTOCOL_KEY_SETTING_KEY = "setting_key";
    private static final String PROTOCOL_KEY_SETTING_VALUE = "setting_value";
    /**
     * Holds the same "operation" string as PROTOCOL_KEY_OPERATION.
     */
    private static final String PROTOCOL_KEY_UPDATE_INFO_STATU_OPERATION = "operation";
    private static final String PROTOCOL_KEY_BILL_DATE = "billDate";
    private static final String PROTOCOL_KEY_CONFIRM_CODE = "confirmCode";

    /**
     * dept_name is searchDepartmentListByName's query key. deptIds carries
     * getDeptsAndDocsWithSymptom's symptom argument as a quoted string.
     */
    private static final String PROTOCOL_KEY_DEPT_NAME = "dept_name";
    private static final String PROTOCOL_KEY_DEPT_IDS = "deptIds";
    public static final String PROTOCOL_PROVINCE = "province";

    public static final String PROTOCOL_KEY_REPLY_ID = "reply_id";
    private static final String PROTOCOL_KEY_RELATION_CODE = "relation_code";
    /**
     * Key under which thirdPartyPay returns the trade number that the caller obtained separately.
     */
    private static final String PROTOCOL_KEY_OUT_TRADE_NO = "out_trade_no";
    public static final String PROTOCOL_KEY_DATA = "data";
    public static final String PROTOCOL_KEY_PHONE = "phone";

    public static final String PROTOCOL_KEY_APPOINTMENT_GUID = "appointment_guid";

    /**
     * person_id is sent by several inpatient, record and registration methods. Some add it only
     * when it is non-empty, while getPayDepositDetail turns null into "" before sending it.
     */
    private static final String PROTOCOL_KEY_PERSON_ID = "person_id";
    public static final String PROTOCOL_KEY_APPLY_ID = "apply_id";
    public static final String PROTOCOL_KEY_PATIENT_XBID = "xbkp_user";

    public static final String PROTOCOL_KEY_CARD_ID = "card_id";

    /**
     * card_list is sent by deleteRegistrationCards as one quoted string, even when the caller's
     * text is itself a JSON array.
     */
    private static final String PROTOCOL_KEY_CARD_LIST = "card_list";

    private static final String PROTOCOL_KEY_COST = "cost";
    public static final String PROTOCOL_KEY_CURRTIME = "currTime";
    /**
     * Same value as PROTOCOL_CUSTOMER_SERVICE_NAME. doOnlineHelpWelcome sends a service IM id
     * under it, and fifteenNoAnswer sends a doctor id under the same key.
     */
    private static final String PROTOCOL_KEY_CUSTOMER_SERVICE = "customer_service";
    private static final String PROTOCOL_KEY_DEAL_SRC = "deal_src";
    private static final String PROTOCOL_KEY_DEAL_TYPE = "deal_type";
    private static final String PROTOCOL_KEY_DIAGNOSIS = "diagnosis";
    private static final String PROTOCOL_KEY_EVALUATE_CONTENT = "evaluate_content";
    private static final String PROTOCOL_KEY_EVALUATE_LEVEL = "evaluate_level";
    /**
     * parseSavedFileName reads this key from the top level of an upload reply, not from its "data"
     * object.
     */
    private static final String PROTOCOL_KEY_FILE_SAVED_NAME = "fileFieldStorageFileName";
    /**
     * Camel-case hospital key used by getGuideArray, getHealthKnowledgeArray and getServiceArray.
     * Other hospital-scoped methods send "hospital_guid".
     */
    private static final String PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID = "hospitalGuid";
    public static final String PROTOCOL_KEY_INTRODUCTION = "introduction";
    private static final String PROTOCOL_KEY_LABEL_ONE = "labelOne";
    private static final String PROTOCOL_KEY_LABEL_TWO = "labelTwo";
    /**
     * The one key that encodeParamMapForPrescribeInfo writes as raw JSON instead of a quoted
     * string.
     */
    private static final String PROTOCOL_KEY_MEDICINE = "medicine";
    private static final String PROTOCOL_KEY_PARENT_ID = "parent_id";
    public static final String PROTOCOL_KEY_REASON = "reason";
    private static final String PROTOCOL_KEY_REFERRAL = "referral";
    public static final String PROTOCOL_KEY_SKILL = "skill";
    /**
     * Operation value that savePatientCommunicaiton sends. getPatientCommunicaiton sends "get" to
     * the same "patientCommunication" endpoint.
     */
    private static final String PROTOCOL_SAVE = "save";

    /**
     * Writes the map as a JSON-like object string under the "params" key; every value is quoted.
     */
    private void encodeParamMap(Map map) {
        // Passes "" for user_guid, so no user_guid field is added and the map goes out exactly as
        // the caller built it; the user is then identified only by the token given to the post.
        encodeParamMap(map, "", "");
    }

    /**
     * Serializes the map into a flat JSON object and stores it under "params". The value argument
     * is not read. For example, {mobile=a, password=b} becomes {"mobile":"a","password":"b"}, with
     * pairs in HashMap iteration order rather than insertion order.
     */
    public void encodeParamMap(Map map, String value, String user_guid) {
        // A null map writes no params entry at all, while an empty map produces "{}".
        if (map != null) {
            // Inserts user_guid into the caller's own map before serializing, so the map is
            // changed. A caller value already under "user_guid" is overwritten, and reusing the
            // map later still carries the key.
            if(!TextUtils.isEmpty(user_guid)){
                map.put("user_guid", user_guid);
            }

            // Keys are placed between plain quotes without escaping, so a key must not contain a
            // quote or backslash. Every key that this class passes in is a fixed literal.
            StringBuilder param = new StringBuilder();
            param.append('{');
            // Starts empty so that the first pair gets no leading comma; from the second pair on
            // it is ",".
            String separator = "";
            String quote = "\"";
            String colon = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                // The generic cast is unchecked. A non-String key therefore fails with
                // ClassCastException at the assignment to key below, not on this line.
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                // String.valueOf turns every value into text and JSON.toJSONString quotes and
                // escapes it. So 5 becomes "5", a Long news id 42 becomes "42", a null value
                // becomes the string "null", and a JSONArray becomes its JSON text inside one
                // quoted string.
                param.append(separator)
                        .append(quote)
                        .append(key)
                        .append(quote)
                        .append(colon)
                        .append(JSON.toJSONString(String.valueOf(map.get(key))));
                separator = ",";
            }
            param.append('}');
            // Stored in the instance's request fields through the inherited put, before the
            // caller's doAsyncRequestPost.
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }

    // The "contacts" value is written unquoted, as raw JSON.
    private void encodeParamMapForGroupSend(Map map,String user_guid) {
        // Same serialization as encodeParamMap except for the "contacts" value. That value is
        // appended through its toString, so the JSONArray from doGroupMessageSent lands as array
        // text like "contacts":[...], and a null lands as the JSON literal null.
        if (map != null) {
            // doGroupMessageSent passes "", so this branch is skipped for its one caller and no
            // user_guid is added.
            if(!TextUtils.isEmpty(user_guid)){
                map.put("user_guid", user_guid);
            }
            StringBuilder param = new StringBuilder();
            param.append('{');
            String separator = "";
            String quote = "\"";
            String colon = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                param.append(separator)
                        .append(quote)
                        .append(key)
                        .append(quote)
                        .append(colon);
                // Exact, case-sensitive key match. Every other key, including "content", is quoted
                // and escaped as in encodeParamMap.
                if ("contacts".equals(key)) {
                    param.append(map.get(key));
                }else {
                    param.append(JSON.toJSONString(String.valueOf(map.get(key))));
                }
                separator = ",";

            }

            param.append('}');
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }

    // The "suggest" value is written unquoted, as raw JSON.
    private void encodeParamMapForSuggestedSubmit(Map map,String user_guid) {
        // Writes "suggest" raw, so the caller must pass text that is already valid JSON. "[1,2]"
        // gives "suggest":[1,2], a JSON string must arrive with its own quotes, and plain words
        // would make the whole params text invalid JSON.
        if (map != null) {
            if(!TextUtils.isEmpty(user_guid)){
                map.put("user_guid", user_guid);
            }
            StringBuilder param = new StringBuilder();
            param.append('{');
            String separator = "";
            String quote = "\"";
            String colon = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                param.append(separator)
                        .append(quote)
                        .append(key)
                        .append(quote)
                        .append(colon);
                // Only "suggest" bypasses quoting; "xbkp_user" from medicineSuggestedSubmit is
                // still quoted.
                if ("suggest".equals(key)) {
                    param.append(map.get(key));
                }else {
                    param.append(JSON.toJSONString(String.valueOf(map.get(key))));
                }
                separator = ",";

            }

            param.append('}');
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }


    // The "ids" value is written unquoted, as raw JSON.
    private void encodeParamMapForRemarkDelete(Map map,String user_guid) {
        // Writes "ids" raw. remarkDel passes a single remark id string, so "7" becomes "ids":7,
        // "[7,8]" becomes "ids":[7,8], and an empty string leaves "ids": with no value, which is
        // not valid JSON.
        if (map != null) {
            if(!TextUtils.isEmpty(user_guid)){
                map.put("user_guid", user_guid);
            }
            StringBuilder param = new StringBuilder();
            param.append('{');
            String separator = "";
            String quote = "\"";
            String colon = ":";
            Set paramSet = map.entrySet();
            Iterator iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                param.append(separator)
                        .append(quote)
                        .append(key)
                        .append(quote)
                        .append(colon);
                // Any key other than "ids" gets the usual quoted-string treatment.
                if ("ids".equals(key)) {
                    param.append(map.get(key));
                }else {
                    param.append(JSON.toJSONString(String.valueOf(map.get(key))));
                }
                separator = ",";

            }

            param.append('}');
            put(PROTOCOL_KEY_PARAMS, param.toString());
        }
    }
    /**
     * Supplies "func" as the method key name that the base class asks for through this override.
     */
    @Override
    protected String getMethodKey() {
        return URL_METHOD_KEY;
    }

    /**
     * Callback that postPushClientId and postUpdatePushToken reduce a response to. true is
     * reported only when isResponseOkay accepts the success body, and false is reported on any
     * failure, whatever its status code.
     */
    public interface BooleanResult {
        void onBooleanResult(boolean result);
    }

    /**
     * Parse url
     *
     * @param result Http response
     */
    public static String parseValidUrl(String result) {
        // Stays null when the reply's "data" object has no "url", and also when "data" is JSON
        // null.
        String url = null;
        // Parsing malformed text throws fastjson's JSONException, which this method does not
        // catch, so it reaches the caller. A reply without "data" gives an empty object and
        // therefore a null url.
        JSONObject dataObject = parseDataObject(result);
        // The check matters because parseDataObject returns null when "data" exists but holds JSON
        // null.
        if (dataObject != null) {
            url = dataObject.getString("url");
            if (!TextUtils.isEmpty(url) && (!url.toLowerCase(Locale.getDefault()).contains("http") || url.startsWith("/", 0))) {
                url = SystemFunction.getEvtarioHost() + url;
            }
        }
        // Logs both the raw reply and the resolved url at verbose level.
        Logger.v(TAG, "parseValidUrl, from " + result + " to " + url);
        return url;
    }

    /**
     * Reads the saved file name from the top level of the upload reply and resolves it with
     * getFullAvatarUrl. JSONException from bad text is logged and yields null.
     */
    public static String parseSavedFileName(String result) {
        String savedUrl = null;
        try {
            // fastjson returns null when the text is null, and the check below turns that into a
            // null result.
            JSONObject json_data = JSONObject.parseObject(result);
            if (json_data != null) {
                // Missing key gives null, which getFullAvatarUrl hands back unchanged.
                String url = json_data.getString("fileFieldStorageFileName");
                savedUrl = getFullAvatarUrl(url);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parseSavedFileName exception: " + e.getMessage());
        }

        return savedUrl;
    }

    /**
     * Applies the same prefix rule as parseValidUrl, but with the photo prefix. "a/b.jpg" becomes
     * prefix+"a/b.jpg" and "/a.jpg" becomes prefix+"/a.jpg". A url containing "http" and not
     * starting with "/" is returned untouched, and null or "" comes back as given.
     */
    public static String getFullAvatarUrl(String url) {
        if (!TextUtils.isEmpty(url) && (!url.toLowerCase(Locale.getDefault()).contains("http") || url.startsWith("/", 0))) {
            url = SystemFunction.getEvtarioPhotoPrefix() + url;
        }
        return url;
    }

    /**
     * Reads SSO_URL_PREFIX from the reply's "data" object and stores it with
     * SystemFunction.setEvtarioPhotoPrefix. getFullAvatarUrl reads the prefix through
     * SystemFunction.getEvtarioPhotoPrefix.
     */
    public static void parseConfiguration(String result) {
        try {
            JSONObject configs = parseDataObject(result);
            if (configs != null) {
                // Absent key gives null, which the emptiness test rejects, so the stored prefix
                // stays as it was.
                String photoUrlPrefix = configs.getString("SSO_URL_PREFIX");
                // Only a value beginning with "http", ignoring case, replaces the prefix. A
                // relative or empty value leaves it as it was, and malformed JSON is logged rather
                // than thrown.
                if (!TextUtils.isEmpty(photoUrlPrefix)
                        && photoUrlPrefix.toLowerCase(Locale.getDefault()).startsWith("http")) {
                    SystemFunction.setEvtarioPhotoPrefix(photoUrlPrefix);
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parseConfiguration exception: " + e.getMessage());
        }
    }

    /**
     * Parses the text and delegates. Unlike parseSavedFileName and parseConfiguration, this
     * overload does not catch JSONException from malformed input.
     */
    public static JSONObject parseDataObject(String result) {
        return parseDataObject(JSONObject.parseObject(result));
    }

    /**
     * Returns a fresh, empty JSONObject when the input is null or lacks "data". If "data" is
     * present but holds JSON null, getJSONObject returns null and so does this method, which is
     * why callers still test for null.
     */
    public static JSONObject parseDataObject(JSONObject anyData) {
        JSONObject data = new JSONObject();
        if (anyData != null && anyData.containsKey("data")) {
            data = anyData.getJSONObject("data");
        }
        return data;
    }

    /**
     * 用户信息相关
     */
    public void postPushClientId(final String pushClientId, String roleType, String currentUid, String appToken,
                                 final BooleanResult booleanResult) {
        // Registers the push client id through "updateUser" with operation "android_token".
        // booleanResult is called on both paths without a null check, so it must be non-null.
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Reports isResponseOkay(result), which is evaluated on the body before logging,
                // so the caller hears the outcome first.
                booleanResult.onBooleanResult(isResponseOkay(result));
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int statusCode, String error_msg) {
                // The failure path logs at debug level and always reports false, whatever
                // statusCode is.
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " + error_msg);
                booleanResult.onBooleanResult(false);
                return true;
            }
        };
        // Set on the instance before the post, the order every two-argument doAsyncRequestPost
        // call in this class follows.
        setRequestCallBack(httpRequestListener);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("operation", "android_token");
        paramMap.put("android_token", pushClientId);
        // currentUid becomes user_guid when non-empty. roleType fills the value slot, which the
        // encoder does not read.
        encodeParamMap(paramMap, roleType, currentUid);
        // appToken, not currentUid, is the token handed to the post.
        doAsyncRequestPost("updateUser", appToken);
    }

    /**
     * Sends the id under "token" to "updatePushToken" through the one-argument encoder, so no
     * user_guid is added. The boolean callback follows the same success and failure rule as
     * postPushClientId.
     */
    public void postUpdatePushToken(final String pushClientId, String appToken, final BooleanResult booleanResult) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                booleanResult.onBooleanResult(isResponseOkay(result));
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int statusCode, String error_msg) {
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " + error_msg);
                booleanResult.onBooleanResult(false);
                return true;
            }
        };

        setRequestCallBack(httpRequestListener);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", pushClientId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updatePushToken", appToken);
    }

    /**
     * 登录相关
     */
    public void doRegister(String roleType, String phoneNumber, String authorityCode,
                           String password, String referral, String currentUserId, HttpRequestListener listener) {
        // Posts with an empty token string. The user is identified in the body only through the
        // optional user_guid that encodeParamMap adds.
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", phoneNumber);
        postParams.put("confirm_code", authorityCode);
        postParams.put("password", password);
        // referral is omitted when null or empty, so the server gets no key rather than the string
        // "null".
        if (!TextUtils.isEmpty(referral))
            postParams.put("referral", referral);
        encodeParamMap(postParams, "", currentUserId);
        doAsyncRequestPost("register", "");
    }

    /**
     * Sends mobile and password with an empty token. The password is only quoted and escaped as a
     * JSON string here; this method applies no other transformation to it.
     */
    public void doLogin(String phoneNumber, String password, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", phoneNumber);
        postParams.put("password", password);
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("login", "");
    }

    /**
     * Code-based reset: mobile, password and confirm_code are always present, and a null one is
     * sent as "null".
     */
    public void doSetPassword(String mobile, String password, String authCode, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("password", password);
        postParams.put("confirm_code", authCode);
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("resetPassword", "");
    }

    /**
     * Either the old password or the confirmation code may be supplied: each is added only when
     * non-empty. A call with both empty sends just mobile and password to the same "resetPassword"
     * endpoint.
     */
    public void doSetPassword(String mobile, String newPwd, String oldPwd, String authCode,
                              String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("password", newPwd);
        if (!TextUtils.isEmpty(oldPwd))
            postParams.put("oldPassword", oldPwd);
        if (!TextUtils.isEmpty(authCode))
            postParams.put("confirm_code", authCode);
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("resetPassword", "");
    }

    /**
     * Encodes an empty map, so params is "{}" unless a non-empty currentUid adds "user_guid". The
     * token is empty.
     */
    public void doUserAgreement(String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, Object> postParams = new HashMap<>();
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("userAgreement", "");
    }

    /**
     * params is always "{}" here; the user is identified only by currentUserToken.
     */
    public void doDoctorFirstPage(String currentUid, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("doctorFirstPageV3", currentUserToken);
    }

    /**
     * Posts "{}" to "patientFirstPage" with currentUserToken.
     */
    public void doPatientFirstPage(String hospitalGuid, String currentUid, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("patientFirstPage", currentUserToken);
    }

    /**
     * Builds the same request as the four-argument overload above: "{}" to "patientFirstPage".
     */
    public void doPatientFirstPage(String uId, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("patientFirstPage", currentUserToken);
    }

    /**
     * Only user_guid, when currentUserId is non-empty, goes into the body. doGetDoctorColleagues
     * reaches the same "doctorContact" endpoint with paging and a type.
     */
    public void doDoctorContacts(String currentUserId, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams, "", currentUserId);
        doAsyncRequestPost("doctorContact", currentUserToken);
    }

    /**
     * Paging ints become quoted strings, so page 2 of size 20 sends
     * "page_no":"2","page_size":"20". contactType is sent even when null, as "null".
     */
    public void doGetDoctorColleagues(String currentUserId, String currentUserToken, String contactType, int page_no, int page_size, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("type", contactType);
        encodeParamMap(postParams, "", currentUserId);
        doAsyncRequestPost("doctorContact", currentUserToken);
    }

    /**
     * "{}" body; the QR code is requested for whoever owns currentUserToken.
     */
    public void doDoctorQRCode(String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("getDoctor91QRCode", currentUserToken);
    }

    /**
     * Reply text is JSON-escaped by the encoder, so quotes or newlines in it survive as escapes.
     */
    public void doQuickReplyAdd(String reply_content, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("content", reply_content);
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyAdd", currentUserToken);
    }

    /**
     * reply_id is forwarded as the caller's string. doQuickReplyUpdate takes it as a long and
     * converts it instead.
     */
    public void doQuickReplyDelete(String reply_id, String currentUserToken, HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("reply_id", reply_id);
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyDelete", currentUserToken);
    }

    /**
     * "{}" body; the list belongs to the token's owner.
     */
    public void doQuickReplyList(String currentUserToken, HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyList", currentUserToken);
    }

    /**
     * The long id is converted with String.valueOf, so 15 goes out as "15".
     */
    public void doQuickReplyUpdate(String reply_content, long reply_id, String currentUserToken, HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("content", reply_content);
        postParams.put("reply_id", String.valueOf(reply_id));
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyUpdate", currentUserToken);
    }

    //群发消息
    public void doGroupMessageClean(String currentUserToken,HttpRequestListener listener){
        // "{}" body to "groupMessageClean".
        setRequestCallBack(listener);
        Map<String,String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("groupMessageClean",currentUserToken);
    }
    /**
     * "{}" body to "groupMessageList", despite the method's "Group" name.
     */
    public void doGroupMessageGroup(String currentUserToken,HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String,String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("groupMessageList",currentUserToken);
    }
    /**
     * Uses the group-send encoder so that peers travels as a raw JSON array while content stays a
     * quoted string. The "" user_guid adds no user field.
     */
    public void doGroupMessageSent(JSONArray peers,String content,String currentUserToken,HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String,Object> postParams = new HashMap<>();
        postParams.put("content",content);
        postParams.put("contacts",peers);
        encodeParamMapForGroupSend(postParams,"");
        doAsyncRequestPost("groupMessageSendText",currentUserToken);
    }

    /**
     * 用户信息相关
     */
    public void doUpdateAvatar(String avatar_url, String appToken, HttpRequestListener listener) {
        // operation "avatar" plus the new image location under the "avatar" key, with no
        // user_guid.
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("operation", "avatar");
        postParams.put("avatar", avatar_url);
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", appToken);
    }

    /**
     * needApproval true sends "accept":"1" and false sends "0", under operation "accept". The
     * second argument is what the post receives as its token.
     */
    public void doUpdateApproval(boolean needApproval, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "accept");
        postParams.put("accept", String.valueOf(needApproval ? 1 : 0));
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUid);
    }

    /**
     * Sends every field under operation "basic" even when null, each null becoming the string
     * "null". The overload below drops empty optional fields instead.
     */
    public void doUpdateProfile(String name, String idCard, String avatar, String birthday,
                                String gender, String introduction, String currentUserId,
                                HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "basic");
        postParams.put("name", name);
        postParams.put("id_card", idCard);
        postParams.put("avatar", avatar);
        postParams.put("birthdate", birthday);
        postParams.put("gender", gender);
        postParams.put("introduction", introduction);
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUserId);
    }

    /**
     * The caller picks the operation and name is always sent. id_card, avatar, birthdate, gender
     * and introduction are dropped when null or empty, so this overload cannot send any of them as
     * an empty string.
     */
    public void doUpdateProfile(String operation, String name, String idCard, String avatar, String birthday
            , String gender, String introduction, String currentUserId, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        //operation
        postParams.put("operation", operation);
        //name
        postParams.put("name", name);
        if (!TextUtils.isEmpty(idCard)) {
            //id_card
            postParams.put("id_card", idCard);
        }
        if (!TextUtils.isEmpty(avatar)) {
            //avatar
            postParams.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(birthday)) {
            //birthdate
            postParams.put("birthdate", birthday);
        }
        if (!TextUtils.isEmpty(gender)) {
            //gender
            postParams.put("gender", gender);
        }
        if (!TextUtils.isEmpty(introduction)) {
            //introduction
            postParams.put("introduction", introduction);
        }
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUserId);
    }

    /**
     * Sends one caller-chosen pair under operation "basic". A key of "operation" would replace
     * "basic", since a HashMap keeps one value per key.
     */
    public void doUpdateProfileBaseForHos(String key, String value, String currentUserId, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "basic");
        postParams.put(key, value);
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUserId);
    }

    /**
     * 医生相关
     */
    public void doDoctorArray(String operation, int page_no, int page_size, String patientGuid,
                              String hospitalGuid, String departmentId, String keyword, String currentUserToken,
                              HttpRequestListener listener) {
        // All seven fields are always present; null strings go out as "null" rather than being
        // left out.
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", operation);
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("patient_guid", patientGuid);
        postParams.put("hospital_guid", hospitalGuid);
        postParams.put("department_id", departmentId);
        postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("getDoctorArray", currentUserToken);
    }

    public void doMyFollowHospitalDoctorArray(String keyword, int pageNo, int pageSize, String currentUserToken,
                                              HttpRequestListener listener) {
        // keyword is optional, while paging is always sent.
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(keyword))
            postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("myFollowHospitalDoctorArray", currentUserToken);
    }

    public void searchDoctorArray(int pageNo, int pageSize, String keyword, String currentUserToken, HttpRequestListener listener) {
        // keyword is sent even when null, as "null". This differs from
        // doMyFollowHospitalDoctorArray, which omits an empty keyword.
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDoctorSearch", currentUserToken);
    }

    public void getHospitalDoctorColleagueSearch(int pageNo, int pageSize, String keyword, String currentUid, HttpRequestListener listener) {
        // hospital_guid is read from AppSharedPreferencesHelper at call time, so the stored
        // current hospital decides the scope; whatever the helper returns is sent, a null as
        // "null".
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDoctorColleagueSearch", currentUid);
    }

    public void doDepartmentDoctorArray(String departmentId, String currentUserToken, HttpRequestListener listener) {
        // Single department_id field, sent even when null.
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("department_id", departmentId);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDepartmentDoctorArray", currentUserToken);
    }

    public void getHospitalDoctorColleagueArray(int departmentId, int pageNo, int pageSize, String currentUserToken, HttpRequestListener listener) {
        // Reads the stored current hospital like getHospitalDoctorColleagueSearch. The int
        // departmentId becomes a quoted string, e.g. 7 gives "7".
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        postParams.put("department_id", String.valueOf(departmentId));
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDoctorColleagueArray", currentUserToken);
    }

    /**
     * 预诊及预约相关
     */
    public void doAppointmentList(int page_no, int page_size, String status,
                                  String currentUserToken, HttpRequestListener listener) {
        // status is forwarded unchanged next to the paging pair.
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("status", status);
        encodeParamMap(postParams);
        doAsyncRequestPost("getAppointmentArray", currentUserToken);
    }

    public void doHospitalList(String operation, int page_no, int page_size, String provinceId,
                               String currentUserToken, HttpRequestListener listener) {
        // provinceId is sent even when null. Both the operation and the province scope the
        // hospital list.
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("operation", operation);
        postParams.put("province_id", provinceId);
        encodeParamMap(postParams);
        doAsyncRequestPost("getHospitalArray", currentUserToken);
    }

    public void doRetrieveConfirmCode(String mobile, String operation, HttpRequestListener listener) {
        // Posts with an empty token, so only mobile and operation identify the request.
        setRequestCallBack(listener);
        Map postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("operation", operation);
        encodeParamMap(postParams);
        doAsyncRequestPost("retrieveConfirmCode", "");
    }

    //获取某个医院的新闻与公告数据
    public void doNewsArray(int page_no, int page_size, String hospitalGuid, String newsType,
                            String currentUserToken, HttpRequestListener listener) {
        // newsType goes under the generic "type" key, next to hospital_guid and paging.
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("hospital_guid", hospitalGuid);
        postParams.put("type", newsType);
        encodeParamMap(postParams);
        doAsyncRequestPost("getNewsArray", currentUserToken);
    }

    public void doGalberexNewsArray(int page_no, int page_size,
                                    String currentUserToken, HttpRequestListener listener) {
        // Paging only; there is no hospital or type filter in this request.
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalNewsArray", currentUserToken);
    }

    //更新一条新闻纪录的状态
    public void doNewsStatusUpdate(long newsId, String hospitalGuid, String currentUserToken,
                                   HttpRequestListener listener) {
        // Marks one news item read: operation is fixed to "read".
        setRequestCallBack(listener);

        Map postParams = new HashMap<>();
        // The raw Map holds the long as a Long, and the encoder still quotes it, so 42 goes out as
        // "42".
        postParams.put("news_id", newsId);
        postParams.put("hospital_guid", hospitalGuid);
        postParams.put("operation", "read");
        encodeParamMap(postParams);
        doAsyncRequestPost("updateNewsStatus", currentUserToken);
    }

    //获取某个医院的病人数据
    public void doPatientArray(String operation, int page_no, int page_size, String keywords,
                               String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        // A page_no of -1 omits both paging keys, so page_size is then ignored. Any other value,
        // including 0, sends both keys.
        if (page_no != -1) {
            postParams.put("page_no", String.valueOf(page_no));
            postParams.put("page_size", String.valueOf(page_size));
        }
        postParams.put("operation", operation);
        postParams.put("keyword", keywords);
        encodeParamMap(postParams);
        doAsyncRequestPost("getPatientArray", currentUserToken);
    }

    //获取某个医院的详情数据
    public void doHospitalDetail(String hospitalGuid, String currentUserToken, HttpRequestListener listener) {
        // hospital_guid alone goes to "hospitalInfo". The three-argument overload adds an
        // operation and posts to "getHospital".
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("hospital_guid", hospitalGuid);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalInfo", currentUserToken);
    }

    public void doHospitalDetailV2(String currentUserToken, HttpRequestListener listener) {
        // Writes no params of its own, unlike methods that encode an empty map as "{}"; only the
        // endpoint and token are supplied here.
        setRequestCallBack(listener);
        doAsyncRequestPost("hospitalInfoV2", currentUserToken);
    }

    public void doImportantPatient(String patientId, boolean isImportant,
                                   String currentUserToken, HttpRequestListener listener) {
        // operation is fixed to "single", and isImportant becomes "1" or "0" under "important".
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "single");
        postParams.put("patient_guid", patientId);
        postParams.put("important", String.valueOf(isImportant ? 1 : 0));
        encodeParamMap(postParams);
        doAsyncRequestPost("setImportantPatient", currentUserToken);
    }



    // 获取医院介绍信息（请求参数为空）
    public void doGetHosIntroduction(String hospitalGuid, String currentUserToken,
            HttpRequestListener httpRequestListener) {
        // Sets the callback on the instance and then encodes "{}".
        this.setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalIntroduction", currentUserToken);
    }

    // 根据医生的GUID获取医生信息
    public void doGetDoctorInfo(String doctorGuid, String currentUserToken,
                                  HttpRequestListener httpRequestListener) {
        // doctor_guid alone, to "patientGetDoctorInfo".
        this.setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientGetDoctorInfo", currentUserToken);
    }

    // 删除用户（username: 用户的手机号码）
    public void doDeleteUser(String username,
                               HttpRequestListener httpRequestListener) {
        // No setRequestCallBack here: the listener goes straight to the three-argument post, and
        // the token is empty.
        HashMap paramMap = new HashMap<>();
        paramMap.put("mobile", username);
        encodeParamMap(paramMap);
        doAsyncRequestPost("deleteUser", "", httpRequestListener);
    }

    // HTTP测试答复
    public void doSystemEcho(HttpRequestListener httpRequestListener) {
        // Sends no body and an empty token to "echo". The listener is passed with the post.
        doAsyncRequestPost("echo", "", httpRequestListener);
    }

    // 获取系统信息
    public void doSystemConfig(boolean loading,
                               HttpRequestListener httpRequestListener) {
        // Same shape as doSystemEcho, aimed at "systemConfig".
        doAsyncRequestPost("systemConfig", "", httpRequestListener);
    }

    // 好友操作，不带时间戳（时间戳传 -1）
    public void doFriendOption(String operation, String fromGuid,
                               String toGuid, String fromRole, String toRole,
                               String reason, String applyId, String patientGuid, String hospitalGuid,
                               String currentUserToken, HttpRequestListener httpRequestListener) {
        // Delegates with timestamp -1, which the final overload turns into "0".
        this.doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId, patientGuid, hospitalGuid,
                -1L, currentUserToken, httpRequestListener);
    }

    public void doFriendOption(String operation, String fromGuid,
                               String toGuid, String fromRole, String toRole,
                               String reason, String applyId, String patientGuid, String hospitalGuid,
                               long timestamp, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Delegates with remark "", which the final overload sends as "".
        this.doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId, patientGuid, hospitalGuid,
                timestamp, "", currentUserToken, httpRequestListener);
    }

    // 好友操作请求
    // timestamp 不大于0时传 "0"，remark 为空时传空字符串
    public void doFriendOption(String operation, String fromGuid,
                               String toGuid, String fromRole, String toRole,
                               String reason, String applyId, String patientGuid, String hospitalGuid,
                               long timestamp, String remark, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Builds the full friend-operation body. The eight guid, role, reason and id fields are
        // put unconditionally, so a null one becomes "null".
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("from_guid", fromGuid);
        paramMap.put("to_guid", toGuid);
        paramMap.put("from_role", fromRole);
        paramMap.put("to_role", toRole);
        paramMap.put("reason", reason);
        paramMap.put("apply_id", applyId);
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("hospital_guid", hospitalGuid);
        // Any non-positive timestamp, including the -1 default, is sent as "0"; a positive 1700 is
        // sent as "1700".
        if (timestamp > 0L) {
            paramMap.put("timestamp", String.valueOf(timestamp));
        } else {
            paramMap.put("timestamp", "0");
        }
        // null and empty both become "", so remark is never the string "null", unlike the fields
        // above.
        if(TextUtils.isEmpty(remark)){
            paramMap.put("remark", "");
        }else {
            paramMap.put("remark", remark);
        }
        encodeParamMap(paramMap);
        // Listener goes with the post rather than through setRequestCallBack.
        doAsyncRequestPost("friend", currentUserToken, httpRequestListener);
    }

    // 根据病人的GUID获取病人信息
    public void doGetPatientInfo(String operation, String currentUid,
                                 String currentUserToken, HttpRequestListener httpRequestListener) {
        // currentUid is sent under patient_guid here. The overload below sends its currentUid as
        // doctor_guid, so the same parameter name means different keys.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("patient_guid", currentUid);
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
    }

    // 医生获取病人信息，patientGuid 与 patientXbid 非空时才传
    public void doGetPatientInfo(String operation, String currentUid,
                                 String patientGuid, String patientXbid, String currentUserToken,
                                 HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", currentUid);
        paramMap.put("operation", operation);
        // patient_guid and xbkp_user are each sent only when non-empty, so a caller can look a
        // patient up by either id.
        if (!TextUtils.isEmpty(patientGuid)) {
            paramMap.put("patient_guid", patientGuid);
        }
        if (!TextUtils.isEmpty(patientXbid)) {
            paramMap.put("xbkp_user", patientXbid);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
    }

    public void doGetDoctor(String operation, String currentUid,
                            String currentUserToken, HttpRequestListener httpRequestListener) {
        // Delegates with an empty doctorXbId, which the next overload sends as "".
        doGetDoctor(operation, currentUid, "", currentUserToken, httpRequestListener);
    }

    // 获取医生信息
    // operation, doctor_guid, doctor_xbkp_user（为空时传空字符串）
    public void doGetDoctor(String operation, String currentUid,
                            String doctorXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Missing ids are sent as "" rather than "null". Both doctor_guid and doctor_xbkp_user are
        // always present, so a lookup by either id still carries the other key.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        if (TextUtils.isEmpty(currentUid))
            paramMap.put("doctor_guid", "");
        else
            paramMap.put("doctor_guid", currentUid);
        if (TextUtils.isEmpty(doctorXbId))
            paramMap.put("doctor_xbkp_user", "");
        else
            paramMap.put("doctor_xbkp_user", doctorXbId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctor", currentUserToken, httpRequestListener);
    }

    // 根据医生的环信账号获取医生信息
    public void doGetImDoctor(String imId, String appToken, HttpRequestListener httpRequestListener) {
        // Looks a doctor up by IM account id through "getDoctor", with a fixed operation value.
        // The key name and the operation are part of that endpoint's expected body.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_easemob_user", imId);
        paramMap.put("operation", "patient_get_doctor_in_im");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctor", appToken, httpRequestListener);
    }

    // 创建或编辑约诊
    public void doUpdateAppointment(String currentUid, String appointmentGuid,
                                    String event, String patientGuid, String address,
                                    String time, String memo, String operation, String currentUserToken,
                                    HttpRequestListener httpRequestListener) {
        // All eight fields are put even when null. The caller's operation decides whether the
        // appointment is created or edited.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", currentUid);
        paramMap.put("appointment_guid", appointmentGuid);
        paramMap.put("event", event);
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("address", address);
        paramMap.put("time", time);
        paramMap.put("memo", memo);
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateAppointment", currentUserToken, httpRequestListener);
    }

    public void doGetHospitalDepartmentOld(String hospitalId, String currentUserToken, HttpRequestListener httpRequestListener){
        // Single hospital_guid field, to "getHospitalDepartment".
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("hospital_guid", hospitalId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospitalDepartment", currentUserToken, httpRequestListener);
    }

    // 获取医院对应的科室信息，requestType 作为 src 传入
    public void doGetHospitalDepartment(String requestType, String currentUserToken,
                                      HttpRequestListener httpRequestListener) {
        // requestType is sent under "src".
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("src", requestType);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDepartment", currentUserToken, httpRequestListener);
    }

    // 获取地区信息，operation, provinceId
    public void doGetAreaArray(String operation, String provinceId,
                               String currentUserToken, HttpRequestListener httpRequestListener) {
        // operation and province_id are always sent; a null province goes out as "null".
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("province_id", provinceId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getAreaArray", currentUserToken, httpRequestListener);
    }

    // 获取医生的排班，type 非空时才传
    public void doGetDoctorSchdule(String doctorGuid, String type,
                                   String currentUserToken, HttpRequestListener httpRequestListener) {
        // type is optional, and doctor_guid is always present.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        if (!TextUtils.isEmpty(type))
            paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorSchedule", currentUserToken);
    }

    // 获取医生的排班（PT）
    public void doGetDoctorSchdule(String doctorGuid, String type, String departmentId, String regServiceClass, String currentUserToken, HttpRequestListener httpRequestListener){
        // PT overload: type stays optional, while deptIdFromHIS and regServiceClass are always
        // sent, nulls as "null".
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        if (!TextUtils.isEmpty(type))
            paramMap.put("type", type);
        paramMap.put("deptIdFromHIS",departmentId);
        paramMap.put("regServiceClass",regServiceClass);

        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorSchedulePT", currentUserToken);
    }

    //获取医生该天预约时间
    public void doGetDoctorSchduleTime(String infoId, String currentUserToken,
                                       HttpRequestListener httpRequestListener) {
        // infoId selects the schedule entry whose appointment times are returned.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("infoId", infoId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorAppointmentTime", currentUserToken);
    }

    //门诊就诊人确认码发送
    public void doregistrationCardConfirmCodeSend(String operation, String cardId, String currentUserToken,
                                                  HttpRequestListener httpRequestListener) {
        // operation and card_id, with the callback set on the instance.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation",operation);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardConfirmCodeSend", currentUserToken);
    }

    //门诊预约创建
    public void registerAppointmentCreate(String deptId, String doctorGuid, String cardId,
                                          String time, String timeSlot, String startTime,
                                          String endTime, String timeSlotSeq, String infoId,
                                          String confirmCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        // startTime, endTime and timeSlotSeq are dropped when empty. Every other field,
        // confirm_code included, is always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("deptIdFromHIS",deptId);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("card_id",cardId);
        paramMap.put("time",time);
        paramMap.put("time_slot",timeSlot);
        if(!TextUtils.isEmpty(startTime))
            paramMap.put("startTime",startTime);
        if(!TextUtils.isEmpty(endTime))
            paramMap.put("endTime",endTime);
        if(!TextUtils.isEmpty(timeSlotSeq))
            paramMap.put("timeSlotSeq",timeSlotSeq);
        paramMap.put("infoId",infoId);
        paramMap.put("confirm_code",confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlot", currentUserToken);
    }

    //门诊预约创建（PT）
    public void registerAppointmentCreatePT(String deptId, String doctorGuid, String cardId,
                                          String time, String timeSlot, String startTime,
                                          String endTime, String timeSlotSeq, String infoId,
                                          String confirmCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Builds exactly the body of registerAppointmentCreate; only the endpoint name differs.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("deptIdFromHIS",deptId);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("card_id",cardId);
        paramMap.put("time",time);
        paramMap.put("time_slot",timeSlot);
        if(!TextUtils.isEmpty(startTime))
            paramMap.put("startTime",startTime);
        if(!TextUtils.isEmpty(endTime))
            paramMap.put("endTime",endTime);
        if(!TextUtils.isEmpty(timeSlotSeq))
            paramMap.put("timeSlotSeq",timeSlotSeq);
        paramMap.put("infoId",infoId);
        paramMap.put("confirm_code",confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlotPT", currentUserToken);
    }

    //门诊预约取消
    public void registerAppointmentCancel(String appointmentGuid,String currentUserToken,HttpRequestListener httpRequestListener){
        // appointment_guid alone.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appointment_guid", appointmentGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCancel", currentUserToken);
    }

    //预约挂号详情
    public void getRegisterAppointmentDetail(String appointmentId,String currentUserToken,HttpRequestListener httpRequestListener){
        // The appointment id travels under the generic "id" key.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", appointmentId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegisterAppointmentDetail", currentUserToken);
    }

    //就诊信息
    public void getMyRegistrationDetail(String appointmentId,String type, String currentUserToken,HttpRequestListener httpRequestListener){
        // id plus a caller-given type.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", appointmentId);
        paramMap.put("type",type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("myRegistrationDetail", currentUserToken);
    }

    //按照不同的职称排版
    public void hospitalDepartmentDoctorArraySortByTitle(String departmentId, String type, String currentUserToken, HttpRequestListener httpRequestListener){
        // type is optional, and department_id is always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("department_id",departmentId);
        if (!TextUtils.isEmpty(type))
            paramMap.put("type",type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDepartmentDoctorArraySortByTitle", currentUserToken);
    }

    public void hospitalDepartmentDoctorArrayFilterBySchedule(String departmentId , String date, String currentUserToken, HttpRequestListener httpRequestListener){
        // date is optional. The request goes to "doctorResgistration4Days", which is spelled that
        // way in the endpoint string.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("department_id",departmentId);
        if (!TextUtils.isEmpty(date))
            paramMap.put("date",date);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorResgistration4Days", currentUserToken);
    }

    //医院挂号预约列表（分页）
    public void myAppointmentHospitalDoctorArray(int pageNo, int pageSize, String currentUserToken, HttpRequestListener httpRequestListener){
        // Paging only; the list is scoped by the token's owner.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("myAppointmentHospitalDoctorArray", currentUserToken);
    }

    //门诊就诊人列表
    public void doGetRegistrationCardList(String currentUserToken,
                                          HttpRequestListener httpRequestListener) {
        // "{}" body.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardList", currentUserToken);
    }

    //验证就诊人
    public void doQueryRegistrationCardListByInfo(String hospitalGuid, String name,String idCard,String telephone,String confirmCode,
                                                  String currentUserToken,HttpRequestListener httpRequestListener) {
        // mobile and confirm_code are added only when Utils.isNotBlank accepts them.
        // hospital_guid, name and id_card are always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("name", name);
        paramMap.put("id_card", idCard);
        if(Utils.isNotBlank(telephone)){
            paramMap.put("mobile", telephone);
        }
        if(Utils.isNotBlank(confirmCode)){
            paramMap.put("confirm_code", confirmCode);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardQueryByInfo", currentUserToken);
    }

    //按卡号查询就诊人
    public void doQueryRegistrationCardListById(String cardId,
                                                String currentUserToken,HttpRequestListener httpRequestListener) {
        // card_id alone.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardQueryByCardId", currentUserToken);
    }

    //门诊就诊人添加
    public void doAddRegistrationCard(String hospitalGuid, String name, String idCard, String gender,
                                      String telephone, String cardNo, String confirmCode,
                                      String currentUserToken,HttpRequestListener httpRequestListener) {
        // mobile and card_no are gated by Utils.isNotBlank, while confirm_code is always sent. The
        // listener goes with the post.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("name", name);
        paramMap.put("id_card",idCard);
        paramMap.put("gender",gender);
        if(Utils.isNotBlank(telephone)){
            paramMap.put("mobile",telephone);
        }
        if(Utils.isNotBlank(cardNo)){
            paramMap.put("card_no",cardNo);
        }
        paramMap.put("confirm_code",confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardAdd", currentUserToken, httpRequestListener);
    }

    //门诊就诊人删除
    public void doDeleteRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardDelete", currentUserToken, httpRequestListener);
    }

    //院内就诊人添加
    public void doAddHospitalRegistrationCard(String name, String idCard, String gender,
                                      String telephone, String confirmCode, String hisCard,
                                      String relationCode, String currentUserToken,HttpRequestListener httpRequestListener) {
        // mobile is gated by Utils.isNotBlank, and his_card and relation_code by
        // TextUtils.isEmpty. name, id_card, gender and confirm_code are always sent.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("name", name);
        paramMap.put("id_card",idCard);
        paramMap.put("gender",gender);
        if(Utils.isNotBlank(telephone))
            paramMap.put("mobile",telephone);
        paramMap.put("confirm_code",confirmCode);
        if(!TextUtils.isEmpty(hisCard)){
            paramMap.put("his_card",hisCard);
        }
        if(!TextUtils.isEmpty(relationCode)){
            paramMap.put("relation_code", relationCode);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardAdd", currentUserToken, httpRequestListener);
    }

    //院内就诊人删除
    public void doDeleteHospitalRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        // card_id alone to the in-hospital delete endpoint. doDeleteRegistrationCard uses
        // "registrationCardDelete" instead.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardDelete", currentUserToken, httpRequestListener);
    }

    //院内就诊人刷新
    public void doRefreshHospitalRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        // card_id alone; the listener goes with the post.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardRefresh", currentUserToken, httpRequestListener);
    }

    //院内就诊人设置默认卡
    public void setDefaultRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        // card_id as sent by the caller. setDefaultRegistrationCardV1 instead parses it as an int
        // first.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardDefault", currentUserToken, httpRequestListener);
    }

    //门诊就诊卡绑定
    public void doBindRegistrationCard(String cardId,String cardNo,String currentUserToken,HttpRequestListener httpRequestListener) {
        // Links a card number to an existing card_id.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        paramMap.put("card_no",cardNo);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardBind", currentUserToken, httpRequestListener);
    }

    //门诊就诊卡确认码发送
    public void doSendRegistrationCardConfirmCode(String operation, String cardId, String cardNo, String currentUserToken,HttpRequestListener httpRequestListener) {
        // Sends the same endpoint and the same operation and card_id keys as
        // doregistrationCardConfirmCodeSend. Here, though, the listener is passed to the post
        // instead of being set beforehand.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation",operation);
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardConfirmCodeSend", currentUserToken, httpRequestListener);
    }

    //待处理的预约挂号列表
    public void hospitalRegisterAppointmentPendingArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        // "{}" body; the listener goes with the post. The three list methods below share this
        // shape.
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegisterAppointmentPendingArray", currentUserToken, httpRequestListener);
    }

    //已完成的预约挂号列表
    public void hospitalRegisterAppointmentFinishedArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegisterAppointmentFinishedArray", currentUserToken, httpRequestListener);
    }

    //待处理的挂号列表
    public void hospitalRegistrationPendingArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationPendingArray", currentUserToken, httpRequestListener);
    }

    //已完成的挂号列表
    public void hospitalRegistrationFinishedArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationFinishedArray", currentUserToken, httpRequestListener);
    }

    //获取默认就诊人
    public void registerAppointmentDefaultCardGet(String doctorId,String currentUserToken,HttpRequestListener httpRequestListener) {
        // doctor_guid alone, to "registerAppointmentDefaultCardGet".
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid",doctorId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentDefaultCardGet", currentUserToken, httpRequestListener);
    }

    //获取默认就诊人（PT）
    public void registerSpecialAppointmentDefaultCardGet(String doctorId,String currentUserToken,HttpRequestListener httpRequestListener) {
        // Same body as registerAppointmentDefaultCardGet, posted to the PT endpoint.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid",doctorId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentDefaultCardGetPT", currentUserToken, httpRequestListener);
    }


    public void getAppointmentNotice(String type, String currentUserToken, HttpRequestListener httpRequestListener){
        // type alone, to "appointmentNotice".
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("appointmentNotice", currentUserToken, httpRequestListener);
    }

    public void getGuideArray(String hospitalGuid, int beginIx, int endIx, String currentUserToken, HttpRequestListener httpRequestListener){
        // beginIx goes out as pageIndex and endIx as pageSize, so (0, 10) sends
        // "pageIndex":"0","pageSize":"10".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getGuideArray", currentUserToken, httpRequestListener);
    }

    /**
     * 获取健康知识列表
     * */
    public void getHealthKnowledgeArray(String hospitalGuid, int beginIx, int endIx, String currentUserToken,
                                        String type, HttpRequestListener httpRequestListener){
        // Same paging mapping as getGuideArray, plus type, which is sent even when null.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHealthKnowledgeArray", currentUserToken, httpRequestListener);
    }

    public void getServiceArray(String hospitalGuid, int beginIx, int endIx, String currentUserToken,
                                HttpRequestListener httpRequestListener){
        // Same hospitalGuid and paging mapping as getGuideArray.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getServiceArray", currentUserToken, httpRequestListener);
    }

    public void updateInfoStatus(String type, long id, String currentUserToken, HttpRequestListener httpRequestListener){
        // Marks one item read: operation is fixed to "read", and the long id is quoted by the
        // encoder.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        paramMap.put("id", id);
        paramMap.put("operation", "read");
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateInfoStatus", currentUserToken, httpRequestListener);
    }

    /*
    * 提交用户反馈接口
    * */
    public void doFeedback(String feedbackContent, String contactWay, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Posts to "createFeedback", a name with no matching constant above, with contact and
        // content both always present.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("contact", contactWay);
        paramMap.put("content", feedbackContent);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createFeedback", currentUserToken, httpRequestListener);
    }

    public void doContactGroup(final String currentUserToken, final HttpRequestListener httpRequestListener) {
        // No body; only the token and the listener.
        doAsyncRequestPost("getFeedbackNotice", currentUserToken, httpRequestListener);
    }

    /** 获取账单状态 */
    public void getBillStatus(String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Fixed query: type "2", pageIndex "0", pageSize "20", with card_id only when non-empty.
        Map paramMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        paramMap.put("type", "2");
        paramMap.put("pageIndex", "0");
        paramMap.put("pageSize", "20");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getBillList", currentUserToken, httpRequestListener);
    }

    /** 获取账单列表 */
    public void getBillList(String cardId, String type, String pageIndex, String pageSize, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Paging arrives as strings and is forwarded unchanged; card_id is optional.
        Map paramMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        paramMap.put("type", type);
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getBillList", currentUserToken, httpRequestListener);
    }

    public void pay(String type, String confirmCode, String id, String cardId, final String currentUserToken, HttpRequestListener httpRequestListener) {
        // All four fields are always sent, a null one as "null".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        paramMap.put("confirm_code", confirmCode);
        paramMap.put("id", id);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("pay", currentUserToken, httpRequestListener);
    }

    public void getBillDetailById(String billId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // billId uses the camel-case key; the same key is used by getInPatientBillDetailById.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("billId", billId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getBillDetailById", currentUserToken, httpRequestListener);
    }

    /*
    * 判断医院是否支持预约挂号
    * */
    public void checkRegistrable(String currentUserToken, HttpRequestListener httpRequestListener){
        // No body; the token alone identifies the hospital context.
        doAsyncRequestPost("checkRegistrable", currentUserToken, httpRequestListener);
    }

    /** 发送自动回复 */
    public void doOnlineHelpWelcome(String serviceIMId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The service IM id is sent under "customer_service".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("customer_service", serviceIMId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("onlineHelpWelcome", currentUserToken, httpRequestListener);
    }

    /*
    * 查询专家门诊排班
    * */
    public void hospitalDepartmentExpertDoctorWeekSchedule(String departmentId, String currentUserToken,
                                                           HttpRequestListener httpRequestListener){
        // operation is fixed to "all" next to the department id.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("department_id", departmentId);
        paramMap.put("operation", "all");
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDepartmentExpertDoctorWeekSchedule", currentUserToken, httpRequestListener);
    }

    public void getPaymentList(int type, int beginIx, int endIx, String currentUserToken,
                               HttpRequestListener httpRequestListener) {
        // Puts ints as Integer values, and the encoder still quotes them, so type 1 goes out as
        // "1".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        paramMap.put("pageIndex", beginIx);
        paramMap.put("pageSize", endIx);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentList", currentUserToken, httpRequestListener);
    }

    public void getPaymentListV2(int type, int beginIx, int endIx, String currentUserToken,
                                 HttpRequestListener httpRequestListener) {
        // Same body as getPaymentList, posted to "getPaymentListV2".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        paramMap.put("pageIndex", beginIx);
        paramMap.put("pageSize", endIx);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentListV2", currentUserToken, httpRequestListener);
    }

    public void getOutTradeNo(String channel, String paySrcType, String srcId, String cardId,
                              String currentUserToken, HttpRequestListener httpRequestListener) {
        // Four keys that describe the payment source; each is sent even when null.
        final Map paramMap = new HashMap<String, String>();
        paramMap.put("channel", channel);
        paramMap.put("src_type", paySrcType);
        paramMap.put("src_id", srcId);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getOutTradeNo", currentUserToken, httpRequestListener);
    }

    public void thirdPartyPay(String outTradeNo, String thirdPayStatus, String thirdPayFee,
                              String currentUserToken, HttpRequestListener httpRequestListener) {
        // The payment outcome is sent under "resultStatus" and the fee under "total_fee", both as
        // the caller's strings.
        final Map paramMap = new HashMap<String, String>();
        paramMap.put("out_trade_no", outTradeNo);
        paramMap.put("resultStatus", thirdPayStatus);
        paramMap.put("total_fee", thirdPayFee);
        encodeParamMap(paramMap);
        doAsyncRequestPost("thirdPartyPay", currentUserToken, httpRequestListener);
    }

    /**
     * 获取应用的分享配置
     */
    public void getShareAppConfig(HttpRequestListener httpRequestListener) {
        // No body and an empty token. The callback is set on the instance.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("shareApp", "");
    }

    public void getShareDoctorConfig(String token, HttpRequestListener httpRequestListener) {
        // No body; token is passed as the post's token.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("shareDoctor91QRCode", token);
    }


    /**
     * 查询医院科室医生
     */
    public void doGetHospitalDoctorDepartment(String hospitalGuid, String currentUserToken,
                                              HttpRequestListener httpRequestListener) {
        // Delegates with an empty queryType, which omits the "type" key.
        doGetHospitalDoctorDepartment(hospitalGuid, currentUserToken, "", httpRequestListener);
    }

    /**
     * 查询医院科室医生
     */
    public void doGetHospitalDoctorDepartment(String hospitalGuid, String currentUserToken,
                                              String queryType, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        // The query type goes under "type" only when non-empty.
        if (!TextUtils.isEmpty(queryType)) {
            paramMap.put("type", queryType);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDoctorDepartment", currentUserToken, httpRequestListener);
    }

    /**
     * 获取医生主页的聊天设置信息
     */
    public void getChatSetting(String xbkpDoctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sends the doctor's id under "xbkp_user", plus the current hospital read from
        // AppSharedPreferencesHelper at call time.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("xbkp_user", xbkpDoctorGuid);
        paramMap.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("getUserMainInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 住院明细
     */
    public void getInPatientBillDetailById(String billId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Sets the callback on the instance and also passes it with the post.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("billId", billId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInPatientBillDetailById", currentUserToken, httpRequestListener);
    }

    /**
     * 查询住院基本信息
     */
    public void getInPatientBascInfo(String personId, String inPatientNo, String depositFlowNo, String mobile,
                                     String identityCard, String queryType, String currentUserToken, HttpRequestListener httpRequestListener) {
        // All six fields are always sent. identityCard goes under "cardNo", and queryType tells
        // the fields apart.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("person_id", personId);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("depositFlowNo", depositFlowNo);
        paramMap.put("mobile", mobile);
        paramMap.put("queryType", queryType);
        paramMap.put("cardNo", identityCard);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInPatientBascInfoV1", currentUserToken, httpRequestListener);
    }

    public void getInPatientList(boolean onlyShowCard, String queryType, String cardId, String personId, String inPatientNo,
                                 String depositFlowNo, String mobile, String identityCard, String billDate, int beginIx, int endIx, String currentUserToken, HttpRequestListener httpRequestListener) {
        // card_id, person_id, inPatientNo, depositFlowNo and cardNo are each sent only when
        // non-empty. queryType, billDate, mobile and camel-case paging are always sent.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("queryType", queryType);
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        if (!TextUtils.isEmpty(personId)) {
            paramMap.put("person_id", personId);
        }
        if (!TextUtils.isEmpty(inPatientNo)) {
            paramMap.put("inPatientNo", inPatientNo);
        }
        if (!TextUtils.isEmpty(depositFlowNo)) {
            paramMap.put("depositFlowNo", depositFlowNo);
        }
        if (!TextUtils.isEmpty(identityCard)) {
            paramMap.put("cardNo", identityCard);
        }
        paramMap.put("billDate", billDate);
        paramMap.put("mobile", mobile);
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        encodeParamMap(paramMap);
        // onlyShowCard chooses the endpoint: true posts to "getInPatientList" and false to
        // "getInPatientListV1", with the same body in both cases.
        if (onlyShowCard) {
            doAsyncRequestPost("getInPatientList", currentUserToken, httpRequestListener);
        } else {
            doAsyncRequestPost("getInPatientListV1", currentUserToken, httpRequestListener);
        }
    }

    /**
     * 查询医院详细信息
     */
    public void doHospitalDetail(String operationType, String hospitalGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Three-argument overload: hospital_guid plus operation, to "getHospital".
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("operation", operationType);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospital", currentUserToken);
    }

    public void getHospitalRegistrationCardGetDefault(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body; the callback is set and also passed with the post.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("hospitalRegistrationCardGetDefault", currentUserToken, httpRequestListener);
    }

    public void doCreateGroupChat(String groupName, String memberList, String currentUserToken, HttpRequestListener httpRequestListener) {
        // memberList is quoted as one string, so array text such as "[a,b]" arrives as a string,
        // not a JSON array.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_name", groupName);
        paramMap.put("member_xbkp_users", memberList);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createGroupChat", currentUserToken, httpRequestListener);
    }

    /**
     * group_id alone.
     */
    public void getGroupChatDetail(String groupId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getGroupChatDetail", currentUserToken, httpRequestListener);
    }

    public void joinGroupChat(String groupId, String xbkpUser, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The new members go under "member_xbkp_users", the same key that doCreateGroupChat uses.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("member_xbkp_users", xbkpUser);
        encodeParamMap(paramMap);
        doAsyncRequestPost("joinGroupChat", currentUserToken, httpRequestListener);
    }

    public void quitGroupChat(String groupId, String xbkpUser, String currentUserToken, HttpRequestListener httpRequestListener) {
        // A single user goes under "xbkp_user", unlike the plural key used for joining.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("xbkp_user", xbkpUser);
        encodeParamMap(paramMap);
        doAsyncRequestPost("quitGroupChat", currentUserToken, httpRequestListener);
    }
    public void renameGroupChat(String groupId, String groupName, String currentUserToken, HttpRequestListener httpRequestListener) {
        // group_id and the new name, both always sent.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("group_name", groupName);
        encodeParamMap(paramMap);
        doAsyncRequestPost("renameGroupChat", currentUserToken, httpRequestListener);
    }

    public void updateGroupChatUserSetting(String groupId, String settingKey, String settingValue, String currentUserToken,
                                           HttpRequestListener httpRequestListener) {
        // The setting key and value are forwarded unchanged.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("setting_key", settingKey);
        paramMap.put("setting_value", settingValue);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateGroupChatUserSetting", currentUserToken, httpRequestListener);
    }

    public void dismissGroupChat(String groupId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // group_id alone.
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("dismissGroupChat", currentUserToken, httpRequestListener);
    }

    public void doGetGroupChat(String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // StringUtil.isEmpty gates "filter", so an empty type lists groups without a filter.
        if (!StringUtil.isEmpty(type)) {
            paramMap.put("filter", type);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("listUserGroupChat", currentUserToken, httpRequestListener);
    }

    /**
     * 获取红点信息
     */
    public void getRedPointInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body; the callback is both set and passed with the post.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getRedPointInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 15分钟无应答协议
     */
    public void fifteenNoAnswer(String doctorId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The doctor id is sent under "customer_service".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("customer_service", doctorId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("fifteenNoAnswer", currentUserToken, httpRequestListener);
    }

    /**
     * 扫码获取信息
     */
    public void getQRCodeInfo(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The scanned id is sent under "info".
        Map paramMap = new HashMap<String, String>();
        paramMap.put("info", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getQRCodeInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 修改转诊信息
     */
    public void updateReferral(String id, String address, String currentUserToken, HttpRequestListener httpRequestListener) {
        // id goes under "patient_guid" and address under "referral".
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("patient_guid", id);
        paramMap.put("referral", address);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateReferral", currentUserToken, httpRequestListener);
    }

    /**
     * id is sent under "xbkp_doctor_guid"; patientMedalClick uses the same key.
     */
    public void patientMedalStatus(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("xbkp_doctor_guid", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientMedalStatus", currentUserToken, httpRequestListener);
    }

    /**
     * id is sent as "doctor_guid", unlike the two patient medal methods.
     */
    public void getDoctorMedalList(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("doctor_guid", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorMedal", currentUserToken, httpRequestListener);
    }
    public void patientMedalClick(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Same body shape as patientMedalStatus, aimed at "patientMedalClick".
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("xbkp_doctor_guid", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientMedalClick", currentUserToken, httpRequestListener);
    }

    public void queryFavorate(String keyword,int pageNo,int pageSize,String token,HttpRequestListener httpRequestListener) {
        // keyword is sent even when null, as "null", next to paging.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("keyword", keyword);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("queryFavorate", token, httpRequestListener);
    }
    public void delFavorate(int id,String token,HttpRequestListener httpRequestListener) {
        // The int id is converted with String.valueOf.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("id", String.valueOf(id));
        encodeParamMap(paramMap);
        doAsyncRequestPost("delFavorate", token, httpRequestListener);
    }

    /*
    * 获取体检中心信息
    * */
    public void tiJianInfo(String currentUserToken, HttpRequestListener httpRequestListener){
        // No body; the callback is both set and passed with the post.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("tiJianInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 获取群二维码
     */
    public void getGroupChatQRCode(String groupId,String groupName,String token,HttpRequestListener httpRequestListener) {
        // String.valueOf turns a null group id or name into "null" before encoding.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", String.valueOf(groupId));
        paramMap.put("group_name", String.valueOf(groupName));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getGroupChatQRCode", token, httpRequestListener);
    }

    /**
     * 推荐医生
     */
    public void getDoctorDiscover(int pageno,int pagesize,String token,HttpRequestListener httpRequestListener) {
        // Paging only; the two-argument post relies on the callback that was just set.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageno));
        paramMap.put("page_size", String.valueOf(pagesize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorDiscover", token);
    }

    /**
     * patient_guid alone, to "doctorTop5".
     */
    public void getFamilyAndStarDoctors(String patientGuid, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("patient_guid", patientGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorTop5", token, httpRequestListener);
    }

    /**
     * hospital_guid alone, with a two-argument post.
     */
    public void getNewsTypeArray(String hospitalGuid, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getNewsTypeArray", token);
    }

    /**
     * The int flag goes under "status" as a string, e.g. 1 gives "1".
     */
    public void updateShowMobileStatus(int showMobile,String token,HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("status",String.valueOf(showMobile));
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateShowMobileStatus",token);
    }

    /**
     * Paging plus doctor_guid, to "doctorGetConsultationList".
     */
    public void getOrderList(String doctorGuid, int pageNo, int pageSize, String token,
                             HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetConsultationList", token);
    }

    /**
     * order_id alone.
     */
    public void doctorGetDealInfo(String orderId, String token,
                                  HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetDealInfo", token);
    }


    /**
     * The second argument is what goes to doAsyncRequestPost in the token position. The same holds
     * for every later method whose second-to-last parameter is patienId, and for
     * inpatientAppointmentList's patientId.
     */
    public void confCall(String guid, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("guid", guid);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("confCall", patienId);
    }

    /**
     * Paging only, to "queryConsultantDoctors".
     */
    public void queryConsultantDoctors(int pageIndex, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageIndex));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("queryConsultantDoctors", patienId);
    }

    /**
     * 获取付款表单
     * @param orderId
     * @param doctorGuid
     * @param patienId
     * @param listener
     */
    public void go2ConsultPayForm(String orderId,String doctorGuid, String patienId, HttpRequestListener listener) {
        // orderId uses the camel-case key here, while the other order methods send "order_id".
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderId", orderId);
        paramMap.put("doctor_guid", doctorGuid);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("go2ConsultPayForm", patienId);
    }

    /**
     * 获取支付凭证
     * @param doctorGuid
     * @param description
     * @param telephone
     * @param channelId
     * @param orderId
     * @param patienId
     * @param listener
     */
    public void getPaymentVoucher(String doctorGuid, String description,String telephone,String channelId,String orderId,String patienId, HttpRequestListener listener) {
        // Posts to "orderAdvice". The five fields are always sent, and channel_id selects the
        // payment channel.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("description", description);
        paramMap.put("telephone", telephone);
        paramMap.put("channel_id", channelId);
        paramMap.put("order_id", orderId);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("orderAdvice", patienId);
    }

    // 获取市民会话列表
    public void getConsultationList(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        // Paging only, to "patientGetConsultationList".
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientGetConsultationList", patienId);
    }

    // 获取患者会话沟通信息
    public void getPatientCommunicaiton(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        // operation "get" plus paging. savePatientCommunicaiton uses the same endpoint with "save"
        // and content.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("operation", "get");
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientCommunication", patienId);
    }
    // 保存患者会话沟通信息
    public void savePatientCommunicaiton(String content, String patienId, HttpRequestListener listener) {
        // operation "save" with the content text, to the same endpoint as getPatientCommunicaiton.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("operation", "save");
        paramMap.put("content", content);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientCommunication", patienId);
    }

    // 提出问题
    public void addAsk(String cardId, String personId, String content, String patienId, HttpRequestListener listener) {
        // The endpoint depends on personId: empty or null posts to "addAsk", and anything else to
        // "addAskByPatient". card_id and person_id are each sent only when non-empty, so the
        // "addAsk" path never carries person_id.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(cardId))
            paramMap.put("card_id", cardId);
        if (!TextUtils.isEmpty(personId))
            paramMap.put("person_id", personId);
        paramMap.put("content", content);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        if (TextUtils.isEmpty(personId))
            super.doAsyncRequestPost("addAsk", patienId);
        else
            super.doAsyncRequestPost("addAskByPatient", patienId);
    }

    // 提问列表
    public void queryAsk(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        // Paging only.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("queryAsk", patienId);
    }

    // 医生主动认领问题
    public void doctorClaimQuestion(String questionId, String patienId, HttpRequestListener listener) {
        // question_id alone.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("question_id", questionId);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("doctorClaimQuestion", patienId);
    }

    // 获取问题列表
    public void getQuestionList(String hospitalGuid, int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        // hospital_guid plus paging. getAnswerList hits the same endpoint with "from" instead of
        // hospital_guid.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getQuestionList", patienId);
    }

    // 获取我的回答列表
    public void getAnswerList(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        // "from":"myself_answers" narrows the shared "getQuestionList" endpoint.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("from", "myself_answers");
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getQuestionList", patienId);
    }


    // 获取住院预约基础信息
    public void getInpatientAppoinmentBasicInfo(String operation, String patienId, HttpRequestListener listener) {
        // The operation argument is sent under "type", not "operation".
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", operation);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentBasicInfo", patienId);
    }

    // 获取住院预约检查信息
    public void getInpatientAppoinmentExamBasicInfo(String cardId, String inPatientNo,
                                                    String depositFlowNo, String mobile,
                                                    String queryType, String patienId, HttpRequestListener listener) {
        // type is fixed to "1". card_id, inPatientNo, depositFlowNo and mobile are each optional,
        // and queryType is always sent.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", "1");
        if (!TextUtils.isEmpty(cardId))
            paramMap.put("card_id", cardId);
        if (!TextUtils.isEmpty(inPatientNo))
            paramMap.put("inPatientNo", inPatientNo);
        if (!TextUtils.isEmpty(depositFlowNo))
            paramMap.put("depositFlowNo", depositFlowNo);
        if (!TextUtils.isEmpty(mobile))
            paramMap.put("mobile", mobile);
        paramMap.put("queryType", queryType);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentExamBasicInfo", patienId);
    }


    // 创建住院预约
    public void createInpatientAppoinment(String type, String inPatientNo,
                                          String name, String mobile,
                                          String confirmCode, String timeSlot,
                                          String examId, String comment,
                                          String patienId, HttpRequestListener listener) {
        // type, name, mobile and confirmCode are always sent. inPatientNo, timeSlot, examId and
        // comment are dropped when empty, and these camel-case keys have no constants above.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        if (!TextUtils.isEmpty(inPatientNo))
            paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("name", name);
        paramMap.put("mobile", mobile);
        paramMap.put("confirmCode", confirmCode);
        if (!TextUtils.isEmpty(timeSlot))
            paramMap.put("timeSlot", timeSlot);
        if (!TextUtils.isEmpty(examId))
            paramMap.put("examId", examId);
        if (!TextUtils.isEmpty(comment))
            paramMap.put("comment", comment);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentCreate", patienId);
    }

    // 获取住院预约列表信息
    public void inpatientAppointmentList(int pageIndex, int pageSize, String patientId, HttpRequestListener listener){
        // Camel-case paging keys and a patientId token.
        super.setRequestCallBack(listener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);
        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentList", patientId);
    }

    // 获取医院配置信息
    public void getConfigInfo(String configId, String hospitalGuid, String patienId, HttpRequestListener listener) {
        // config_id and hospital_guid, both always sent.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("config_id", configId);
        paramMap.put("hospital_guid", hospitalGuid);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getHospitalConfigInfo", patienId);
    }

    public void logout(String patienId, HttpRequestListener listener) {
        // "{}" body to "logout".
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("logout", patienId);
    }

    public void discovery(String patienId, HttpRequestListener listener) {
        // "{}" body to "patientDiscoveryPageInfo".
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientDiscoveryPageInfo", patienId);
    }

    // 跳转孕医通
    public void pregnantToIM(String src, String patienId, HttpRequestListener listener) {
        // src alone.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("src", src);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("pregnantToIM", patienId);
    }


    public void getAdvicePriceInfo(String patienId, HttpRequestListener listener) {
        // No body.
        super.setRequestCallBack(listener);

        // 传入接口和rcd
        super.doAsyncRequestPost("getAdvicePriceInfo", patienId);
    }

    public void setAdvicePriceInfo(String facePrice, String callPrice,String patienId, HttpRequestListener listener) {
        // Both prices are forwarded as strings; no numeric check is made here.
        super.setRequestCallBack(listener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("facePrice", facePrice);
        paramMap.put("callPrice", callPrice);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("setAdvicePriceInfo", patienId);
    }


    public void getLabelInfo(String patienId, HttpRequestListener listener) {
        // No body.
        super.setRequestCallBack(listener);

        // 传入接口和rcd
        super.doAsyncRequestPost("getLabelInfo", patienId);
    }

    public void setLabelInfo(String labelOne, String labelTwo,String patienId, HttpRequestListener listener) {
        // Both labels are always sent.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("labelOne", labelOne);
        paramMap.put("labelTwo", labelTwo);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("setLabelInfo", patienId);
    }
    /**
     * 处理订单操作，拒绝，接受等
     * @param orderId
     * @param dealType
     * @param currentStatus
     * @param patienId
     * @param listener
     */

    public void dealOperator(String orderId,String dealType,String currentStatus,String patienId, HttpRequestListener listener) {
        // All three fields are always sent. dealType chooses the action on the order.
        super.setRequestCallBack(listener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("order_id", orderId);
        paramMap.put("deal_type", dealType);
        paramMap.put("current_status", currentStatus);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("dealOperator", patienId);
    }

    /**
     * operation decides which fields go. "doctor_prescribe" sends patient, diagnosis, medicine,
     * remark and type; the two "*_all_prescriptions" values send paging; the two
     * "*_get_prescription" values send prescription_id. Any other operation sends only
     * "operation".
     */
    public void prescribeDetailInfo(String operation,String patientXBKPId,String name,String diagnosis,
                              JSONArray medicine, String remark, int pageNo, int pageSize, String prescriptionId,int type, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);
        // Exact comparison: TextUtils.equals is null-tolerant, so a null operation matches no
        // branch.
        if(TextUtils.equals("doctor_prescribe", operation)) {
            paramMap.put("patient_xbkp", patientXBKPId);
            paramMap.put("name", name);
            paramMap.put("diagnosis", diagnosis);
            // medicine stays a JSONArray object in the map so that encodeParamMapForPrescribeInfo
            // can write it as raw array text.
            paramMap.put("medicine", medicine);
            paramMap.put("remark", remark);
            // The int type is quoted by the encoder, e.g. 1 becomes "1".
            paramMap.put("type", type);
        }
        if(TextUtils.equals("doctor_all_prescriptions", operation) ||
                TextUtils.equals("patient_all_prescriptions", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));

        }

        if(TextUtils.equals("doctor_get_prescription", operation) ||
                TextUtils.equals("patient_get_prescription", operation)) {
            paramMap.put("prescription_id", prescriptionId);

        }

        // 根据规则拼接参数字符串
        encodeParamMapForPrescribeInfo(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("prescribeInfo", patienId);
    }
    /**
     * Delegates with a null prescriptionId, which is used only by the "*_get_prescription"
     * branches.
     */
    public void prescribeInfo(String operation,String patientXBKPId,String name,String diagnosis,
                              JSONArray medicine, String remark, int pageNo, int pageSize, int type, String patienId, HttpRequestListener listener) {
        this.prescribeDetailInfo(operation,patientXBKPId,name,diagnosis,medicine,remark,pageNo,pageSize,null,type,
                patienId,listener);

    }

    public void medicineSearch(int pageNo, int pageSize, String keyword, String patienId, HttpRequestListener listener) {
        // Paging plus keyword, to "medicineSearch"; keyword is sent even when null.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        paramMap.put("keyword", keyword);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineSearch", patienId);
    }

    /**
     * 特殊处理处方信息的参数，处方信息字段是json array，必须是{"key":[jojb,jobj]}这种格式
     * @param paramMap
     */
    private void encodeParamMapForPrescribeInfo(Map paramMap) {

        // Unlike the other encoders, this one also passes keys through JSON.toJSONString, so they
        // are quoted and escaped, and it never adds user_guid. {operation=doctor_prescribe,
        // medicine=[{"n":"x"}]} gives {"operation":"doctor_prescribe","medicine":[{"n":"x"}]}, in
        // HashMap order.
        if(paramMap != null){
            StringBuilder paramStr = new StringBuilder();
            paramStr.append('{');

            String spliter = "";
            char yinhao = '"';
            char maohao = ':';

            Set set = paramMap.entrySet();
            Iterator i = set.iterator();
            while(i.hasNext()){
                Map.Entry<String, String> entry = (Map.Entry<String, String>) i.next();
                String key = entry.getKey();
                paramStr.append(spliter).append(JSON.toJSONString(String.valueOf(key))).append(maohao);
                // medicine is appended through toString: a JSONArray yields array text and a null
                // yields JSON null. When no "medicine" key is present, every pair is quoted.
                if("medicine".equals(key)) {
                    paramStr.append(paramMap.get(key));
                } else {
                    // 转义引号等字符，值仍以字符串形式写入
                    paramStr.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }

                spliter = ",";
            }

            paramStr.append('}');
            // Writes the literal "params", the same field that PROTOCOL_KEY_PARAMS names.
            this.put("params", paramStr.toString());
        }
    }

    public void medicineDealInfo(String operation, String prescriptionId,String deliveryId,String cost,
                                 int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);

        // "prescription_pay" sends prescription, delivery and cost; "prescription_list" sends
        // paging. Any other operation sends only "operation".
        if(TextUtils.equals("prescription_pay", operation)) {
            paramMap.put("prescription_id",prescriptionId);
            paramMap.put("delivery_id",deliveryId);
            paramMap.put("cost", cost);
        } else if (TextUtils.equals("prescription_list", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDealInfo", patienId);
    }

    public void medicineDealInfoV2(String operation, String prescriptionId,String deliveryId,String cost,
                                 int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);

        // Same branches as medicineDealInfo; only the endpoint differs.
        if(TextUtils.equals("prescription_pay", operation)) {
            paramMap.put("prescription_id",prescriptionId);
            paramMap.put("delivery_id",deliveryId);
            paramMap.put("cost", cost);
        } else if (TextUtils.equals("prescription_list", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDealInfoV2", patienId);
    }


    public void dealDeliveryInfo(String operation, String name, String phone,String address,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);

        // Only "put" adds the three receiver fields; any other operation sends just the operation.
        if(TextUtils.equals("put", operation)) {
            paramMap.put("receiver_name",name);
            paramMap.put("receiver_mobile",phone);
            paramMap.put("receiver_address", address);

        }
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDeliveryInfo", patienId);
    }
    public void dealDeliveryInfoV2(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        // operation is fixed to "get", sent to the V2 delivery endpoint.
        paramMap.put("operation", "get");
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDeliveryInfoV2", patienId);
    }

    public void medicineDealPayment(String channelId, String orderId,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        // channel_id and order_id, both always sent.
        paramMap.put("channel_id", channelId);
        paramMap.put("order_id", orderId);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDealPayment", patienId);
    }

    public void getDeptsAndDocsWithSymptom(String symptomType, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // The symptom argument is quoted under "deptIds" even if it holds array text.
        paramMap.put("deptIds", symptomType);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getDeptsAndDocsWithSymptom", patienId);
    }

    public void getRegistrationPeople(String patienId, HttpRequestListener listener) {
        // No body.
        super.setRequestCallBack(listener);
        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardListV1", patienId);
    }

    public void deleteRegistrationCards(String cardList, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // cardList is quoted as a single string by the plain encoder.
        paramMap.put("card_list",cardList);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("deleteRegistrationCard", patienId);
    }

    public void addRegistrationPeopleV1(String name, String gender, String relationCode, String identity,
                                      String phone,String certificateNumber,String hisID,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // All seven fields are always sent. certificateNumber goes under "confirm_code" and hisID
        // under "his_card".
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("name",name);
        paramMap.put("gender",gender);
        paramMap.put("relation_code",relationCode);
        paramMap.put("id_card", identity);
        paramMap.put("mobile",phone);
        paramMap.put("confirm_code",certificateNumber);
        paramMap.put("his_card", hisID);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardAddV1", patienId);
    }

    public void addRegistrationPeopleV2(String name, String gender, String relationCode, String identity,
                                        String phone,String hisID,String type, String personId,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // Like addRegistrationPeopleV1 but without a confirm code, and with type and person_id
        // added. All eight fields are always sent.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("name",name);
        paramMap.put("gender",gender);
        paramMap.put("relation_code",relationCode);
        paramMap.put("id_card", identity);
        paramMap.put("mobile",phone);
        paramMap.put("his_card", hisID);
        paramMap.put("type", type);
        paramMap.put("person_id", personId);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardAddV2", patienId);
    }

    public void refreshRegistrationPeople(String personId, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // person_id alone.
        paramMap.put("person_id",personId);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardRefreshV1", patienId);
    }

    public void setDefaultRegistrationCardV1(String cardId, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // cardId must parse as a decimal int: "12" works and is still encoded as the string "12".
        // null, "" or "12a" throws NumberFormatException after the callback is set but before any
        // params are written.
        paramMap.put("card_id",Integer.valueOf(cardId));
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardDefaultV1", patienId);
    }

    public void getSpecialDepartmentList(String patienId, HttpRequestListener listener) {
        // No body.
        super.setRequestCallBack(listener);

        // 传入接口和rcd
        super.doAsyncRequestPost("getSpecialDepartmentInfo", patienId);
    }


    public void searchDepartmentListByName(String keyword,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // The keyword goes under "dept_name", with operation "search_by_name".
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("dept_name", keyword);
        paramMap.put("operation", "search_by_name");
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getDepartmentAndDoctorInfo", patienId);
    }


    /**
     * Builds and sends HTTP requests for the app's hospital, doctor, payment, family doctor and remark features.
     * Each method here fills a parameter map, encodes it and posts it to a named endpoint.
     */

    /**
     * 根据科室ID获取科室详细信息
     *
     * @param deptId              科室Id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener 请求接口响应
     */
    public void getDepartmentInfo(String deptId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Same endpoint as searchDepartmentListByName but with operation "get_by_id" and the id
        // under "dept_id".
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object>paramMap = new HashMap<>();
        paramMap.put("dept_id", deptId);
        paramMap.put("operation", "get_by_id");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDepartmentAndDoctorInfo", currentUserToken);
    }

    /**
     * 根据科室ID获取子科室列表
     *
     * @param parentId            父科室Id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener 请求接口响应
     */
    public void getSecondaryDepartmentList(String parentId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // parent_id alone.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("parent_id", parentId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospitalSecondaryDepartmentList", currentUserToken);
    }

    /**
     * 挂号
     *
     * @param doctorId            doctor ID
     * @param cardId              医保或社保编号
     * @param time                预约时间
     * @param timeSlot            时间段
     * @param deptIdFromHIS              科室Id
     * @param infoId              infoId
     * @param address             地址
     * @param event               事件
     * @param type                挂号类型
     * @param memo                memo: 备注
     * @param confirmCode          confirm_code
     * @param token               用户token
     * @param listener            请求接口响应
     */
    public void registerAppointmentCreateByTimeSlotV1(String doctorId, String cardId, String time, String timeSlot,
                                                      String deptIdFromHIS, String infoId, String address, String event,
                                                      String type, String memo, String confirmCode, String startTime,
                                                      String endTime, String timeSlotSeq, String token, HttpRequestListener listener) {
        // All fourteen fields are sent without checks, each null as "null".
        // registerAppointmentCreate, by contrast, drops empty time fields.
        setRequestCallBack(listener);
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("doctor_guid",doctorId);
        paramMap.put("card_id",cardId);
        paramMap.put("time",time);
        paramMap.put("time_slot",timeSlot);
        paramMap.put("deptIdFromHIS",deptIdFromHIS);
        paramMap.put("infoId",infoId);
        paramMap.put("address",address);
        paramMap.put("event",event);
        paramMap.put("type",type);
        paramMap.put("memo",memo);
        paramMap.put("confirm_code",confirmCode);
        paramMap.put("startTime",startTime);
        paramMap.put("endTime",endTime);
        paramMap.put("timeSlotSeq",timeSlotSeq);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlotV1",token);
    }


    /**
     * 处理缴费结果
     *
     * @param order_id      order_id
     * @param channel_id    缴费渠道
     * @param channel_type  渠道类型
     * @param deal_src      交易来源
     * @param cost          金额
     * @param confirm_code  验证码
     * @param httpRequestListener    请求接口响应
     */
    public void dealPayment(String order_id, String channel_id, String channel_type, String deal_src,
                            String cost, String confirm_code, String currentUserToken, HttpRequestListener httpRequestListener) {
        // All six fields are always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", order_id);
        paramMap.put("channel_id", channel_id);
        paramMap.put("channel_type", channel_type);
        paramMap.put("deal_src", deal_src);
        paramMap.put("cost", cost);
        paramMap.put("confirm_code", confirm_code);
        encodeParamMap(paramMap);
        doAsyncRequestPost("dealPayment", currentUserToken);
    }


    /**
     * 获取订单支付结果信息
     *
     * @param orderId       order_id
     * @param deal_src      交易来源
     * @param channel_type  渠道类型
     * @param cost          金额
     * @param payStatus     支付状态
     * @param httpRequestListener    请求接口响应
     */
    public void getPaymentResultInfo(String orderId, String deal_src,
                                     String channel_type, String cost, String payStatus,
                                     String currentUserToken, HttpRequestListener httpRequestListener) {
        // payStatus goes under "pay_status_arg" next to the order, source, channel type and cost.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        paramMap.put("deal_src", deal_src);
        paramMap.put("channel_type", channel_type);
        paramMap.put("cost", cost);
        paramMap.put("pay_status_arg", payStatus);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentResultInfo", currentUserToken);
    }

    /**
     * 查询支付渠道信息列表
     *
     * @param dealSrc         交易来源
     * @param cardId          卡id
     * @param httpRequestListener    请求接口响应
     */
    public void getChannelInfoList(String dealSrc, String cardId, String currentUserToken,
                                   HttpRequestListener httpRequestListener) {
        // deal_src and card_id, both always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("deal_src", dealSrc);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getChannelInfoList", currentUserToken);
    }


    /**
     * 获取签到记录
     * @param time    时间
     * @param httpRequestListener    请求接口响应
     */
    public void getSignOnHistoryList(String time,String currentUserToken, HttpRequestListener httpRequestListener) {
        // time alone.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("time", time);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signOnHistoryList", currentUserToken);
    }

    /**
     * 签到
     * @param httpRequestListener    请求接口响应
     */
    public void signOn(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOn", currentUserToken);
    }

    /**
     * 获取签到信息
     * @param httpRequestListener    请求接口响应
     */
    public void signOnInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOnInfo", currentUserToken);
    }

    /**
     * 查询具体处方的患者信息
     *
     * @param operation    操作类型
     * @param doctor_guid  医生guid
     * @param patient_xbkp 患者id
     * @param httpRequestListener    请求接口响应
     */
    public void prescribeGetPatientInfo(String operation, String doctor_guid, String patient_xbkp, String currentUserToken,
                                        HttpRequestListener httpRequestListener) {
        // Shares the "operatePrescriptionPatientInfo" endpoint with prescribeSavePatientInfo;
        // operation decides whether data is read or saved.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctor_guid);
        paramMap.put("patient_xbkp", patient_xbkp);
        encodeParamMap(paramMap);
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);
    }

    /**
     * 创建或者更新处方患者信息
     *
     * @param operation         操作类型
     * @param doctor_guid       医生guid
     * @param patient_name      患者姓名
     * @param patient_gender    性别
     * @param birthdate         生日
     * @param id_card_no        证件号信息
     * @param address           处方患者地址
     * @param patient_xbkp      患者id
     * @param phone_no          处方患者手机号
     * @param has_chronic_disease  处方就诊患者的 是否是慢病
     * @param chronic_disease_name  处方就诊患者的慢病名字
     * @param httpRequestListener    请求接口响应
     */
    public void prescribeSavePatientInfo(String operation, String doctor_guid, String patient_name,
                                         String patient_gender, String birthdate,
                                         String id_card_no,
                                         String address, String patient_xbkp, String phone_no, String has_chronic_disease, String chronic_disease_name,
                                         String currentUserToken, HttpRequestListener httpRequestListener) {
        // id_card_no is sent under "card_no" and phone_no under "mobile". The chronic-disease flag
        // and name go under has_chronic_disease and chronic_disease.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctor_guid);
        paramMap.put("name", patient_name);
        paramMap.put("gender", patient_gender);
        paramMap.put("birthdate", birthdate);
        paramMap.put("card_no", id_card_no);
        paramMap.put("address", address);
        paramMap.put("mobile", phone_no);
        paramMap.put("patient_xbkp", patient_xbkp);
        paramMap.put("has_chronic_disease", has_chronic_disease);
        paramMap.put("chronic_disease", chronic_disease_name);
        encodeParamMap(paramMap);
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);

    }

    /**
     * 获取抢单排队的信息
     *
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getWaitingQueueInfo(String currentUserToken, HttpRequestListener httpRequestListener){
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getPublicQueueInfo", currentUserToken);
    }

    /**
     * 搜索抢单排队的科室列表
     *
     * @param deptName 科室名称
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void searchWaitingQueueDepartmentList(String deptName, String currentUserToken, HttpRequestListener httpRequestListener){
        // The department name is sent under the generic "query" key.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("query", deptName);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getQueueDepartmentSearchResult", currentUserToken);
    }


    /**
     * 就诊人列表中添加一个就诊人
     *
     * @param mobile          就诊人手机
     * @param confirmCode          验证码
     * @param httpRequestListener    请求接口响应
     */
    public void addPatient(String mobile, String confirmCode,String currentUserToken, HttpRequestListener httpRequestListener) {
        // doctor_guid is read from AppSharedPreferencesHelper.getCurrentUid at call time, not
        // taken from the caller.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("confirm_code", confirmCode);
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientRegisterByDoctor", currentUserToken);
    }

    /**
     * 就诊人列表中添加一个就诊人
     *
     * @param mobile          就诊人手机
     * @param name            就诊人姓名
     * @param sex             就诊人性别
     * @param age             就诊人年龄
     * @param httpRequestListener    请求接口响应
     */
    public void addPatientV2(String mobile, String name, String sex, String age,String currentUserToken, HttpRequestListener httpRequestListener) {
        // Also reads the stored current uid for doctor_guid; sex and age are forwarded as strings.
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("name", name);
        paramMap.put("sex", sex);
        paramMap.put("age", age);
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorAddPatients", currentUserToken);
    }

    public void getReceiptNotPrintList(String personId,int pageNo, int pageSize,
                                       String currentUserToken, HttpRequestListener httpRequestListener) {
        // person_id plus paging, each always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getReceiptNotPrintList", currentUserToken);
    }

    /**
     * 同步处方笺中的信息,获取最新的医院及医生信息
     * @param doctor_guid
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void syncPrescribeTextInfo(String doctor_guid, String currentUserToken, HttpRequestListener httpRequestListener){
        // doctor_guid alone.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("doctor_guid", doctor_guid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("prescriptionPageInfo", currentUserToken);
    }

    /**
     *  预挂号发起在纸质条码信息
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void createPatientRegistration(String infoId, String cadrNumber, String currentUserToken, HttpRequestListener httpRequestListener){
        // The second argument is sent under "card_id".
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("infoId", infoId);
        paramMap.put("card_id", cadrNumber);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createPatientRegistration", currentUserToken);
    }

    /**
     * 获取处方消息
     *
     *  order_id      处方单id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getPrescriptionMsg(String order_id, String currentUserToken, HttpRequestListener httpRequestListener){
        // order_id alone.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPrescriptionMsg", currentUserToken);
    }

    /**
     * 处方 申请退款
     *
     *  order_id      处方单id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void refundPrescription(String order_id, String currentUserToken, HttpRequestListener httpRequestListener){
        // order_id alone, to "refundPrescription".
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("refundPrescription", currentUserToken);
    }

    /**
     * 获取就诊人住院状态
     *
     * @param person_id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getHospitalState(String person_id, String currentUserToken, HttpRequestListener httpRequestListener){
        // person_id alone, to "confirmInpatientStatus".
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("person_id", person_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("confirmInpatientStatus", currentUserToken);
    }

    /**
     * 获取在线咨询的开关状态
     *
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getConsultingSwitchSate(String currentUserToken, HttpRequestListener httpRequestListener){
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getDoctorConsultInfo", currentUserToken);
    }

    /**
     *  设置在线咨询的开关状态
     *
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void setConsultingSwitchSate(boolean consultSate, String currentUserToken, HttpRequestListener httpRequestListener){
        // true becomes "0" and false becomes "1", the same encoding as PROTOCOL_VALUE_SWITCH_ON
        // and PROTOCOL_VALUE_SWITCH_OFF.
        String consulString;
        if(consultSate){
            consulString = "0";
        }else{
            consulString = "1";
        }
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("need_consult", consulString);
        encodeParamMap(paramMap);
        doAsyncRequestPost("setDoctorConsultInfo", currentUserToken);
    }

    /**
     *
     * @param mobile 用户手机号
     * @param confirm_code  验证码
     * @param sms_type 短信类型
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void smsConfirmCodeValidate(String mobile, String confirm_code, String sms_type,
                                       String currentUserToken, HttpRequestListener httpRequestListener){
        // mobile, confirm_code and sms_type are always sent.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("mobile", mobile);
        paramMap.put("confirm_code", confirm_code);
        paramMap.put("sms_type", sms_type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("smsConfirmCodeValidate", currentUserToken);
    }

    /**
     * 获取用户的就诊卡信息和就诊历史记录信息
     * @param patientId 就诊人Id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getPatientMedicalRecord(String patientId, String currentUserToken, HttpRequestListener httpRequestListener){
        // patientId is sent under "person_id".
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("person_id", patientId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientMedicalRecord", currentUserToken);
    }

    /**
     * 身份信息验证
     * @param name 就诊人姓名
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void verifyPatientIdentityInfo(String name, String currentUserToken, HttpRequestListener httpRequestListener){
        // name alone.
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("name", name);
        encodeParamMap(paramMap);
        doAsyncRequestPost("verifyPatientIdentityInfo", currentUserToken);
    }

    /**
     * 获取就诊人健康档案信息
     * @param pageNo 第几页
     * @param pageSize  数据大小
     * @param personId 就诊人id guid
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getHealthRecordList(int pageNo, int pageSize, String personId,
                                    String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // person_id is optional, while paging is always sent.
        if (!TextUtils.isEmpty(personId)) {
            paramMap.put("person_id", personId);
        }
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHealthRecordList", currentUserToken);
    }

    /**
     * 获取就诊人健康档案详情
     * @param id id
     * @param type  类型
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getPatientHealthRecordDetail(String id, String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // id and type, both always sent.
        paramMap.put("id", id);
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientHealthRecordDetail", currentUserToken);
    }

    /**
     * @param patientXbkp    患者ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void startDiagnosisService(String patientXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        // operation "start" to "signFamilyDoctorService"; endDiagnosisService and
        // acceptDiagnosisService share the endpoint.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbkp);
        paramMap.put("operation", "start");
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    /**
     * @param patientXbkp    患者ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void endDiagnosisService(String patientXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        // operation "end" with the same patient_xbkp key.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbkp);
        paramMap.put("operation", "end");
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    /**
     * @param serviceId    服务ID
     * @param doctorXbkp    医生ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void acceptDiagnosisService(String serviceId, String doctorXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        // operation "accept" with service_id and doctor_xbkp, not patient_xbkp.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);
        paramMap.put("doctor_xbkp", doctorXbkp);
        paramMap.put("operation", "accept");
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    /**
     * 评论医生
     * @param level    评分等级
     * @param content    评论内容
     * @param serviceId    服务ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void commnetDoctor(String level, String content, String serviceId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // level, content and service_id, each always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("evaluate_level", level);
        paramMap.put("evaluate_content", content);
        paramMap.put("service_id", serviceId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluate", currentUserToken);
    }

    /**
     *  签单后查看评论内容
     * @param serviceId    服务ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void getCommnetDoctorContent(String serviceId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // service_id alone, to "signFamilyDoctorEvaluateInfo".
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluateInfo", currentUserToken);
    }

    /**
     *  签约家庭医生
     * @param patientGuid    患者ID
     * @param doctorGuid    医生ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void signFamilyDoctor(String patientGuid, String doctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        // patient_guid and doctor_guid, both always sent.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctor", currentUserToken);
    }

    /**
     * 通过查询获取签单医生信息
     * @param keyWord    查询的关键字或关键词
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void searchDoctorForFamilyDoctor(String keyWord, String currentUserToken, HttpRequestListener httpRequestListener) {
        // keyword alone, to "signFamilyDoctorArray".
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", keyWord);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorArray", currentUserToken);
    }

    /**
     * 获取签约协议
     *
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void getFamilyDoctorProctocol(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signFamilyDoctorAgreement", currentUserToken);
    }

    /**
     * 获取简单信息
     *
     * @param operation          操作类型
     * @param currentUserToken   当前用户的token
     * @param httpRequestListener    请求接口响应
     */
    public void getSimpleInformation(String operation, String currentUserToken, HttpRequestListener httpRequestListener) {
        // operation alone, to "commonNameAndURLPair".
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("commonNameAndURLPair", currentUserToken);
    }


    /**
     * 根据就诊人id查询预交金信息
     * @param personId       就诊人id
     */
    public void getPayDepositDetail(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // null and empty both become "", so person_id is never the string "null".
        String tempPeopleId;
        if (TextUtils.isEmpty(personId)) {
            tempPeopleId = "";
        } else {
            tempPeopleId = personId;
        }
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", tempPeopleId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getSupplementDepositInfo", currentUserToken);
    }

    /**
     * 查询预交金可以选择金额
     */
    public void getPayDepositAmount(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getSupplementPayInfo", currentUserToken);
    }

    /**
     * 获取生成预交金订单信息
     *
     * @param cardId               卡id
     * @param cost 交多少预交金     cost
     * @param currentUserToken     当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void generatePayDepositOrder(String cardId, String cost, String currentUserToken, HttpRequestListener httpRequestListener) {
        // card_id and cost, both forwarded as strings.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("card_id", cardId);
        paramMap.put("cost", cost);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createInHospitalRegistration", currentUserToken);
    }

    /**
     * 提交建议
     *
     * @param user_id             用户id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void medicineSuggestedSubmit(String user_id, String suggest, String currentUserToken, HttpRequestListener httpRequestListener) {
        // suggest is written raw by encodeParamMapForSuggestedSubmit, so it must already be JSON
        // text.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", user_id);
        paramMap.put("suggest", suggest);
        encodeParamMapForSuggestedSubmit(paramMap, "");
        doAsyncRequestPost("medicineSuggestedSubmit", currentUserToken);
    }

    /**
     * 获取建议用户信息
     *
     * @param user_id             用户id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void medicineSuggestedUserInfo(String user_id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // xbkp_user alone, quoted as usual.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", user_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineSuggestedUserInfo", currentUserToken);
    }

    /**
     * 获取医生常用语
     *
     * @param currentUserToken    当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void listCommonRemark(String currentUserToken, HttpRequestListener httpRequestListener) {
        // No body.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("listCommonRemark", currentUserToken);
    }

    /**
     * 更新医生常用语
     * @param remarkId             remark id
     * @param remarkContent        remark content
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void remarkUpdate(String remarkId, String remarkContent, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The remark id goes under the generic "id" key.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", remarkId);
        paramMap.put("remark", remarkContent);
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkUpdate", currentUserToken);
    }

    /**
     * 增加医生常用语
     * @param remarkContent    remark content
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void remarkSubmit(String remarkContent, String currentUserToken, HttpRequestListener httpRequestListener) {
        // remark alone.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("remark", remarkContent);
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkSubmit", currentUserToken);
    }

    /**
     * 删除医生常用语
     * @param remarkId    remark id
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void remarkDel(String remarkId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The id string is written raw under "ids" by encodeParamMapForRemarkDelete.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("ids", remarkId);
        encodeParamMapForRemarkDelete(paramMap, "");
        doAsyncRequestPost("remarkDel", currentUserToken);
    }

    /**
     * 生成vip卡订单信息
     *
     * @param doctor_guid    医生guid
     * @param cost 卡的钱多少  cost
     * @param card_id        卡id
     * @param card_no        卡号
     * @param vipcard_type   卡类型
     * @param order_id
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void generateMembershipCardOrder(String doctor_guid, String cost, String card_id,
                                            String card_no, String vipcard_type, String order_id, String currentUserToken,
                                            HttpRequestListener httpRequestListener) {

        // operation is fixed to "vipcard_order_info". The six caller fields are always sent, nulls
        // as "null".
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("operation", "vipcard_order_info");
        paramMap.put("doctor_guid", doctor_guid);
        paramMap.put("cost", cost);
        paramMap.put("card_id", card_id);
        paramMap.put("card_no", card_no);
        paramMap.put("vipcard_type", vipcard_type);

        paramMap.put("order_id", order_id);

        encodeParamMap(paramMap);
        doAsyncRequestPost("orderInfo", currentUserToken);
    }


    /**
     * 获取预交金信息
     *
     * @param personId  人id
     * @param inPatientNo 住院号
     * @param cardNo  卡号
     * @param type 展示类型
     * @param httpRequestListener    请求接口响应
     */
    public void getSupplementDepositInfo(String personId, String inPatientNo, String cardNo,
                                         String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        // type is sent under "showType". This is the same endpoint that getPayDepositDetail calls
        // with only person_id.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("cardNo", cardNo);
        paramMap.put("showType", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getSupplementDepositInfo", currentUserToken);
    }

    /**
     * 获取住院预交金记录列表
     *
     * @param patientIdFromHIS patientIdFromHIS
     * @param inPatientNo inPatientNo
     * @param startDate startDate
     * @param endDate endDate
     * @param type 类型
     * @param httpRequestListener    请求接口响应
     */
    public void getInpatientDepositLogList(String patientIdFromHIS, String inPatientNo,
                                         String startDate, String endDate, String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        // All five fields are always sent; the date range goes under startDate and endDate.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patientIdFromHIS", patientIdFromHIS);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("startDate", startDate);
        paramMap.put("endDate", endDate);
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInpatientDepositLogList", currentUserToken);
    }


}
