/*
 * Hosts a web page and turns custom-scheme URLs that the page tries to load into native actions.
 * parseShouldOverrideUrlLoading routes each URL by its prefix to one of four dealWith methods.
 * Each of them parses the query string as a JSON object: "handler" names the action, "callback"
 * names a page function, and "params" holds a nested JSON string. Some actions answer at once
 * through callBackToJs. Others open another screen and answer later, when onEventMainThread
 * receives its result event. The calendar dialog and membership-card ordering keep state in fields
 * across calls.
 */
package com.evtario.patientbase;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.BaseWebViewActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.HttpBean;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.membership.GenerateMembershipCardOrderContact;
import com.evtario.patientbase.membership.GenerateMembershipCardOrderPresenterImpl;
import com.evtario.patientbase.timessquare.CalendarPickerView;
import com.evtario.patientbase.util.CanlenderUtil;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.utils.SystemUtils;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the View of the membership-card order presenter, which reports its progress, errors
 * and success through the four overrides at the end.
 */
public class WebViewActivity extends BaseWebViewActivity implements
		GenerateMembershipCardOrderContact.View {

	private static final String TAG = WebViewActivity.class.getSimpleName();
	private static final String DATA_FORMAT_STR = "yyyy-MM-dd";
	private Dialog devTipDialog;
	private TextView mTipTextView;
	/**
	 * Start time passed to the next statistics duration report, then reset to now. It is 0 until
	 * the first report.
	 */
	private long mLastTime;
	/**
	 * Set to true by selectVisit and addPatient before they open a screen, and never cleared in
	 * this class. Once either has run, every later selection event with a callback id is forwarded
	 * to the page.
	 */
	private boolean isNeedCallBack = false; // 是否需要处理回调 回调标记位

	/**
	 * The calendar view, dialog and picker are created on the first calendar request and reused
	 * after that.
	 */
	private View calenderDialogRootView;
	private Dialog mCalendarDialog;
	private CalendarPickerView mCalendarPickerView;

	/**
	 * Holds a yyyy-MM-dd date: first the page's "currentDate", then the date the user confirms.
	 */
	private String mSelectDate = "";// 当前选择的日期
	
	/**
	 * Empty until the first order succeeds; it is passed to the presenter with each later payment
	 * request.
	 */
	private String orderId = "";// 生成的订单id

	@Override
	protected boolean initTitleBar() {
		String title = getIntent().getStringExtra("title");
		boolean isdisplaytitlebar = !TextUtils.isEmpty(title);// 若果传过来的title不为空则需要显示

		if (isdisplaytitlebar) {
			setTitle(title);
		}
		decodeSystemTitle(title, backClickListener);

		return isdisplaytitlebar;
	}

	@Override
	protected boolean parseShouldOverrideUrlLoading(WebView view, String url,
			Uri uri) {
		boolean isok = true;
		// View URLs are passed to the system only while the current page is on the start host;
		// otherwise they are consumed and dropped.
		if (url.startsWith("taogu://view")) {
			if (isStartHostPage()) {
				dealWithViewAction(url);
			}
		} else if (url.startsWith("taogu://logic")) {
			dealWithLogicAction(url, uri);
		} else if (url.startsWith("taogu://functional")) {
			dealWithFunctionalAction(uri);
		} else if (url.startsWith("taogu://bussiness")) {
			dealWithBussinessAction(uri);
		} else if (url.contains("m.ehaoyao.com")) {
			isok = false;
			Map<String, String> map = new HashMap<>();
			map.put("Home_HYSpurchase", url);
			StatisticsUtils.reportDurationEvent(this, "Home_HYSpurchase", map, mLastTime);
			mLastTime = System.currentTimeMillis();
			showContent(true);
		} else {
			isok = false;
			showContent(true);
		}

		return isok;
	}

	/**
	 * A query that does not parse as JSON is dropped. For example, handler "setNative" with params
	 * {"title":"A"} ends in setWebViewTitle("A").
	 */
	private void dealWithBussinessAction(Uri uri) {
		JSONObject jo = JSonUtils.parseObjectWithoutException(uri
				.getQuery());
		if (jo == null) {
			return;
		}
		String handler = jo.getString("handler");
		String funcId = jo.getString("callback");
		// All four of these handlers show the same in-development dialog with an empty message.
		if (TextUtils.equals("yj_hecijiancha", handler)) {
			showDevingTipDialog("");
		} else if (TextUtils.equals("yj_chaoshengjiancha", handler)) {
			showDevingTipDialog("");
		} else if (TextUtils.equals("yj_CTjiancha", handler)) {
			showDevingTipDialog("");
		} else if (TextUtils.equals("yj_neijingjiancha", handler)) {
			showDevingTipDialog("");
		} else if (TextUtils.equals("select_patient", handler)
				|| TextUtils.equals("shanchujiuzhenren", handler)) {// 选择就诊人
			String params = jo.getString("params");
			if (TextUtils.isEmpty(params)) {
				selectVisit(true, funcId, null);
			} else {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					String cardId = jobj.getString("card_id");// 此参数是用来设置默认选中的就诊卡.有card_id也有person_id.
					selectVisit(true, funcId, cardId);
				}
			}
		} else if (TextUtils.equals("select_people", handler)
				|| TextUtils.equals("shanchujiuzhenren", handler)) {// 选择就诊人
			String params = jo.getString("params");
			if (TextUtils.isEmpty(params)) {
				selectVisit(false, funcId, null);
			} else {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					String cardId = jobj.getString("person_id");// 此参数是用来设置默认选中的就诊人卡.有card_id也有person_id.
					selectVisit(false, funcId, cardId);
				}
			}
		} else if (TextUtils.equals("add_patient", handler)
				|| TextUtils.equals("tianjiajiuzhenren", handler)) {// 添加就诊人
			addPatient(funcId);
		} else if (TextUtils.equals("contact_service", handler)
				|| TextUtils.equals("zaixianbangzhu", handler)) {// 联系客服
			// Opens a chat with the stored online service user, using that user's known nickname
			// as the title value.
			String boss = AppSharedPreferencesHelper
					.getOnLineCustomerServiceXbkpUser();// 获取当前客服
			ActivityType.launchChatActivity(this,
					1, boss,
					AppSharedPreferencesHelper.getKnownNickName(boss));
		} else if ("commonlist".equals(handler)) {// 文章列表
			String params = jo.getString("params");
			if (!TextUtils.isEmpty(params)) {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					String title = jobj.getString("title");
					String idpath = jobj.getString("idPath");
					PatientUiUtils.gotoArticleListActivity(this, title, idpath);
				}
			}
		} else if ("doctorDetail".equals(handler)) {// 医生信息(doc_base_info_activity)
			String params = jo.getString("params");
			// guid stays null when params are missing, do not parse or lack "doctor_guid", and
			// then no screen opens.
			String guid = null;
			if (!TextUtils.isEmpty(params)) {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					guid = jobj.getString("doctor_guid");
				}
			}

			if (guid != null) {
				gotoDoctorDetail(guid);
			}
		} else if ("sendReport".equals(handler)) {// 发送检验报告
			// The report is sent before params are checked, so it is recorded even when no screen
			// opens.
			StatisticsUtils.reportViewToSendReport(this, mLastTime);
			mLastTime = System.currentTimeMillis();
			String params = jo.getString("params");
			if (!TextUtils.isEmpty(params)) {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					Intent intent = new Intent(SystemFunction.launcherResendOtherPeopleListActivity(this));
					intent.putExtra("from_type", 7);
					// The raw params string is forwarded; parsing it here only checks that it is
					// valid JSON.
					intent.putExtra("h5_send_json", params);
					startActivityBase(intent);
				}
			}
		} else if ("setNative".equals(handler)) {// 设置标题
			String params = jo.getString("params");
			if (!TextUtils.isEmpty(params)) {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					String title = jobj.getString("title");
					setWebViewTitle(title);
				}
			}
		} else if ("guideResult".equals(handler)) {// 智能导诊 结果界面
			// Gets the whole request object; the params are read from it there.
			gotoIntelligentGuideResultActivity(jo);
		} else {
			Logger.d(TAG, "Unknown action: " + handler);
		}
	}

	/**
	 * Same title handling as initTitleBar, but the title is set even when it is empty.
	 */
	private void setWebViewTitle(String title) {
		setTitle(title);
		decodeSystemTitle(title, backClickListener);
	}

	/**
	 * An empty or missing handler is ignored without logging. An unmatched one is logged as
	 * unknown.
	 */
	private void dealWithFunctionalAction(Uri uri) {
		JSONObject jo = JSonUtils.parseObjectWithoutException(uri
				.getQuery());
		if (jo == null) {
			return;
		}
		String handler = jo.getString("handler");
		String funcId = jo.getString("callback");
		Logger.d(TAG, "taogu://functional: handler: " + handler);
		if (!TextUtils.isEmpty(handler)) {
			if (TextUtils.equals("phoneMsg", handler)) {
				String params = jo.getString("params");
				if (!TextUtils.isEmpty(params)) {
					JSONObject jobj = JSonUtils
							.parseObjectWithoutException(params);
					if (jobj != null) {
						String number = jobj.getString("number");
						String message = jobj.getString("message");
						Logger.d(TAG, "Send messages: number: " + number
								+ ", message: " + message);

						// Opens an SMS composer for the number with the message prefilled in
						// "sms_body".
						Uri smsToUri = Uri.parse("smsto:" + number);
						Intent intent = new Intent(
								android.content.Intent.ACTION_SENDTO,
								smsToUri);
						intent.putExtra("sms_body", message);
						startActivity(intent);
					}
				}
			} else if (TextUtils.equals("phoneCall", handler)) {
				// Here params is the bare phone number, not a JSON string.
				String params = jo.getString("params");
				Logger.d(TAG, "Make a phone call: number: " + params);
				if (!TextUtils.isEmpty(params)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("tel:" + params));
					startActivity(intent);
				}
			} else if ("gohome".equals(handler)) {
				Intent intent = PatientBaseApplication.getInstance()
						.getMainActivityIntent();
				startActivityBase(intent);
			} else if ("goback".equals(handler)) {
				finish();
			} else if ("showLoading".equals(handler)) {
				showLoadingView();
			} else if ("closeLoading".equals(handler)) {
				dismissLoadingView();
			} else if ("alert".equals(handler)) {
				// Reads the same "callback" key as funcId did above, so the value does not change.
				funcId = jo.getString("callback");
				String params = jo.getString("params");
				if (!TextUtils.isEmpty(params)) {
					showAlertDialog(params, funcId);
				}
			} else if ("toast".equals(handler)) {
				String params = jo.getString("params");
				if (!TextUtils.isEmpty(params)) {
					ToastUtil.getInstance(mContext).makeText(params);
				}
			} else if ("fetch_user_token".equals(handler) && isStartHostPage()) {
				callBackToJs(funcId,
						AppSharedPreferencesHelper.getCurrentUserToken());
			} else if ("fetch_user_guid".equals(handler) && isStartHostPage()) {
				callBackToJs(funcId, AppSharedPreferencesHelper.getCurrentUid());
			} else if ("fetch_hospital_guid".equals(handler)) {
				callBackToJs(funcId,
						AppSharedPreferencesHelper.getCurrentHospitalGuid());
			} else if ("uniqueIdGetter".equals(handler)) {
				// 获取uniqueId
				HttpBean httpbean = new HttpBean();
				// The device UUID is wrapped in an HttpBean and serialized, so the page receives a
				// JSON object string rather than the bare id.
				httpbean.setUniqueId(SystemUtils.getDeviceUUID(mContext));
				String jsonstring = JSON.toJSONString(httpbean);
				callBackToJs(funcId, jsonstring);
			} else if ("goAnalytics".equals(handler)) {// 查看我的化验单
				String params = jo.getString("params");
				if (!TextUtils.isEmpty(params)) {
					JSONObject jobj = JSonUtils
							.parseObjectWithoutException(params);
					if (jobj != null) {
						// type and id are only logged; the branch itself only records the
						// statistics event.
						String type = jobj.getString("type");
						String id = jobj.getString("id");
						Logger.d(TAG, "goAnalytics: type: " + type + ", id: "
								+ id);

						StatisticsUtils
						.reportViewToPhysicalReportQuery(this, mLastTime);
						mLastTime = System.currentTimeMillis();
					}
				}
			} else if ("calendar".equals(handler)) {// 日历 选择当前日期 所在范围
				String params = jo.getString("params");
				if (!TextUtils.isEmpty(params)) {
					JSONObject jobj = JSonUtils
							.parseObjectWithoutException(params);
					if (jobj != null) {
						// 获取起始日期和结束日期
						String formDate = jobj.getString("fromDate");
						String toDate = jobj.getString("toDate");
						mSelectDate = jobj.getString("currentDate");
						showCalenderDialog(formDate, toDate, funcId);
					}
				}
			} else if ("payment".equals(handler)) { // 生成订单
				// The whole request object is passed; its params carry the order fields.
				generateMembershipCardOrder(jo);
			} else {
				Logger.d(TAG, "Unknown action: " + handler);
			}
		}

	}

	/**
	 * Handles a subset of the actions the other two handlers cover. A query that does not parse
	 * shows a message with the URL, and unmatched handlers are ignored without logging.
	 */
	private void dealWithLogicAction(String url, Uri uri) {
		JSONObject jo = JSonUtils.parseObjectWithoutException(uri
				.getQuery());
		if (jo == null) {
			showMsg("UNKNOWN H5 url = " + url);
			return;
		}
		String handler = jo.getString("handler");
		String funcId = jo.getString("callback");
		if ("select_patient".equals(handler)) {
			String params = jo.getString("params");
			if (TextUtils.isEmpty(params)) {
				selectVisit(true, funcId, null);
			} else {
				JSONObject jobj = JSonUtils
						.parseObjectWithoutException(params);
				if (jobj != null) {
					String cardId = jobj.getString("card_id");
					selectVisit(true, funcId, cardId);
				}
			}
		} else if ("add_patient".equals(handler)) {
			addPatient(funcId);
		} else if ("contact_service".equals(handler)) {
			String boss = AppSharedPreferencesHelper
					.getOnLineCustomerServiceXbkpUser();// 获取当前客服
			ActivityType.launchChatActivity(this,
					1, boss,
					AppSharedPreferencesHelper.getKnownNickName(boss));
		} else if ("fetch_user_token".equals(handler) && isStartHostPage()) {
			callBackToJs(funcId, AppSharedPreferencesHelper.getCurrentUserToken());
		} else if ("fetch_user_guid".equals(handler) && isStartHostPage()) {
			callBackToJs(funcId, AppSharedPreferencesHelper.getCurrentUid());
		} else if ("fetch_hospital_guid".equals(handler)) {
			callBackToJs(funcId,
					AppSharedPreferencesHelper.getCurrentHospitalGuid());
		} else if ("gohome".equals(handler)) {
			Intent intent = PatientBaseApplication.getInstance()
					.getMainActivityIntent();
			startActivityBase(intent);
		} else if ("goback".equals(handler)) {
			finish();
		} else if ("showLoading".equals(handler)) {
			showLoadingView();
		} else if ("closeLoading".equals(handler)) {
			dismissLoadingView();
		}
	}

	/**
	 * 当前页面是否与打开本界面的url同一host，只有这样的页面才能拿到用户的token和guid、打开新的网页
	 */
	private boolean isStartHostPage() {
		String startUrl = getIntent().getStringExtra("url");
		String pageUrl = ((WebView) findViewById(R.id.webView1)).getUrl();
		return startUrl != null && pageUrl != null
				&& TextUtils.equals(Uri.parse(startUrl).getHost(), Uri.parse(pageUrl).getHost());
	}

	private void dealWithViewAction(String url) {
		// The custom URL itself is sent as a browsable VIEW intent, so any activity registered for
		// that scheme can receive it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		startActivityBase(intent);
	}

	private void gotoDoctorDetail(String doctor_guid) {
		// Only the guid is set, so the detail screen must load everything else itself.
		DoctorInfo item = new DoctorInfo();
		item.setDoctor_guid(doctor_guid);
		Bundle bd = new Bundle();
		bd.putParcelable("doctor_info", item);
		Intent intent = new Intent("taogu.intent.doctor_detail");
		intent.putExtras(bd);
		startActivityBase(intent);
	}

	/**
	 * 选择就诊人
	 *
	 * @param selectCard
	 *            ，是否选择就诊卡： true 选择就诊卡，false 选择家庭成员
	 * @param funcId
	 *            ，回调接口
	 * @param cardId
	 *            ，现有的就诊卡ID
	 */
	private void selectVisit(boolean selectCard, String funcId, String cardId) {
		// Set before launching so that the result event from the opened screen is accepted.
		isNeedCallBack = true;
		Intent intent = new Intent();
		Bundle bd = new Bundle();
		if (((BaseApplication) getApplication()).isOnlyShowCards(this)) {
			intent.setAction("taogu.intent.patient_select");
			if (!TextUtils.isEmpty(cardId)) {
				RegistrationCard r_card = new RegistrationCard();
				r_card.setCard_id(cardId);
				bd.putParcelable("registerCard_info",
						r_card);
			}
		} else {
			intent.setAction("taogu.intent.people_select");
			if (selectCard) {
				bd.putInt("type", 3);
				if (!TextUtils.isEmpty(cardId)) {
					RegistrationCard r_card = new RegistrationCard();
					r_card.setCard_id(cardId);
					bd.putParcelable("registerCard_info",
							r_card);
				}

			} else {
				bd.putInt("type", 4);
				if (!TextUtils.isEmpty(cardId)) {
					Person person = new Person();
					person.setId(cardId);
					// A Person goes under the same "registerCard_info" key that the card branches
					// use for a RegistrationCard.
					bd.putParcelable("registerCard_info",
							person);
				}
			}
		}

		bd.putString("from_type", "selectvisittype");
		bd.putBoolean("is_start_from_appoint", true);
		// The callback id travels with the intent so that the result event can carry it back as
		// mFuncId.
		bd.putString("callback", funcId);
		intent.putExtras(bd);
		startActivityBase(intent);
	}

	/**
	 * 添加家庭成员
	 *
	 * @param funcId
	 *            ，回调接口
	 */
	private void addPatient(String funcId) {
		// Same contract as selectVisit: arms the callback flag and passes the page's callback id
		// to the add screen.
		isNeedCallBack = true;
		Intent intent = new Intent("taogu.intent.people_add");
		Bundle bd = new Bundle();
		bd.putString("from_type", "addpatienttype");
		bd.putBoolean("is_start_from_appoint", true);
		bd.putString("callback", funcId);
		intent.putExtras(bd);
		startActivityBase(intent);
	}

	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof SelectVisitCardEvent) {
			if (isNeedCallBack) {
				SelectVisitCardEvent cardevent = (SelectVisitCardEvent) event;
				if (!StringUtil.isEmpty(cardevent.mFuncId)) {
					RegistrationCard card = ((SelectVisitCardEvent) event).mCard;
					// JSON 转换
					String cardStr = generationRegistrationCardJson(card);

					callBackToJs(cardevent.mFuncId, cardStr);
				}
			}
		} else if (event instanceof SelectPersonEvent) {
			if (isNeedCallBack) {
				SelectPersonEvent cardevent = (SelectPersonEvent) event;
				if (!StringUtil.isEmpty(cardevent.mFuncId)) {
					Person person = ((SelectPersonEvent) event).mPerson;
					String cardStr = generationRegistrationPersonJson(person);
					callBackToJs(cardevent.mFuncId, cardStr);
				}
			}
		} else if (event instanceof PaymentSuccessfulEvent) {
			finish();
		} else {
			super.onEventMainThread(event);
		}
	}

	/**
	 * A gender of 1 is reported as "1", and any other value, 0 included, as "2". The card number
	 * is sent as treatmentCardId.
	 */
	private String generationRegistrationCardJson(RegistrationCard card) {
		String treatmentCardId = card.getCard_no();

		JSONObject object = new JSONObject();
		object.put("card_id", card.getCard_id());
		object.put("name", card.getName());
		object.put("identityCard", card.getId_card());
		object.put("telephone", card.getTelephone());
		object.put("treatmentCardId", treatmentCardId);
		if (card.getGender() == 1) {
			object.put("gender", String.valueOf(1));// 男
		} else {
			object.put("gender", String.valueOf(2));// 女
		}
		return object.toJSONString();
	}

	/**
	 * Unlike the card JSON, it carries no gender and uses "person_id" for the id.
	 */
	private String generationRegistrationPersonJson(Person person) {
		JSONObject object = new JSONObject();
		object.put("person_id", person.getId());
		object.put("name", person.getPatient_name());
		object.put("identityCard", person.getId_card());
		object.put("telephone", person.getMobile());

		return object.toJSONString();
	}
	
	/**
	 * Produces {"selectedDate": date}, the reply sent to the calendar callback.
	 */
	private String generationSelectDateJson(String selectedDate) {
		
		JSONObject object = new JSONObject();
		object.put("selectedDate", selectedDate);

		return object.toJSONString();
	}

	/**
	 * The dialog is built once and reused. On the first call mTipTextView is still null, so the
	 * tip reaches the dialog through the factory. Later calls update that text view and show the
	 * dialog again.
	 */
	protected void showDevingTipDialog(String msg) {
		String tip = getString(R.string.dialog_msg_deving, msg);
		if (mTipTextView != null) {
			mTipTextView.setText(tip);
		}
		if (devTipDialog == null) {
			devTipDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(
							mContext,
							tip,
							null,
							getString(R.string.dialog_i_know),
							null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Only dismisses, so the same instance can be shown again
									// later.
									devTipDialog.dismiss();
								}
							}, 0, 0);
			mTipTextView = (TextView) devTipDialog.findViewById(R.id.tv_msg);
		} else {
			devTipDialog.show();
		}
	}


	/**
	 * Creates the calendar view once and then, on each call, sets up the picker if it has no
	 * selection and shows the dialog.
	 */
	private void showCalenderDialog(String formDate, String toDate, final String funcId) {
		if (calenderDialogRootView == null) {
			calenderDialogRootView = getLayoutInflater().inflate(R.layout.canlender_dialog, null, false);
			mCalendarPickerView = (CalendarPickerView) calenderDialogRootView.findViewById(R.id.calendar_view);
			mCalendarPickerView.setBackgroundResource(R.drawable.date_dialog_bg);
			TextView leftBtn = (TextView) calenderDialogRootView.findViewById(R.id.btn_left);
			leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCalendarDialog.dismiss();
				}
			});

			TextView rightBtn = (TextView) calenderDialogRootView.findViewById(R.id.btn_right);
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With nothing picked, a toast is shown and the dialog stays open. Otherwise
					// the date is formatted as yyyy-MM-dd, stored, sent to the page and the dialog
					// closes.
					if (mCalendarPickerView.getSelectedDate() == null) {
						ToastUtil.getInstance(getApplication()).makeText(R.string.dialog_prompt_select_date);
					} else {
						mSelectDate = CanlenderUtil.getDate(mCalendarPickerView.getSelectedDate(), DATA_FORMAT_STR);

						callBackToJs(funcId, generationSelectDateJson(mSelectDate));

						mCalendarDialog.dismiss();
					}
				}
			});
		}
		
		Date mindate = CanlenderUtil.getDate(formDate, DATA_FORMAT_STR);
		Date maxdate = CanlenderUtil.getDate(toDate, DATA_FORMAT_STR);
		Date currentdate = CanlenderUtil.getDate(mSelectDate, DATA_FORMAT_STR);
		// The picker is set up only while it has no selected dates; once a day is chosen, its
		// range and selection stay as they are on later calls.
		if (mCalendarPickerView.getSelectedDates().size() == 0) {
			mCalendarPickerView.init(mindate, maxdate, CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(currentdate);
		}
		
		if (mCalendarDialog == null) {
			mCalendarDialog = new Dialog(this, R.style.commonDialog);
			android.view.WindowManager.LayoutParams localLayoutParams = mCalendarDialog.getWindow().getAttributes();
			mCalendarDialog.onWindowAttributesChanged(localLayoutParams);
			mCalendarDialog.setContentView(calenderDialogRootView);
			WindowManager.LayoutParams lp = mCalendarDialog.getWindow().getAttributes();
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			float density = metric.density;
			// Sizes are in dp, scaled by the screen density: at density 2.0 this gives 600 px wide
			// and 700 or 800 px high. They are computed only when the dialog is first created.
			lp.width = (int) (300 * density); // 宽度
			// The height depends on whether the picker's range falls within a single month (350
			// dp) or spans more (400 dp).
			if (mCalendarPickerView.isSameMonth()) {
				lp.height = (int) (350 * density); // 高度
			} else {
				lp.height = (int) (400 * density); // 高度
			}
			mCalendarDialog.getWindow().setAttributes(lp);
			
		}
		
		mCalendarDialog.show();
	}


	private void gotoIntelligentGuideResultActivity(JSONObject jo) {
		String params = jo.getString("params");
		if (!TextUtils.isEmpty(params)) {
			JSONObject jobj = JSonUtils
					.parseObjectWithoutException(params);
			if (jobj != null) {
				StringBuilder deptIdStringBuilder = new StringBuilder();
				// The first id gets a leading space and the rest get commas, and trim removes that
				// space: ["3","7"] becomes " 3,7" and then "3,7".
				String split = ' ' + "";
				JSONArray deptIdsArray = jobj.getJSONArray("deptIds");
				for(int i = 0; i < deptIdsArray.size(); i++){
					deptIdStringBuilder.append(split).append(deptIdsArray.getString(i));
					split = ',' + "";
				}
				Intent intent = new Intent("taogu.intent.IntelligentGuideResultActivity");
				Bundle bundle = new Bundle();
				bundle.putString("deptIds", deptIdStringBuilder.toString()
						.trim());
				bundle.putString("symptom", jobj.getString("symptom"));
				intent.putExtras(bundle);
				startActivityBase(intent);
			}
		}
	}

	private void generateMembershipCardOrder(JSONObject jo) {
		// Missing or unparseable params are only logged, and no order is requested.
		String jsonParams = jo.getString("params");
		if(TextUtils.isEmpty(jsonParams)){
			Logger.e(TAG, "params is empty");
		}else {
			JSONObject jobj = JSonUtils
					.parseObjectWithoutException(jsonParams);
			if (null == jobj) {
				Logger.e(TAG, "paramsObject is null");
			}else {
				String doctorGuid = jobj.getString("doctor_guid");
				String money = jobj.getString("cost");
				String card_id = jobj.getString("card_id");
				String card_no = jobj.getString("card_no");
				String vipcard_type = jobj.getString("vipcard_type");
				// A new presenter is made for each request, with this activity as both its context
				// and its view.
				GenerateMembershipCardOrderPresenterImpl generateMembershipCardOrderPresenter = new GenerateMembershipCardOrderPresenterImpl(
						this, this);
				generateMembershipCardOrderPresenter
						.generateMembershipCardOrder(true, doctorGuid, money,
								card_id, card_no, vipcard_type,orderId);
			}
		}
	}

	@Override
	public void showProgress() {
		// The presenter's progress calls map directly onto the base class loading view.
		showLoadingView();
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
	}

	@Override
	public void showErrorResponsePrompt(String error) {
		// Presenter errors are shown as a toast; the page is not told.
		ToastUtil.getInstance(this).makeText(error);
	}

	@Override
	public void onGenerateMembershipCardOrderSuccess(Order order) {
		// The id is kept for the next order request before payment starts. A later
		// PaymentSuccessfulEvent closes this page in onEventMainThread.
		orderId = order.getOrder_id();
		((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
	}
}
