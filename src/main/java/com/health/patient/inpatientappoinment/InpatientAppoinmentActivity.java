/*
 * Drives an appointment form whose layout, title, hint and confirm-code type are chosen by the
 * "from_type" extra. Type "1" shows an exam-item spinner, the inpatient number and a read-only
 * name. Every other type shows a date picker and an editable name, and asks a presenter for the
 * bookable dates. Presenters call back into refreshUI, updateExamInfo, setHttpException and
 * navigateToInpatientAppointmentSuccessActivity. Requesting a confirm code starts a countdown that
 * passes between a background looper (oneSecondThread) and uiHandler through the shared time and
 * terminateCount fields. doCommit validates the form and hands every field to the create
 * presenter.
 */
package com.health.patient.inpatientappoinment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.registrationcard.RegistrationCardConfirmCodeSendView;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenter;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenterImpl;
import com.linhe.people.R;
import com.evtario.appbase.bean.ExamType;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.timessquare.CalendarPickerView;
import com.evtario.patientbase.util.CanlenderUtil;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.util.Logger;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InpatientAppoinmentActivity extends PatientBaseActivity implements TextWatcher, RegistrationCardConfirmCodeSendView,
		InpatientAppoinmentContact.InpatientAppoinmentView {

	private final static String TAG = InpatientAppoinmentActivity.class.getSimpleName();

	/**
	 * Created lazily the first time the calendar dialog opens, then reused for later openings.
	 */
	private CalendarPickerView mCalendarPickerView;

	/**
	 * Package-visible because the view binder assigns these fields directly. They are null until
	 * binding has run.
	 */
	@BindView(R.id.ll_time_select)
	LinearLayout mDatePickerView;
	@BindView(R.id.ll_exam_select)
	LinearLayout mExamItemView;

	@BindView(R.id.tv_date)
	TextView mDateTextView;
	@BindView(R.id.iv_calender)
	ImageView mDatePickerButton;
	@BindView(R.id.spinner_exam_item)
	Spinner mExamItemSelector;

	@BindView(R.id.tv_personal_info)
	TextView mPersonalInfoTV;

	@BindView(R.id.ll_inpatient_no)
	LinearLayout mInpatientNoView;
	@BindView(R.id.tv_inpatient_no)
	TextView mInpatientNoTV;

	@BindView(R.id.tv_name)
	TextView mNameTV;
	@BindView(R.id.edit_name)
	EditText mNameEditText;

	@BindView(R.id.edit_mobile)
	EditText mMobileEditText;
	@BindView(R.id.edit_pin)
	EditText mConfirmCodeEditText;
	@BindView(R.id.btn_get_pin)
	TextView mGetPinButton;

	@BindView(R.id.tv_bottom_desc)
	TextView mBottomDescText;

	@BindView(R.id.edit_desc)
	EditText mDescEditText;
	@BindView(R.id.tv_content_limit)
	TextView mLimitText;
	@BindView(R.id.ll_bottom_btn)
	LinearLayout mBottomButtonView;

	/**
	 * Read from the "from_type" extra and stays null if the extra is missing. It picks the title,
	 * the visible controls, the confirm-code type, and is sent with the request.
	 */
	private String mFromType;
	/**
	 * Filled only while empty, so the first non-empty date list from refreshUI fixes the
	 * calendar's range for the life of the activity.
	 */
	private String mMinDateStr;
	private String mMaxDateStr;
	private Dialog mCalendarDialog;
	/**
	 * Replaced on every non-empty refreshUI call. The selectable filter and the dialog's default
	 * selection both read it.
	 */
	private List<Date> mGetDateFromServer;
	/**
	 * Set only by the spinner listener, from the tag on the chosen row. It stays null until a row
	 * is selected, in which case doCommit sends a null examId.
	 */
	private ExamType mCurrentExamType;
	private ExamTypeAdapter mExamTypeAdapter;
	// 获取预约时间的Presenter层
	private InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoPresenter mGetBasicInfoPresenter;
	// 发送短信验证码的Presenter层
	private RetrieveConfirmCodePresenter mRetrieveConfirmCodePresenter;
	// 创建预约申请的Presenter层
	private InpatientAppoinmentContact.CreateInpatientAppoinmentPresenter mCreateInpatientAppoinmentPresenter;

	/**
	 * Countdown length in seconds before the get-code button is enabled again.
	 */
	private static final int INTERVAL_BETWEEN_SEND_CONFIRM_CODE = 60;

	// 描述内容字数上限
	private static final int M_SEND_MEDAL_LIMIT = 200;

	// 计数变量初始化60秒
	private int time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
	/**
	 * Read on both the background looper and the UI thread. Setting it true stops the countdown at
	 * its next tick and makes uiHandler restore the button.
	 */
	private boolean terminateCount = false;
	/**
	 * Bound to a dedicated HandlerThread, so the one-second sleep in oneSecondThread never blocks
	 * the UI thread.
	 */
	private Handler mHandler;

	/**
	 * Last date read from the picker, formatted yyyy-MM-dd. It stays empty until the picker has a
	 * selection.
	 */
	private String mSelectDate = "";
	private View mCalenderDialogRootView;

	private static final String DATE_FORMAT_STR = "yyyy-MM-dd";

	/**
	 * Single shared instance that caps names at 16 characters and rejects characters outside its
	 * pattern.
	 */
	private final InputFilter nameFilter = new MyInputFilter();

	/**
	 * Hint text formatted with the full limit of 200. It is reused whenever the description box is
	 * empty.
	 */
	private String mSendMedalLimitContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inpatient_appointment);
	}

	@Override
	public void onContentChanged() {
		// All setup happens here rather than in onCreate. It reads the bound view fields, so it
		// depends on them being set by the time this callback runs.
		super.onContentChanged();

		String result = null;

		Bundle bd = this.getIntent().getExtras();
		if (bd != null) {
			mFromType = bd.getString("from_type");
			result = bd.getString("result");
		}

		// setFilters replaces the field's whole filter array, so a length limit declared in the
		// layout would be dropped and only nameFilter applies.
		mNameEditText.setFilters(new InputFilter[]{nameFilter});

		mRetrieveConfirmCodePresenter = new RetrieveConfirmCodePresenterImpl(this, this);

		mCreateInpatientAppoinmentPresenter = new CreateInpatientAppoinmentPresenterImpl(this, this);

		// 设置界面标题栏
		initTitle();

		// 根据不用的预约界面来初始化UI控件.
		initView();

		// The "result" payload is parsed only when present. initView has already run, so the
		// controls for the current type are visible first.
		if (!TextUtils.isEmpty(result)) {
			// 如果是科室预约，需要解析result数据
			mCreateInpatientAppoinmentPresenter.parseExamInfo(result);
		}

		// 初始化一些参数
		HandlerThread mHandlerThread = new HandlerThread("count", 5);
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());

		// 设置发送验证码按钮的点击监听
		mGetPinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = mMobileEditText.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					ToastUtil.getInstance(mContext).promptInputMobile();
				} else if (!RegexUtil.checkMobile(mobile)) {
					ToastUtil.getInstance(mContext).promptInvalidMobile();
				} else {
					// Reset before starting: time goes back to 60, the stop flag is cleared and
					// the button is disabled against repeat taps. The countdown is posted before
					// the request, so it runs while the request is pending, and an HTTP error
					// stops it through setHttpException.
					time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
					terminateCount = false;
					mGetPinButton.setEnabled(false);
					mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
					mHandler.post(oneSecondThread);
					mRetrieveConfirmCodePresenter.doRetrieveConfirmCode(mobile, getConfirmCodeType(mFromType));
				}
			}

		});
	}

	/**
	 * Maps the four known form types to the code type sent with the confirm-code request. Any
	 * other value yields an empty string.
	 */
	private String getConfirmCodeType(String mFromType) {
		String result = "";
		switch (mFromType) {
			case "1":
				result = "inpatient_appoinment_exam";
				break;
			case "2":
				result = "inpatient_appoinment_bed";
				break;
			case "3":
				result = "inpatient_appoinment_ambulance";
				break;
			case "4":
				result = "inpatient_appoinment_nurse";
				break;
			default:
		}
		return result;
	}

	private void initView() {
		// Type "1" shows the exam spinner, the inpatient number, the read-only name and the bottom
		// buttons. Other types swap these for the date picker and the editable name, and trigger
		// the date fetch.
		if (TextUtils.equals(mFromType, "1")) {
			mDatePickerView.setVisibility(View.GONE);
			mExamItemView.setVisibility(View.VISIBLE);
			mInpatientNoView.setVisibility(View.VISIBLE);
			mPersonalInfoTV.setVisibility(View.GONE);
			mNameTV.setVisibility(View.VISIBLE);
			mNameEditText.setVisibility(View.GONE);
			mBottomButtonView.setVisibility(View.VISIBLE);
			mDescEditText.setHint(R.string.hint_desc_exam_appointment);
		} else {
			mDatePickerView.setVisibility(View.VISIBLE);
			mExamItemView.setVisibility(View.GONE);
			mInpatientNoView.setVisibility(View.GONE);
			mPersonalInfoTV.setVisibility(View.VISIBLE);
			mNameTV.setVisibility(View.GONE);
			mNameEditText.setVisibility(View.VISIBLE);
			mBottomButtonView.setVisibility(View.GONE);
			mDescEditText.setHint(getDescriptionHint());
			mGetBasicInfoPresenter = new GetInpatientAppoinmentBasicInfoPresenterImpl(this, this);
			mGetBasicInfoPresenter.getInpatientAppoinmentBasicInfo(mFromType);
		}

		mDescEditText.addTextChangedListener(this);
		// The placeholder is filled with the full limit, giving the text shown while the
		// description is empty.
		mSendMedalLimitContent = String.format(getString(R.string.label_send_medal_content_limit_hint),
				String.valueOf(M_SEND_MEDAL_LIMIT));
		mLimitText.setText(mSendMedalLimitContent);
	}

	private void initTitle() {
		// Type "2" gets the bed title, "3" ambulance and "4" nurse. Anything else, including "1"
		// or a missing extra, falls through to the exam title.
		if (TextUtils.equals(mFromType, "2")) {
			decodeSystemTitle(R.string.title_bed_appointment, backClickListener);
		} else if (isAppointmentAmbulance()) {
			decodeSystemTitle(R.string.title_ambulance_appointment, backClickListener);
		} else if (isAppointmentNurse()) {
			decodeSystemTitle(R.string.title_nurse_reservation, backClickListener);
		} else {
			decodeSystemTitle(R.string.title_exam_appointment, backClickListener);
		}
	}

	@Override
	protected void onDestroy() {

		// Pending messages are removed from both handlers and the looper is stopped so the thread
		// can end. terminateCount also stops a tick that is already sleeping from scheduling
		// another.
		uiHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mHandler.getLooper().quit();
		terminateCount = true;
		super.onDestroy();
	}

	/**
	 * 每隔1秒倒计时一次
	 */
	Runnable oneSecondThread = new Runnable() {

		// One tick: decrement, sleep a second on the background thread, then send the new value to
		// uiHandler, which posts the next tick. Example: after a tap, time is 60 and the label
		// shows 59 down to 1. The tick that brings time to 0 sends 0, and uiHandler takes the
		// restore branch instead of showing it.
		public void run() {
			try {
				if (time > 0 && !terminateCount) {
					time--;
					Thread.sleep(1000);
					Message msg = new Message();
					msg.arg1 = time;
					uiHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				Logger.e(e);
			}
		}

	};

	/**
	 * Built with the no-argument constructor during field initialisation, so it runs on the thread
	 * that creates the activity. Messages arriving after finish are ignored.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!isFinishing()) {
				// Both the decrement and the restore decision read the shared time and
				// terminateCount, so a stop request from either thread ends the chain at the next
				// message.
				if (time > 0 && !terminateCount) {
					mGetPinButton.setText(getResources().getString(R.string.activity_add_card_btn_get_pin_hint,
							String.valueOf(msg.arg1)));
					mHandler.post(oneSecondThread);
				} else {
					mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
					mGetPinButton.setText(R.string.activity_add_card_btn_get_pin);
					mGetPinButton.setEnabled(true);
				}
			}
		}
	};

	@Override
	public void showProgress() {
		showLoadingView();
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
	}

	@Override
	public void setHttpException(String msg) {
		// Any server error also cancels the countdown, so the button is re-enabled at the next
		// tick instead of after the full 60 seconds.
		terminateCount = true;
		ToastUtil.getInstance(mContext).promptServerError(msg);
	}

	@Override
	public void navigateToInpatientAppointmentSuccessActivity(String commentDesc) {
		Bundle bundle = new Bundle();
		bundle.putString("description", commentDesc);
		startActivityBase(InpatientAppointmentSuccessActivity.class, bundle);
		// Finishing removes the submitted form from the back stack.
		finish();
	}

	@Override
	public void dealWithConfirmCodeResult(String confirm_code) {
	}


	/**
	 * Type "1" takes the name from the read-only label; the other types require a non-empty
	 * trimmed name. The request escapes the description for JSON. Date
	 * and examId may be empty or null depending on the type.
	 */
	public void doCommit(View v) {
		String comment = mDescEditText.getText().toString();
		String mobile = mMobileEditText.getText().toString();
		String confirmCode = mConfirmCodeEditText.getText().toString();
		String date = mDateTextView.getText().toString();
		String inpatientNo = mInpatientNoTV.getText().toString();
		String name;

		// For type "1" the name comes from the read-only label and is not trimmed or checked.
		if (TextUtils.equals(mFromType, "1")) {
			name = mNameTV.getText().toString();
		} else {
			name = mNameEditText.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.getInstance(mContext).promptInputName();
				return;
			}
		}

		// Checks run in order (mobile empty, mobile format, code empty), and only the first
		// failure is shown.
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.getInstance(mContext).promptInputMobile();
		} else if (!RegexUtil.checkMobile(mobile)) {
			ToastUtil.getInstance(mContext).promptInvalidMobile();
		} else if (TextUtils.isEmpty(confirmCode)) {
			ToastUtil.getInstance(mContext).promptEmptyAuthorityCode();
		} else {
			String examId = null;
			if (mCurrentExamType != null) {
				examId = mCurrentExamType.getId();
			}
			mCreateInpatientAppoinmentPresenter.createInpatientAppoinment(mFromType, inpatientNo, name, mobile,
					confirmCode, date, examId, comment);
		}
	}

	/**
	 * 刷新当前界面
	 *
	 * @param dateList 预约表的日期表
	 */
	@Override
	public void refreshUI(final List<String> dateList, String description) {
		// Example: a list [a, b, c] shows a in the date label, makes a, b and c selectable, and on
		// the first call fixes the range from a to c. An empty or null list leaves every field
		// unchanged.
		if (dateList != null && !dateList.isEmpty()) {
			// 默认显示第一项
			mDateTextView.setText(dateList.get(0));
			mGetDateFromServer = new ArrayList<>();
			for (String date : dateList) {
				mGetDateFromServer.add(CanlenderUtil.getDate(date, DATE_FORMAT_STR));
			}

			if (TextUtils.isEmpty(mMinDateStr)) {
				mMinDateStr = dateList.get(0);
			}

			if (TextUtils.isEmpty(mMaxDateStr)) {
				mMaxDateStr = dateList.get(dateList.size() - 1);
			}
		} else {
			Logger.d(TAG, "Date list is empty");
		}

		// An empty description keeps whatever bottom text is already shown.
		if (!TextUtils.isEmpty(description)) {
			// 底部显示的描述性文字
			mBottomDescText.setText(description);
		}
	}

	/**
	 * update the current exam information.
	 *
	 * @param examTypeList    解析得到的科室类型列表
	 * @param patientName     病人姓名
	 * @param inPatientNo     住院号
	 * @param examDescription 底部描述性文字
	 */
	@Override
	public void updateExamInfo(List<ExamType> examTypeList, String patientName, String inPatientNo, String examDescription) {
		mNameTV.setText(patientName);
		mInpatientNoTV.setText(inPatientNo);
		mBottomDescText.setText(examDescription);
		// The same adapter renders both the closed spinner and its dropdown rows.
		mExamTypeAdapter = new ExamTypeAdapter(this, android.R.layout.simple_spinner_dropdown_item, examTypeList);
		mExamItemSelector.setAdapter(mExamTypeAdapter);
		mExamItemSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The ExamType comes from the tag that ExamTypeAdapter.getView sets on each row.
				// It is passed to the adapter so the chosen row is highlighted.
				mCurrentExamType = (ExamType) view.getTag();
				mExamTypeAdapter.setmCurrentExamType(mCurrentExamType);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shows how many characters are left. Example: 35 characters give 200 − 35 = 165, and an
		// empty box reuses the cached full-limit text.
		int inputCount = mDescEditText.getText().length();
		if (inputCount == 0) {
			mLimitText.setText(mSendMedalLimitContent);
		} else {
			mLimitText.setText(String.format(getString(R.string.label_send_medal_content_limit_hint),
					String.valueOf(M_SEND_MEDAL_LIMIT - inputCount)));
		}
	}

	/**
	 * 触摸屏幕时显示日期选择对话框
	 *
	 * @param view tap on screen
	 */
	public void selectDate(View view) {
		// Opens only when at least one bound is set. showCalenderDialog then also requires a
		// non-empty server date list.
		if (!(TextUtils.isEmpty(mMinDateStr) && TextUtils.isEmpty(mMaxDateStr))) {
			showCalenderDialog(mMinDateStr, mMaxDateStr);
		}
	}

	private void showCalenderDialog(String minDateStr, String maxDateStr) {
		if (mGetDateFromServer == null || mGetDateFromServer.isEmpty()) {
			Logger.d(TAG, "mGetDateFromServer is null, just return.");
		} else {
			// The dialog view and its buttons are built once. Later calls only re-initialise the
			// picker.
			if (mCalenderDialogRootView == null) {
				mCalenderDialogRootView = getLayoutInflater().inflate(R.layout.canlender_dialog, null, false);

				mCalendarPickerView = (CalendarPickerView) mCalenderDialogRootView.findViewById(com.health.im.R.id.calendar_view);
				mCalendarPickerView.setBackgroundResource(R.drawable.date_dialog_bg);
				// 点击取消按钮，关闭日期控件对话框，不做任何操作
				TextView btnLeft = (TextView) mCalenderDialogRootView.findViewById(com.health.im.R.id.btn_left);
				btnLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mCalendarDialog.dismiss();
					}
				});

				// 点击确定按钮，设置所选的日期
				TextView btnRight = (TextView) mCalenderDialogRootView.findViewById(com.health.im.R.id.btn_right);
				btnRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Reads the current selection into mSelectDate. With nothing selected, a
						// toast is shown and the dialog stays open.
						getSelectDate(mCalendarPickerView);
						if (mCalendarPickerView.getSelectedDates().size() == 0) {
							ToastUtil.getInstance(getApplication()).makeText(R.string.dialog_prompt_select_date);
						} else {
							if (TextUtils.isEmpty(mSelectDate)) {
								Logger.i("select same day, no need refresh data");
							} else {
								// 没有时间选择，所以就直接显示
								mDateTextView.setText(mSelectDate);
							}

							mCalendarDialog.dismiss();
						}
					}
				});
			}

			Date mindate = CanlenderUtil.getDate(minDateStr, DATE_FORMAT_STR);
			Date maxdate = CanlenderUtil.getDate(maxDateStr, DATE_FORMAT_STR);
			//默认选中第一个可预约的日期
			getSelectDate(mCalendarPickerView);
			// The filter is installed before init, so only dates returned by the server can be
			// picked within the min–max range.
			mCalendarPickerView.setDateSelectableFilter(mDateSelectableFilter);
			// Each opening reselects the first server date.
			mCalendarPickerView.init(mindate, maxdate, CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(mGetDateFromServer.get(0));

			// Size is fixed at first display: 300 dp wide, and 350 dp or 400 dp tall depending on
			// isSameMonth at that moment. Later openings keep it.
			if (mCalendarDialog == null) {
				mCalendarDialog = new Dialog(this, com.health.im.R.style.commonDialog);
				WindowManager.LayoutParams localLayoutParams = mCalendarDialog.getWindow().getAttributes();
				mCalendarDialog.onWindowAttributesChanged(localLayoutParams);
				mCalendarDialog.setContentView(mCalenderDialogRootView);
				WindowManager.LayoutParams lp = mCalendarDialog.getWindow().getAttributes();
				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				float density = metric.density;
				lp.width = (int) (300 * density); // 宽度

				if (mCalendarPickerView.isSameMonth()) {
					lp.height = (int) (350 * density);
				} else {
					lp.height = (int) (400 * density);
				}

				mCalendarDialog.getWindow().setAttributes(lp);
			}

			mCalendarDialog.show();
		}

	}

	private final CalendarPickerView.DateSelectableFilter mDateSelectableFilter = new CalendarPickerView.DateSelectableFilter() {
		@Override
		public boolean isDateSelectable(Date date) {
			// Matching uses List.contains and therefore Date.equals, so a date is selectable only
			// if its exact instant equals one parsed from the server list.
			return mGetDateFromServer != null && mGetDateFromServer.contains(date);
		}

	};

	private void getSelectDate(CalendarPickerView dialogView) {
		Date selectDate = dialogView.getSelectedDate();
		// A new formatter is made on each call. A null selection leaves mSelectDate unchanged.
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_STR);
		if (selectDate != null) {
			mSelectDate = format.format(selectDate.getTime());
		}
	}

	/**
	 * 在线客服
	 */
	public void gotoCustomService(View view) {
		// Looks up the service account and its known nickname from shared preferences before
		// opening the chat screen.
		String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
		String nikeName = AppSharedPreferencesHelper.getKnownNickName(xbkpUser);
		ActivityType.launchChatActivity(this, 1, xbkpUser, nikeName);
	}

	/**
	 * 医院检查相关的信息
	 */
	public void gotoDetail(View view) {
		// Does nothing until an exam type has been chosen in the spinner.
		if (mCurrentExamType != null) {
			IntentUtils.gotoCommonListIssued(this, mCurrentExamType.getDetail(), 2, mCurrentExamType.getExam());
		}
	}

	/**
	 * Renders each ExamType as its exam label. The row whose id equals the current selection is
	 * drawn in the primary color, and every other row in dark black.
	 */
	public class ExamTypeAdapter extends ArrayAdapter<ExamType> {
		private final int mResourceId;
		private ExamType mCurrentExamType;

		public ExamTypeAdapter(Context context, int resourceId, List<ExamType> objects) {
			super(context, resourceId, objects);
			mResourceId = resourceId;
		}

		public void setmCurrentExamType(ExamType examType) {
			this.mCurrentExamType = examType;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ExamType examType = getItem(position);
			// A fresh wrapper is inflated on every call and convertView is ignored. The ExamType
			// tag set below is what the selection listener reads back.
			LinearLayout typeListItem = new LinearLayout(getContext());
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi.inflate(mResourceId, typeListItem, true);
			TextView contentTV = (TextView) typeListItem.findViewById(android.R.id.text1);
			contentTV.setText(examType.getExam());
			if ((mCurrentExamType != null) && TextUtils.equals(mCurrentExamType.getId(), examType.getId())) {
				contentTV.setTextColor(getResources().getColor(com.health.im.R.color.primary));
			} else {
				contentTV.setTextColor(getResources().getColor(com.seldafen.R.color.black_dark));
			}

			typeListItem.setTag(examType);
			return typeListItem;
		}
	}

	private String getDescriptionHint() {
		String descriptionHint;
		// Type "3" gets the ambulance hint and "4" the nurse hint. Any other type reaching here
		// gets the bed hint.
		if (isAppointmentAmbulance()) {
			descriptionHint = getString(R.string.hint_desc_ambulance_appointment);
		} else if (isAppointmentNurse()) {
			descriptionHint = getString(R.string.hint_desc_nurse_appointment);
		} else {
			descriptionHint = getString(R.string.hint_desc_bed_appointment);
		}
		return descriptionHint;
	}

	private boolean isAppointmentNurse() {
		return TextUtils.equals(mFromType, "4");
	}

	private boolean isAppointmentAmbulance() {
		return TextUtils.equals(mFromType, "3");
	}

	private static class MyInputFilter implements InputFilter {
		private final static int MAX_NAME_LENGTH = 16;

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// keep is the room left after the replaced range is removed. Example: dest holds 14
			// characters and nothing is replaced, so keep is 16 − 14 = 2, and typing 5 characters
			// keeps the first 2.
			int keep = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));

			// The anchored pattern must match the whole source. A single character outside
			// whitespace, the CJK range, ASCII letters, digits and underscore rejects the entire
			// insertion.
			String regCharset = "^[\\s\\u4e00-\\u9fa5A-Za-z0-9_]+$";
			Pattern p = Pattern.compile(regCharset);
			Matcher m = p.matcher(source);

			if (m.find()) {
				if (keep <= 0) {
					// Returning an empty string discards the input, and returning null accepts it
					// unchanged.
					return "";
				} else if (keep >= end - start) {
					return null;
				} else {
					return source.subSequence(start, start + keep);
				}
			} else {
				return "";
			}
		}
	}

}
