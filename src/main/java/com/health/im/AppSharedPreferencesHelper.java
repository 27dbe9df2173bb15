/*
 * Keeps app-wide settings, login details, messaging contact ids and display texts in one private
 * SharedPreferences file named by APP_SHARD, behind static getters and setters. Most accessors use
 * the instance cached by getSharedPreferences(), which can only be created once
 * BaseApplication.getInstance() returns an object. A few accessors take a Context and open the
 * same file name through it, so both routes see the same data. Most writers commit synchronously,
 * while the put/get overloads use apply. Some keys get "_" plus the current uid appended, so
 * setCurrentUid must run first and each user keeps separate values.
 */
package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldafen.app.BaseApplication;
import com.seldafen.util.SystemFunction;

import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated, and
 * any state lives in the preferences file or in the two cached fields.
 */
public final class AppSharedPreferencesHelper {
    /**
     * Name of the one preferences file used by every accessor here. Renaming it or any key string
     * below makes values already saved under the old text unreachable.
     */
    public final static String APP_SHARD = "_health_app_doctor";
    public final static String APP_NEED_UPDATE = "app_need_update";
    public final static String APP_VERSION = "app_version";
    public final static String APP_UPDATE_INFO = "update_info";

    /**
     * Used as a prefix: the stored key is this text plus "_" and the current uid, so each
     * logged-in user has their own sound switch.
     */
    public final static String NOTIFICATION_SOUND_OPENED = "notification_sound_opened";
    /**
     * Per-user prefix like the one above, while DO_NOT_LISTEN_DOCTOR_IDS below is stored under its
     * bare text and shared by all users.
     */
    public final static String DO_NOT_DISTURB_IDS = "do_not_disturb_ids";
    public final static String DO_NOT_LISTEN_DOCTOR_IDS = "do_not_listen_doctor_im_ids";

    public final static String CURRENT_USER_HEADER_PICTURE = "current_user_header_picture";
    public final static String CURRENT_UID = "current_uid";
    /**
     * The key texts of this and the next two constants must stay exactly as written, because saved
     * values are looked up by them.
     */
    public final static String CURRENT_USER_TOKEN = "current_uesr_token";
    public final static String CURRENT_USER_ACCOUNT = "current_uesr_account";
    public final static String CURRENT_USER_NAME = "current_uesr_name";
    public final static String CURRENT_HOSPITAL_GUID = "current_hospital_guid";
    public final static String CURRENT_HOSPITAL_NAME = "current_hospital_name";
    public final static String CURRENT_HOSPITAL_TELEPHONE = "current_hospital_telephone";

    public static final String CURRENT_EASEMOBUSER = "current_easemobuser";
    public static final String CURRENT_EASEMOB_PASSWORD = "current_easemob_password";

    /**
     * Holds the wall-clock time in milliseconds written by setLastTime.
     */
    public static final String LAST_MESS_TIME = "last_mess_time";
    public static final String IS_APPOINTMENT_NOTICE_OPENED = "is_appointment_notice_opened";

    /**
     * Written only by setCurrentNoticeOpened; isNoticeOpened reads the separate
     * IS_APPOINTMENT_NOTICE_OPENED key instead.
     */
    public static final String IS_CURRENT_APPOINTMENT_NOTICE_OPENED = "is_current_appointment_notice_opened";

    //是否使用在线帮助
    public static final String IS_USERD_XBKP_IM = "is_userd_xbkp_im";

    /**
     * The saved id is compared case-insensitively in isOnlineXbkpServiceUser, and a match makes
     * getKnownNickName return a fixed label.
     */
    public static final String ONLINE_CUSTOMER_SERVICE_XBKP_USER = "online_customer_service_xbkp_user";

    //购物用药
    public static final String SHOPPING_DRUG_SERVICE_ID = "shopping_drug_service_id";
    public static final String SHOPPING_DRUG_SERVICE_NAME = "shopping_drug_service_name";
    //健康指导
    public static final String PREGANCY_SERVICE_ID = "pregancy_service_id";
    //在线帮助
    public static final String ASSISTANT_ID = "assistant";
    /**
     * The id saved here is matched by isXbkpAssistant, and the name under ASSISTANT_NAME is then
     * what getKnownNickName returns.
     */
    public static final String ASSISTANT_XBKP_USER = "online_assistant_xbkp_user";
    public static final String ASSISTANT_NAME = "online_assistant_xbkp_name";
    public static final String ASSISTANT_AVATAR = "online_assistant_xbkp_avatar";
    //办公助手
    public static final String OFFICE_ASSISTANT_XBKP_USER = "customer_service_xbkp_user";
    /**
     * Returned by getKnownNickName when isOfficeAssistant matches the id saved under
     * OFFICE_ASSISTANT_XBKP_USER.
     */
    public static final String OFFICE_ASSISTANT_NAME = "customer_service_xbkp_name";
    public static final String OFFICE_ASSISTANT_AVATAR = "customer_service_xbkp_avatar";


    //计划生育第一次获取IM
    public static final String PLAN_PREGANCY_FIRST = "plan_pregancy_first";
    //向导医院名称
    private static final String ABOUT_HOSPITAL_NAME = "about_hospital_name";
    //应用安装标记
    public static final String APP_INSTALLED = "app_installed";
    //保存本地号码
    private static final String PHONE_NUMBER = "_phone_number";

    //住院号码
    private static final String HOSPITAL_NUMBER = "_hospitalization_number";

    //就诊卡号
    private static final String SERIAL_NUMBER = "_serial_number";

    //身份证号
    private static final String ID_NUMBER = "_id_number";

    //红点保存项目
    public static final String REDPOINT_ITEM_JIANCHABAOGAO = "jianchabaogao";

    /**
     * Red-point counters are stored under these item texts themselves, so the item string passed
     * to getRedPointCount is the key.
     */
    public static final String REDPOINT_ITEM_JIANYANBAOGAO = "jianyanbaogao";

    public static final String REDPOINT_ITEM_ZAIXIANJIAOFEI = "zaixianjiaofei";

    /**
     * setRedPointCount and clearRedPointCount do not handle this item; getRedPointCount can still
     * read it and returns 0 while nothing is stored.
     */
    public static final String REDPOINT_ITEM_MENZHENBAOGAO = "menzhenbaogao";

    //0/1:扫码识别成功后，
    // 1：有处置提议按钮（医生端样式）
    // 0：无处置提议按钮（助手端样式 关闭）
    private static final String KEY_IS_SHOW_PRESCRIPTION = "is_show_prescription";
    //处置前缀文本（今日就诊，门诊就诊，）
    private static final String KEY_PRESCRIPTION_TEXT = "prescription_TEXT";
    //病患就诊类型是否显示（0/1，处置助手，显示就诊类型，）同上
    private static final String KEY_SHOW_PRESCRIPTION_PATIENT_MODEL = "show_prescription_patient_model";
    //新增病患列表字段
    private static final String KEY_ADD_PATIENT_TYPE = "add_patient_type";

    //各个服务上次问候的记录
    private static final String PREGANCY_HELLO_LOGIN_ACCOUNT = "PREGANCY_HELLO_LOGIN_ACCOUNT";

    /**
     * The pregnancy hello keys get "_" plus the uid appended on save and read, while the service
     * and shopping hello keys below are stored without it.
     */
    private static final String PREGANCY_HELLO_TIME = "PREGANCY_HELLO_TIME";

    private static final String XB_SERVICE_HELLO_LOGIN_ACCOUNT = "SERVICE_HELLO_LOGIN_ACCOUNT";

    private static final String XB_SERVICE_HELLO_TIME = "SERVICE_HELLO_TIME";

    private static final String SHOPPING_HELLO_LOGIN_ACCOUNT = "SHOPPING_HELLO_LOGIN_ACCOUNT";

    private static final String SHOPPING_HELLO_TIME = "SHOPPING_HELLO_TIME";

    /**
     * Holds the id argument of saveLastXbServiceHello; getLastXbServiceHelloName reads it back.
     */
    private static final String XB_SERVICE_HELLO_ID = "SERVICE_HELLO_USER";

    private static final String SHOPPING_HELLO_ID = "SHOPPING_HELLO_USER";

    private static final String PREGANCY_HELLO_ID = "PREGANCY_HELLO_USER";


    //是否第一次打开IM,默认true
    public static final String IS_FIRST_OPEN_IM = "is_first_open_im";

    //是否显示诊疗服务
    private static final String KEY_SHOW_DIAGNOSIS_SERVICE = "show_diagnosis_service";

    /**
     * This key and the next two are written with put and apply, not commit.
     */
    private static final String KEY_SCHEDULE_LOGIN_NAME = "schedule_login_name";
    private static final String KEY_SCHEDULE_LAST_NAME = "schedule_last_name";
    private static final String KEY_PACKAGE_CODES = "package_Codes";

    /**
     * Saved and read through the String put/get pair, so writes are asynchronous.
     */
    private static final String PROMPT_TEXT_DEV_PLATFORM_LOGIN_INFO = "dev_platform_login_info";

    // 存储诊疗服务可用的ID
    private static final String KEY_DIAGNOSIS_SERVING_ID_ARRAY = "diagnosis_serving_id_array";
    //app签名证书到期时间
    private static final String APP_SIGN_DATE = "app_sign_date";
    //应用的版权信息
    private static final String APP_COPYRIGHT = "app_copyright";
    //病患保存应急电话
    private static final String EMERGENCY_TELEPHONE = "emergency_telephone";

    //是否显示分享二维码
    private static final String KEY_SHOW_SHARE_APP_ICON = "show_share_app_icon";

    /**
     * Read with a default supplied by the caller of getWeChatShareId, not a fixed one.
     */
    private static final String KEY_WE_CHAT_SHARE_ID = "we_chat_share_id";

    /**
     * setHospitalDetailTelephone turns null or empty input into "" before it is stored under this
     * key.
     */
    private static final String KEY_HOSPITAL_DETAIL_TELEPHONE = "hospital_detail_telephone";

    /**
     * ----App启动界面的广告动态更新参数----
     */
    //闪屏界面的背景图片地址
    private static final String APP_START_ADVERT_BACKGROUND = "app_start_advert_background";
    //闪屏界面的动态广告图片地址
    private static final String APP_START_ADVERT_IMAGE = "app_start_advert_image";
    //闪屏界面的点击广告跳转的链接地址
    private static final String APP_START_ADVERT_URL = "app_start_advert_url";
    //闪屏界面的下次动态广告下载请求的md5参数
    private static final String APP_START_ADVERT_MD5 = "app_start_advert_md5";
    //闪屏界面的掉换广告的时间标准
    private static final String APP_START_ADVERT_DEADLINE = "app_start_advert_deadline";

    private static final String PATIENT_QUESTION_HELPER_URL = "patient_question_helper_url";

    private static final String IN_PATIENT_BILL_REMINDER = "InPatientBillReminder";

    //扫描二维码访问的数据异常的文本内容提示
    private static final String PROMPT_TEXT_ABOUT_QR_CODE = "prompt_text_about_qr_code";
    /**
     * Plain string value, written with commit and read back with "" as the default.
     */
    private static final String CHECKOUT_NAME = "checkout_name";
    //二维码未能成功扫出时的提示文本内容
    private static final String INVALID_QR_CODE = "invalid_qr_code";
    //首页扫码显示的文本内容
    private static final String FIRSTPAGE_SCAN_NOTE = "firstpage_scan_note";
    //手环扫描显示的文本内容
    private static final String BRACELET_SCAN_NOTE = "bracelet_scan_note";
    //是否打开访问测试服务器
    private static final String ENABLE_BACKSTAGE_TEST_URL = "enable_backstage_test_url";
    //测试服务器地址
    private static final String BACKSTAGE_TEST_URL = "backstage_test_url";

    //当前运行环境
    private static final String CHOOSE_ENV_INDEX = "CHOOSE_ENV_INDEX";

    /**
     * Private so the class is used only through its static methods.
     */
    private AppSharedPreferencesHelper() {}

    /**
     * Opens the file through the given Context; returns false until something has been stored.
     */
    public static boolean getAppNeedUpdate(Context context) {
        return getSharedPreferences(context).getBoolean(APP_NEED_UPDATE, false);
    }

    /**
     * commit writes to disk before returning and reports success as a boolean, which every setter
     * here ignores.
     */
    public static void setAppNeedUpdate(Context context, boolean status) {
        getSharedPreferences(context).edit().putBoolean(APP_NEED_UPDATE, status).commit();
    }

    public static void setAppVersion(Context context, String appVersion) {
        getSharedPreferences(context).edit().putString(APP_VERSION, appVersion).commit();
    }

    /**
     * Returns "1.0.0" when no version has ever been saved.
     */
    public static String getAppVersion(Context context) {
        return getSharedPreferences(context).getString(APP_VERSION, "1.0.0");
    }

    /**
     * Stored as passed; the getter below falls back to "" when nothing is stored.
     */
    public static void setUpdateInfo(Context context, String info) {
        getSharedPreferences(context).edit().putString(APP_UPDATE_INFO, info).commit();
    }

    public static String getUpdateInfo(Context context) {
        return getSharedPreferences(context).getString(APP_UPDATE_INFO, "");
    }

    public static void setCurrentUserPicture(String url) {
        getSharedPreferences().edit().putString(CURRENT_USER_HEADER_PICTURE, url).commit();
    }

    public static String getCurrentUserPicture() {
        return getSharedPreferences().getString(CURRENT_USER_HEADER_PICTURE, "");
    }

    /**
     * The uid saved here becomes the suffix of every per-user key, so set it before the per-user
     * accessors are used, or their values land under another user's key.
     */
    public static void setCurrentUid(String uid) {
        getSharedPreferences().edit().putString(CURRENT_UID, uid).commit();
    }

    /**
     * Returns "" when unset; per-user keys then end in a bare "_", e.g. "do_not_disturb_ids_".
     */
    public static String getCurrentUid() {
        return getSharedPreferences().getString(CURRENT_UID, "");
    }

    /**
     * 设置当前登录用户的 token
     *
     * @param token 当前登录用户的 token
     */
    public static void setCurrentUserToken(String token) {
        // Written with commit, so the token is on disk when this returns.
        getSharedPreferences().edit().putString(CURRENT_USER_TOKEN, token).commit();
    }

    /**
     * 获取当前登录用户的 token
     *
     * @return 返回当前登录用户的 token
     */
    public static String getCurrentUserToken() {
        return getSharedPreferences().getString(CURRENT_USER_TOKEN, "");
    }

    /**
     * Each of these current-user and current-hospital setters overwrites one key and commits it.
     */
    public static void setCurrentUserAccount(String account) {
        getSharedPreferences().edit().putString(CURRENT_USER_ACCOUNT, account).commit();
    }

    public static String getCurrentUserAccount() {
        return getSharedPreferences().getString(CURRENT_USER_ACCOUNT, "");
    }

    public static void setCurrentUserName(String name) {
        getSharedPreferences().edit().putString(CURRENT_USER_NAME, name).commit();
    }

    public static String getCurrentUserName() {
        return getSharedPreferences().getString(CURRENT_USER_NAME, "");
    }

    public static void setCurrentHospitalGuid(String hospitalGuid) {
        getSharedPreferences().edit().putString(CURRENT_HOSPITAL_GUID, hospitalGuid).commit();
    }

    public static String getCurrentHospitalGuid() {
        return getSharedPreferences().getString(CURRENT_HOSPITAL_GUID, "");
    }

    /**
     * Stores its argument under the hospital name key, whatever the parameter is called.
     */
    public static void setCurrentHospitalName(String hospitalGuid) {
        getSharedPreferences().edit().putString(CURRENT_HOSPITAL_NAME, hospitalGuid).commit();
    }

    public static String getCurrentHospitalName() {
        return getSharedPreferences().getString(CURRENT_HOSPITAL_NAME, "");
    }

    public static void setCurrentHospitalTelephone(String hospitalTelephone) {
        getSharedPreferences().edit().putString(CURRENT_HOSPITAL_TELEPHONE, hospitalTelephone).commit();
    }

    public static String getCurrentHospitalTelephone() {
        return getSharedPreferences().getString(CURRENT_HOSPITAL_TELEPHONE, "");
    }

    public static void setLastTime() {
        // Captured at call time as milliseconds since the epoch.
        long time = System.currentTimeMillis();
        getSharedPreferences().edit().putLong(LAST_MESS_TIME, time).commit();
    }

    public static long getLastTime() {
        // 0 means setLastTime has never run.
        return getSharedPreferences().getLong(LAST_MESS_TIME, 0L);
    }

    public static void setCurrentNoticeOpened(boolean isOpened) {
        // Has no matching getter here; it does not change what isNoticeOpened returns.
        getSharedPreferences().edit().putBoolean(IS_CURRENT_APPOINTMENT_NOTICE_OPENED, isOpened).commit();
    }


    /**
     * 群组通知是否打开
     *
     * @return true为打开，false为关闭
     */
    public static boolean isNoticeOpened() {
        // Defaults to false, so the notice counts as closed until it is turned on.
        return getSharedPreferences().getBoolean(IS_APPOINTMENT_NOTICE_OPENED, false);
    }

    public static void setNoticeOpened(boolean isOpened) {
        getSharedPreferences().edit().putBoolean(IS_APPOINTMENT_NOTICE_OPENED, isOpened).commit();
    }

    /**
     * 设置不被打扰消息显示的ID,以","分隔
     *
     * @param ids 以","分隔的用户ID
     */
    public static void setDoNotDisturbIds(String ids) {
        // For uid "42" the key becomes "do_not_disturb_ids_42"; after a uid change the old list
        // stays on disk but is no longer read.
        getSharedPreferences().edit().putString(DO_NOT_DISTURB_IDS + "_" + getCurrentUid(), ids).commit();
    }

    public static String getDoNotDisturbIds() {
        return getSharedPreferences().getString(DO_NOT_DISTURB_IDS + "_" + getCurrentUid(), "");
    }

    /**
     * 设置不接收转发消息的医生ID
     *
     * @param jsonIds 不接收转发消息的医生ID
     */
    public static void setDonotListenDoctorIds(String jsonIds) {
        // One value shared across all users, stored as passed with no parsing.
        getSharedPreferences().edit().putString(DO_NOT_LISTEN_DOCTOR_IDS, jsonIds).commit();
    }

    public static String getDonotListenDoctorIds() {
        return getSharedPreferences().getString(DO_NOT_LISTEN_DOCTOR_IDS, "");
    }

    /**
     * 设置是否使用在线帮助
     *
     */
    public static void setIsUserdXbkpIm(boolean value) {
        getSharedPreferences().edit().putBoolean(IS_USERD_XBKP_IM, value).commit();
    }

    public static boolean getIsUserdXbkpIm() {
        // Defaults to true, so the feature counts as in use until it is switched off.
        return getSharedPreferences().getBoolean(IS_USERD_XBKP_IM, true);
    }

    /**************以下为在线帮助**************************/
    public static void setOnLineCustomerServiceXbkpUser(String onlineCustomerServiceXbkpUser) {
        // Null or empty input is stored as "", so the getter and isOnlineXbkpServiceUser see the
        // same empty value either way.
        getSharedPreferences().edit().putString(ONLINE_CUSTOMER_SERVICE_XBKP_USER,
                TextUtils.isEmpty(onlineCustomerServiceXbkpUser) ? "" : onlineCustomerServiceXbkpUser).commit();
    }

    public static String getOnLineCustomerServiceXbkpUser() {
        return getSharedPreferences().getString(ONLINE_CUSTOMER_SERVICE_XBKP_USER, "");
    }

    /**
     * 设置购物用药服务id
     *
     * @param shoppingDrugServiceId
     */
    public static void setShoppingDrugServiceID(String shoppingDrugServiceId) {
        // Same normalization as above: null and "" both become "".
        getSharedPreferences().edit().putString(SHOPPING_DRUG_SERVICE_ID,
                TextUtils.isEmpty(shoppingDrugServiceId) ? "" : shoppingDrugServiceId).commit();
    }

    public static String getShoppingDrugServiceId() {
        return getSharedPreferences().getString(SHOPPING_DRUG_SERVICE_ID, "");
    }


    /**
     * 设置购物用药
     *
     * @param shoppingDrugServiceName
     */
    public static void setShoppingDrugServiceName(String shoppingDrugServiceName) {
        // Null or empty names are stored as "".
        getSharedPreferences().edit().putString(SHOPPING_DRUG_SERVICE_NAME,
                TextUtils.isEmpty(shoppingDrugServiceName) ? "" : shoppingDrugServiceName).commit();
    }


    public static String getShoppingDrugServiceName() {
        return getSharedPreferences().getString(SHOPPING_DRUG_SERVICE_NAME, "");
    }

    /**
     * 设置健康指导服务id
     *
     * @param pregancyServiceId
     */
    public static void setPregancyServiceID(String pregancyServiceId) {
        // Null or empty ids are stored as "", which isPregancyServiceUser then never matches
        // against a non-empty id.
        getSharedPreferences().edit().putString(PREGANCY_SERVICE_ID,
                TextUtils.isEmpty(pregancyServiceId) ? "" : pregancyServiceId).commit();
    }

    public static String getPregancyServiceId() {
        return getSharedPreferences().getString(PREGANCY_SERVICE_ID, "");
    }

    /**
     * 设置在线帮助ID
     *
     * @param assistantXbkpUser
     */
    public static void setAssistantXbkpUser(String assistantXbkpUser) {
        // Not normalized: under the SharedPreferences rules a null value removes the key, so the
        // getter then returns its "" default.
        getSharedPreferences().edit().putString(ASSISTANT_XBKP_USER, assistantXbkpUser).commit();
    }

    public static String getAssistantXbkpUser() {
        // Returns "" while unset, and isXbkpAssistant then returns false for any non-empty name.
        return getSharedPreferences().getString(ASSISTANT_XBKP_USER, "");
    }

    public static void setAssistantName(String assistantName) {
        getSharedPreferences().edit().putString(ASSISTANT_NAME, assistantName).commit();
    }

    public static String getAssistantName() {
        return getSharedPreferences().getString(ASSISTANT_NAME, "");
    }

    public static void setAssistantAvatar(String assistantAvatar) {
        getSharedPreferences().edit().putString(ASSISTANT_AVATAR, assistantAvatar).commit();
    }

    public static String getAssistantAvatar() {
        return getSharedPreferences().getString(ASSISTANT_AVATAR, "");
    }

    public static void setOfficeAssistantXbkpUser(String officeAssistantXbkpUser) {
        getSharedPreferences().edit().putString(OFFICE_ASSISTANT_XBKP_USER, officeAssistantXbkpUser).commit();
    }

    public static String getOfficeAssistantXbkpUser() {
        return getSharedPreferences().getString(OFFICE_ASSISTANT_XBKP_USER, "");
    }

    public static void setOfficeAssistantName(String officeAssistantName) {
        getSharedPreferences().edit().putString(OFFICE_ASSISTANT_NAME, officeAssistantName).commit();
    }

    public static String getOfficeAssistantName() {
        return getSharedPreferences().getString(OFFICE_ASSISTANT_NAME, "");
    }

    public static void setOfficeAssistantAvatar(String officeAssistantAvatar) {
        getSharedPreferences().edit().putString(OFFICE_ASSISTANT_AVATAR, officeAssistantAvatar).commit();
    }

    public static String getOfficeAssistantAvatar() {
        return getSharedPreferences().getString(OFFICE_ASSISTANT_AVATAR, "");
    }
    /**************以上为在线帮助***************************/


    /**
     * 记录上次发送出去的问答信息
     */
    public static void saveLastXbServiceHello(String userId, String id, long now) {
        // All three values go through one editor and one commit, so the id, account and time are
        // saved together or not at all.
        getSharedPreferences()
                .edit()
                .putString(XB_SERVICE_HELLO_ID, id)
                .putString(XB_SERVICE_HELLO_LOGIN_ACCOUNT, userId)
                .putLong(XB_SERVICE_HELLO_TIME, now)
                .commit();
    }

    /**
     * Returns 0 before the first saveLastXbServiceHello call.
     */
    public static long getLastXbServiceHelloTime() {
        return getSharedPreferences()
                .getLong(XB_SERVICE_HELLO_TIME, 0L);
    }

    /**
     * Returns the userId argument of the last save, not the id.
     */
    public static String getLastXbHelloAccountId() {
        return getSharedPreferences()
                .getString(XB_SERVICE_HELLO_LOGIN_ACCOUNT, "");
    }

    /**
     * Returns the id argument of the last save.
     */
    public static String getLastXbServiceHelloName() {
        return getSharedPreferences()
                .getString(XB_SERVICE_HELLO_ID, "");
    }

    /**
     * Same three-value pattern as the service hello, under its own keys with no uid suffix, so the
     * record is shared across users.
     */
    public static void saveLastShoppingHello(String userId, String id, long now) {
        getSharedPreferences()
                .edit()
                .putString(SHOPPING_HELLO_ID, id)
                .putString(SHOPPING_HELLO_LOGIN_ACCOUNT, userId)
                .putLong(SHOPPING_HELLO_TIME, now)
                .commit();
    }

    public static long getLastShoppingHelloTime() {
        return getSharedPreferences().getLong(SHOPPING_HELLO_TIME, 0L);
    }

    public static String getLastShoppingAccountId() {
        return getSharedPreferences().getString(SHOPPING_HELLO_LOGIN_ACCOUNT, "");
    }

    public static String getLastShoppingName() {
        return getSharedPreferences().getString(SHOPPING_HELLO_ID, "");
    }

    public static void saveLastPregancyHello(String userId, String id, long now) {
        // Each key gets the current uid appended, so the record belongs to the user logged in at
        // save time, and the getters below must run under that same uid to see it.
        getSharedPreferences().edit()
                .putString(PREGANCY_HELLO_ID + "_" + getCurrentUid(), id)
                .putString(PREGANCY_HELLO_LOGIN_ACCOUNT + "_" + getCurrentUid(), userId)
                .putLong(PREGANCY_HELLO_TIME + "_" + getCurrentUid(), now)
                .commit();
    }

    /**
     * Returns 0 for a user who has no saved record.
     */
    public static long getLastPregancyHelloTime() {
        return getSharedPreferences().getLong(PREGANCY_HELLO_TIME + "_" + getCurrentUid(), 0L);
    }

    public static String getLastPregancyAccountId() {
        return getSharedPreferences().getString(PREGANCY_HELLO_LOGIN_ACCOUNT + "_" + getCurrentUid(), "");
    }

    public static String getLastPregancyName() {
        return getSharedPreferences().getString(PREGANCY_HELLO_ID + "_" + getCurrentUid(), "");
    }

    public static void setIsFirstOpenIm(boolean value) {
        getSharedPreferences().edit().putBoolean(IS_FIRST_OPEN_IM, value).commit();
    }

    public static boolean getIsFirstOpenIm() {
        // Defaults to true, so before any write the IM counts as opened for the first time.
        return getSharedPreferences().getBoolean(IS_FIRST_OPEN_IM, true);
    }

    public static void setShowPrescription(int value) {
        getSharedPreferences().edit().putInt(KEY_IS_SHOW_PRESCRIPTION, value).commit();
    }

    public static int getShowPrescription() {
        // Reads 0 when unset.
        return getSharedPreferences().getInt(KEY_IS_SHOW_PRESCRIPTION, 0);
    }

    public static void setKeyShowPrescriptionPatientModel(int value) {
        getSharedPreferences().edit().putInt(KEY_SHOW_PRESCRIPTION_PATIENT_MODEL, value).commit();
    }

    public static int getShowPrescriptionPatient() {
        // Reads 0 when unset.
        return getSharedPreferences().getInt(KEY_SHOW_PRESCRIPTION_PATIENT_MODEL, 0);
    }

    public static void setPrescriptionText(String value) {
        getSharedPreferences().edit().putString(KEY_PRESCRIPTION_TEXT, value).commit();
    }

    public static String getPrescriptionText() {
        return getSharedPreferences().getString(KEY_PRESCRIPTION_TEXT, "");
    }

    public static void setAddPatientType(int value) {
        getSharedPreferences().edit().putInt(KEY_ADD_PATIENT_TYPE, value).commit();
    }

    public static int getAddPatientType() {
        // Unlike the neighbouring int settings, an unset value reads as 1.
        return getSharedPreferences().getInt(KEY_ADD_PATIENT_TYPE, 1);
    }

    //获取全局的Preferences
    private static SharedPreferences getSharedPreferences(Context context) {
        // Opens the file through the caller's Context instead of the cached instance; the name and
        // mode are the same, so the data is too.
        return context.getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);
    }

    /**
     * Filled on the first successful lookup and then reused; access goes through the class lock
     * below.
     */
    private static SharedPreferences mSharedPreferences = null;

    /**
     * Lazily fetches the file from the application object under the class lock. While
     * BaseApplication.getInstance() returns null the field stays null and the lookup is retried on
     * the next call. The no-Context accessors use the result directly, so they must run only after
     * the application instance exists.
     */
    public static SharedPreferences getSharedPreferences() {
        synchronized (AppSharedPreferencesHelper.class) {
            if (mSharedPreferences == null) {
                BaseApplication baseApplication = BaseApplication.getInstance();
                if (baseApplication != null) {
                    mSharedPreferences =
                            baseApplication.getSharedPreferences(APP_SHARD,
                                    Context.MODE_PRIVATE);
                }
            }
            return mSharedPreferences;
        }
    }

    /**
     * One editor kept for the whole process and handed out by getEditor.
     */
    private static SharedPreferences.Editor mEditor = null;

    /**
     * Creates the editor from the cached preferences on first use, which needs
     * getSharedPreferences() to have returned a non-null instance; later calls return the same
     * editor object.
     */
    public static SharedPreferences.Editor getEditor() {
        synchronized (AppSharedPreferencesHelper.class) {
            if (mEditor == null) {
                mEditor = getSharedPreferences().edit();
            }
            return mEditor;
        }
    }

    /**
     * Removes every key in the file, including per-user values, hello records and server settings,
     * and commits before returning.
     */
    public static void clear() {
        mEditor = getEditor();
        mEditor.clear();
        mEditor.commit();
    }

    public static String[] getWishWordList() {
        // The key "wish_words" is shared only with addWishWordList below.
        String tops = getSharedPreferences().getString("wish_words", "");
        if (!TextUtils.isEmpty(tops)) {
            // split drops trailing empty pieces: "a,b," gives ["a","b"], while "a,,b" keeps the
            // empty middle entry as ["a","","b"].
            return tops.split(",");
        }
        // Returns an empty array, never null, when nothing is stored.
        return new String[]{};
    }

    public static void addWishWordList(List<String> words) {
        // A null list leaves the stored value alone; an empty list stores "", which the reader
        // turns into an empty array. A word that contains a comma comes back as two words.
        if (words != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString("wish_words", TextUtils.join(",", words));
            editor.commit();
        }
    }

    public static List<String> getTopConversations() {
        // The key "conversaiont_tops" is only read in this class, spelled exactly as written.
        String tops = getSharedPreferences().getString("conversaiont_tops", "");
        if (!TextUtils.isEmpty(tops)) {
            // Arrays.asList gives a fixed-size list, so callers that add or remove entries get
            // UnsupportedOperationException.
            return Arrays.asList(tops.split(","));
        }
        // Returns null rather than an empty list when nothing is stored, so callers must check for
        // null.
        return null;
    }

    /**
     * Checks run in order and the first match wins: the online service id gives a fixed label, the
     * assistant and office assistant ids give their stored names. An empty name or no match
     * returns null.
     */
    public static String getKnownNickName(String userName) {
        String nickName = null;
        if (!TextUtils.isEmpty(userName)) {
            if (isOnlineXbkpServiceUser(userName)) {
                nickName = "在线帮助";
            } else if (isXbkpAssistant(userName)) {
                nickName = getAssistantName();
            } else if (isOfficeAssistant(userName)) {
                nickName = getOfficeAssistantName();
            }
        }
        return nickName;
    }

    public static boolean isXbkpAssistant(String username) {
        boolean isXbkpAssistant = false;
        if (!TextUtils.isEmpty(username)) {
            String assistUser = getAssistantXbkpUser();
            // Ignores case; while no assistant id is stored the comparison is against "", so a
            // non-empty name never matches.
            isXbkpAssistant = username.equalsIgnoreCase(assistUser);
        }
        return isXbkpAssistant;
    }

    public static boolean isOfficeAssistant(String username){
        boolean isOfficeAssistant = false;
        if (!TextUtils.isEmpty(username)) {
            String assistUser = getOfficeAssistantXbkpUser();
            // Same case-insensitive match against the saved office assistant id.
            isOfficeAssistant = username.equalsIgnoreCase(assistUser);
        }
        return isOfficeAssistant;
    }


    public static boolean isOnlineXbkpServiceUser(String username){
        boolean isOnlineXbkpService = false;
        if (!TextUtils.isEmpty(username)) {
            String assistUser = getOnLineCustomerServiceXbkpUser();
            // Same case-insensitive match against the id saved by
            // setOnLineCustomerServiceXbkpUser.
            isOnlineXbkpService = username.equalsIgnoreCase(assistUser);
        }
        return isOnlineXbkpService;

    }

    /**
     * Check whether user is the shopping drug service.
     *
     * @return yes or no
     */
    public static boolean isShoppingDrugServiceUser(String userImId) {
        boolean isPromotionMall = false;
        if (!TextUtils.isEmpty(userImId)) {
            String assistUser = getShoppingDrugServiceId();
            // Case-insensitive match against the saved shopping service id.
            isPromotionMall = userImId.equalsIgnoreCase(assistUser);
        }
        return isPromotionMall;
    }

    public static boolean isPregancyServiceUser(String userImId) {
        boolean isPregancyServiceUser = false;
        if (!TextUtils.isEmpty(userImId)) {
            String assistUser = getPregancyServiceId();
            // Case-insensitive match against the saved pregnancy service id.
            isPregancyServiceUser = userImId.equalsIgnoreCase(assistUser);
        }
        return isPregancyServiceUser;
    }

    public static boolean isAssistantUser(String userImId) {
        boolean isAssistantUser = false;
        if (!TextUtils.isEmpty(userImId)) {
            // Substring test against ASSISTANT_ID, not a saved id, and case-sensitive:
            // "u_assistant_7" is true, "Assistant_7" is false.
            isAssistantUser = userImId.contains(ASSISTANT_ID);
        }
        return isAssistantUser;
    }

    public static boolean isNotificationSoundOpened() {
        // Per-user value that defaults to true, so sound is on for a user who never changed it.
        return getSharedPreferences().getBoolean(NOTIFICATION_SOUND_OPENED + "_" + getCurrentUid(), true);
    }

    public static void setNotificationSound(boolean status) {
        getSharedPreferences().edit().putBoolean(NOTIFICATION_SOUND_OPENED + "_" + getCurrentUid(), status).commit();
    }

    //获取计划生育是否第一次点击
    public static boolean isPlanPregancyFirst() {
        // Per-user value that defaults to true until setPlanPregancyFirst stores false for that
        // uid.
        return getSharedPreferences().getBoolean(PLAN_PREGANCY_FIRST + "_" + getCurrentUid(), true);
    }

    //设置计划生育是否第一次点击
    public static void setPlanPregancyFirst(boolean isFirst) {
        getSharedPreferences().edit().putBoolean(PLAN_PREGANCY_FIRST + "_" + getCurrentUid(), isFirst).commit();
    }

    public static boolean isUpgrade(Context context) {
        // The key is the package name plus "_upgrade", e.g. "com.example.app_upgrade".
        return getSharedPreferences(context).getBoolean(context.getPackageName() + "_upgrade", false);
    }

    public static void setUpgrade(Context context, boolean upgrade) {
        getSharedPreferences(context).edit().putBoolean(context.getPackageName() + "_upgrade", upgrade).commit();
    }

    private static final String COUNT_NEW_PATIENTS = "_count_new_patients";

    //获取新增病患数量
    public static int getNewPatientCount(Context context) {
        // Reads through the cached instance while the setter uses the Context; both open
        // APP_SHARD, so a key like "com.example.app_count_new_patients" is the same entry.
        return getSharedPreferences().getInt(context.getPackageName() + COUNT_NEW_PATIENTS, 0);
    }


    //设置新增病患数量
    public static void setNewPatientCount(Context context, int count) {
        getSharedPreferences(context).edit().putInt(context.getPackageName() + COUNT_NEW_PATIENTS, count).commit();
    }

    /**
     * 获取是否打开访问测试服务器
     *
     * @return true/false
     */
    public static boolean isEnableBackStageTestUrl() {
        // Defaults to false.
        return getSharedPreferences().getBoolean(ENABLE_BACKSTAGE_TEST_URL, false);
    }

    /**
     * 设置是否打开访问测试服务器
     */
    public static void setEnableBackStageTestUrl(Context context, Boolean enable) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        getSharedPreferences(context).edit().putBoolean(ENABLE_BACKSTAGE_TEST_URL, enable).commit();

    }

    /**
     * 获取测试服务器地址
     */
    public static String getBackStageTestServerURL() {
        // If nothing is saved, the default comes from SystemFunction.getBackStageTestUrl(),
        // evaluated on every call.
        return getSharedPreferences().getString(BACKSTAGE_TEST_URL, SystemFunction.getBackStageTestUrl());
    }

    /**
     * 设置测试服务器地址
     */
    public static void setBackStageTestServerURL(Context context, String url) {
        // Hands the url to SystemFunction first and then saves it, so the getter above returns the
        // saved value from then on.
        SystemFunction.setBackStageTestUrl(url);
        getSharedPreferences(context).edit().putString(BACKSTAGE_TEST_URL, url).commit();

    }

    //设置住院号码
    public static void setHospitalNumber(String user, String number) {
        // The key is the user text plus the suffix, e.g. "u1_hospitalization_number"; a null user
        // gives "null_hospitalization_number".
        put(user + HOSPITAL_NUMBER, number);
    }

    //获取住院号码
    public static String getHospitalNumber(String user) {
        return get(user + AppSharedPreferencesHelper.HOSPITAL_NUMBER, "");
    }

    //设置就诊卡号
    public static void setSerialNumber(String user, String number) {
        // Same user-prefixed key scheme, saved with apply through put.
        put(user + SERIAL_NUMBER, number);
    }

    //获取就诊卡号
    public static String getSerialNumber(String user) {
        return get(user + AppSharedPreferencesHelper.SERIAL_NUMBER, "");
    }

    //电话号码
    public static void setPhoneNumber(String user, String number) {
        // Saved per user under user plus "_phone_number".
        put(user + PHONE_NUMBER, number);
    }

    public static String getPhoneNumber(String user) {
        return get(user + AppSharedPreferencesHelper.PHONE_NUMBER, "");
    }

    //保存身份证号
    public static void setIDNumber(String user, String number) {
        // Saved per user under user plus "_id_number".
        put(user + ID_NUMBER, number);
    }

    public static String getIDNumber(String user) {
        return get(user + AppSharedPreferencesHelper.ID_NUMBER, "");
    }

    //设置对应项目对应的改变值
    public static void setRedPointCount(Context context, String item, int count) {
        // Only these three item names are written; any other item, including
        // REDPOINT_ITEM_MENZHENBAOGAO, is ignored and nothing is saved.
        if (TextUtils.equals(REDPOINT_ITEM_JIANCHABAOGAO, item)) {
            getSharedPreferences(context).edit().putInt(REDPOINT_ITEM_JIANCHABAOGAO, count).commit();
        } else if (TextUtils.equals(REDPOINT_ITEM_JIANYANBAOGAO, item)) {
            getSharedPreferences(context).edit().putInt(REDPOINT_ITEM_JIANYANBAOGAO, count).commit();
        } else if (TextUtils.equals(REDPOINT_ITEM_ZAIXIANJIAOFEI, item)) {
            getSharedPreferences(context).edit().putInt(REDPOINT_ITEM_ZAIXIANJIAOFEI, count).commit();
        }
    }

    //清除所有项目个数
    public static void clearRedPointCount(Context context) {
        // Three separate commits, so each reset reaches disk on its own rather than as one write.
        getSharedPreferences(context).edit().putInt(REDPOINT_ITEM_JIANCHABAOGAO, 0).commit();
        getSharedPreferences(context).edit().putInt(REDPOINT_ITEM_JIANYANBAOGAO, 0).commit();
        getSharedPreferences(context).edit().putInt(REDPOINT_ITEM_ZAIXIANJIAOFEI, 0).commit();
    }

    //获取对应项目对应的状态
    public static int getRedPointCount(String item) {
        // The item string is used as the key, with 0 when nothing is stored.
        return getSharedPreferences().getInt(item, 0);
    }

    /**
     * 当前运行环境（开发者调试）
     *
     * @param defaultIndex 没有具体值时的默认值
     * @return 环境id
     */
    public static int getChooseEnvIndex(int defaultIndex) {
        // The caller's default is returned until setChooseEnvIndex stores a value.
        return getSharedPreferences().getInt(CHOOSE_ENV_INDEX, defaultIndex);
    }

    public static void setChooseEnvIndex(Context context, int index) {
        // 参数保存
        getSharedPreferences(context).edit().putInt(CHOOSE_ENV_INDEX, index).commit();
    }

    /**
     * setAboutQrCode
     * @param aboutQrCode 扫后的二维码出错提示
     */
    public static void setAboutQrCode(String aboutQrCode) {
        // Written with commit; the getter returns "" while unset.
        getSharedPreferences().edit().putString(PROMPT_TEXT_ABOUT_QR_CODE, aboutQrCode).commit();
    }

    /**
     * getAboutQrCode
     * @return 出错提示
     */
    public static String getAboutQrCode() {
        return getSharedPreferences().getString(PROMPT_TEXT_ABOUT_QR_CODE, "");
    }


    /**
     * setAboutHospitalName
     */
    public static void setAboutHospitalName(String aboutHospitalName) {
        // A null value removes the key, after which the getter returns "".
        getSharedPreferences().edit().putString(ABOUT_HOSPITAL_NAME, aboutHospitalName).commit();
    }

    /**
     * getAboutHospitalName
     */
    public static String getAboutHospitalName() {
        return getSharedPreferences().getString(ABOUT_HOSPITAL_NAME, "");
    }


    /**
     * setCheckoutName
     * @param checkoutName
     */
    public static void setCheckoutName(String checkoutName) {
        // Plain string, committed at once.
        getSharedPreferences().edit().putString(CHECKOUT_NAME, checkoutName).commit();
    }
    /**
     * getCheckoutName
     * @return checkoutName
     */
    public static String getCheckoutName() {
        return getSharedPreferences().getString(CHECKOUT_NAME, "");
    }


    /**
     * 二维码未能成功扫出时的提示文本内容
     * @param invalidQrCode
     */
    public static void setInvalidQrCode(String invalidQrCode) {
        // Committed synchronously; read back with a "" default.
        getSharedPreferences().edit().putString(INVALID_QR_CODE, invalidQrCode).commit();
    }
    /**
     * 二维码未能成功扫出时的提示文本内容
     * @return String
     */
    public static String getInvalidQrCode() {
        return getSharedPreferences().getString(INVALID_QR_CODE, "");
    }

    /**
     * 首页扫码显示的文本内容
     * @param firstPageScanNote
     */
    public static void setFirstPageScanNote(String firstPageScanNote) {
        // Committed synchronously; read back with a "" default.
        getSharedPreferences().edit().putString(FIRSTPAGE_SCAN_NOTE, firstPageScanNote).commit();
    }
    /**
     * 首页扫码显示的文本内容
     * @return String
     */
    public static String getFirstPageScanNote() {
        return getSharedPreferences().getString(FIRSTPAGE_SCAN_NOTE, "");
    }

    /**
     * 手环扫描显示的文本内容
     * @param braceletScanNote
     */
    public static void setBraceletScanNote(String braceletScanNote) {
        // Committed synchronously; read back with a "" default.
        getSharedPreferences().edit().putString(BRACELET_SCAN_NOTE, braceletScanNote).commit();
    }

    /**
     * 手环扫描显示的文本内容
     * @return String
     */
    public static String getBraceletScanNote() {
        return getSharedPreferences().getString(BRACELET_SCAN_NOTE, "");
    }
    /*-------------用于App启动界面的广告动态更新的参数设置和取值的方法------------------*/

    //获取闪屏界面的背景图
    public static String getAppStartAdvertBg() {
        // Returns "" until a background address is saved.
        return getSharedPreferences().getString(APP_START_ADVERT_BACKGROUND, "");
    }

    //设置闪屏界面的背景图地址
    public static void setAppStartAdvertBg(String advertBackground) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_BACKGROUND, advertBackground).commit();
    }

    //获取闪屏界面的动态广告图片地址
    public static String getAppStartAdvertImage() {
        // Returns "" until an image address is saved.
        return getSharedPreferences().getString(APP_START_ADVERT_IMAGE, "");
    }

    //设置闪屏界面的动态广告图片地址
    public static void setAppStartAdvertImage(String advertImage) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_IMAGE, advertImage).commit();
    }

    //获取闪屏界面广告点击跳转的链接地址
    public static String getAppStartAdvertUrl() {
        return getSharedPreferences().getString(APP_START_ADVERT_URL, "");
    }

    //设置闪屏界面广告点击跳转的链接地址
    public static void setAppStartAdvertUrl(String advertUrl) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_URL, advertUrl).commit();
    }

    //获取闪屏界面下次动态广告下载请求的md5参数
    public static String getAppStartAdvertMD5() {
        // Returns "" until a value is saved.
        return getSharedPreferences().getString(APP_START_ADVERT_MD5, "");
    }

    //设置闪屏界面下次动态广告下载请求的md5参数
    public static void setAppStartAdvertMD5(String advertMD5) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_MD5, advertMD5).commit();
    }

    //获取闪屏界面广告要替换的时间戳
    public static String getAppStartAdvertDeadline() {
        // Kept as a string and not parsed here; callers interpret it.
        return getSharedPreferences().getString(APP_START_ADVERT_DEADLINE, "");
    }

    //设置闪屏界面广告要替换的时间戳
    public static void setAppStartAdvertDeadline(String deadline) {
        getSharedPreferences().edit().putString(APP_START_ADVERT_DEADLINE, deadline).commit();
    }

    /**
     * m门诊帮我问接口地址
     */
    public static String getPatientQuestionHelperUrl() {
        // Returns "" until an address is saved.
        return getSharedPreferences().getString(PATIENT_QUESTION_HELPER_URL, "");
    }

    /**
     * 设置m门诊帮我问接口地址
     */
    public static void setPatientQuestionHelperUrl(String url) {
        getSharedPreferences().edit().putString(PATIENT_QUESTION_HELPER_URL, url).commit();
    }


    /**
     * getInPatientBillReminder
     */
    public static String getInPatientBillReminder() {
        // Returns "" until a reminder is saved.
        return getSharedPreferences().getString(IN_PATIENT_BILL_REMINDER, "");
    }

    /**
     * 设置住院账单提醒
     */
    public static void setInPatientBillReminder(String reminder) {
        getSharedPreferences().edit().putString(IN_PATIENT_BILL_REMINDER, reminder).commit();
    }

    /**
     * 设置当前APP的版权信息
     *
     * @param copyright 版权信息
     */
    public static void setCopyRight(String copyright) {
        getSharedPreferences().edit().putString(APP_COPYRIGHT, copyright).commit();
    }

    /**
     * 获取当前APP的版权信息
     *
     * @return 版权信息
     */
    public static String getCopyRight() {
        return getSharedPreferences().getString(APP_COPYRIGHT, "");
    }

    /**
     * 保存当前病患填写的应急联系电话
     * setEmergencyTelephone
     *
     * @param emergencyTelephone
     */
    public static void setEmergencyTelephone(String emergencyTelephone) {
        // One value shared by all users, saved asynchronously through put.
        put(EMERGENCY_TELEPHONE, emergencyTelephone);
    }

    /**
     * 返回当前保存的应急电话
     * getEmergencyTelephone
     */
    public static String getEmergencyTelephone() {
        return get(EMERGENCY_TELEPHONE, "");
    }

    /**
     * 获取当前app的签名到期时间
     *
     * @return 签名到期时间
     */
    public static String getSignDate() {
        // Returns the stored text as is, "" when unset; no date parsing happens here.
        return getSharedPreferences().getString(APP_SIGN_DATE, "");
    }

    /**
     * 设置当前的签名到期时间
     * setSignDate
     *
     */
    public static void setSignDate(String date) {
        getSharedPreferences().edit().putString(APP_SIGN_DATE, date).commit();
    }

    /**
     * 从前端平台登陆进来后的用户名和帐号信息SP
     *
     * @param userId
     */
    public static void setPromptTextDevPlatformLoginInfo(String userId) {
        // Saved with apply, so the disk write happens later in the background.
        put(PROMPT_TEXT_DEV_PLATFORM_LOGIN_INFO, userId);
    }

    public static String getPromptTextDevPlatformLoginInfo() {
        return get(PROMPT_TEXT_DEV_PLATFORM_LOGIN_INFO, "");
    }

    public static void setScheduleLastName(String lastname) {
        // Saved with apply through put.
        put(KEY_SCHEDULE_LAST_NAME, lastname);
    }

    public static String getScheduleLastName() {
        return get(KEY_SCHEDULE_LAST_NAME, "");
    }

    public static void setScheduleLoginName(String loginName) {
        // Saved with apply through put.
        put(KEY_SCHEDULE_LOGIN_NAME, loginName);
    }

    public static String getScheduleLoginName() {
        return get(KEY_SCHEDULE_LOGIN_NAME, "");
    }

    public static void setHistoryPackageCode(String packageCode) {
        // Stores one string as given; nothing here splits it into codes.
        put(KEY_PACKAGE_CODES, packageCode);
    }

    public static String getHistoryPackageCode() {
        return get(KEY_PACKAGE_CODES, "");
    }

    /**
     * apply updates the in-memory values at once, so an immediate read sees the new value, and
     * writes to disk in the background without reporting a result.
     */
    public static void put(String key, String value) {
        AppSharedPreferencesHelper.getSharedPreferences().edit().putString(key, value).apply();
    }


    /**
     * Reads a String; under the SharedPreferences rules a key that holds another type throws
     * ClassCastException.
     */
    public static String get(String key, String defValue) {
        return AppSharedPreferencesHelper.getSharedPreferences().getString(key, defValue);
    }

    /**
     * 分享二维码显示的开关
     * isShowShareIcon
     *
     * @param showShareIcon
     */
    public static void setIsShowShareIcon(boolean showShareIcon) {
        // Uses the boolean overload of put, so the value is saved with apply.
        put(KEY_SHOW_SHARE_APP_ICON, showShareIcon);
    }

    public static boolean isShowShareIcon(boolean defValue) {
        // The caller chooses the default returned when the key is unset.
        return get(KEY_SHOW_SHARE_APP_ICON, defValue);
    }

    /**
     * 保存微信分享ID
     *
     * @param shareId
     */
    public static void setWeChatShareId(String shareId) {
        put(KEY_WE_CHAT_SHARE_ID, shareId);
    }

    public static String getWeChatShareId(String defValue) {
        return get(KEY_WE_CHAT_SHARE_ID, defValue);
    }

    /**
     * Boolean counterpart of put, also using apply.
     */
    public static void put(String key, boolean value) {
        AppSharedPreferencesHelper.getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Boolean counterpart of get; a key holding a String makes getBoolean throw
     * ClassCastException.
     */
    public static boolean get(String key, boolean defValue) {
        return AppSharedPreferencesHelper.getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * setDiagnosisServingIdArray
     *
     * @param idArray 存储诊疗服务可用的ID
     */
    public static void setDiagnosisServingIdArray(String idArray) {
        // Per-user key: for uid "42" it is "diagnosis_serving_id_array_42".
        put(KEY_DIAGNOSIS_SERVING_ID_ARRAY + "_" + getCurrentUid(), idArray);
    }

    /**
     * getDiagnosisServingIdArray
     */
    public static String getDiagnosisServingIdArray() {
        // Read under the current uid, so another user's saved array is not returned.
        return get(KEY_DIAGNOSIS_SERVING_ID_ARRAY + "_" + getCurrentUid(), "");
    }


    /**
     * setDiagnosisServiceVisibleStatus
     *
     * @param visibleStatus 是否可视:true为可视，false为不可视
     */
    public static void setDiagnosisServiceVisibleStatus(boolean visibleStatus) {
        // Stored for all users, not per uid.
        put(KEY_SHOW_DIAGNOSIS_SERVICE, visibleStatus);
    }

    /**
     * isShowDiagnosisService
     *
     * @param defaultValue 默认值
     * @return true为可视，false为不可视
     */
    public static boolean isShowDiagnosisService(boolean defaultValue) {
        return get(KEY_SHOW_DIAGNOSIS_SERVICE, defaultValue);
    }

    /**
     * setHospitalDetailTelephone
     * @param telephone
     */
    public static void setHospitalDetailTelephone(String telephone){
        // Null and empty input are both stored as "", so the getter never returns null.
        if(TextUtils.isEmpty(telephone)){
            put(KEY_HOSPITAL_DETAIL_TELEPHONE,"");
        }else{
            put(KEY_HOSPITAL_DETAIL_TELEPHONE, telephone);
        }
    }

    /**
     * getHospitalDetailTelephone
     * @return String
     */
    public static String getHospitalDetailTelephone() {
        // Returns "" while unset.
        return get(KEY_HOSPITAL_DETAIL_TELEPHONE, "");
    }
}
