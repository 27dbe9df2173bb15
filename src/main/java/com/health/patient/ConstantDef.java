/*
 * Central table of shared constants: institution ids, event names, home-page item codes, and the
 * key strings used to pass values between screens in intent bundles. Every field is a public
 * static final String or int initialised from a literal, so Java inlines it into each class that
 * reads it. After changing a value, every dependent class must be recompiled, or it keeps the old
 * one. Several page codes share the same string, and values are matched exactly, case included, so
 * treat each literal as a wire value rather than a label.
 */
package com.health.patient;

public final class ConstantDef {

    /**
     * Private constructor on a final class: the class is never instantiated or extended, and its
     * members are reached only statically.
     */
    private ConstantDef() {

    }

    /****************************** 机构id *****************************/
    public static final String CURRENT_HOSPITAL_GUID = "60b32249-515d-4d51-af1b-789df48be16a";
    /**
     * Second institution id, in a different format from CURRENT_HOSPITAL_GUID; nothing in this
     * class chooses between them, so callers decide which one a request carries.
     */
    public static final String CURRENT_TEST_ENV_HOSPITAL_GUID = "hospital-3003";

    /**
     * Event names are upper case, and String.equals is case-sensitive, so a lower-case
     * "consultation" would not match EVENT_CONSULTATION.
     */
    public static final String EVENT_CONSULTATION = "CONSULTATION";
    public static final String EVENT_FIRST_CONSULTATION = "FIRST_CONSULTATION";
    public static final String EVENT_OTHER = "OTHER";


    /********************************** 首页id ************************************/
    public static final String FIRST_PAGE_ID_YIJIJIANCHA = "yijijiancha";
    public static final String FIRST_PAGE_ID_MY_APPOINTMENT = "wodeyuyue";
    public static final String FIRST_PAGE_ID_ME_CHUFANG = "wodechufang";
    /**
     * Same string as FIRST_PAGE_TYPE_ZHANLIAOKAZHANGDAN. Equals cannot tell them apart, and a
     * string switch cannot use both as case labels because duplicate case values do not compile.
     */
    public static final String FIRST_PAGE_ID_ZHENLIAOKAZHANGDAN = "zhenliaokazhangdan";
    public static final String FIRST_PAGE_ID_ZHUYUANBAOGAO = "zhuyuanbaogao";
    public static final String FIRST_PAGE_ID_ZHUYUANDIAOCHA = "zhuyuandiaocha";
    /**
     * Same string as FIRST_PAGE_TYPE_ZHUYUANZHANGDANG, with the same equals and switch
     * consequences.
     */
    public static final String FIRST_PAGE_ID_ZHUYUANZHANGDAN = "zhuyuanzhangdanchaxun";
    /**
     * Same string as FIRST_PAGE_TYPE_SERVICE_WENXIN.
     */
    public static final String FIRST_PAGE_ID_WENXINFUWU = "wenxinfuwu";
    /**
     * Same string as FIRST_PAGE_TYPE_SERVICE_GUIDE.
     */
    public static final String FIRST_PAGE_ID_JIUYIZHINAN = "jiuyizhinan";
    /**
     * Same string as FIRST_PAGE_TYPE_DIANHUAZIXUN; changing the value of one does not change the
     * other.
     */
    public static final String FIRST_PAGE_ID_DIANHUAZIXUN = "dianhuazixun";
    public static final String FIRST_PAGE_ID_BUJIAOYAJINCHAXUN = "bujiaoyajinchaxun";
    public static final String FIRST_PAGE_ID_ME_TIWEN = "wodetiwen";

    /**
     * Mixed-case value among lower-case codes; it must be matched exactly as "findDoctor".
     */
    public static final String FIRST_PAGE_ID_ZHAOYISHENG = "findDoctor";
    public static final String FIRST_PAGE_ID_YAOPINDINGDAN = "yaopindingdan";

    /**
     * The TYPE_ codes are compared as plain strings like the ID_ codes above, and five of the ID_
     * values reappear among them.
     */
    public static final String FIRST_PAGE_TYPE_ME_ABOUT = "guanyu";
    public static final String FIRST_PAGE_TYPE_ME_GUAHAO = "wodeguahao";
    public static final String FIRST_PAGE_TYPE_ME_CARD = "shanchujiuzhenren";
    public static final String FIRST_PAGE_TYPE_ME_YIJIANFANKUI = "yijianfankui";
    public static final String FIRST_PAGE_TYPE_ME_MANYIDU = "manyidupingjia";
    public static final String FIRST_PAGE_TYPE_ZIWOZHENDUAN = "ziwozhenduan";
    public static final String FIRST_PAGE_TYPE_ROOT = "homepage";
    public static final String FIRST_PAGE_TYPE_TOP_ROOT = "tophomepage";
    public static final String FIRST_PAGE_TYPE_ZONGHEFUWU = "zonghefuwu";
    /**
     * Same string as FIRST_PAGE_TYPE_CUSTOMERSERVICE, so the two are interchangeable wherever
     * values are compared.
     */
    public static final String FIRST_PAGE_TYPE_ZAIXIANBAGNZHU = "zaixianbangzhu";
    public static final String FIRST_PAGE_TYPE_ZHOUBIANFUWU = "zhoubianfuwu";
    public static final String FIRST_PAGE_TYPE_YUANNEIFUWU = "yuanneifuwu";
    public static final String FIRST_PAGE_TYPE_ZHUYUANBINGLI = "zhuyuanbingli";
    public static final String FIRST_PAGE_TYPE_ZHUYUANZHANGDANG = "zhuyuanzhangdanchaxun";
    public static final String FIRST_PAGE_TYPE_JIANCHABAOGAO = "jianchabaogao";
    /**
     * Snake_case value, unlike its neighbours; comparisons must use "drug_order" as written.
     */
    public static final String FIRST_PAGE_TYPE_DRUG_ORDER = "drug_order";
    public static final String FIRST_PAGE_TYPE_WODEDINGDAN = "patientorderlist";
    /**
     * Same string as FIRST_PAGE_TYPE_MY_DOCTOR.
     */
    public static final String FIRST_PAGE_TYPE_WODEYISHENG = "wodeyisheng";
    public static final String FIRST_PAGE_TYPE_WODEBINGLI = "wodebingli";
    public static final String FIRST_PAGE_TYPE_CUSTOMERSERVICE = "zaixianbangzhu";
    public static final String FIRST_PAGE_TYPE_MENGZHENBINGLI = "menzhenbingli";
    public static final String FIRST_PAGE_TYPE_GUAHAOYUYUE = "guahaoyuyue";
    public static final String FIRST_PAGE_TYPE_GUAHAOJIAOFEI = "guahaojiaofei";
    public static final String FIRST_PAGE_TYPE_ZHANLIAOKAZHANGDAN = "zhenliaokazhangdan";
    public static final String FIRST_PAGE_TYPE_JIANYANBAOGAO = "jianyanbaogao";
    public static final String FIRST_PAGE_TYPE_PAYMENT = "zaixianjiaofei";
    public static final String FIRST_PAGE_TYPE_ASK_DOCTOR = "zixunyisheng";
    /**
     * Same string as FIRST_PAGE_TYPE_BILL.
     */
    public static final String FIRST_PAGE_TYPE_WODEZHANGDAN = "wodezhangdan";
    /**
     * Same string as FIRST_PAGE_TYPE_SERVICE_INTRO.
     */
    public static final String FIRST_PAGE_TYPE_INFORMATION = "yiyuanjianjie";
    public static final String FIRST_PAGE_TYPE_TIJIANBAOGAO = "tijianbaogao";
    public static final String FIRST_PAGE_TYPE_MY_DOCTOR = "wodeyisheng";
    public static final String FIRST_PAGE_TYPE_MEMERSHIP_CARD = "mymembershipcard";
    public static final String FIRST_PAGE_TYPE_HOSPITAL_APPOINTMENT = "zhuyuanyuyuejilu";
    public static final String FIRST_PAGE_TYPE_JIANKANGDANGAN = "jiankangdangan";
    public static final String FIRST_PAGE_TYPE_MY_APPOINTMENT = "yuyueguahaojilu";
    public static final String FIRST_PAGE_TYPE_MINE = "me";
    public static final String FIRST_PAGE_TYPE_BILL = "wodezhangdan";
    public static final String FIRST_PAGE_TYPE_CHUANGWEIYUYUE = "yuyuechuangwei";
    /**
     * Mixed-case value; matched exactly as "supplementDepositList".
     */
    public static final String FIRST_PAGE_TYPE_PAY_DEPOSIT = "supplementDepositList";
    public static final String FIRST_PAGE_TYPE_JIUHUCHEYUYUE = "yuyuejiuhuche";
    public static final String FIRST_PAGE_TYPE_YUYUEZHENLIAO = "yuyuezhenliao";
    public static final String FIRST_PAGE_TYPE_SERVICE_GUIDE = "jiuyizhinan";
    public static final String FIRST_PAGE_TYPE_CARD_VIEW = "cardview";
    public static final String FIRST_PAGE_TYPE_BIANMINFUWU = "bianminfuwu";
    public static final String FIRST_PAGE_TYPE_PSYCHOLOGICAL_KNOWLEDGE = "psychologyknowledge";
    public static final String FIRST_PAGE_TYPE_PSYCHOLOGICAL_CASE = "psychologycase";
    public static final String FIRST_PAGE_TYPE_JIJIUZHISHI = "jijuechangshi";
    public static final String FIRST_PAGE_TYPE_APPOINTMENT = "yuyueguahao";

    public static final String FIRST_PAGE_TYPE_SERVICE_WENXIN = "wenxinfuwu";
    public static final String FIRST_PAGE_TYPE_DIANHUAZIXUN = "dianhuazixun";
    public static final String FIRST_PAGE_TYPE_SERVICE_PROCESS_DEAL = "liuchengbanli";
    public static final String FIRST_PAGE_TYPE_SERVICE_KNOWLEDGE = "jiankangzhishi";
    public static final String FIRST_PAGE_TYPE_SERVICE_NEWS = "gonggaozixun";
    public static final String FIRST_PAGE_TYPE_SERVICE_INTRO = "yiyuanjianjie";
    public static final String FIRST_PAGE_TYPE_CURRENT_APPOINTMENT = "dangriguahao";

    /**
     * Numeric ids kept as Strings: "1".equals(1) is false, so an int id must be converted with
     * String.valueOf before comparing. The four values are 1, 2, 3 and 9, not a contiguous run.
     */
    public static final String FIRST_PAGE_TYPE_SERVICE_WENXIN_ID = "1";
    public static final String FIRST_PAGE_TYPE_SERVICE_KNOWLEDGE_ID = "2";
    public static final String FIRST_PAGE_TYPE_SERVICE_PROCESS_DEAL_ID = "3";
    public static final String FIRST_PAGE_TYPE_SERVICE_NEWS_ID = "9";
    public static final String FIRST_PAGE_TYPE_YIYUANDAOHANG = "yiyuandaohang";
    /**
     * Same string as FIRST_PAGE_TYPE_NAV_OUTSIDE.
     */
    public static final String FIRST_PAGE_TYPE_YUANWAIDAOHANG = "yuanwaidaohang";
    public static final String FIRST_PAGE_TYPE_YUANNEIDAOHANG = "yuanneidaohang";
    public static final String FIRST_PAGE_TYPE_YUANWAITINGCHEZHIYIN = "cheliangzhiyinyuanwaitingkao";
    public static final String FIRST_PAGE_TYPE_NAV_OUTSIDE = "yuanwaidaohang";
    public static final String FIRST_PAGE_TYPE_YUANNEITINGCHEZHIYIN = "cheliangzhiyinyuanneitingkao";
    public static final String FIRST_PAGE_TYPE_JIJIUDIANHUA = "jijiudianhua";
    public static final String FIRST_PAGE_TYPE_QIANDAO = "signon";
    public static final String FIRST_PAGE_TYPE_ZHUYUANZHUSHOU = "zhuyuanzhushou";
    public static final String FIRST_PAGE_TYPE_CLICK_CAPTURE = "capture";
    public static final String FIRST_PAGE_TYPE_WODEQIANDAOJILU = "qiandaojilu";
    public static final String FIRST_PAGE_TYPE_JIANCHAYUYUE = "zhuyuanyuyuejiancha";
    public static final String FIRST_PAGE_TYPE_DAYINFAPIAO = "dayinfapiao";
    public static final String FIRST_PAGE_TYPE_NURSE_RESERVATION = "yuyuehushi";
    public static final String FIRST_PAGE_TYPE_BAOGAOSHOUCANG = "baogaoshoucang";
    public static final String FIRST_PAGE_TYPE_YUFANGBAOJIAN = "yufangbaojian";
    public static final String FIRST_PAGE_TYPE_TESEKESHI = "tesekeshi";
    public static final String FIRST_PAGE_TYPE_TIJIANZIXUN = "tijianzixun";
    public static final String FIRST_PAGE_TYPE_CHANGJINANJIBING = "changjianjibing";
    /**
     * Mixed-case value, matched exactly as "paymentByOrderId".
     */
    public static final String FROME_TYPE_PAYMENT = "paymentByOrderId";


    /**
     * Each key here begins with "PaymentChannelsActivity:", so none can equal an unprefixed key
     * such as "bill_id" if both sit in the same bundle.
     */
    public static final String PAYMENT_TYPE_MEDICINE = "PaymentChannelsActivity:medicine_type";
    public static final String PAYMENT_CHANNELS_CHANNEL_LIST = "PaymentChannelsActivity:channel_list";
    public static final String PAYMENT_CHANNELS_TELEPHONE = "PaymentChannelsActivity:telephone";
    public static final String PAYMENT_CHANNELS_DESCRIPTION = "PaymentChannelsActivity:description";
    public static final String PAYMENT_CHANNELS_DOCTOR_GUID = "PaymentChannelsActivity:doctor_guid";
    public static final String PAYMENT_CHANNELS_ORDER_ID = "PaymentChannelsActivity:order_id";

    /********** 界面跳转 intent bundle 中的key ********/
    public static final String BUNDLE_BILL_ID = "bill_id";


    /********** 互联网购药  ********/
    public static final String BUNDLE_KEY_PERSON_ID = "person_id";                     //就诊人id

    /**
     * The "cashier:" prefix keeps these keys apart from plain ones. CASHIER_CARD_ID
     * ("cashier:card_id") and INTENT_KEY_PARAM_CARD_ID ("card_id") are two different keys and do
     * not read each other's entries.
     */
    public static final String CASHIER_BALANCE = "cashier:balance";
    public static final String CASHIER_PAY_MONEY = "cashier:pay_money";
    public static final String CASHIER_TYPE = "cashier:type";

    public static final String CASHIER_TIME = "cashier:time";
    public static final String CASHIER_CARD_ID = "cashier:card_id";
    public static final String CASHIER_PAYMENT_ID = "cashier:payment_id";      //支付方式

    public static final String ALPHA_HOSPITAL_GID = "category_id";
    /**
     * The same -1 appears in two types: an int here and a String in ALPHA_DOCTOR_GID.
     * Integer.valueOf(-1).equals("-1") is false, so use the constant whose type matches the value
     * being compared.
     */
    public static final int ALPHA_DEPARTMENT_GID = -1;
    public static final String ALPHA_DOCTOR_GID = "-1";
    // KaiPule
    public static final String NAVIGATION_TITLE = "NAVIGATION_TITLE";
    /**
     * Key strings equal their own constant names, as with NAVIGATION_TITLE.
     */
    public static final String NAVIGATION_DATA = "NAVIGATION_DATA";

    /**
     * Prefixed with "ConfirmationBillActivity:" like the payment keys, so
     * CONFIRMATION_BILL_BUNDLE_KEY_DOCTOR_GUID and PAYMENT_CHANNELS_DOCTOR_GUID are distinct keys
     * despite the shared doctor_guid suffix.
     */
    public static final String CONFIRMATION_BILL_BUNDLE_KEY_ORDERID = "ConfirmationBillActivity:orderId";
    public static final String CONFIRMATION_BILL_BUNDLE_KEY_DOCTOR_GUID = "ConfirmationBillActivity:doctor_guid";

    public static final String INTENT_PARAM_KEY_TITLE = "intent_title";

    /****************************** 新增卡证件列表页面的key ********************************/
    public static final String INTENT_KEY_PARAM_PROVINCE_INFO = "province_info"; // 身份证地址
    public static final String INTENT_KEY_PARAM_PREGANCY_INFO = "pregancy_info"; // 孕产信息
    public static final String INTENT_KEY_PARAM_HOSPITAL_INFO = "hospital_info"; // 就诊医院信息
    public static final String INTENT_KEY_PARAM_REGISTRATION_CARD = "registration_card"; // 新增证件
    public static final String INTENT_KEY_PARAM_REGISTRATION_CARD_LIST = "registration_card_list"; // 证件列表
    public static final String INTENT_KEY_PARAM_CARD_ID = "card_id"; // 证件id

    public static final String FUNCTION_ID = "function_id";

    /*****
     * 代表从已经有的界面跳过来的，需要添加返回按钮
     *****/
    public static final int INTENT_VALUE_START_FROM_EXIST = 1002;

    /**************** 生日邀请码弹框样式相关常量值 ******************/
    public static final int INVITATION_CODE_STATUS_NO_DISPLAY = 0;//首日登陆,不显示生日邀请码提醒时
    /**
     * 0, 1 and 2 are distinct, so a switch over these three constants compiles without duplicate
     * labels and each state maps to exactly one case.
     */
    public static final int INVITATION_CODE_STATUS_MODIFY = 1;//首日登陆,显示修改生日邀请码弹窗时
    public static final int INVITATION_CODE_STATUS_NO_MODIFY = 2;//非首日登陆,显示修改生日邀请码弹窗时

    /**
     * Plain key with no class prefix, so it shares the unprefixed key space with BUNDLE_BILL_ID
     * and INTENT_PARAM_KEY_TITLE.
     */
    public static final String FROME_TYPE = "from_type";

    //预约时段的状态
    public static final String DOCTOR_APPOINTMENT_STATUS_ALL = "all"; //全部
}
