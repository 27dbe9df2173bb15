/*
 * Gathers static helpers for an Android app: device and screen queries, view cleanup, SMS, storage
 * paths and the server and H5 page addresses the app uses. Most URL getters read the mutable
 * DEVELOPING_ENV flag at call time and rewrite fixed production strings into development ones by
 * plain string replacement. The patient-side page builders also swap the default channel segment
 * for the channel set through setH5PatientChannel, so that setter and setDevelopingEnv should run
 * before any URL is built. App id, channel, share id, photo prefixes, group size and the cached
 * device report are shared static state with no locking, except for the device report.
 */
package com.seldafen.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SystemFunction {
	private static final String TAG = SystemFunction.class.getSimpleName();

	/** url hack标识文件 */
	private static final String HACK_FILE_NAME = ".hack";

	/** evtario 在sd卡下的文件路径 */
	private static final String EVTARIO_ROOT_FOLDER = "evtario";

	/**
	 * Production and test API base URLs, picked by getEvtarioHost(boolean); both end in a slash so
	 * the upload paths below can be appended directly.
	 */
	private static final String EVTARIO_URL = "https://api.health-portal.example/";
	private static final String EVTARIO_URL_TEST = "https://test.health-portal.example/";
	//开发环境跟测试环境的配置区分
	/** 导航H5的host部分 */
	private static final String NAVIGATION_HOST = "app.health-portal.example/";
	/**
	 * Swapped in for NAVIGATION_HOST by String.replace, so both keep the trailing slash and the
	 * page path that follows is left unchanged.
	 */
	private static final String DEV_NAVIGATION_HOST = "fe-beta.health-portal.example/";

	/** 接口host导航分环境 */
	private static final String API_HOST = "api.health-portal.example/";
	/**
	 * Read only by getAPIHost, which prefixes the scheme.
	 */
	private static final String DEV_API_HOST = "test.health-portal.example/";

	/** 预约须知url */
	private static final String URL_APPOINTMENT_NOTICE = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/register/flow.html";
	private static final String URL_CURRENT_APPOINTMENT_NOTICE = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/register/daliy.html";

	/** 配卡提示 */
	private static final String URL_CARD_PROMPT = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/register/card_tips.html";

	/** 满意度调查url */
	private static final String URL_SATISFACTION = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/evaluation/list.html?depoly=android";

	/** 搜索URL **/
	private static final String URL_SEARCH = "https://" + NAVIGATION_HOST + "wechat/static/search/search.html";

	/**
	 * Patient-side pages carry the galberex channel segment in their path and are passed through
	 * getRuntimeNavigationUrl, which rewrites both that segment and the host.
	 */
	private static final String URL_DRUG_PRESCRIPTION = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/prescription/detail.html";
	private static final String URL_EXAMINATION_DETAIL = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/health/testDetail.html";

	/**
	 * Doctor-side pages have no channel segment and go through getDoctorRuntimeNavigationUrl,
	 * which rewrites only the host.
	 */
	private static final String URL_DOCTOR_DRUG_PRESCRIPTION = "https://" + NAVIGATION_HOST
			+ "doctor/html/prescription/detail.html";
	private static final String URL_DOCTOR_EXAMINATION_DETAIL = "https://" + NAVIGATION_HOST
			+ "doctor/html/health/testDetail.html";

	private static final String URL_TEST_DETAIL = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/health/examDetail.html";
	private static final String URL_DOCTOR_TEST_DETAIL = "https://" + NAVIGATION_HOST
			+ "doctor/html/health/examDetail.html";

	private static final String URL_INSPECT_DETAIL = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/health/checkDetail.html";
	private static final String URL_DOCTOR_INSPECT_DETAIL = "https://" + NAVIGATION_HOST
			+ "doctor/html/health/checkDetail.html";

	private static final String URL_INPATIENT_DETAIL = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/report/hospitalizedReport.html";
	private static final String URL_INPATIENT_DETAIL_ONLY_CARD = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/report/inPatientDetail.html";
	private static final String URL_INPATIENT_QUESTIONNAIRE = "https://" + NAVIGATION_HOST
			+ "app/html/project/galberex/hosquiz/quiz.html";

	/** 需要带入导航跳转参数的url **/
	private static final String FUNCTION_ID_LIST_URL_NEED_PARAS = "yuanwaidaohang";

	/**
	 * Starts as true, so every environment-dependent getter returns development addresses until
	 * setDevelopingEnv(false) is called.
	 */
	private static boolean DEVELOPING_ENV = true;

	/**
	 * 默认的h5渠道号
	 */
	private final static String DEFAULT_H5_PATIENT_CHANNEL = "galberex";

	/**
	 * h5对接时的渠道号
	 */
	private static String H5_PATIENT_CHANNEL;

	/**
	 * 微信分享的标识id
	 */
	private static String WEIXIN_SHARE_ID;

	/**
	 * 后台测试环境的接口地址
	 */
	private static String EVTARIO_BACKSTAGE_URL_TEST;

	/** 多app的id号 */
	private static int APP_ID;

	/**
	 * 图片路径地址,这里是生产环境
	 */
	private static String EVTARIO_PHOTO_URL = "https://photos.health-portal.example/";

	/**
	 * 图片路径地址,这里是测试环境
	 */
	private static String EVTARIO_PHOTO_URL_TEST = "https://photos.health-portal.example/";

	/**
	 * Private constructor; the class is used only through its static members.
	 */
	private SystemFunction() {
	}

	public static String getSystemtime() {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads; the trailing E adds the weekday name in the default locale.
		SimpleDateFormat simple = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 E",
				Locale.getDefault());
		return simple.format(new Date());
	}

	public static int getSystemVolume(Context context) {
		// Returns the current index of the music stream, not a percentage: the value runs from 0
		// to that stream's maximum index.
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static boolean isOnLineMedia(String url) {
		boolean result = false;
		if (url != null) {
			final String lUrl = url.toLowerCase(Locale.getDefault());
			if (lUrl.startsWith("http://") || lUrl.startsWith("rtsp://")
					|| lUrl.startsWith("https://")) {
				result = true;
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public static int[] getDisplay(Activity context) {
		// Fills the metrics of the default display and returns them as {width, height} in pixels.
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int[] display = {metric.widthPixels,metric.heightPixels};
		return display;
	}

	/**
	 * <pre>
	 * 计算会话列表启动时显示的消息条数，以及滚动到顶部加载更多的消息条数
	 * 返回值是一个拥有两个元素的数组，数组的第一个元素是会话列表启动时的消息条数，数组的第二个元素是会话列表顶部加载更多的消息条数。
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	public static int[] getConstantForLoadMore(Context context) {
		// Both slots stay 0 when the package lookup or a resource lookup fails; otherwise the
		// manifest meta-data must hold numberOfFirstLoadMsg and numberOfLoadMoreMsg as numeric
		// strings, e.g. "20" and "10" give {20, 10}.
		int[] params = new int[2];
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				Bundle metaData = applicationInfo.metaData;
				params[0] = Integer.parseInt(metaData
						.getString("numberOfFirstLoadMsg"));
				params[1] = Integer.parseInt(metaData
						.getString("numberOfLoadMoreMsg"));
			}
		} catch (Resources.NotFoundException ex) {
			Logger.e(TAG, "getConstantForLoadMore exception: " + ex.getMessage());
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(TAG, "getConstantForLoadMore exception: " + e.getMessage());
		}
		return params;
	}

	public static void unbindDrawables(View view) {
		// Detaches the background drawable's callback so the drawable no longer points back at
		// this view, then recurses depth-first through child views.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}

			// Children are removed only after each has been unbound by the loop above;
			// adapter-backed groups throw UnsupportedOperationException here, which is ignored so
			// the walk still finishes.
			try {
				((ViewGroup) view).removeAllViews();
			} catch (UnsupportedOperationException e) {
			}
		}
	}

	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the status_bar_height id by reflection from the platform's internal dimension
			// class and resolves it to pixels; any of the four caught reflection failures leaves
			// the result at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(o).toString());
			statusBarHeight = context.getApplicationContext().getResources()
					.getDimensionPixelSize(resId);
		} catch (ClassNotFoundException e) {
			Logger.e(TAG, " " + e.getMessage());
		} catch (IllegalAccessException e) {
			Logger.e(TAG, " " + e.getMessage());
		} catch (InstantiationException e) {
			Logger.e(TAG, " " + e.getMessage());
		} catch (NoSuchFieldException e) {
			Logger.e(TAG, " " + e.getMessage());
		}
		return statusBarHeight;
	}

	public static String getPath(Uri uri, Context context) {
		String selectedImagePath = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				null);
		if (cursor == null) {
			selectedImagePath = uri.getPath();
		} else {
			// The cursor is only read at row 0; if the query matched nothing, the path stays
			// null. A null cursor falls back to the raw Uri path.
			if (cursor.moveToFirst()) {
				selectedImagePath = cursor.getString(0);
			}
			cursor.close();
		}

		return selectedImagePath;
	}

	/**
	 * 判断是否是MIUI系统（品牌或指纹包含XIAOMI/MIUI）
	 */
	public static boolean isMINUSystem() {
		// Returns true at once on a brand match; only when the brand differs is the upper-cased
		// build fingerprint searched for either of the two marker strings.
		String brand = Build.BRAND;
		boolean result = true;
		if (!"XIAOMI".equals(brand.toUpperCase(Locale.getDefault()))) {
			String value = Build.FINGERPRINT;
			value = value.toUpperCase(Locale.getDefault());
			if (!value.contains("XIAOMI") && !value.contains("MIUI")) {
				result = false;
			}
		}
		return result;
	}

	public static boolean isTargetActivityRunning(Context context,
			String classNameStr) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the top activity of the most recent task and compares its fully qualified
		// class name, so the caller must pass the full name, e.g. a.b.MainActivity, and the task
		// list must not be empty.
		String topClassName = am.getRunningTasks(1).get(0).topActivity
				.getClassName();
		return classNameStr.equals(topClassName);
	}

	// App是否在后台
	public static boolean isApplicationBroughtToBackground(
			final Context context) {

		// getRunningTasks参数为1，因为只需要拿到第一个值
		ActivityManager _ActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> _List = _ActivityManager
				.getRunningTasks(1);

		// Null or empty task lists count as foreground; the app is reported as backgrounded only
		// when the top activity belongs to another package.
		if (_List != null && !_List.isEmpty()) {
			ComponentName _ComponentName = _List.get(0).topActivity;

			if (!_ComponentName.getPackageName().equals(
					context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
	public static void inviteFriendsBySMS(Context context, String phoneNumber,
										  String content) {
		// Null or empty numbers do nothing; otherwise the SMS app is opened with the number and
		// body filled in, and nothing is sent without the user.
		if (null != phoneNumber && phoneNumber.length() > 0) {
			try {
				Intent smsintent = new Intent(Intent.ACTION_SENDTO,
						Uri.parse("smsto:" + phoneNumber));
				// NEW_TASK lets this start from a non-Activity context such as the application
				// context.
				smsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				smsintent.putExtra("sms_body", content);
				context.startActivity(smsintent);
			} catch (Exception e) {
				Logger.e(TAG, "inviteFriendsBySMS, exception: " + e.getMessage());
			}
		}
	}

	/**
	 * 功能说明: 取得窗口宽度.
	 * @return
	 */
	public static int getScreenWidth(Activity activity) {
		WindowManager manager = activity.getWindowManager();
		// Uses the deprecated Display.getWidth, which reports the display size in pixels for the
		// current orientation.
		return manager.getDefaultDisplay().getWidth();
	}

	/**
	 * 功能说明: 取得窗口高度.
	 * @return
	 */
	public static int getScreenHeight(Activity activity) {
		WindowManager manager = activity.getWindowManager();
		return manager.getDefaultDisplay().getHeight();
	}

	/**
	 * 获取当前任务信息
	 * @param context
	 * @return
	 */
	public static ActivityManager.RunningTaskInfo getCurrentActivity(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns the most recent task's info; get(0) requires getRunningTasks to return at least
		// one entry.
		ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
		return info;
	}

	/**
	 * 检测数据分区空间是否足够
	 * @return true-OK; false-NG.
	 */
	public static boolean isDeviceMemoryOK() {
		// 取得数据分区路径
		final File path = Environment.getDataDirectory();
		final StatFs stat = new StatFs(path.getPath());
		// Free space is block size times available blocks and must exceed exactly 1 MiB: 4096-byte
		// blocks with 256 free give 1,048,576 and return false, while 257 blocks return true.
		final long blockSize = stat.getBlockSize();
		final long availableBlocks = stat.getAvailableBlocks();
		// 可用空间超过1M时
		if (blockSize * availableBlocks > 1024 * 1024) {
			return true;
		} else {
			return false;
		}
	}

	public static void sendSMS(String phoneNumber, String content) {
		// Sends directly through SmsManager without opening any app; an empty number or empty
		// content skips sending.
		SmsManager sms = SmsManager.getDefault();
		if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(content)) {
			try {
				ArrayList<String> contents = sms.divideMessage(content); // 因为一条短信有字数限制，因此要将长短信拆分
				// divideMessage splits long text into parts that the platform sends as one
				// multipart message; the null intent arguments mean no sent or delivered callback
				// reports the result.
				sms.sendMultipartTextMessage(phoneNumber, null,
						contents, null, null);
			} catch (IllegalArgumentException e) {
				Logger.e(TAG, "sendSMS, exception: " + e.getMessage());
			}
		}
	}

	/**
	 * Both parameters are ignored: the result is the int set by setAppId in decimal form, so with
	 * no setAppId call it is "0".
	 */
	public static String parseAppIdentifier(Context context, String defaultValue) {
		// 解析渠道信息对应的appId
		return String.valueOf(getAppId());
	}

	public static boolean isOsLaterThanHoneyComb() {
		// API level 11 is Honeycomb, so this is true on Honeycomb itself and every later release.
		if (Build.VERSION.SDK_INT >= 11) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否不需要预约功能
	 * @return
	 */
	public static boolean isChatWithoutAppointment(Context context) {
		// App ids "2" and "3" need appointments and return false; any other id, including the
		// unset "0", returns true.
		String appid = parseAppIdentifier(context, "app");
		if ("3".equalsIgnoreCase(appid)) {
			return false;
		}
		if ("2"
				.equalsIgnoreCase(appid)) {
			return false;
		}
		return true;
	}

	/**
	 * 聊天界面是否不发送勋章
	 * @return
	 */
	public static boolean isChatWithOutSendMedal(Context context) {
		// The inverse of isChatWithoutAppointment: only app ids "2" and "3" return true.
		String appid = parseAppIdentifier(context, "app");
		if ("3".equalsIgnoreCase(appid)) {
			return true;
		}
		if ("2".equalsIgnoreCase(appid)) {
			return true;
		}
		return false;
	}

	/**
	 * 聊天界面是否不发送化验报告
	 * @return
	 */
	public static boolean isChatWithOutSendReport(Context context) {
		// Same id rule as isChatWithOutSendMedal: true only for app ids "2" and "3".
		String appid = parseAppIdentifier(context, "app");
		if ("3"
				.equalsIgnoreCase(appid)) {
			return true;
		}
		if ("2"
				.equalsIgnoreCase(appid)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否可发送处方
	 * @param caseId
	 * @return
	 */
	public static boolean isChatWithPrescription(Context context, String caseId) {
		boolean result = false;
		String appId = SystemFunction.parseAppIdentifier(context,
				"app");

		if ("2"
				.equalsIgnoreCase(appId)) {
			// All three conditions must hold for app id "2": the stored show-prescription value is
			// non-zero, and the case id is non-empty and contains "-patient-".
			if (0 != AppSharedPreferencesHelper.getShowPrescription() &&
					!TextUtils.isEmpty(caseId) && caseId.contains("-patient-")) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 是否显示诊断&问专家服务
	 */
	public static boolean isShowDiagnosisService(Context context, String caseId) {
		boolean result = false;
		String appId = SystemFunction.parseAppIdentifier(context,
				"app");

		if ("2"
				.equalsIgnoreCase(appId)) {
			// For app id "2" the case id must contain "-patient-" and the stored flag must be set;
			// an unset flag reads as false through the passed default.
			if (!TextUtils.isEmpty(caseId) && caseId.contains("-patient-")) {
				if (AppSharedPreferencesHelper.isShowDiagnosisService(false)) {
					result = true;
				}
			}
		}

		return result;
	}

	public static boolean isDevelopingEnv() {
		return DEVELOPING_ENV;
	}

	/**
	 * Takes effect on the next getter call; URLs built earlier keep the host they were built with.
	 */
	public static void setDevelopingEnv(boolean isDeveloping) {
		DEVELOPING_ENV = isDeveloping;
	}

	/**
	 * 根据不同环境生成对应环境的url
	 * @param targetUrl
	 * @return
	 */
	public static String getRuntimeNavigationUrl(final String targetUrl) {
		// Empty or null input returns an empty string; otherwise H5_PATIENT_CHANNEL must be set
		// first, because String.replace throws NullPointerException on a null replacement.
		String replaceTargetUrl = "";
		//第一步：先把默认渠道替换成动态下发的渠道
		if (TextUtils.isEmpty(targetUrl)) {
			replaceTargetUrl = "";
		} else {
			//把xinxiang替换成动态渠道
			replaceTargetUrl = targetUrl.replace(DEFAULT_H5_PATIENT_CHANNEL, H5_PATIENT_CHANNEL);

			// 第二步：开发环境替换成开发环境的host
			if (isDevelopingEnv()) {
				// Host rewriting comes after the channel swap, so in development a satisfaction
				// URL ends with both the new channel in its path and the development navigation
				// host.
				replaceTargetUrl = replaceTargetUrl.replace(NAVIGATION_HOST,
						DEV_NAVIGATION_HOST);
			}
		}

		return replaceTargetUrl;

	}

	/**
	 * h5那边区分了医生端virgo外壳跟用户端virgo外壳，地址不同，因此生成对应环境的时候需要区分下
	 * @param targetUrl
	 * @return
	 */
	public static String getDoctorRuntimeNavigationUrl(final String targetUrl) {

		// Unlike getRuntimeNavigationUrl this has no empty check and no channel swap, so callers
		// pass the non-null doctor constants; outside development the input comes back unchanged.
		String replaceTargetUrl = targetUrl;

		// 开发环境替换成开发环境的host
		if (isDevelopingEnv()) {
			replaceTargetUrl = targetUrl.replace(NAVIGATION_HOST,
					DEV_NAVIGATION_HOST);
		}

		return replaceTargetUrl;

	}

	/**
	 * 获取host
	 *
	 * @return
	 */
	public static String getHost() {
		// The host constants end in a slash, so the result ends in one too and callers append a
		// path without adding their own.
		String url = "https://";
		if (isDevelopingEnv()) {
			url += DEV_NAVIGATION_HOST;
		} else {
			url += NAVIGATION_HOST;
		}
		return url;
	}

	/**
	 * 获取api Host
	 */
	public static String getAPIHost() {
		// Same pattern as getHost but with the API host pair.
		String url = "https://";
		if (isDevelopingEnv()) {
			url += DEV_API_HOST;
		} else {
			url += API_HOST;
		}
		return url;
	}

	/**
	 * 获取日预约url
	 * @return
	 */
	public static String getCurrentAppointNoticeUrl() {
		return getRuntimeNavigationUrl(URL_CURRENT_APPOINTMENT_NOTICE);
	}

	/**
	 * 获取预约url
	 * @return
	 */
	public static String getAppointNoticeUrl() {
		return getRuntimeNavigationUrl(URL_APPOINTMENT_NOTICE);
	}

	/**
	 * 返回满意度调查的URL
	 */
	public static String getSatisfactionUrl() {
		return getRuntimeNavigationUrl(URL_SATISFACTION);
	}

	/**
	 * 返回配卡提示的URL
	 */
	public static String getCardPromptUrl() {
		return getRuntimeNavigationUrl(URL_CARD_PROMPT);
	}

	/**
	 * 搜索URL
	 */
	public static String getSearchUrl() {
		return getRuntimeNavigationUrl(URL_SEARCH);
	}

	/**
	 * 获取药方详情url
	 * @return
	 */
	public static String getDrugPrescriptionUrl() {
		return getRuntimeNavigationUrl(URL_DRUG_PRESCRIPTION);
	}

	/**
	 * 获取检验详情url
	 * @return
	 */
	public static String getExaminationDetailUrl() {
		return getRuntimeNavigationUrl(URL_EXAMINATION_DETAIL);
	}

	public static String getDoctordrugPrescriptionurl() {
		return getDoctorRuntimeNavigationUrl(URL_DOCTOR_DRUG_PRESCRIPTION);
	}

	public static String getDoctorExaminationDetailUrl() {
		return getDoctorRuntimeNavigationUrl(URL_DOCTOR_EXAMINATION_DETAIL);
	}

	/**
	 * 获取检验详情url
	 * @return
	 */
	public static String getTestDetailUrl() {
		return getRuntimeNavigationUrl(URL_TEST_DETAIL);
	}

	public static String getDoctorTestDetailUrl() {
		return getDoctorRuntimeNavigationUrl(URL_DOCTOR_TEST_DETAIL);
	}

	/**
	 * 获取检查详情url
	 * @return
	 */
	public static String getInspectDetailUrl() {
		return getRuntimeNavigationUrl(URL_INSPECT_DETAIL);
	}

	public static String getDoctorInspectDetailUrl() {
		return getDoctorRuntimeNavigationUrl(URL_DOCTOR_INSPECT_DETAIL);
	}

	/**
	 * 获取住院报告单
	 * @param onlyShowCard 是否仅显示一卡通
	 * @return
	 */
	public static String getInpatientDetailUrl(boolean onlyShowCard) {
		// Picks the card-only inpatient page or the full report page; both then go through the
		// same channel and host rewriting.
		return onlyShowCard ? getRuntimeNavigationUrl(URL_INPATIENT_DETAIL_ONLY_CARD)
				: getRuntimeNavigationUrl(URL_INPATIENT_DETAIL);
	}

	/**
	 * 获取住院问卷调查
	 */
	public static String getInpatientQuestionnaireUrl() {
		return getRuntimeNavigationUrl(URL_INPATIENT_QUESTIONNAIRE);
	}

	/**
	 * 设置后台测试环境的地址
	 * @param pUrl 后台测试环境的地址
	 */
	public static void setBackStageTestUrl(String pUrl) {
		EVTARIO_BACKSTAGE_URL_TEST = pUrl;
	}

	//测试环境的地址
	/**
	 * 获取后台测试环境的地址
	 * @return 后台测试环境的地址
	 */
	public static String getBackStageTestUrl() {
		return EVTARIO_BACKSTAGE_URL_TEST;
	}

	/**
	 * 获取服务器地址，启用后台测试地址时返回后台测试环境的地址
	 * @return 服务器地址
	 */
	public static String getEvtarioHost() {
		// A stored preference takes precedence over the environment flag: when it is on, the value
		// set by setBackStageTestUrl is returned whichever environment is active.
		if (AppSharedPreferencesHelper.isEnableBackStageTestUrl()) {
			return EVTARIO_BACKSTAGE_URL_TEST;
		} else {
			return getEvtarioHost(isDevelopingEnv());
		}
	}

	/**
	 * 获取服务器地址，根据是否是测试环境来决定采用哪个地址。
	 * @param isDeveloping 是否是测试环境，true表示是，false表示否
	 * @return 服务器地址
	 */
	public static String getEvtarioHost(boolean isDeveloping) {
		// Callers can pass an environment explicitly here without changing the shared
		// DEVELOPING_ENV flag.
		if (isDeveloping) {
			return EVTARIO_URL_TEST;
		} else {
			return EVTARIO_URL;
		}
	}

	/**
	 * 获取图片url
	 * @return
	 */
	public static String getEvtarioPhotoPrefix() {
		// Each environment keeps its own mutable prefix, which setEvtarioPhotoPrefix replaces for
		// whichever environment is active at that moment.
		if (isDevelopingEnv()) {
			return EVTARIO_PHOTO_URL_TEST;
		} else {
			return EVTARIO_PHOTO_URL;
		}
	}

	/**
	 * 设置图片url
	 * @param pUrl 图片url
	 */
	public static void setEvtarioPhotoPrefix(String pUrl) {
		// The prefix written depends on the environment at the time of the call, so switching
		// environments afterwards makes getEvtarioPhotoPrefix return the other, unchanged value.
		if (isDevelopingEnv()) {
			EVTARIO_PHOTO_URL_TEST = pUrl;
		} else {
			EVTARIO_PHOTO_URL = pUrl;
		}
	}

	/**
	 * 获取上传文件url
	 * @return 上传文件url
	 */
	public static String getUploadFileUrl() {
		// Built from getEvtarioHost() on each call, so the preference override and the environment
		// flag both decide the host, and the path is appended after its trailing slash.
		return getEvtarioHost() + "common/perform_upload_file";
	}

	/**
	 * 获取上传处方小票url
	 * @return 处方小票url
	 */
	public static String getPrescriptionFileUrl() {
		return getEvtarioHost() + "common/picturesUpload";
	}

	/**
	 * 检测是否有摄像机
	 * @param context 上下文
	 * @return true表示有摄像机
	 */
	public static boolean checkCameraDevice(final Context context) {
		PackageManager pm = context.getPackageManager();
		// Checks the platform feature flag for a camera only; it does not open or probe the
		// camera.
		boolean hasVideoCaptureFeature = pm
				.hasSystemFeature(PackageManager.FEATURE_CAMERA);
		return hasVideoCaptureFeature;
	}

	/**
	 * Default group capacity of 200, replaced by setGroupSize; no range is checked.
	 */
	private static int mGroupSize = 200;

	public static void setGroupSize(int groupSize) {
		mGroupSize = groupSize;
	}

	/**
	 * 获取Group最大人数，缺省为200
	 */
	public static int getGroupSize() {
		return mGroupSize;
	}

	/**
	 * 获取应用版本名称
	 * @param c 上下文
	 * @return String 应用版本名称
	 */
	public static String getVersionName(Context c) {
		// 应用版本
		String version = "0.0.0";
		// Any failure in the package lookup keeps the "0.0.0" fallback.
		try {
			PackageManager manager = c.getPackageManager();
			PackageInfo info = manager.getPackageInfo(c.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
	}

	public static boolean checkHackFlag() {
		// Debug builds always count as hacked; release builds count only if the flag file exists
		// under the evtario folder.
		boolean bReturn = BaseApplication.getInstance().isDebugBuild();
		if (!bReturn) {
			bReturn = checkDebugHackFlag();
		}
		return bReturn;
	}

	public static boolean checkDebugHackFlag() {
		return checkDebugFlag(HACK_FILE_NAME);
	}

	private static boolean checkDebugFlag(String flag) {
		// getEvtarioPath creates the folder as a side effect, so this check can create a directory
		// on external storage.
		File file = new File(getEvtarioPath() + File.separator + flag);
		return file.exists();
	}

	public static String getSdcardPath() {
		// The external storage root is used when mounted; otherwise it switches to the relative
		// path sdcard-ext only if that exists and is writable, and keeps the external root as a
		// last resort.
		String sdcardpath = Environment.getExternalStorageDirectory().getPath();
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File file = new File("sdcard-ext");
			if (file.exists() && file.canWrite()) {
				sdcardpath = file.getPath();
			}
		}
		return sdcardpath;
	}

	public static String getEvtarioPath() {
		// Appends the evtario folder to the storage root from getSdcardPath.
		String evtarioPath = getSdcardPath() + File.separator
				+ EVTARIO_ROOT_FOLDER;
		File file = new File(evtarioPath);
		if (!file.exists()) {
			// mkdir creates only this last folder; its result is just logged, and the path is
			// returned whether or not the folder exists.
			boolean result = file.mkdir();
			Logger.d("getEvtarioPath mkdir " + result);
		}
		return evtarioPath;
	}

	/**
	 * 隐藏键盘
	 *
	 * @param mActivity
	 */
	public static void hideKeyBoard(Activity mActivity) {
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Does nothing unless the input method is active and a focused view with a window token
		// exists; HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly in place.
		if (imm.isActive()) {
			if (mActivity.getCurrentFocus() != null
					&& mActivity.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Holds the device report built by the first getDeviceId call for the rest of the process.
	 */
	private static String deviceId;

	public static String getDeviceId(Context context) {
		// The class lock ensures only one thread builds the report; later calls return the cached
		// string whatever context they pass.
		synchronized (SystemFunction.class) {
			if (deviceId == null) {
				// These TelephonyManager reads need the phone-state permission; each value is
				// appended as a label and value under the same prefix, and a null value is written
				// as "null" by string concatenation.
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				StringBuilder sb = new StringBuilder();
				sb.append("/n" + "DeviceId(IMEI) = " + tm.getDeviceId());
				sb.append("/n" + "DeviceSoftwareVersion = "
						+ tm.getDeviceSoftwareVersion());
				sb.append("/n" + "Line1Number = " + tm.getLine1Number());
				sb.append("/n" + "NetworkCountryIso = "
						+ tm.getNetworkCountryIso());
				sb.append("/n" + "NetworkOperator = " + tm.getNetworkOperator());
				sb.append("/n" + "NetworkOperatorName = "
						+ tm.getNetworkOperatorName());
				sb.append("/n" + "NetworkType = " + tm.getNetworkType());
				sb.append("/n" + "PhoneType = " + tm.getPhoneType());
				sb.append("/n" + "SimCountryIso = " + tm.getSimCountryIso());
				sb.append("/n" + "SimOperator = " + tm.getSimOperator());
				sb.append("/n" + "SimOperatorName = " + tm.getSimOperatorName());
				sb.append("/n" + "SimSerialNumber = " + tm.getSimSerialNumber());
				sb.append("/n" + "SimState = " + tm.getSimState());
				sb.append("/n" + "SubscriberId(IMSI) = " + tm.getSubscriberId());
				sb.append("/n" + "VoiceMailNumber = " + tm.getVoiceMailNumber());

				// The MAC address entry is added only when connection info is available.
				WifiManager wifi = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					sb.append("/n" + "MacAddress = " + info.getMacAddress());
				}
				String android_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				sb.append("/n" + "AndroidId = " + android_id);
				// The Android id is the last entry; the report is cached before the builder is
				// cleared, so clearing it does not affect the returned string.
				deviceId = String.valueOf(sb.toString());
				sb.setLength(0);
			}
			return deviceId;
		}
	}

	/**
	 * 启动Activity的Action
	 */
	private static final String TAOGU_INTENT_ACTION_LOGIN = "taogu.intent.login";
	private static final String TAOGU_INTENT_ACTION_PAYMENT = "taogu.intent.payment";
	private static final String TAOGU_INTENT_ACTION_WEBVIEW = "taogu.intent.webview";
	/**
	 * Unlike its neighbours this action suffix is not final, though nothing in this class
	 * reassigns it.
	 */
	private static String TAOGU_INTENT_PATIENT_SEND = "taogu.intent.patient_resend";
	private static final String TAOGU_INTENT_ACTION_APPOINTMENT_DETAIL = "taogu.intent.appointment.detail";
	private static final String TAOGU_INTENT_ACTION_FAVORITE = "taogu.intent.favorite";
	private static final String TAOGU_INTENT_ACTION_MEDICAL_FOOTPRINT = "taogu.intent.medical_footprint";

	/**
	 * xxxxxxxxx.taogu.intent.login 登录
	 *
	 * @param context 上下文
	 * @return String 登录
	 */
	public static String launcherLoginAction(Context context) {
		// Each launcher action is the package name plus a dot plus the suffix, e.g. package p.q
		// gives p.q.taogu.intent.login, so actions stay distinct between apps built from this
		// code.
		return context.getPackageName() + "." + TAOGU_INTENT_ACTION_LOGIN;
	}

	/**
	 * xxxxxxxxx.taogu.intent.payment 缴费
	 *
	 * @param context 上下文
	 * @return String 缴费
	 */
	public static String launcherPaymentAction(Context context) {
		return context.getPackageName() + "." + TAOGU_INTENT_ACTION_PAYMENT;
	}

	/**
	 * xxxxxxxxxx.taogu.intent.webview 网页
	 *
	 * @param context 上下文
	 * @return String 网页
	 */
	public static String launcherWebAction(Context context) {
		return context.getPackageName() + "." + TAOGU_INTENT_ACTION_WEBVIEW;
	}

	/**
	 * xxxxxxxxxx.taogu.intent.patient_resend 其他就诊人
	 *
	 * @param context 上下文
	 * @return String 其他就诊人
	 */
	public static String launcherResendOtherPeopleListActivity(Context context) {
		return context.getPackageName() + "." + TAOGU_INTENT_PATIENT_SEND;
	}

	/**
	 * xxxxxxxxxx.taogu.intent.appointment.detail 预约详情页面
	 *
	 * @param context 上下文
	 * @return String 预约详情页面
	 */
	public static String launcherAppointmentAction(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_APPOINTMENT_DETAIL;
	}

	/**
	 * xxxxxxxxx.taogu.intent.favorite 收藏
	 *
	 * @param context 上下文
	 * @return String 收藏
	 */
	public static String launcherFavoriteAction(Context context) {
		return context.getPackageName() + "." + TAOGU_INTENT_ACTION_FAVORITE;
	}

	/**
	 * xxxxxxxxx.taogu.intent.medical_footprint 就医足迹
	 *
	 * @param context 上下文
	 * @return String 就医足迹
	 */
	public static String launcherMedicalFootprintAction(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_MEDICAL_FOOTPRINT;
	}

	/**
	 * 多app的id号
	 *
	 * @return 多app的id号
	 */
	public static int getAppId() {
		// Starts at the int default 0 until setAppId is called; parseAppIdentifier and the chat
		// feature checks read it.
		return APP_ID;
	}

	/**
	 * 设置多app的id号
	 *
	 * @param pAppId 多app的id号
	 */
	public static void setAppId(int pAppId) {
		APP_ID = pAppId;
	}

	/**
	 * h5对接时的渠道号
	 *
	 * @return 渠道号
	 */
	public static String getH5PatientChannel() {
		// Null until setH5PatientChannel is called, and getRuntimeNavigationUrl needs it to be
		// set.
		return H5_PATIENT_CHANNEL;
	}

	/**
	 * 设置渠道号
	 *
	 * @param pH5PatientChannel 渠道号
	 */
	public static void setH5PatientChannel(String pH5PatientChannel) {
		H5_PATIENT_CHANNEL = pH5PatientChannel;
	}

	/**
	 * 获取微信分享的标识id
	 *
	 * @return 微信分享的标识id
	 */
	public static String getWeixinShareId() {
		return WEIXIN_SHARE_ID;
	}

	/**
	 * 设置微信分享的标识id
	 *
	 * @param pWeixinShareId 微信分享的标识id
	 */
	public static void setWeixinShareId(String pWeixinShareId) {
		WEIXIN_SHARE_ID = pWeixinShareId;
	}

	/**
	 * pFunctionId 是否需要服务器制定的字段去跟url连起来 ，目前需要的就
	 * FUNCTION_ID_LIST_URL_NEED_PARAS
	 *
	 * @param pFunctionId 功能id
	 * @return true 或者false
	 */
	public static boolean isUrlNeedParas(String pFunctionId) {
		// Tests whether the id occurs as a substring of the constant, so the exact id matches and
		// so does any fragment of it such as "yuanwai"; a null id throws NullPointerException from
		// String.contains.
		return (FUNCTION_ID_LIST_URL_NEED_PARAS.contains(pFunctionId));
	}

}
