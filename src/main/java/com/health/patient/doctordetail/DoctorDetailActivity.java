/*
 * Shows a doctor's profile page: header, signature text, follower/consultation/answer-rate counts,
 * medal count, consultation services, and a two-page pager with introduction and schedule. The
 * screen first draws from the launch intent merged with a cached database record, then asks the
 * presenter for fresh data; refreshDoctor replaces the info and redraws with the action button
 * visible. Follow, sign, chat and phone actions need a login; when logged out, a flag records the
 * action, and after login the doctor is reloaded and jumpAfterLogin runs the recorded action.
 * Friend-request and family-doctor sign results arrive through the view callbacks and update the
 * button, the cache and event-bus listeners.
 */
package com.health.patient.doctordetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.doctorschedule.DoctorSchedulingFragment;
import com.health.patient.familydoctor.sign.SignFamilyDoctorContract;
import com.health.patient.familydoctor.sign.SignFamilyDoctorPresenterImpl;
import com.health.patient.minedetail.MineDetailUpdateActivity;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.DoctorDetailMedalClickEvent;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.friendaction.FriendactionPresenter;
import com.evtario.mvp.friendaction.FriendactionPresenterImpl;
import com.evtario.mvp.friendaction.FriendactionView;
import com.evtario.mvp.medallist.MedalListActivity;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.DoctorInfoDB;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.app.ShowImageActivity;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.Collections;

public class DoctorDetailActivity extends PatientBaseActivity implements DoctorDetailView, FriendactionView,
																		View.OnClickListener,ConsultationServiceGridView.ConsultationServiceListener, SignFamilyDoctorContract.View {
	/**
	 * Intent extra key, set by startFromUserId and read in parseQRcodeFlag.
	 */
	private static final String QR_CODE_FLAG = "QR_CODE_FLAG";
	/**
	 * Request code for the profile-completion screen; onActivityResult checks for it before
	 * following the doctor.
	 */
	private static final int REQEUST_CODE_PERFECT_INFO = 10001;
	private static final String TAG = DoctorDetailActivity.class.getSimpleName();
	/**
	 * Current doctor record. Set in onCreate from intent and cache, then replaced as a whole by
	 * each successful refreshDoctor.
	 */
	private DoctorInfo mInfo;
	private TextView doctor_introduction;
	private TextView doctor_scheduling;

	private DoctorIntroductionFragment introductionFragment;
	private DoctorSchedulingFragment scheduleFragment;
	private DoctorDetailPresenter mPresenter;

	private TextView send_msg_btn;

	private TextView fans_count;
	private TextView zixun_count;
	private TextView huidalv_count;
	
	private TextView tv_signature; 
	private ImageView iv_person_picture;
	private TextView tv_name;
	private FriendactionPresenter actionPresenter;
	private Dialog confirmDialog = null;
	private Dialog perfectInfoDialog;
	
	/**
	 * Set by the first signature measurement and never reset, so maxLines keeps its first measured
	 * value.
	 */
	private boolean hasMesure = false;
	private TextView tv_title;
	private TextView tv_hos;	
	private TextView medal_count_label;
	private View medal_ll;
	
	private ImageView right_arrow;
	private View signature_rl;
	/**
	 * Full line count of the signature before it is clamped to MAX lines; the upper bound for
	 * toggle's expand and collapse steps.
	 */
	private int maxLines;
	/**
	 * Last runnable posted by toggle, removed before a new one is posted.
	 */
	private Runnable thread;
	/**
	 * Milliseconds slept between each one-line step in toggle.
	 */
	private static final int TIME = 20;
	/**
	 * Line count of the collapsed signature.
	 */
	private static final int MAX = 2;
	/**
	 * Signature state: true once expanded. Flipped inside toggle's runnable, not on the click
	 * itself.
	 */
	private boolean isexpend = false;
	/**
	 * Each AfterLogin flag records one action asked for while logged out. isReloadDoctorInfo
	 * checks them after login, and jumpAfterLogin replays the first set one.
	 */
	private boolean isFollowDoctorAfterLogin = false;
	private boolean isSignFamilyDoctorAfterLogin = false;
	private boolean isJumpToChatActivityAfterLogin = false;
	private boolean isJumpToPhoneConsultationAfterLogin = false;
	private SignFamilyDoctorPresenterImpl signFamilyDoctorPresenter;

	/**
	 * Time of the last reported statistics event, passed to the next report and then reset to now.
	 * It is 0 on the first report.
	 */
	private long mLastTime;
	/**
	 * Count of open progress requests; the loading view closes only when it drops below 1.
	 */
	private int mRefreshCount = 0;
	/**
	 * True when opened from a QR scan; onInfoUpdate consumes it once.
	 */
	private boolean mFromQRcode = false;
    
    /**
     * Set in onLoginCompleted so the next refreshDoctor replays the pending action; jumpAfterLogin
     * clears it.
     */
    private boolean isEndLogin = false;
    
	private ViewPager mPager;

	private int currIndex;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private int offset;// 动画图片偏移量

	/**
	 * Launch source from the intent; a value of 4 opens the schedule page first.
	 */
	private int mFromType;
	
	private ConsultationServiceGridView consultationServiceGridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without a doctor_info parcelable the activity shows a toast and finishes before any view
		// or presenter is set up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_detail);

		Bundle bd = getIntent().getExtras();
		DoctorInfo tmpInfo = null;
		if (bd != null) {
			tmpInfo = (DoctorInfo) bd.getParcelable("doctor_info");
			mFromType = bd.getInt("from_type");
		}
		if (tmpInfo == null) {
			Logger.e("intent user is null");
			ToastUtil.getInstance(DoctorDetailActivity.this).
            makeText(getString(R.string.toast_msg_user_null));
			finish();
		} else {
			// Order matters: views must exist before refreshUI, the pager is built after the merge
			// so the schedule fragment gets the merged record, and initData must create the
			// presenters before getDoctorInfo uses mPresenter.
			parseQRcodeFlag(getIntent());
			initTitle();
			initView();
			// A cached record, if found, is kept for its other fields, but the guid, name, avatar,
			// skill and title from the intent overwrite it.
			mInfo = DoctorInfo.parseDoctorInfo(this,DoctorInfoDB.getInstance(this).query(tmpInfo.getUserGuid()));
			if (mInfo == null) {
				mInfo = tmpInfo;
			} else {
				// refresh doctor info
				mInfo.setGuid(tmpInfo.getUserGuid());
				mInfo.setDoctor_name(tmpInfo.getDoctor_name());
				mInfo.setAvatar(tmpInfo.getAvatar());
				mInfo.setSkill(tmpInfo.getSkill());
				mInfo.setTitle(tmpInfo.getTitle());
			}
			initViewPager();
			// false keeps the send button hidden until server data arrives in refreshDoctor.
			refreshUI(false);
			initData();
			
			getDoctorInfo(false);

			StatisticsUtils.reportViewDoctorDetailEvent(this, mLastTime);
			mLastTime = System.currentTimeMillis();
		}

	}
	
	/**
	 * isshosProgress is true only for the reload after login.
	 */
	private void getDoctorInfo(boolean isshosProgress) {
		mPresenter.getDoctor("patient_get_doctor", mInfo.getUserGuid(), isshosProgress);
	}
	
	private void initTitle() {
		decodeSystemTitle(R.string.title_doctor_detail, backClickListener);
	}
	
	private void initView() {
		iv_person_picture = (ImageView) findViewById(R.id.iv_person_picture);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_title = (TextView) findViewById(R.id.tv_detail_title);
		tv_hos = (TextView) findViewById(R.id.tv_hos);
		tv_signature = (TextView) findViewById(R.id.tv_signature);
		right_arrow = (ImageView) findViewById(R.id.right_arrow);
		send_msg_btn = (TextView) findViewById(R.id.send_msg_btn);
		doctor_introduction = (TextView) findViewById(R.id.doctor_introduction);
		doctor_scheduling = (TextView) findViewById(R.id.doctor_scheduling);
		fans_count = (TextView) findViewById(R.id.fans_count);
		zixun_count = (TextView) findViewById(R.id.zixun_count);
		huidalv_count = (TextView) findViewById(R.id.huidalv_count);
		medal_ll = findViewById(R.id.medal_ll);
		medal_count_label = (TextView)findViewById(R.id.medal_count_label);
		signature_rl = findViewById(R.id.signature_rl);
		doctor_introduction.setOnClickListener(new TxListener(0));
		doctor_scheduling.setOnClickListener(new TxListener(1));
		
        // The grid calls back signFamilyDoctor and the start*Consultation methods through the
        // listener.
        consultationServiceGridView = (ConsultationServiceGridView)findById(R.id.consultation_service_view);
        consultationServiceGridView.setListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Either the medal row or the medal list view opens the medal list.
		if (v.getId() == R.id.medal_ll || v.getId() == com.health.im.R.id.medal_recycler_view) {
			gotoMedalListActivity();
		}
	}

	private void gotoMedalListActivity() {
		if (mInfo == null) {
			Logger.e("gotoMedailListActivity mInfo is null");
		} else {
			Intent intent = new Intent(this, MedalListActivity.class);
			intent.putExtra("doctor_guid", mInfo.getGuid());
			intent.putExtra("medal_count", mInfo.getMedal_count());
			startActivity(intent);
		}
	}

	/**
	 * Page 0 is the introduction and page 1 the schedule. The schedule fragment gets the doctor
	 * record and expandListView=true through its arguments.
	 */
	private void initViewPager() {
		mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		
		introductionFragment = DoctorIntroductionFragment.newInstance();
		fragmentList.add(introductionFragment);
		
		Bundle bundle = new Bundle();
		bundle.putParcelable("doctor_info", mInfo);
		bundle.putBoolean("expandListView", true);
		scheduleFragment = DoctorSchedulingFragment.newInstance(bundle);
		fragmentList.add(scheduleFragment);
		int defaultIndexPage = 0;
        if (4 == mFromType) {
        	defaultIndexPage = 1;
        }
        
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(defaultIndexPage);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		refreshTitleUi(defaultIndexPage);
	}

	/**
	 * Marks the selected tab with the primary color and selected background and resets the other;
	 * any index other than 0 or 1 is only logged.
	 */
	private void refreshTitleUi(int currIndex) {
		if (currIndex == 0) {
			doctor_introduction.setTextColor(getResources().getColor(com.health.im.R.color.primary));
			doctor_introduction.setBackgroundResource(R.drawable.fragment_pager_title_selected);
			doctor_scheduling.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
			doctor_scheduling.setBackgroundResource(R.color.transparent);
		} else if (currIndex == 1) {
			doctor_introduction.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
			doctor_introduction.setBackgroundResource(R.color.transparent);
			doctor_scheduling.setTextColor(getResources().getColor(com.health.im.R.color.primary));
			doctor_scheduling.setBackgroundResource(R.drawable.fragment_pager_title_selected);
		} else {
			Logger.e("have no this current index " + currIndex);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Computed once when the listener is built, from offset and bmpW at that moment.
		 */
		private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Records the new page in currIndex and restyles the tab titles to match it.
		 */
		public void onPageSelected(int arg0) {
			Animation animation = new TranslateAnimation(currIndex * one, one * arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			refreshTitleUi(arg0);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Re-sends the introduction each time the window regains focus, so the fragment shows it
		// even if its view was not ready at the first refresh.
		if (hasFocus) {
			refreshIntroduction();
		}
	}

	/**
	 * updateFlag decides only the send button's visibility: false for the first draw from intent
	 * or cache, true after server data.
	 */
	private void refreshUI(boolean updateFlag) {
		loadHeaderImage(mInfo.getAvatar());
		tv_name.setText(mInfo.getDoctor_name());
		if (StringUtil.isEmpty(mInfo.getTitle())) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(mInfo.getTitle());
		}
        // INVISIBLE rather than GONE keeps the department line's space in the layout, while an
        // empty title collapses.
        if (StringUtil.isEmpty(mInfo.getDepartment_name())) {
            tv_hos.setVisibility(View.INVISIBLE);
            tv_hos.setText("");
        } else {
            tv_hos.setVisibility(View.VISIBLE);
            tv_hos.setText(mInfo.getDepartment_name());
        }
		if (StringUtil.isEmpty(mInfo.getSkill())) {
			tv_signature.setText(getString(R.string.signture_label, getString(R.string.none)));
			right_arrow.setVisibility(View.GONE);
		} else {
			// A non-empty skill triggers a fresh pre-draw measurement, but hasMesure limits the
			// measuring to the first time.
			tv_signature.setText(getString(R.string.signture_label, StringUtil.replaceStrToSpecialChar(mInfo.getSkill())));
			right_arrow.setVisibility(View.VISIBLE);
			addViewTreeObserver();
		}

		// A friend gets the consult label, a pending request a disabled already-sent label, and
		// anyone else the follow label.
		if (mInfo.isFriend()) {
			send_msg_btn.setText(getString(R.string.detail_consultation));
		} else if (mInfo.isApply_friend()) {
			send_msg_btn.setText(R.string.apply_already_send);
			send_msg_btn.setEnabled(false);
		} else {
			send_msg_btn.setText(getString(R.string.detail_attention));
		}
		send_msg_btn.setVisibility(updateFlag ? View.VISIBLE : View.GONE);
		
		refreshIntroduction();
		refreshStatistics();
		refreshMedal();
		
		refreshDoctorConsultationService();
	}
	
	private void refreshStatistics() {
		fans_count.setText(mInfo.getCount());
		zixun_count.setText(mInfo.getConsultation());
		huidalv_count.setText(mInfo.getAnswer_rate());
	}
	
	private void refreshMedal() {
		try {
			// A null or non-numeric medal count throws and hides the row. A count of 0 hides the
			// row but still sets the label text.
			int count = Integer.parseInt(mInfo.getMedal_count());
			if (count < 1) {
				medal_ll.setVisibility(View.GONE);
			} else {
				medal_ll.setVisibility(View.VISIBLE);
			}
            String medals = Utils.transformThousand(count);
            medal_count_label.setText(String.format(getString(R.string.medal_quantity), medals));
		} catch (Exception e) {
			Logger.e("refreshMedal: " + e.getMessage());
			medal_ll.setVisibility(View.GONE);
		}
	}
	
	private void refreshIntroduction() {
		if (introductionFragment != null) {
			String introduction = mInfo.getIntroduction();
			if (TextUtils.isEmpty(introduction)) {
				introduction= getString(R.string.prompt_no_doctor_introduction);
			}
			introductionFragment.refreshIntroduction(introduction);
		}
	}
	
	/**
	 * The corner radius is half the header size, so the avatar is drawn round. An empty URL uses
	 * the default doctor icon.
	 */
	private void loadHeaderImage(String url) {
		if (StringUtil.isEmpty(url)) {
			iv_person_picture.setImageResource(com.health.im.R.drawable.default_doctor_icon);
		} else {
			int pix = mContext.getResources().getDimensionPixelSize(
					R.dimen.round_detail_header_size) / 2;
			ImageUtils.setRoundAvatar(url,
					iv_person_picture,
                    com.health.im.R.drawable.default_doctor_icon, pix);
		}
	}

	public void createAppointment(View view) {
        startActivityBase(CreateAppointmentActivity.class, IntentUtils.encodeDoctorBundle(mInfo));
	}
	
	/**
	 * Called from the layout and with null from code. When logged out it only records the follow
	 * flag for replay after login.
	 */
	public void sendMsg(View view){
		if (PatientHelper.checkIsLoging(this)) {
			isFollowDoctorAfterLogin = false;
			sendMessageOnLoggedIn();
		} else {
			isFollowDoctorAfterLogin = true;
		}
	}

	private void sendMessageOnLoggedIn() {
		// A friend with a chat id opens the one-to-one chat. A non-friend is reported, then
		// followed at once if the profile is complete, or shown the profile-completion dialog.
		if (mInfo.isFriend()) {
            if (StringUtil.isEmpty(mInfo.getXbkp_user())) {
            	Logger.e("doctor xbkp id is null, do not to single chat");
            } else {
            	StatisticsUtils.reportDoctorMessageEvent(this, mLastTime);
        		mLastTime = System.currentTimeMillis();
			
				ActivityType.launchChatActivity(this,
                        1,
						mInfo.getXbkp_user(),
						mInfo.getDoctor_name());
				// The pending chat flag is cleared only when the chat actually opens.
				isJumpToChatActivityAfterLogin = false;
            }
		} else {
			StatisticsUtils.reportDoctorRequestEvent(this, mLastTime);
			mLastTime = System.currentTimeMillis();
			if (PatientHelper.checkPerfectInfo(mContext)) {
				followingDoctor();
			} else {
				// The dialog is built once and shown again on later calls.
				if (perfectInfoDialog == null) {
					perfectInfoDialog = MyDialogFactory.getDialogFactory().showCommonDialog(DoctorDetailActivity.this,
							getString(R.string.dialog_title_prompt), getString(R.string.perfect_info_tips_msg),
							getString(R.string.common_cancel), getString(R.string.perfect_info), null,
							new View.OnClickListener() {
		
								@Override
								public void onClick(View arg0) {
									PatientInfoModel info = PatientHelper.getPatientInfo(DoctorDetailActivity.this);
									if (info != null) {
										if (!StringUtil.isEmpty(info.getBrithdayStr())) {
											try {
												TimeInfo timeinfo = new TimeInfo();
												// Turns a birthday such as "1990-05-17" into year
												// 90, month 4 and date 17, with the year counted
												// from 1900 and the month from 0. On a parse error
												// the error is logged and the birthdate is left
												// unset.
												String[] birthStr = info.getBrithdayStr().split("-");
												for (int i = 0; i < birthStr.length; i++) {
													if (i == 0) {
														timeinfo.setYear(Integer.parseInt(birthStr[i]) - 1900);
														continue;
													} else if (i == 1) {
														timeinfo.setMonth(Integer.parseInt(birthStr[i]) - 1);
														continue;
													} else if (i == 2) {
														timeinfo.setDate(Integer.parseInt(birthStr[i]));
													}
												}
												info.setBirthdate(timeinfo);
											} catch (Exception e) {
												Logger.e(e);
											}
										}
										Bundle bd = new Bundle();
										bd.putParcelable("patientModel", info);
										bd.putString("from_type", "from_type_perfect_info");
										// The result comes back in onActivityResult, which follows
										// the doctor when need_apply_right_now is true.
										startActivityForResultBase(MineDetailUpdateActivity.class, bd, REQEUST_CODE_PERFECT_INFO);
									}							
								}
								
							}, Gravity.NO_GRAVITY, com.health.im.R.color.primary);
				} else {
					perfectInfoDialog.show();
				}
			}
		}
	}

	private void followingDoctor() {
		// Opens the loading view directly, without incrementing mRefreshCount; refreshFriendAction
		// calls hideProgress when the result arrives.
		showLoadingView();
		actionPresenter.friend(
                "apply",
                AppSharedPreferencesHelper.getCurrentUid(),
                mInfo.getUserGuid(),
                "PATIENT", "DOCTOR", "", "", "", "");
	}

	@Override
	public void showProgress() {
		showLoadingView();
		mRefreshCount++;
	}

	@Override
	public void hideProgress() {
		mRefreshCount--;
		if (mRefreshCount < 1) {
			dismissLoadingView();
		}
	}
	@Override
	public void refreshDoctor(String result) {
		// A response without a data object is ignored. Data that fails to parse as DoctorInfo
		// shows a network-data error and keeps the old record.
		JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
		if (data != null) {
			DoctorInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorInfo.class);
			if (info == null) {
				Logger.e(TAG, "fetal error: invalid doctor result = " + result);
				showMsg(com.seldafen.R.string.error_net_work_data);
			} else {
				mInfo = info;
				if (scheduleFragment != null) {
					scheduleFragment.setDoctorInfo(mInfo);
				}
				// onInfoUpdate runs before refreshUI so a QR-scan follow starts on the first fresh
				// data.
				onInfoUpdate();
				refreshUI(true);
				// Replays the recorded action only for the reload started by onLoginCompleted.
				if (isEndLogin) {
					jumpAfterLogin();
				}
				DoctorInfo.updateDoctorInfo(this, info);
			}
		}
	}

	/**
	 * hasMesure makes the measurement run only once. The listener removes itself after its first
	 * pre-draw and returns true, so drawing is never cancelled.
	 */
	private void addViewTreeObserver() {
		ViewTreeObserver viewTreeObserver = tv_signature.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onPreDraw() {
				if (!hasMesure) {
					// Reads the full line count before clamping, then shows the arrow only if the
					// signature is longer than two lines.
					maxLines = tv_signature.getLineCount();
					tv_signature.setMaxLines(2);
					tv_signature.setEllipsize(TextUtils.TruncateAt.END);
					signature_rl.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							toggle();
						}
					});
					hasMesure = true;
					if (right_arrow != null) {
						right_arrow.setVisibility(maxLines > 2 ? View.VISIBLE : View.GONE);
					}
				}

				tv_signature.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	private void setExpendImageView(boolean isexpend) {
		if (right_arrow != null) {
			
			// Called before the state flips: the collapsed state, about to expand, shows
			// bottom_arrow_above.
			right_arrow.setImageResource(isexpend ? com.seldafen.R.drawable.bottom_arrow : com.seldafen.R.drawable.bottom_arrow_above);
		}
	}

	private void toggle() {
		// Each message's what field is the line count to apply; ellipsizing is turned back on when
		// the count reaches 2.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int lines = msg.what;
				tv_signature.setMaxLines(lines);
				if (lines == 2) {
					tv_signature.setEllipsize(TextUtils.TruncateAt.END);
				}
				tv_signature.postInvalidate();
			}
		};

		setExpendImageView(isexpend);

		if (thread != null) {
			handler.removeCallbacks(thread);
		}
		thread = new Runnable() {
			@Override
			public void run() {
				if (isexpend) {
					isexpend = false;
					int count = maxLines;
					// Collapsing steps down one line per message. With maxLines 5 it sends 4, 3
					// and 2.
					while (count-- > MAX) {
						Message message = new Message();
						message.what = count;
						handler.sendMessage(message);
						try {
							Thread.sleep(TIME);
						} catch (InterruptedException e) {
							Logger.e(e);
						}
					}
				} else {
					isexpend = true;
					int count = 2;
					// Expanding steps up from 2. With maxLines 5 it sends 3, 4, 5 and 6.
					while (count++ <= maxLines) {
						Message message = new Message();
						message.what = count;
						handler.sendMessage(message);
						try {
							Thread.sleep(TIME);
						} catch (InterruptedException e) {
							Logger.e(e);
						}
					}
				}
			}
		};
		handler.post(thread);
	}
	
	@Override
	public void setHttpException(String error) {
		ToastUtil.getInstance(DoctorDetailActivity.this).
            makeText(error);
	}

	@Override
	public void refreshFriendAction(String result) {
		// Releases the progress opened for the request, whether or not the request succeeded.
		hideProgress();
		JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
		if (data == null) {
			ToastUtil.getInstance(DoctorDetailActivity.this).
            makeText(R.string.apply_failed);
		} else {
			// update doctor list
			postEventBus(new RefreshMyDoctorEvent());
			// update doctor info
			boolean isfriend = data.getBooleanValue("friend");
			String easemobUser = data.getString("easemob_user");
			String xbkpUser = data.getString("xbkp_user");
			if (isfriend) {// 好友请求成功
				mInfo.setFriend(isfriend);
				if (!StringUtil.isEmpty(easemobUser)) {
					mInfo.setEasemob_user(easemobUser);
				}
				if (!StringUtil.isEmpty(xbkpUser)) {
					mInfo.setXbkp_user(xbkpUser);				
				}
				ToastUtil.getInstance(DoctorDetailActivity.this).
                    makeText(R.string.apply_suc);
				send_msg_btn.setText(getString(R.string.detail_consultation));
				// Sets the friend column to 1 in the cache so a later visit starts from the friend
				// state.
				DoctorInfoDB.getInstance(this).
                updateColumn(mInfo.getUserGuid(),
                             DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(),
                             1);
                // If chat was the pending action, chat opens right after the doctor accepts.
                if (isJumpToChatActivityAfterLogin) {
                	startOnlineConsultation();
                }
			} else { // 已发出请求
				mInfo.setApply_friend(true);
				ToastUtil.getInstance(DoctorDetailActivity.this).
                    makeText(R.string.apply_suc_tips);
				send_msg_btn.setText(R.string.apply_already_send);
				send_msg_btn.setEnabled(false);
				DoctorInfoDB.getInstance(this).updateColumn(mInfo.getUserGuid(), 
						DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(), 1);
			}
		}
	}

	public void showUserHeader(View v) {
		if (mInfo == null) {
			Logger.e("patient info is null");
		} else {
			if (StringUtil.isEmpty(mInfo.getAvatar())) {
				ToastUtil.getInstance(
						DoctorDetailActivity.this)
						.makeText(
								getString(R.string.toast_msg_doctor_have_no_header_image));
			} else {
                Bundle bd = new Bundle();
                bd.putString("show_pic", mInfo.getAvatar());
                startActivityBase(ShowImageActivity.class, bd);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a completed profile screen that asks for it with need_apply_right_now sends the
		// friend request; a cancel does nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQEUST_CODE_PERFECT_INFO) {
				if (data != null) {
					Bundle tmpBundle = data.getExtras();
					if (tmpBundle != null) {
						boolean needApplyNow = tmpBundle.getBoolean("need_apply_right_now");
						if (needApplyNow) {
							followingDoctor();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads user_guid from the scanned JSON. Malformed JSON is only logged, and no screen opens.
	 */
	public static void startFromQRcode(Context context, String result) {
		try {
			String userId = JSONObject.parseObject(result).getString("user_guid");
			startFromUserId(context, userId, true);
		} catch (JSONException e) {
			Logger.e(e);
		}
	}
	
	public static void startFromUserId(Context context, String userId) {
		startFromUserId(context, userId, false);
	}
	
	private void parseQRcodeFlag(Intent intent) {
		if (intent != null) {
			mFromQRcode = intent.getBooleanExtra(QR_CODE_FLAG, false);
		}
	}
	
	/**
	 * Builds a record holding only the guid, so onCreate relies on the cache and the server for
	 * the other fields. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
	 */
	public static void startFromUserId(Context context, String userId, boolean fromQRcode) {
		DoctorInfo info = new DoctorInfo();
		info.setDoctor_guid(userId);
		info.setGuid(userId);
		Bundle bundle = IntentUtils.encodeDoctorBundle(info);
		Intent intent = new Intent(context, DoctorDetailActivity.class);
		intent.putExtra(QR_CODE_FLAG, fromQRcode);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private void onInfoUpdate() {
		// A QR-opened page sends one follow request if the doctor is not yet a friend; the flag is
		// cleared so later refreshes do not repeat it.
		if (mFromQRcode) {
			if (!mInfo.isFriend()) {
				sendMsg(null);
			}
			mFromQRcode = false;
		}
		
	}

    @Override
	protected void  onLoginCompleted(String result) {
		super.onLoginCompleted(result);
		isEndLogin = true;
		// Reloads only when an action is pending; its refreshDoctor then calls jumpAfterLogin.
		if (isReloadDoctorInfo()) {
			getDoctorInfo(true);
		}
	}

	private void initData() {
		mPresenter = new DoctorDetailPresenterImpl(this, this);
		actionPresenter = new FriendactionPresenterImpl(this, this);
        signFamilyDoctorPresenter = new SignFamilyDoctorPresenterImpl(this, this);
	}

private void refreshDoctorConsultationService() {
		
		// A null service list is shown as empty.
		if (mInfo.getConsultation_service() == null) {
			consultationServiceGridView.alertData(Collections.emptyList());
		} else {
			consultationServiceGridView.alertData(mInfo.getConsultation_service());
		}
	}

	@Override
	public void signFamilyDoctor() {
		// When logged in, asks for confirmation; when logged out, records the sign action for
		// replay.
		if (PatientHelper.checkIsLoging(this)) {
			isSignFamilyDoctorAfterLogin = false;
			if (mInfo != null) {
				showConfirmSignDialog(mInfo.getDoctor_name(), mInfo.getGuid());
			}
			
		} else {
			isSignFamilyDoctorAfterLogin = true;
		}
	}

	@Override
	public void startOnlineConsultation() {
		// A logged-out request is recorded. sendMessageOnLoggedIn clears the flag once chat opens,
		// and refreshFriendAction uses it to open chat after a follow succeeds.
		if (PatientHelper.checkIsLoging(this)) {
			sendMessageOnLoggedIn();
		} else {
			isJumpToChatActivityAfterLogin = true;
		}
	}

	@Override
	public void startFaceConsultation() {
		ToastUtil.getInstance(this).makeText(R.string.service_not_ready);
	}

	@Override
	public void startTelephoneConsultation() {
		ToastUtil.getInstance(this).makeText(R.string.service_not_ready);
		isJumpToPhoneConsultationAfterLogin = false;
	}
	
	public void showConfirmSignDialog(String doctorName, final String doctorGuid) {
		final String message = getString(R.string.confirm_sign_dialog, doctorName);
		// The okay listener is bound when the dialog is first built, so it keeps the guid from
		// that call; later calls only replace the message text and show it again.
		if (confirmDialog == null) {
			confirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, message,
					getString(R.string.common_cancel), getString(com.seldafen.R.string.dialog_action_okay), null, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							signFamilyDoctor(doctorGuid);
							confirmDialog.dismiss();
						}
					});
		} else {
			TextView messageView = (TextView) confirmDialog.findViewById(com.health.im.R.id.tv_msg);
			messageView.setText(message);
			confirmDialog.show();
		}
	} 

	private void signFamilyDoctor(String doctorGuid) {
		signFamilyDoctorPresenter.signFamilyDoctor(doctorGuid, true);
	}

	@Override
	public void showErrorResponsePrompt(String error) {
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.getInstance(this).showPromptDialog(error);
		}
	}

    @Override
    public void onSignFamilyDoctorSuccess(String result) {
    	if (!TextUtils.isEmpty(result)) {
        	ToastUtil.getInstance(this).showPromptDialog(result);
    	}
    	
        // Lets other screens refresh their family-doctor state.
        postBusEvent(new RefreshFamilyDoctorStateEvent());
    
    }

	/**
	 * True if any action was asked for while logged out.
	 */
	private boolean isReloadDoctorInfo() {
    	return isFollowDoctorAfterLogin || isSignFamilyDoctorAfterLogin
    			|| isJumpToChatActivityAfterLogin || isJumpToPhoneConsultationAfterLogin;
    }
    
    private void jumpAfterLogin() {
    	// Cleared first so no later refresh replays again. Only the first set flag, in this
    	// priority, is replayed.
    	isEndLogin = false;
    	if (isFollowDoctorAfterLogin) {
    		sendMsg(null);
    	} else if (isSignFamilyDoctorAfterLogin) {
    		signFamilyDoctor();
    	} else if (isJumpToChatActivityAfterLogin) {
    		startOnlineConsultation();
    	} else if (isJumpToPhoneConsultationAfterLogin) {
    		startTelephoneConsultation();
    	}
    }
    /**
     * Switches the pager to its page on a tab-title click, and drops a pending follow-after-login.
     */
    public class TxListener implements View.OnClickListener {
		private int index = 0;

		public TxListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
			isFollowDoctorAfterLogin = false;
		}
	}

	@Override
	public void onEventMainThread(Object event) {
		// A medal click event opens the medal list; all other events go to the base class.
		if (event instanceof DoctorDetailMedalClickEvent) {
			gotoMedalListActivity();
		} else {
			super.onEventMainThread(event);
		}
	}
}
