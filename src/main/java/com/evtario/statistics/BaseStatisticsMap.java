/*
 * Defines a fixed set of event key strings as public static final constants in a class that cannot
 * be instantiated or subclassed, so other code can refer to a key by a constant name instead of
 * repeating the literal. Most values follow a Prefix_Action pattern, where an area prefix and an
 * action are joined by an underscore; the im_chat keys use lowercase words instead. There is no
 * state and no methods, so no call order applies. Each field is a compile-time constant, which
 * Java inlines into every class that reads it, so a changed value reaches callers only after they
 * are recompiled.
 */
package com.evtario.statistics;

/**
 * Being final, the class cannot be extended, and the private constructor below stops instances, so
 * only its static fields are ever used.
 */
public final class BaseStatisticsMap {

    /**
     * Unlike most keys, this value is all lowercase and has no prefix. Keys match as exact
     * strings, so keep the case when comparing or copying a value.
     */
    public static final String EVENT_KEY_LAUNCH = "launch";

    /**
     * This is the profile-tab value "I" from EVENT_KEY_MAIN_TAB_PROFILE with "Home_" in front, so
     * the two stay distinct strings.
     */
    public static final String EVENT_KEY_PERSONAL_HOME_PAGE = "Home_I";
    public static final String EVENT_KEY_MAIN_TAB_HOME = "Home";
    public static final String EVENT_KEY_MAIN_TAB_CONTACTS = "Contacts";
    public static final String EVENT_KEY_MAIN_TAB_FIND = "Find";
    /**
     * The whole key is the single letter I, which is also the prefix of the I_ keys further down.
     * Code that splits keys at the underscore gets "I" as the area for both.
     */
    public static final String EVENT_KEY_MAIN_TAB_PROFILE = "I";

    /**
     * Holds the same string as EVENT_KEY_CHAT, so code that compares values cannot tell these two
     * constants apart.
     */
    public static final String EVENT_KEY_DIALOGUE = "Dialogue";
    public static final String EVENT_KEY_FINDDOCTOR_SEARCH = "FindDoctor_search";
    public static final String EVENT_KEY_I_MY_MEDAL = "I_MyMedal";

    /**
     * Several names in this Home_ block do not spell their value; for example
     * EVENT_KEY_HOSPITAL_NOTICES is "Home_Notices". Check the string rather than trusting the
     * constant name.
     */
    public static final String EVENT_KEY_HOME_APPOINTMENT = "Home_Appointment";
    public static final String EVENT_KEY_HOME_I_UP = "Home_Iup";
    public static final String EVENT_KEY_HOME_COLLEAGUE = "Home_Colleague";
    public static final String EVENT_KEY_HOME_MYDOCTOR = "Home_MyDoctor";
    public static final String EVENT_KEY_HOME_PATIENTS = "Home_Patients";
    public static final String EVENT_KEY_HOME_QUEUE = "Home_Queue";
    public static final String EVENT_KEY_HOME_HELP = "Home_Help";
    public static final String EVENT_KEY_HOME_FIND = "Home_Find";
    public static final String EVENT_KEY_HOME_NAVIGATION = "Home_Navigation";
    public static final String EVENT_KEY_HOSPITAL_NOTICES = "Home_Notices";
    /**
     * The name says latest news, but the value is "Home_Healthcare", which matches no other
     * constant in this class.
     */
    public static final String EVENT_KEY_LATEST_NEWS = "Home_Healthcare";
    public static final String EVENT_KEY_HOME_INTSERV = "Home_IntServ";

    public static final String EVENT_KEY_HOME_REGISTERPAY = "Home_RegisterPay";
    public static final String EVENT_KEY_HOME_MYCASEHISTORY = "Home_MyCaseHistory";
    public static final String EVENT_KEY_HOME_TESTREPORT = "Home_TestReport";
    public static final String EVENT_KEY_HOME_MYBILL = "Home_MyBill";
    public static final String EVENT_KEY_HOME_SELFDIAGNOSIS = "Home_SelfDiagnosis";
    public static final String EVENT_KEY_HOME_HYSPURCHASE = "Home_HYSpurchase";
    /**
     * The lowercase "toolkit" is part of the exact value, unlike the capitalised suffixes around
     * it.
     */
    public static final String EVENT_KEY_HOME_TOOLKIT = "Home_toolkit";
    public static final String EVENT_KEY_INTERNATIONAL_CHANNEL = "Home_InternationalChannel";
    /**
     * From here on, most prefixes repeat a Home_ suffix. For example, RegisterPay_Register and
     * RegisterPay_Pay share the prefix of Home_RegisterPay.
     */
    public static final String EVENT_KEY_REGISTERPAY_REGISTER = "RegisterPay_Register";
    public static final String EVENT_KEY_REGISTERPAY_PAY = "RegisterPay_Pay";
    public static final String EVENT_KEY_REGISTERSUCCESS_BACKHOME = "RegisterSuccess_BackHome";
    /**
     * Each of the six MyCaseHistory_ keys has a different suffix, so no two of them share a value.
     */
    public static final String EVENT_KEY_MYCASEHISTORY_CLINICRECORD = "MyCaseHistory_ClinicRecord";
    public static final String EVENT_KEY_MYCASEHISTORY_TESTREPORT = "MyCaseHistory_TestReport";
    public static final String EVENT_KEY_MYCASEHISTORY_MEDICALREPORT = "MyCaseHistory_MedicalReport";
    public static final String EVENT_KEY_MYCASEHISTORY_CHECKREPORT = "MyCaseHistory_CheckReport";
    public static final String EVENT_KEY_MYCASEHISTORY_PHYSICALREPORT = "MyCaseHistory_PhysicalReport";
    public static final String EVENT_KEY_MYCASEHISTORY_MEDICALRECORD = "MyCaseHistory_MedicalRecord";
    public static final String EVENT_KEY_MYBILL_MEDICALBILL = "MyBill_MedicalBill";
    public static final String EVENT_KEY_MYBILL_CARDBILL = "MyBill_CardBill";
    public static final String EVENT_KEY_MEDICALBILL_CHANGEDATE = "MedicalBill_ChangeDate";
    public static final String EVENT_KEY_MEDICALBILL_CHANGEPATIENT = "MedicalBill_ChangePatient";
    public static final String EVENT_KEY_MEDICALBILL_DETAILS = "MedicalBill_Details";
    public static final String EVENT_KEY_MEDICALBILL_INFORMATION = "MedicalBill_Information";
    /**
     * Register_Department and Clinic_Department differ only in their prefix, so the prefix alone
     * tells these two keys apart.
     */
    public static final String EVENT_KEY_REGISTER_DEPARTMENT = "Register_Department";
    public static final String EVENT_KEY_CLINIC_DEPARTMENT = "Clinic_Department";
    public static final String EVENT_KEY_APPOINTMENT_REGISTER = "Appointment_Register";
    public static final String EVENT_KEY_APPOINTMENT_MEDICAL = "Appointment_Medical";
    public static final String EVENT_KEY_APPOINTMENT_CHECK = "Appointment_Check";
    public static final String EVENT_KEY_APPOINTMENTSUCCESS_BACKHOME = "AppointmentSuccess_BackHome";
    public static final String EVENT_KEY_MEDICALBILLQUERY_QUERY = "MedicalBillQuery_Query";
    public static final String EVENT_KEY_MEDICALBILLQUERY_QRCODEQUERY = "MedicalBillQuery_QRCodeQuery";
    public static final String EVENT_KEY_MEDICALREPORTQUERY_QUERY = "MedicalReportQuery_Query";
    public static final String EVENT_KEY_MEDICALREPORTQUERY_QRCODEQUERY = "MedicalReportQuery_QRCodeQuery";
    public static final String EVENT_KEY_PHYSICALREPORTQUERY_QUERY = "PhysicalReportQuery_Query";
    /**
     * Prompt_Close is the only key here with the Prompt prefix.
     */
    public static final String EVENT_KEY_PROMPT_CLOSE = "Prompt_Close";
    public static final String EVENT_KEY_STARDOCTOR_ALLDOCTOR = "StarDoctor_AllDoctor";
    public static final String EVENT_KEY_STARDOCTOR_AVATAR = "StarDoctor_Avatar";
    public static final String EVENT_KEY_MYDOCTOR_DOCTOR = "MyDoctor_Doctor";
    /**
     * The value starts with the digits "15min". A Java identifier cannot start with a digit, so
     * the EVENT_KEY_ prefix is what makes this constant name legal.
     */
    public static final String EVENT_KEY_15_MIN_PUSH_MESSAGE_CALL_NUMBER = "15minPushMessage_CallNumber";
    public static final String EVENT_KEY_15_MIN_PUSH_MESSAGE_HELP = "15minPushMessage_Help";

    /**
     * The name says IM tab, but the value is "Messages", the same word used as the prefix of the
     * Messages_ keys.
     */
    public static final String EVENT_KEY_MAIN_TAB_IM = "Messages";
    public static final String EVENT_KEY_PERSONAL_ASSISTANT = "Home_Assistant";
    public static final String EVENT_KEY_MESSAGE_PERSONAL_ASSISTANT = "Messages_Assistant";
    public static final String EVENT_KEY_MESSAGES_HELP = "Messages_Help";

    public static final String EVENT_KEY_NAVIGATION_INPARK = "Navigation_InPark";
    public static final String EVENT_KEY_NAVIGATION_OUTPARK = "Navigation_OutPark";
    public static final String EVENT_KEY_NAVIGATION_INHOSPITAL = "Navigation_InHospital";
    public static final String EVENT_KEY_NAVIGATION_OUTHOSPITAL = "Navigation_OutHospital";

    /**
     * Same value as EVENT_KEY_DIALOGUE, "Dialogue", so either constant produces an identical key.
     */
    public static final String EVENT_KEY_CHAT = "Dialogue";

    /**
     * This key uses the Messages_ prefix, while the next two put GroupMessage_ first.
     */
    public static final String EVENT_KEY_MESSAGE_GROUP_MESSAGE = "Messages_GroupMessage";
    public static final String EVENT_KEY_NEW_GROUP_MESSAGE = "GroupMessage_New";
    public static final String EVENT_KEY_SEND_GROUP_MESSAGE_AGAIN = "GroupMessage_Again";

    /**
     * Shares "I_Feedback" with EVENT_KEY_I_FEEDBACK, so both constants produce one key.
     */
    public static final String EVENT_KEY_MYFEEDBACK = "I_Feedback";
    public static final String EVENT_KEY_MYREGISTRATION = "I_Registration";

    public static final String EVENT_KEY_DOCTOR = "Doctor";
    /**
     * The name says people tab, but the value is "FindDoctor", which is also the start of
     * FindDoctor_search and FindDoctor_Department.
     */
    public static final String EVENT_KEY_MAIN_TAB_PEOPLE = "FindDoctor";
    public static final String EVENT_KEY_CONTACTS_INTERNATIONAL_CHANNEL = "Contacts_InternationalChannel";
    public static final String EVENT_KEY_CONTACTS_HEALTHCARE = "Contacts_Healthcare";
    public static final String EVENT_KEY_CONTACTS_COLLEAGUE = "Contacts_Colleague";
    public static final String EVENT_KEY_CONTACTS_PATIENTS = "Contacts_Patients";

    public static final String EVENT_KEY_DOCTORDETAIL_NEWAPPOINTMENT = "DoctorDetail_NewAppointment";
    public static final String EVENT_KEY_DOCTORDETAIL_MESSAGE = "DoctorDetail_Message";
    public static final String EVENT_KEY_DOCTORDETAIL_REQUEST = "DoctorDetail_Request";

    public static final String EVENT_KEY_INTSERV_INTRODUCTION = "IntServ_Introduction";
    public static final String EVENT_KEY_INTSERV_GUIDE = "IntServ_Guide";
    public static final String EVENT_KEY_INTSERV_KNOWLEDGE = "IntServ_Knowledge";
    public static final String EVENT_KEY_INTSERV_SERVICE = "IntServ_Service";
    public static final String EVENT_KEY_INTSERV_CHECK = "IntServ_Check";
    public static final String EVENT_KEY_INTSERV_NEWS = "IntServ_News";
    public static final String EVENT_KEY_INTSERV_MEDICALASSISTANT = "IntServ_MedicalAssistant";

    public static final String EVENT_KEY_FINDDOCTOR_DEPARTMENT = "FindDoctor_Department";
    public static final String EVENT_KEY_PATIENTS_ALL_PATIENTS = "Patients_AllPatients";
    public static final String EVENT_KEY_PATIENTS_IMPORTANT_PATIENTS = "Patients_ImportantPatients";
    public static final String EVENT_KEY_PATIENTS_NEW_PATIENTS = "Patients_NewPatients";
    public static final String EVENT_KEY_PATIENTS_NEW_GROUP = "Patients_NewGroup";

    /**
     * Dialogue_NewDiscussionGroup and Messages_NewDiscussionGroup share a suffix but are different
     * values, so they stay separate keys.
     */
    public static final String EVENT_KEY_DIALOGUE_NEW_DISCUSSION_GROUP="Dialogue_NewDiscussionGroup";
    public static final String EVENT_KEY_MESSAGE_NEW_DISCUSSION_GROUP = "Messages_NewDiscussionGroup";

    /**
     * The value ends in "_Message", not "_SendMessage" as the constant name suggests.
     */
    public static final String EVENT_KEY_PATIENT_DETAIL_SEND_MESSAGE = "PatientDetail_Message";
    public static final String EVENT_KEY_PATIENT_DETAIL_CALL = "PatientDetail_Call";


    /**
     * In these four values, ReceiveReport, SendReport, SendMedal and ReceiveMedal are each joined
     * into one word after the prefix.
     */
    public static final String EVENT_KEY_DIALOGUE_RECEIVEREPORT = "Dialogue_ReceiveReport";
    public static final String EVENT_KEY_DIALOGUE_SENDREPORT = "Dialogue_SendReport";
    public static final String EVENT_KEY_DIALOGUE_SENDMEDAL = "Dialogue_SendMedal";
    public static final String EVENT_KEY_DIALOGUE_RECEIVE_MEDAL = "Dialogue_ReceiveMedal";

    public static final String EVENT_KEY_GROUP_SETTING_DELETE_QUIT  = "GroupSetting_DeleteQuit";
    public static final String EVENT_KEY_GROUP_SETTING_ADD_MEMBER  = "GroupSetting_AddMember";

    /**
     * DialogueSetting_AddMember and GroupSetting_AddMember share a suffix but have different
     * prefixes.
     */
    public static final String EVENT_KEY_DIALOGUE_SETTING_ADD_MEMBER = "DialogueSetting_AddMember";

    /**
     * These five values share the "im_chat_send_" prefix and the "_msg" suffix, a lowercase style
     * unlike the capitalised keys above.
     */
    public static final String EVENT_KEY_IMAGE_MSG = "im_chat_send_image_msg";
    public static final String EVENT_KEY_VOICE_MSG = "im_chat_send_voice_msg";
    public static final String EVENT_KEY_LOCATION_MSG = "im_chat_send_location_msg";
    public static final String EVENT_KEY_TEXT_MSG = "im_chat_send_text_msg";
    public static final String EVENT_KEY_VIDEO_MSG = "im_chat_send_video_msg";

    public static final String EVENT_KEY_I_MYDOCTOR = "I_MyDoctor";

    //我
    public static final String EVENT_KEY_I_HEALTHFILE = "I_HealthFile";
    public static final String EVENT_KEY_I_APPOINTMENT = "I_Appointment";
    public static final String EVENT_KEY_I_QRCODE = "I_QRCode";
    public static final String EVENT_KEY_I_PATIENTS = "I_Patients";
    /**
     * The lowercase "assess" is part of the value, unlike the capitalised suffixes of its
     * neighbours.
     */
    public static final String EVENT_KEY_I_ASSESS = "I_assess";
    /**
     * I_Detail and I_Details differ only by a trailing s, and both are separate keys.
     */
    public static final String EVENT_KEY_I_DETAIL = "I_Detail";
    public static final String EVENT_KEY_I_FEEDBACK = "I_Feedback";
    public static final String EVENT_KEY_I_DETAILS = "I_Details";


    public static final String EVENT_KEY_DIALOGUE_DIALOGUE_SETTING = "Dialogue_DialogueSetting";

    public static final String EVENT_KEY_SENDREPORT_SEND = "SendReport_Send";
    /**
     * SendReport_Send and SendReportIM_Send differ only by "IM" in the prefix.
     */
    public static final String EVENT_KEY_SENDREPORTIM_SEND = "SendReportIM_Send";
    public static final String EVENT_KEY_SENDMEDAL_SEND = "SendMedal_Send";

    /**
     * HealthFile_ is the only prefix here built from an I_ suffix, I_HealthFile.
     */
    public static final String EVENT_KEY_HEALTHFILE_DELETEREPORT = "HealthFile_DeleteReport";

    public static final String EVENT_KEY_GROUP_DIALOGUE_GROUP_SETTING = "GroupDialogue_GroupSetting";
    //子标签
    public static final String EVENT_KEY_INTER_SUB_ITEM1 = "Inter_TextField1";
    /**
     * The three Inter_TextField keys differ only in the trailing number 1, 2 or 3.
     */
    public static final String EVENT_KEY_INTER_SUB_ITEM2 = "Inter_TextField2";
    public static final String EVENT_KEY_INTER_SUB_ITEM3 = "Inter_TextField3";

    /**
     * With this private no-argument constructor declared, Java adds no public default one, so no
     * code outside the class can create an instance.
     */
    private BaseStatisticsMap() {}
}
