package com.evtario.statistics;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that turn app-specific ids into MobclickAgent event ids. Each event carries a
 * status parameter, and the duration variants also carry the elapsed milliseconds. A null event id
 * is never sent.
 */
public final class StatisticsUtils {
	private static final String EV_PARAM_KEY_STATUS = "status";
	private static final String EV_PARAM_STATUS_SUCCESS = "success";
	private static final String EV_PARAM_STATUS_FAILURE = "failure";

	/**
	 * Private constructor, so the class cannot be instantiated and holds only static helpers.
	 */
	private StatisticsUtils() {

	}

	/**
	 * Builds a fresh single-entry map on every call, with status set to success or failure.
	 * Callers may keep or change the returned map without affecting other reports.
	 */
	private static Map<String, String> getSuccessStatus(boolean isSuccess) {
		Map<String, String> params = new HashMap<String, String>();
		if (isSuccess) {
			params.put(EV_PARAM_KEY_STATUS, EV_PARAM_STATUS_SUCCESS);
		} else {
			params.put(EV_PARAM_KEY_STATUS, EV_PARAM_STATUS_FAILURE);
		}

		return params;
	}

	/**
	 * 统计打开activity(比如点击某个按钮)
	 * 
	 * @param context
	 * @param eventId
	 *            事件id
	 * @param isSuccess
	 *            事件是否成功
	 */
	public static void reportEvent(Activity context, String eventId, boolean isSuccess) {
		// A null id means there is nothing to report. This also covers callers whose id lookup
		// found no match.
		if (eventId == null) {
			return;
		}

		// The event is sent with only the status parameter attached.
		MobclickAgent.onEvent(context, eventId, getSuccessStatus(isSuccess));
	}

	/**
	 * 统计某个事件截止到发生时经历了多少时间
	 * 
	 * @param context
	 * @param eventId
	 *            事件Id
	 * @param map
	 *            事件状态
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportDurationEvent(Activity context, String eventId, Map<String, String> map, long startMillis) {
		// Returns before reading the clock, so unmapped ids cost nothing and send nothing.
		if (eventId == null) {
			return;
		}

		long endMillis = System.currentTimeMillis();
		// Elapsed time is measured here, at report time, so the value covers everything from the
		// caller's start stamp up to this call. A start stamp later than the current clock gives a
		// negative duration.
		long durationTime = endMillis - startMillis;
		// The duration is narrowed to int milliseconds, so it must stay below Integer.MAX_VALUE,
		// about 24.8 days. For example, a start 1,500 ms ago reports 1500.
		MobclickAgent.onEventValue(context, eventId, map, (int) durationTime);
		// The same elapsed time is sent twice: once above as a value with the status map, and once
		// here as a plain duration without parameters (the served Umeng SDK has no onEventDuration:
		// a value event with no parameters is its duration event).
		MobclickAgent.onEventValue(context, eventId, new HashMap<String, String>(), (int) durationTime);
	}

	/**
	 * 统计某个事件截止到发生时经历了多少时间
	 * 
	 * @param context
	 * @param eventId
	 *            事件Id
	 * @param startMillis
	 *            开始的时间戳
	 * @param isSuccess
	 *            事件是否成功
	 */
	public static void reportDurationEvent(Activity context, String eventId, long startMillis, boolean isSuccess) {
		// The status map is built before the shared overload runs, so both reports from that
		// overload carry the same parameters.
		reportDurationEvent(context, eventId, getSuccessStatus(isSuccess), startMillis);
	}

	/**
	 * 统计主界面的五个标签的点击事件及时长
	 * 
	 * @param context
	 * @param tabIndex
	 *            tab标签的坐标值
	 * @param startMillis
	 *            开始的时间戳
	 */
	public static void reportMainTabEvent(Activity context, int tabIndex, long startMillis) {
		// Indexes outside 0 to 4 leave eventId null, and the report is then skipped by the null
		// check in reportDurationEvent.
		String eventId = null;
		switch (tabIndex) {
		case 0:
			eventId = "Home";
			break;

		case 1:
			eventId = "Messages";
			break;

		case 2:
			eventId = "Contacts";
			break;

		case 3:
			eventId = "I";
			break;

		case 4:
			eventId = "FindDoctor";
			break;

		default:
			break;
		}

		// Tab switches are always reported as successful, with the duration measured from
		// startMillis.
		reportDurationEvent(context, eventId, startMillis, true);
	}

	/**
	 * 统计首页专科服务摘要信息点击事件及消耗时长
	 * 
	 * @param context
	 * @param functionId
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportSummaryClickEvent(Activity context, String functionId, long startMillis) {
		String eventId = null;
		// A switch on a String calls hashCode on the argument, so functionId must not be null or
		// this throws NullPointerException. Any unmatched id leaves eventId null, and the report
		// is then silently dropped.
		switch (functionId) {
		case "zonghefuwu":
			eventId = "Home_IntServ";
			break;

		case "zaixianbangzhu":
			eventId = "Home_Help";
			break;

		case "guahaoyuyue":
		// Both ids fall through to one event, so their clicks are counted together under
		// Home_Appointment.
		case "yuyuezhenliaos":
			eventId = "Home_Appointment";
			break;

		case "guahaojiaofei":
			eventId = "Home_RegisterPay";
			break;

		case "ziwozhenduan":
			eventId = "Home_SelfDiagnosis";
			break;

		case "paiduihouzhen":
			eventId = "Home_Queue";
			break;

		case "wodeyisheng":
			eventId = "Home_MyDoctor";
			break;

		case "wodebingli":
			eventId = "Home_MyCaseHistory";
			break;

		case "wodezhangdan":
			eventId = "Home_MyBill";
			break;

		case "yiyuandaohang":
			eventId = "Home_Navigation";
			break;

		case "StarDoctor_AllDoctor":
			eventId = "StarDoctor_AllDoctor";
			break;

		case "StarDoctor_Avatar":
			eventId = "StarDoctor_Avatar";
			break;

		default:
			break;
		}

		// Summary clicks are always reported as successful.
		reportDurationEvent(context, eventId, startMillis, true);
	}

	/**
	 * 统计分类列表界面子条目的点击事件及消耗时长
	 * 
	 * @param context
	 * @param funcionId
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportCategoryNavigationClickEvent(Activity context, String funcionId, long startMillis) {
		String eventId = null;
		// funcionId must not be null, because the String switch throws on null. Unknown ids leave
		// eventId null, and reportDurationEvent then returns without sending anything.
		switch (funcionId) {
		case "yiyuanjianjie":
			eventId = "IntServ_Introduction";
			break;

		case "gonggaozixun":
			eventId = "IntServ_News";
			break;

		case "wenxinfuwu":
			eventId = "IntServ_Service";
			break;

		case "jiankangzhishi":
			eventId = "IntServ_Knowledge";
			break;

		case "jiuyizhinan":
			eventId = "IntServ_Guide";
			break;

		case "yijijiancha":
			eventId = "IntServ_Check";
			break;

		case "zhuyuanzhushou":
			eventId = "IntServ_MedicalAssistant";
			break;

		case "yuanwaidaohang":
			eventId = "Navigation_OutHospital";
			break;

		case "yuanneidaohang":
			eventId = "Navigation_InHospital";
			break;

		case "cheliangzhiyinyuanwaitingkao":
			eventId = "Navigation_OutPark";
			break;

		case "cheliangzhiyinyuanneitingkao":
			eventId = "Navigation_InPark";
			break;

		case "menzhenbaogao":
			eventId = "Home_TestReport";
			break;

		case "jianyanbaogao":
			eventId = "MyCaseHistory_TestReport";
			break;

		case "jianchabaogao":
			eventId = "MyCaseHistory_CheckReport";
			break;

		case "tijianbaogao":
			eventId = "MyCaseHistory_PhysicalReport";
			break;

		case "menzhenbingli":
			eventId = "MyCaseHistory_ClinicRecord";
			break;

		case "zhuyuanbingli":
			eventId = "MyCaseHistory_MedicalRecord";
			break;

		case "dangriguahao":
			eventId = "RegisterPay_Register";
			break;

		case "zaixianjiaofei":
			eventId = "RegisterPay_Pay";
			break;

		case "yuyueguahao":
			eventId = "Appointment_Register";
			break;

		case "yuyuejiancha":
			eventId = "Appointment_Check";
			break;

		case "yuyuetijian":
			eventId = "Appointment_Medical";
			break;

		case "zhenliaokazhangdan":
			eventId = "MyBill_CardBill";
			break;

		case "zhuyuanzhangdanchaxun":
			eventId = "MyBill_MedicalBill";
			break;

		case "zhuyuanbaogao":
			eventId = "MyCaseHistory_MedicalReport";
			break;

		case "shanchujiuzhenren":
			eventId = "I_Patients";
			break;

		// The same id maps to Home_MyDoctor in reportSummaryClickEvent. Which event is sent
		// depends on which method the caller uses, not on the id alone.
		case "wodeyisheng":
			eventId = "I_MyDoctor";
			break;
			
		case "wodeyuyue":
			eventId = "I_Appointment";
			break;
			
		case "baogaoshoucang":
			eventId = "I_HealthFile";
			break;
			
		case "wodeguahao":
			eventId = "I_Registration";
			break;
			
		// This is the same event id that reportEnterFeedbackEvent sends, so both paths add to one
		// Feedback count.
		case "yijianfankui":
			eventId = "I_Feedback";
			break;
			
		default:
			break;
		}

		// Category clicks are always reported as successful.
		reportDurationEvent(context, eventId, startMillis, true);
	}

	/**
	 * 统计进入短信交流界面的帮助按钮点击事件消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportEnterMessageHelpEvent(Activity context, long startMillis) {
		// Fixed id, so this report is always sent, and always with the success status.
		reportDurationEvent(context, "Messages_Help", startMillis, true);
	}

	/**
	 * 统计在院期间满意度调查点击事件消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportEnterSatisfactionEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "I_assess", startMillis, true);
	}

	/**
	 * 统计在院期间意见反馈点击事件消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportEnterFeedbackEvent(Activity context, long startMillis) {
		// This shares its event id with the yijianfankui entry of
		// reportCategoryNavigationClickEvent.
		reportDurationEvent(context, "I_Feedback", startMillis, true);
	}

	/**
	 * 统计通讯录我的医生界面进入到他的医生详情消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewDoctorFromMyDoctorEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "MyDoctor_Doctor", startMillis, true);
	}

	/**
	 * 统计在通讯录医务人员点击头像进入到详情界面消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewDialogEvent(Activity context, long startMillis) {
		// This duration event uses the same id, Dialogue, as the plain event sent by
		// reportViewChatEvent. The two reports differ only in whether a duration is attached.
		reportDurationEvent(context, "Dialogue", startMillis, true);
	}

	/**
	 * 统计在“查找医生”选择科室进入科室详情规定时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewDepartmentEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "FindDoctor_Department", startMillis, true);
	}

	/**
	 * 统计在“查找医生”选项查找条目耗费时长
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportSearchDoctorEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "FindDoctor_search", startMillis, true);
	}

	/**
	 * 统计在“我的”界面点击头像进入个人信息界面耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewIDetailEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "I_Details", startMillis, true);
	}

	/**
	 * 统计进入医生详情页面耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewDoctorDetailEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Doctor", startMillis, true);
	}

	/**
	 * 统计进入医生详情页面点击新建预约耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportNewAppointmentEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "DoctorDetail_NewAppointment", startMillis, true);
	}

	/**
	 * 统计进入医生详情页面点击发送消息耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportDoctorMessageEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "DoctorDetail_Message", startMillis, true);
	}

	/**
	 * 统计进入医生详情页面点击申请新建随访制定消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportDoctorRequestEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "DoctorDetail_Request", startMillis, true);
	}

	/**
	 * 在线就诊-科室选择选择科室耗费时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewClinicDepartmentEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Clinic_Department", startMillis, true);
	}

	/**
	 * 统计进入科室选择（当日挂号）选择某科室耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewRegisterDepartmentEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Register_Department", startMillis, true);
	}

	/**
	 * 进入“账单查询”页面选择“查询”按钮耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportMedicalBillQuery(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalBillQuery_Query", startMillis, true);
	}

	/**
	 * 进入“账单查询”页面更改日期耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportMedicalBillChangeDate(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalBill_ChangeDate", startMillis, true);
	}

	/**
	 * 进入“账单查询”页面点击就诊记录选择框更换就诊记录耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportMedicalBillChangePatient(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalBill_ChangePatient", startMillis, true);
	}

	/**
	 * 进入“账单查询”页面点击明细账选择框更改明细显示耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportMedicalBillInformation(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalBill_Information", startMillis, true);
	}

	/**
	 * 进入“账单查询”页面内点击“账单明细”进入详情页面停留时长
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportMedicalBillDetails(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalBill_Details", startMillis, true);
	}

	/**
	 * 首页提示关闭耗时
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportPromptClose(Activity context, long startMillis) {
		reportDurationEvent(context, "Prompt_Close", startMillis, true);
	}

	/**
	 * 首页医院通知消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewHospitalNoticesEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_Notices", startMillis, true);
	}

	/**
	 * 首页个人助手消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewPersonalAssistantEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_Assistant", startMillis, true);
	}

	/**
	 * 首页最新动态消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewLatestNewsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_Healthcare", startMillis, true);
	}

	/**
	 * 首页国际频道消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewInternationalChannelEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_InternationalChannel", startMillis, true);
	}

	/**
	 * 进入短信交流界面在点击新建群聊时进入短信交流界面消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewNewGroupMsgEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "GroupMessage_New", startMillis, true);
	}

	/**
	 * 首页工具包消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportHomeToolKitEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_toolkit", startMillis, true);
	}

	/**
	 * 统计进入国际频道三个子条目消耗时长（0,1,2）
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 * @param itemId
	 *            国际频道子条目 取值范围在 0-2
	 */
	public static void reportViewInternationalChannelsSubItemEvent(Activity context, long startMillis, int itemId) {
		// This starts from the empty string rather than null, so the isEmpty check below filters
		// out indexes outside 0 to 2 before any report is made.
		String eventId = "";
		switch (itemId) {
		case 0:
			eventId = "Inter_TextField1";
			break;
		case 1:
			eventId = "Inter_TextField2";
			break;
		case 2:
			eventId = "Inter_TextField3";
			break;

		default:
			break;
		}

		// An index outside 0 to 2 is dropped here, so reportDurationEvent is never called for it.
		if (!TextUtils.isEmpty(eventId)) {
			reportDurationEvent(context, eventId, startMillis, true);
		}

	}

	/**
	 * 通讯录列表消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewPatientsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Contacts_Patients", startMillis, true);
	}
	/**
	 * 通讯录列表消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewColleagueEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Contacts_Colleague", startMillis, true);
	}

	/**
	 * 统计进入短信交流聊天界面
	 * 
	 * @param context
	 */
	public static void reportViewChatEvent(Activity context) {
		// This sends no duration, only the status parameter, through reportEvent.
		reportEvent(context, "Dialogue", true);
	}

	/**
	 * 统计通讯录中点击所有病人进入所有病人界面
	 * 
	 * @param context
	 */
	public static void reportViewAllPatientsEvent(Activity context) {
		// This is a plain count with no timing, unlike most methods here.
		reportEvent(context, "Patients_AllPatients", true);
	}

	/**
	 * 通讯录中点击重点关注进入重点关注界面消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewImportantPatientsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Patients_ImportantPatients", startMillis, true);
	}

	/**
	 * 在短信交流界面点击群聊进入群聊列表规定的时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */

	public static void reportViewGroupMsgEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Messages_GroupMessage", startMillis, true);
	}

	/**
	 * 短信交流点击小助手进入小助手界面消耗时间
	 * 
	 * @param startMillis
	 *            开始时的时间戳
	 */
	public static void reportViewPersonalAssistantAtMsgEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Messages_Assistant", startMillis, true);
	}

	/**
	 * 统计在患者详情页面点击电话发送按键到点击按键主耗费时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */

	public static void reportViewPatientDetailCallEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "PatientDetail_Call", startMillis, true);
	}

	/**
	 * 统计再患者详情页面点击短信发送按键到点击按键主耗费时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时的时间戳
	 */

	public static void reportViewPatientDetailSendMsgEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "PatientDetail_Message", startMillis, true);
	}

	/**
	 * 短信交流点击群发的消息进入群发界面消耗时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewSendGroupMsgAgainEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "GroupMessage_Again", startMillis, true);
	}

	/**
	 * 统计在我的界面点击基本信息到进入个人信息界面耗费时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewMyBasicInfoEvent(Activity context, long startMillis) {
		// This id differs from I_Details, which reportViewIDetailEvent sends, so the two methods
		// are counted separately.
		reportDurationEvent(context, "I_Detail", startMillis, true);
	}

	/**
	 * 点击我的界面中的二维码从点击到出现二维码所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 *            开始时间戳
	 */
	public static void reportViewMyQRCodeEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "I_QRCode", startMillis, true);
	}

	/**
	 * 短信交流模块点击新建群聊返回交流界面所消耗的时间
	 * 
	 * @param startMillis
	 * @param context
	 */
	public static void reportViewCreateGroupChatEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Messages_NewDiscussionGroup", startMillis, true);
	}

	/**
	 * 新建讨论组点击完成从点击完成到返回上一级界面花费的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewCreateGroupChatEvent2(Activity context, long startMillis) {
		reportDurationEvent(context, "Dialogue_NewDiscussionGroup", startMillis, true);
	}

	/**
	 * 短信交流模块点击群聊进入群聊界面然后点击添加就诊记录到进入群聊设置界面所花费的时间
	 * 
	 * @param startMillis
	 * @param context
	 */
	public static void reportViewGroupChatSettingsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "GroupDialogue_GroupSetting", startMillis, true);
	}

	/**
	 * 群聊设置添加就诊记录到点击新增成员返回上一级界面所花费的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewGroupChatAddMemberEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "GroupSetting_AddMember", startMillis, true);
	}

	/**
	 * 首页点自己头像进入我的界面所消耗的事件
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewHomeToMineEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_Iup", startMillis, true);
	}

	/**
	 * 首页点患者进入患者界面所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewHomeToPatientsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_Patients", startMillis, true);
	}

	/**
	 * 首页点同事进入同事界面所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewHomeToColleaguesEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Home_Colleague", startMillis, true);
	}

	/**
	 * 点击新增患者进入修改页面再点击返回时所花费的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewToNewPatientsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Patients_NewPatients", startMillis, true);
	}

	/**
	 * 短信交流点击单聊然后点击添加就诊记录进入单聊设置所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewSingleChatSettingsEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Dialogue_DialogueSetting", startMillis, true);
	}

	/**
	 * 单聊点击添加就诊记录到点击新增成员返回上一级界面所花费的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewSingleChatAddMemberEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "DialogueSetting_AddMember", startMillis, true);
	}

	/**
	 * 15分钟推送消息到点击帮助进入帮助所花费的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewTo15MinPushMessageHelp(Activity context, long startMillis) {
		reportDurationEvent(context, "15minPushMessage_Help", startMillis, true);
	}

	/**
	 * 15分钟推送消息点击联系我们到点击拨号键所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewTo15MinPushMessageCallNumber(Activity context, long startMillis) {
		reportDurationEvent(context, "15minPushMessage_CallNumber", startMillis, true);
	}

	/**
	 * 群聊设置点击删除并退出到点击确定所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewToGroupSettingDeleteQuit(Activity context, long startMillis) {
		reportDurationEvent(context, "GroupSetting_DeleteQuit", startMillis, true);
	}

	/**
	 * 体检报告详情点击查询到查询成功所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewToPhysicalReportQuery(Activity context, long startMillis) {
		reportDurationEvent(context, "PhysicalReportQuery_Query", startMillis, true);
	}

	/**
	 * 从进入报告详情切换到二维码查询到查询成功所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewMedicalReportQRCodeQuery(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalReportQuery_QRCodeQuery", startMillis, true);
	}

	/**
	 * 从进入报告详情切换到报告查询到查询成功所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewMedicalReportQuery(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalReportQuery_Query", startMillis, true);
	}

	/**
	 * 从进入账单详情切换到二维码
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewMedicalBillQRCodeQuery(Activity context, long startMillis) {
		reportDurationEvent(context, "MedicalBillQuery_QRCodeQuery", startMillis, true);
	}

	/**
	 * 进入项目到点击图片所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewLaunch(Activity context, long startMillis) {
		reportDurationEvent(context, "launch", startMillis, true);
	}

	/**
	 * 跳到发送报告页面选择需要发送的报告到点击返回所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewToSendReport(Activity context, long startMillis) {
		reportDurationEvent(context, "SendReport_Send", startMillis, true);
	}

	/**
	 * 单聊发送报告选择需要发送的报告到点击返回所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */
	public static void reportViewDialogueSendReport(Activity context, long startMillis) {
		reportDurationEvent(context, "Dialogue_SendReport", startMillis, true);
	}

	/**
	 * 到发送报告选择需要发送的报告到点击返回所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */

	public static void reportViewSendReportIMSend(Activity context, long startMillis) {
		reportDurationEvent(context, "SendReportIM_Send", startMillis, true);
	}

	/**
	 * 到接收报告界面点击文件到返回所消耗的时间
	 * 
	 * @param context
	 * @param startMillis
	 */

	public static void reportViewToDialogueReceiveReport(Activity context, long startMillis) {
		reportDurationEvent(context, "Dialogue_ReceiveReport", startMillis, true);
	}

	/**
	 * 预约成功到点击返回上一界面所消耗的时间
	 * 
	 * @param startMillis
	 */
	public static void reportViewAppointmentSuccessBackHome(Activity context, long startMillis) {
		reportDurationEvent(context, "AppointmentSuccess_BackHome", startMillis, true);
	}

	/**
	 * 挂号成功到点击返回上一界面所消耗的时间
	 * 
	 * @param startMillis
	 */
	public static void reportViewRegisterSuccessBackHome(Activity context, long startMillis) {
		reportDurationEvent(context, "RegisterSuccess_BackHome", startMillis, true);
	}

	/**
	 * 从单聊点击勋章到进入选择界面所消耗的时间
	 * 
	 * @param startMillis
	 */
	public static void reportViewDialogueSendMedal(Activity context, long startMillis) {
		reportDurationEvent(context, "Dialogue_SendMedal", startMillis, true);
	}

	/**
	 * 从选择勋章界面到点击发送所消耗的时间
	 * 
	 * @param startMillis
	 */
	public static void reportViewSendMedalSend(Activity context, long startMillis) {
		reportDurationEvent(context, "SendMedal_Send", startMillis, true);
	}

	/**
	 * 健康档案删除报告所消耗的时间
	 * 
	 * @param startMillis
	 */
	public static void reportViewHealthFileDeleteReport(Activity context, long startMillis) {
		reportDurationEvent(context, "HealthFile_DeleteReport", startMillis, true);
	}

	/**
	 * 对话页面点击勋章
	 * 
	 * @param startMillis
	 */
	public static void reportViewDialogMedalClickEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "Dialogue_ReceiveMedal", startMillis, true);
	}

	/**
	 * 个人中心点击勋章
	 * 
	 * @param startMillis
	 */
	public static void reportViewMineMedalClickEvent(Activity context, long startMillis) {
		reportDurationEvent(context, "I_MyMedal", startMillis, true);
	}

	/**
	 * 首页发现界面点击条目
	 * 
	 * @param startMillis
	 */
	public static void reportViewSummaryFeedItemClickEvent(Activity context, long startMillis) {
		// Like the other fixed-id wrappers, this measures from the caller's startMillis up to this
		// call.
		reportDurationEvent(context, "Home_Find", startMillis, true);
	}

}
