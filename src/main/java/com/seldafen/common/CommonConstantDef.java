/*
 * Shared constants: external-storage paths, bundle and intent keys, request codes, and string or
 * int codes exchanged with the server API, payment SDKs and H5 pages. One method turns the default
 * avatar corner radius from dp into pixels for a given context. Many groups reuse the same values
 * with different meanings, so a code only makes sense together with the key or API field it
 * belongs to.
 */
package com.seldafen.common;

import android.content.Context;
import android.os.Environment;

import com.seldafen.util.Utils;

public final class CommonConstantDef {

    /**
     * Private constructor: only static members are used.
     */
    private CommonConstantDef() {
    }

    //图片下载路径
    public final static String DOWNLOAD_IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taogu/image/";

    //默认头像圆角
    private static final int DEFAULT_ROUND_PIX = 10;

    /**
     * The result depends on the context's screen density, so it is computed per call rather than
     * stored as a constant.
     */
    public static int getDefaultRoundPix(Context mContext) {
        return Utils.dp2px(mContext, DEFAULT_ROUND_PIX);
    }

    /**
     * Same value "2" as APP_VALUE_TAOGU_DOCTOR below.
     */
    public final static String APP_ID_TAOGU_DOCTOR = "2";

    public static final String BUNDLE_HANDLE_ACTION_LOGIN = "notification_relogin";

    /**
     * Holds key text, not an id; the build's configured share id is BuildConfig.WEIXIN_SHARE_ID.
     */
    public final static String WEIXIN_SHARE_ID = "WEIXIN_SHARE_ID";





    public static final String BUNDLE_HANDLE_ACTION_GOTO = "notification_goto";
    public static final String BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE = "push_message";
    /**
     * Action and extra names are compared as exact strings, so sender and receiver must use these
     * same constants.
     */
    public static final String ACTION_PUSH_MSG = "ACTION_PUSH_MSG";


    /**
     * Evaluated once when the class loads; the trailing slash lets a file name be appended
     * directly.
     */
    public final static String DOWNLOAD_APK_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taogu/apk/";

    public static final int AUTHENTICATION_REQUEST_CODE = 1;

    /**
     * Sex codes: 0 unknown, 1 man, 2 woman.
     */
    public static final int SEX_UNKNOW = 0;
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;



    //医护端APP
    public static final String APP_VALUE_TAOGU_DOCTOR = "2";
    //患者端APP
    public static final String APP_VALUE_TAOGU_PATIENT = "3";
    //信息中心APP
    public static final String APP_VALUE_GALBEREX_CENTER = "4";


    //APP运行模式
    public static final String MODE_VALUE_DEV = "0";
    /**
     * Run mode codes: "0" development, "1" release.
     */
    public static final String MODE_VALUE_RELEASE = "1";

    /**
     * Bundle keys share the "commonlistissued:" prefix to keep them apart from other extras in the
     * same bundle.
     */
    public static final String BUNDLE_COMMONLIST_ISSUED_TYPE = "commonlistissued:type";
    public static final String BUNDLE_COMMONLIST_ISSUED_TITLE = "commonlistissued:title";
    public static final String BUNDLE_COMMONLIST_ISSUED_IDPATH = "commonlistissued:idpath";


    //COMMON LIST ISSUED
    public static final int COMMONLIST_ISSUED_TYPE_1 = 1;
    /**
     * Type values are not contiguous (1 to 4, then 11 and 12), so code must not treat them as a
     * range.
     */
    public static final int COMMONLIST_ISSUED_TYPE_2 = 2;
    public static final int COMMONLIST_ISSUED_TYPE_3 = 3;
    public static final int COMMONLIST_ISSUED_TYPE_4 = 4;
    public static final int COMMONLIST_ISSUED_TYPE_11 = 11;
    public static final int COMMONLIST_ISSUED_TYPE_12 = 12;
    //展示类型
    //身份证号
    public static final String API_VALUE_DISPLAY_TYPE_ID = "1";
    //手机号
    public static final String API_VALUE_DISPLAY_TYPE_MOBILE = "2";
    //PIN
    public static final String API_VALUE_DISPLAY_TYPE_PIN = "3";
    //卡号
    public static final String API_VALUE_DISPLAY_TYPE_CARD = "4";
    //亲属关系
    public static final String API_VALUE_DISPLAY_TYPE_RELATION = "5";
    public static final String API_VALUE_UNKNOW_CARD_VALUE = "\u67e5\u8be2\u5931\u8d25";

    public static final String API_VALUE_DOCTOR_ALL_PRESCRIPTIONS = "doctor_all_prescriptions";
    public static final String API_VALUE_PATIENT_ALL_PRESCRIPTIONS = "patient_all_prescriptions";

    public static final String API_VALUE_PATIENT_GET_PRESCRIPTION = "patient_get_prescription";
    public static final String API_VALUE_PRESCRIPTION_LIST = "prescription_list";
    public static final String API_VALUE_DOCTOR_GET_PRESCRIPTION = "doctor_get_prescription";

    public static final String API_VALUE_DOCTOR_PRESCRIBE="doctor_prescribe";
    public static final String API_VALUE_PRESCRIPTION_PAY="prescription_pay";

    /**
     * "1" means FROM_ALL in this group but FROM_APPOINTMENT in the registration group below; read
     * a value only together with its field.
     */
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_ALL = "1";//列表数据 from all
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_APPOINTMENT = "2";//列表数据 from appointment list
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_CURRENT_APPOINTMENT = "3";//列表数据 from current appointment
    public static final String API_VALUE_MY_REGISTRATION_FROM_APPOINTMENT = "1";//列表数据 from appointment list
    /**
     * Registration uses "1" for appointment and "0" for current, the reverse of the doctor-array
     * and notice codes that follow.
     */
    public static final String API_VALUE_MY_REGISTRATION_FROM_CURRENT_APPOINTMENT = "0";//列表数据 from current appointment
    public static final String API_VALUE_DOCTOR_ARRAY_FROM_APPOINTMENT = "0";//doctor on duty  list from appointment
    public static final String API_VALUE_DOCTOR_ARRAY_FROM_CURRENT_APPOINTMENT = "1";//doctor on duty  list from currentappointment
    public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_APPOINTMENT = "0";// from appointment
    public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_CURRENT = "1";// from current appointment

    //医生排班
    public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_APPOINTMENT = "0";// form appointment
    public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_ALL = "1";// form ALL
    //预问诊获取二维码
    public static final String API_VALUE_PREGNANT_TO_IM_SRC_FIRST = "1";// first
    public static final String API_VALUE_PREGNANT_TO_IM_SRC_NOT_FIRST = "2";// not first
    /**
     * These two are int codes while the neighbouring API values are strings.
     */
    public static final int API_VALUE_CHECK_REGISTRABLE_AVAILABLE = 1;//可以挂号
    public static final int API_VALUE_CHECK_REGISTRABLE_UNAVAILABLE = 2;//不可以挂号
    //绑定号码验证
    public static final String API_VALUE_VALIDATE_SUCCESS = "1";//验证成功
    public static final String API_VALUE_VALIDATE_FAIL = "0";//验证失败

    /**
     * Codes 1 to 5 select which identifier is sent to look up the inpatient list.
     */
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_CARD = "1";//传就诊卡编号
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_SERIAL_NUM = "2";//传住院流水号
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM = "3";//传住院号
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_MOBILE = "4";//传住院人手机号
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_IDENTIFICATION = "5";//传住院人证件号

    //住院预约类型
    public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM = "1";
    public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_BED = "2";
    public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_AMBULANCE = "3";
    public static final String API_VALUE_INPATIENT_APPOINTMENT_TYPE_NURSE = "4";

    //是否默认
    public static final int API_VALUE_IS_DEFAULT = 1;
    /**
     * Default flag as an int: 1 default, 0 not default.
     */
    public static final int API_VALUE_IS_NOT_DEFAULT = 0;

    //信息中心 获取是否显示小红点(0：显示；1：不显示；-1：不返回)
    public static final String API_VALUE_SHOW_RED_POINT = "0";
    public static final String API_VALUE_NOT_SHOW_RED_POINT = "1";
    /**
     * "-1" marks that the server did not return the flag at all.
     */
    public static final String API_VALUE_NOT_RETURN_RED_POINT = "-1";

    //扫码类型
    public static final String API_VALUE_SCAN_TYPE_BRACELET = "2";//扫码绑定手环
    /**
     * Values do not follow declaration order: doctor is 1, bracelet 2, discussion group 3.
     */
    public static final String API_VALUE_SCAN_TYPE_DOCTOR = "1";//扫描医生二维码
    public static final String API_VALUE_SCAN_TYPE_JOIN_DISCUSSION_GROUP = "3";//扫描加入讨论组二维码

    //快递信息动作: 获取/提交
    public static final String API_VALUE_GET_DELIVERY_INFO = "get";
    public static final String API_VALUE_PUT_DELIVERY_INFO = "put";

    //支付结果
    public static final String API_VALUE_PAY_SUCCESS = "0";//支付成功
    /**
     * Result codes "1" to "3" overlap with the pay-type codes below; "1" is both PAY_FAIL and
     * PAY_CURRENT_REGISTER.
     */
    public static final String API_VALUE_PAY_FAIL = "1";//其他原因失败
    public static final String API_VALUE_PAY_INVALID_CODE = "2";//挂号码无效
    public static final String API_VALUE_PAY_EXPIRED_CODE = "3";//挂号码过期
    /**
     * Pay type codes "1" to "5" name what is being paid for.
     */
    public static final String API_VALUE_PAY_CURRENT_REGISTER = "1";// 当前挂号单支付（门诊单次）
    public static final String API_VALUE_PAY_PADDING_FEE = "2";// 待缴费支付（门诊特殊项目）
    public static final String API_VALUE_PAY_REGISTER = "3";// 预约挂号支付
    public static final String API_VALUE_PAY_DEPOSIT = "4";// 住院预交金支付
    public static final String API_VALUE_PAY_MEMBERSHIP_CARD = "5";// 购买会员卡支付

    //第三方返回支付结果
    public static final String API_VALUE_THIRD_PARTY_PAY_SUCCESS = "0";
    /**
     * Third-party result codes, a separate set from the payment results above even though "0" and
     * "1" match.
     */
    public static final String API_VALUE_THIRD_PARTY_PAY_FAIL = "1";
    public static final String API_VALUE_THIRD_PARTY_PAY_INVALID_ID = "2";
    public static final String API_VALUE_THIRD_PARTY_PAY_NO_RESULT = "3";
    //获取支付流程号的渠道
    public static final String API_VALUE_GET_OUT_TRADE_NO_CHANNEL="alipay";

    /**
     * Fragments start with "&" so they are appended to a URL that already has a query; the first
     * digit is favorite, the second sent, e.g. "&btn=10" is favorited but not sent.
     */
    public static final String H5_STATUS_NONE = "&btn=00";//未发送 未收藏
    public static final String H5_STATUS_SEND = "&btn=01";//已发送 未收藏
    public static final String H5_STATUS_FAVORITE = "&btn=10";//未发送 已收藏
    public static final String H5_STATUS_BOTH_SEND_FAVORITE = "&btn=11";//已发送 已收藏
    public static final int DOCTOR_RECOMMENDED_LEVEL_0 = 0;//不推荐
    public static final int DOCTOR_RECOMMENDED_LEVEL_1 = 1;

    /**
     * Card kind codes 1 to 5, distinct from the card style codes 1 and 2 below.
     */
    public static final int ISSUED_CARD_EXPERT = 1;//尖刀医生
    public static final int ISSUED_CARD_SUFFERERS_CIRCLE = 2;//患者圈
    public static final int ISSUED_CARD_PURCHASE = 3;//代购
    public static final int ISSUED_DRUG_PURCHASE = 4;//购药
    public static final int ISSUED_JD_KAIPULE = 5;//凯普乐

    public static final int ISSUED_CARD_STYLE_1 = 1;
    public static final int ISSUED_CARD_STYLE_2 = 2;

    //分页默认值
    public static final int DEFAULT_PAGE_NO = 1;
    /**
     * Paging starts at 1 for both page number and page index, with 20 items per page.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE_INDEX = 1;
    public static final int MAX_SELECT_SIZE = 200;
    /**
     * Selection limits: 200 in general, 100 for patient groups, 49 for a custom group.
     */
    public static final int PATIENT_GROUP_CUSTOM_GROUP_MAX_SIZE = 49;
    public static final int PATIENT_GROUP_MAX_SELECT_SIZE = 100;
    public static final String INTENT_PARAM_KEY_PRESCRIPTION_TEXT_INFO = "param_key_prescription_text_info";
    /**
     * 支付状态
     **/
    public static final int PAY_STATUS_0 = 0;//未支付
    /**
     * Pay status codes 0 to 5; only 0 and 1 carry a stated meaning here.
     */
    public static final int PAY_STATUS_1 = 1;//正在支付
    public static final int PAY_STATUS_2 = 2;
    public static final int PAY_STATUS_3 = 3;
    public static final int PAY_STATUS_4 = 4;
    public static final int PAY_STATUS_5 = 5;
    public static final String INTENT_PARAM_KEY_PRESCRIPTION_INFO = "intent_param_key_prescription_info";//咨询的处方内容
    public static final String INTENT_PARAM_KEY_DELIVERY_INFO = "intent_param_key_delivery_info";
    public static final String INTENT_PARAM_KEY_USER_NAME = "param_key_user_name";
    public static final String INTENT_PARAM_KEY_XBID = "param_key_xbid";

    //ping++支付相关
    //ping++请求码
    public static final int PING_REQUEST_CODE_CHARGE = 0x01;
    /**
     * Request codes for the payment activity results: 1 charge, 2 payment.
     */
    public static final int PING_REQUEST_CODE_PAYMENT = 0x02;
    //bundle中数据key
    public static final String PING_BUNDLE_KEY_CHARGE = "charge";
    /**
     * Keys read from the result bundle; the pay result value is compared with the PING_RESULT
     * constants below.
     */
    public static final String PING_BUNDLE_KEY_PAY_RESULT = "pay_result";
    public static final String PING_BUNDLE_KEY_ERROR_MSG = "error_msg";
    public static final String PING_BUNDLE_KEY_EXTRA_MSG = "extra_msg";
    //bundle中数据value
    public static final String PING_RESULT_BUNDLE_VALUE_SUCCESS = "success";
    public static final String PING_RESULT_BUNDLE_VALUE_FAIL = "fail";
    public static final String PING_RESULT_BUNDLE_VALUE_CANCEL = "cancel";
    public static final String PING_RESULT_BUNDLE_VALUE_INVALID = "invalid";
    //支付页面返回处理
    public static final String PAY_RESULT_CODE_ALI_SUCCESS = "9000";//支付成功
    /**
     * Alipay result codes; both 6001 and 6004 mean the user cancelled, so cancel handling must
     * check both.
     */
    public static final String PAY_RESULT_CODE_ALI_WAITING = "8000";//正在处理中
    public static final String PAY_RESULT_CODE_ALI_CANCLE = "6001";//用户取消支付
    public static final String PAY_RESULT_CODE_ALI_NETWORK_ERROR = "6002";//网络连接出错
    public static final String PAY_RESULT_CODE_ALI_CANCLE_2 = "6004";//用户取消支付
    public static final String INTENT_KEY_FROM_DOCTOR = "intent_key_from_doctor";
    /**
     * Same value as PING_REQUEST_CODE_CHARGE, so the two must not be handled by one activity's
     * result callback.
     */
    public static final int SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT = 0x01;
    public static final String SUFFERERS_CIRCLE_ENABLE_GUIDE = "SUFFERERS_CIRCLE:ENABLE_GUIDE";
    //收藏列表
    public static final String FAVORITE_BUNDLE_LIST = "favorite_list";
    public static final String FAVORITE_BUNDLE_PAGE_MODE = "page_mode";
    //收藏页面状态
    //正常模式
    public static final int FAVORITE_PAGE_MODE_TYPE_NORMAL = 0x00;
    //选择转发模式
    public static final int FAVORITE_PAGE_MODE_TYPE_SELECT = 0x01;
    //详情地址
    public static final String DETAIL_URL = "detail_url";
    public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";
    /**
     * Intent keys for passing doctor info and its source to a detail page.
     */
    public static final String INTENT_KEY_PARAM_SRC = "src";
    //数据上报key
    public static final String TARGET_NAME = "target_name";
    /**
     * Keys for fields attached to reported usage data.
     */
    public static final String TARGET_TYPE_DESC = "target_type_desc";
    public static final String TARGET_CREATE_TIME = "target_create_time";
}
