package com.seldavio.http;

import com.seldafen.http.HttpRequestUtil;

/*
 * Holds the string constants that name the remote API methods and the protocol parameter keys
 * used for HTTP requests.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {
    /**
     * This field's value is "operatePrescriptionPatientInfo", which is not derived from its name.
     * Look such values up by content, not by the identifier.
     */
    private static final String METHOD_EDIT_PATIENT_INFO = "operatePrescriptionPatientInfo";
    private static final String METHOD_FRIEND = "friend";
    private static final String METHOD_LOGIN = "login";
    private static final String METHOD_QUIT_GROUP_CHAT = "quitGroupChat";
    /**
     * Public keys like this one are reachable from other classes. The private ones can only be
     * read inside this class or reached through code in it.
     */
    public static final String PROTOCOL_ID = "id";
    public static final String PROTOCOL_CITY = "city";
    private static final String PROTOCOL_KEYWORD = "keyword";
    private static final String PROTOCOL_GET = "get";
    private static final String PROTOCOL_CHANNEL_ID = "channel_id";
    /**
     * This holds the empty string, the same value as EMPTY_UID on line 209. Any test against
     * either one matches only "", not null.
     */
    private static final String EMPTY_TYPE = "";
    private static final String METHOD_PAY = "pay";
    public static final String PROTOCOL_EXTEND_PARAM = "extend_param";
    private static final String PROTOCOL_DESCRIPTION = "description";
    private static final String METHOD_UPDATE_INFO_STATUS = "updateInfoStatus";
    /**
     * This constant is named as a method, but its value is "src". Read it by its value, not its
     * name.
     */
    private static final String METHOD_REQUEST_HOSPITAL_DEPARTMENT_TYPE = "src";
    /**
     * The field name ends in _GE, but its value is the full method name "getHospitalDepartment".
     * Line 41 holds the shorter "hospitalDepartment". The two are distinct strings and cannot be
     * swapped.
     */
    public static final String METHOD_GETHOSPITALDEPARTMENT_GE = "getHospitalDepartment";
    private static final String METHOD_ADD_PATIENT = "patientRegisterByDoctor";
    private static final String METHOD_UPDATE_PUSH_TOKEN = "updatePushToken";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTENT = "content";
    private static final String PROTOCOL_FEEDBACK_KEY_CONTACT = "contact";
    /**
     * The three event values are upper-case tokens, unlike the camelCase method names around them.
     * An exact string comparison would fail on any change of case.
     */
    public static final String PROTOCOL_EVENT_CONSULTATION = "CONSULTATION";
    public static final String PROTOCOL_EVENT_FIRST_CONSULTATION = "FIRST_CONSULTATION";
    public static final String PROTOCOL_EVENT_OTHER = "OTHER";
    /**
     * The constant name spells "EDTAIL", but the value is "getBillDetailById". Keep the value as
     * it stands when renaming the field.
     */
    private static final String METHOD_BILL_EDTAIL = "getBillDetailById";
    private static final String METHOD_DEAL_OPERATOR = "dealOperator";
    /**
     * The name and the value both spell "Favorate". Correcting the spelling in the value would
     * produce a different method string.
     */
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
    private static final String METHOD_MEDICINE_DEAL_INFO_V2 = "medicineDealInfoV2";
    public static final String METHOD_DEAL_PAYMENT = "dealPayment";
    private static final String METHOD_MEDICINE_SUGGESTED_USERINFO = "medicineSuggestedUserInfo";
    private static final String METHOD_MEDICINE_SUGGESTED_SUBMIT = "medicineSuggestedSubmit";
    /**
     * The PT variants on this line and lines 97 and 139 differ from their plain counterparts only
     * by the "PT" suffix in the value. Each pair names two separate methods.
     */
    private static final String METHOD_SPECIAL_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGetPT";
    private static final String METHOD_REGISTERAPPOINTMENTDEFAULTCARDGET = "registerAppointmentDefaultCardGet";
    private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT_PT = "registerAppointmentCreateByTimeSlotPT";
    private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIMESLOT = "registerAppointmentCreateByTimeSlot";
    /**
     * This line adds a third variant, ending in "V1", beside the PT and plain create-by-time-slot
     * names on the two lines above.
     */
    private static final String METHOD_REGISTER_APPOINTMENT_CREATE_BY_TIME_SLOT_V1 = "registerAppointmentCreateByTimeSlotV1";
    private static final String METHOD_REGISTERAPPOINTMENTCANCEL = "registerAppointmentCancel";
    private static final String METHOD_MEDICINE_DELIVERY_INFO = "medicineDeliveryInfo";
    private static final String METHOD_MEDICINE_DELIVERY_INFO_V2 = "medicineDeliveryInfoV2";
    private static final String METHOD_GET_REGISTRATIONCARD_ARRAY = "hospitalRegistrationCardList";
    /**
     * This value is "hospitalRegistrationCardListV1", the V1 form of the value on line 103, even
     * though the field name refers to registration people.
     */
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
     * This constant and the one on the next line hold the identical value
     * "registrationCardConfirmCodeSend". Changing one without the other would make them diverge.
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
     * The field name speaks of no specific doctor, but the value is only "doctorSchedulePT".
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
    /**
     * The field name says contact group, but the value is "getFeedbackNotice".
     */
    private static final String METHOD_CONTACT_GROUP = "getFeedbackNotice";
    public static final String METHOD_APPOINTMENT_NOTICE = "appointmentNotice";
    private static final String METHOD_IMPORTANT_PATIENT = "setImportantPatient";
    private static final String METHOD_JOIN_GROUP_CHAT = "joinGroupChat";
    private static final String METHOD_TIJIAN_INFO = "tiJianInfo";
    private static final String METHOD_PREGNANT_TO_IM = "pregnantToIM";
    private static final String METHOD_DOCTOR_TOP_5 = "doctorTop5";
    /**
     * The field name says doctor main info, but the value is "getUserMainInfo", with no doctor
     * prefix.
     */
    private static final String METHOD_DOCTOR_MAIN_INFO = "getUserMainInfo";
    /**
     * The value keeps the spelling "Resgistration". It must match the string exactly as written
     * here.
     */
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
    /**
     * The value is "patientDiscoveryPageInfo", which is longer than the field name suggests.
     */
    private static final String METHOD_PATIENT_DISCOVERY = "patientDiscoveryPageInfo";
    /**
     * The field name spells "COMMUNICAITON", but the value is spelled "patientCommunication".
     */
    private static final String METHOD_PATIENT_COMMUNICAITON = "patientCommunication";
    private static final String METHOD_SHARE_DOCTOR_QR_CODE = "shareDoctor91QRCode";
    /**
     * This value, "getSupplementDepositInfo", is also held by METHOD_GET_PAY_DEPOSIT_DETAIL on
     * line 219.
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
    public static final String METHOD_SYS_ECHO = "echo";
    private static final String METHOD_COMMON_NAME_AND_URL_PAIR = "commonNameAndURLPair";
    /**
     * The three INPATIENT values on this line and the next few spell "Appoinment". Line 199's
     * field name also differs from its siblings in using "APPOINTMENT". The values, not the names,
     * are what must be matched.
     */
    private static final String METHOD_INPATIENT_APPOINTMENT_LIST = "inpatientAppoinmentList";
    private static final String METHOD_INPATIENT_APPOINMENT_BASIC_INFO = "inpatientAppoinmentBasicInfo";
    private static final String METHOD_INPATIENT_APPOINMENT_EXAM_BASIC_INFO = "inpatientAppoinmentExamBasicInfo";
    private static final String METHOD_INPATIENT_APPOINMENT_CREATE = "inpatientAppoinmentCreate";
    public static final String METHOD_GET_DOCTOR_FRIEND = "getDoctorFriendData";
    private static final String METHOD_VERIFY_PATIENT_IDENTITY_INFO = "verifyPatientIdentityInfo";
    private static final String METHOD_MY_BILL_LIST = "getBillList";
    /**
     * This and BILL_DETAIL_ID on line 211 are parameter keys, not method names, despite lacking
     * the PROTOCOL_ prefix. "card_id" is snake_case, while "billId" is camelCase.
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
    /**
     * This is a string key with the value "http". Nothing in this class uses it to build a URL.
     */
    private static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_KEY_ADDRESS = "address";
    /**
     * The field name says pay deposit amount, but the value is "getSupplementPayInfo".
     */
    private static final String METHOD_GET_PAY_DEPOSIT_AMOUNT = "getSupplementPayInfo";
    private static final String METHOD_GET_PAY_DEPOSIT_DETAIL = "getSupplementDepositInfo";
    /**
     * The field name says generate pay deposit order, but the value is
     * "createInHospitalRegistration".
     */
    private static final String METHOD_GENERATE_PAY_DEPOSIT_ORDER = "createInHospitalRegistration";
    private static final String METHOD_GET_IN_PATIENT_LIST = "getInPatientList";
    private static final String METHOD_GET_IN_PATIENT_LIST_V1 = "getInPatientListV1";
    /**
     * The value keeps "Basc" and ends in "V1", even though the field name carries no version.
     */
    private static final String METHOD_GET_IN_PATIENT_BASC_INFO = "getInPatientBascInfoV1";
    private static final String METHOD_GET_IN_PATIENT_BILL_DETAIL_BY_ID = "getInPatientBillDetailById";
    /**
     * Unlike "getInPatientList" on line 221, this value writes "Inpatient" with a lower-case p.
     */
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

}
