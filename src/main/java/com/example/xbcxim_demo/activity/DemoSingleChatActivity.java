/*
 * Runs a one-to-one chat screen on top of SingleChatActivity and adds behaviour that depends on
 * the conversation and the app. onCreate decides which title button and which input-panel entries
 * (medal, report) appear, using the conversation id and the parsed app identifier. Files,
 * locations, quick replies, medals and favorites are picked in other activities and come back
 * through onNewIntent or onActivityResult, where they become messages. Taps on a message are
 * routed by its type to file upload or download, medal detail, medication suggestion or diagnosis
 * handling. Presenters built with this activity as their view report back through the interface
 * callbacks near the end, and those callbacks update the medal fields, the diagnosis label and
 * stored messages.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.example.xbcxim_demo.app.DemoUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.ImUtils;
import com.health.im.R;
import com.health.im.conversation.ChatReplyListActivity;
import com.health.im.conversation.MedalDetailActivity;
import com.health.im.conversation.SendMedalActivity;
import com.health.im.conversation.diagnosis.accept.AcceptDiagnosisServiceContract;
import com.health.im.conversation.diagnosis.accept.AcceptDiagnosisServicePresenterImpl;
import com.health.im.conversation.diagnosis.end.EndDiagnosisServiceContract;
import com.health.im.conversation.diagnosis.end.EndDiagnosisServicePresenterImpl;
import com.health.im.conversation.diagnosis.start.StartDiagnosisServiceContract;
import com.health.im.conversation.diagnosis.start.StartDiagnosisServicePresenterImpl;
import com.health.im.conversation.medalstatus.PatientMedalStatusPresenter;
import com.health.im.conversation.medalstatus.PatientMedalStatusPresenterImpl;
import com.health.im.conversation.medalstatus.PatientMedalStatusView;
import com.health.im.conversation.patientmedalclick.PatientMedalClickPresenter;
import com.health.im.conversation.patientmedalclick.PatientMedalClickPresenterImpl;
import com.health.im.conversation.patientmedalclick.PatientMedalClickView;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoPresenterImpl;
import com.health.im.event.CreateGroupChatSuccessEvent;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.bean.DiagnosisMsgItemInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionMsgItemInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.evtario.appbase.view.showtipsview.ShowTipsViewInterface;
import com.evtario.mvp.medicationsuggestiondetail.MedicationSuggestionDetailActivity;
import com.evtario.mvp.medicationsuggestiondetail.MedicationSuggestionDetailContact;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.EventCode;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.event.RefreshReceiptMessageEvent;
import com.garbenor.event.ResendMessageEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.IMMessage;
import com.garbenor.im.XMessage;
import com.garbenor.im.messageprocessor.FileMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.FileMessageUploadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageDownloadProcessor;
import com.garbenor.im.ui.IMGlobalSetting;
import com.garbenor.im.ui.SendPlugin;
import com.garbenor.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each implemented view interface is the callback target of a presenter created here with (this,
 * this), so network results land in the methods below.
 */
public class DemoSingleChatActivity extends SingleChatActivity implements PatientMedalStatusView, PatientMedalClickView, ShowTipsViewInterface,
        SyncPrescriptionInfoContact.SyncPrescriptionInfoView,
        AcceptDiagnosisServiceContract.View,
        StartDiagnosisServiceContract.View,
        EndDiagnosisServiceContract.View {

    /**
     * onActivityResult matches on these codes and on the literal 1 used for location, so every
     * code must stay distinct.
     */
    public static final int REQUEST_CODE_QUICK_REPLY = 10001;
    public static final int REQUEST_CODE_SEND_FAVORITE = 10003;
    public static final int REQUEST_CODE_SEND_MEDAL = 10002;

    /**
     * Tag for the Logger calls in the diagnosis handling.
     */
    private final String TAG = getClass().getSimpleName();

	private PatientMedalStatusPresenter mPatientMedalStatusPresenter;
	private PatientMedalClickPresenter mPatientMedalClickPresenter;
	/**
	 * Holds medal_point from the status response: "-1" until a response arrives, "0" turns on the
	 * red points, and only "1" skips the click report in startSendMedalActivity.
	 */
	private String mIsShowRedPoint = "-1";
	/**
	 * The alert text from the status response; promptCanNotSendMedal shows it only when it is not
	 * null.
	 */
	private String mMedalNotSendHint = null;
	/**
	 * The raw is_send_today value; canSendMedal parses it, and null means sending is allowed.
	 */
	private String mMedalCount = null;
	/**
	 * Created on first use in startPrescriptionActivity and reused after that.
	 */
	private SyncPrescriptionInfoContact.SyncPrescriptionInfoPresenter mPresenter;
    private StartDiagnosisServiceContract.Presenter startDiagnosisServicePresenter;
    private EndDiagnosisServiceContract.Presenter endDiagnosisServicePresenter;
	private AcceptDiagnosisServiceContract.Presenter acceptDiagnosisServicePresenter;
	/**
	 * The diagnosis message clicked last. onAcceptDiagnosisServiceSuccess rewrites this message,
	 * so a later click replaces the target even if an earlier request is still pending.
	 */
	private XMessage acceptDiagnosisServiceMsg = null;

	/**
	 * Puts the conversation id and name into the "id" and "name" extras; FLAG_ACTIVITY_CLEAR_TOP
	 * clears activities above an existing instance of this screen in the task.
	 */
	public static void launch(Activity activity, String id, String name) {
		Intent intent = new Intent(activity, DemoSingleChatActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first because the code below reads mId and mEditView, which this
		// class never assigns.
		super.onCreate(savedInstanceState);
		String currentAppIdentifier = SystemFunction.parseAppIdentifier(this,
				"app");
		// When the identifier is "2", the settings button is added unless the id is an assistant
		// or an online service user; input entries are left as they are.
		if (TextUtils.equals("2",
				currentAppIdentifier)) {
			if (!AppSharedPreferencesHelper.isXbkpAssistant(mId)
					&& !AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
				addImageButtonInTitleRight(R.drawable.mm_title_conversation_settings);
			} else {
				Logger.i("no need add right btn");
			}
		}else {
            // For the other identifier, each special kind of conversation hides the medal and
            // report entries, and only an ordinary, non-assistant conversation creates the medal
            // presenters.
            if (AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
                String mTelphoneNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
                if (!TextUtils.isEmpty(mTelphoneNumber)) {
                    // The dialer button appears only when a hospital number is stored;
                    // onTitleRightButtonClicked reads the number again before dialling.
                    addImageButtonInTitleRight(R.drawable.mm_title_dialer);
                }
                mEditView.hideSendMedalLl();
                mEditView.hideSendReportLl();
            } else if (AppSharedPreferencesHelper.isShoppingDrugServiceUser(mId)) {
                mEditView.hideSendMedalLl();
                mEditView.hideSendReportLl();
                ImUtils.triggerShoppingWelcomeMessage(this, mId);
            } else if (AppSharedPreferencesHelper.isPregancyServiceUser(mId)) {
                mEditView.hideSendMedalLl();
                mEditView.hideSendReportLl();
                // A missing or empty "src" extra becomes "2" before the pregnancy message is
                // triggered.
                String src = getIntent().getStringExtra("src");
                if (TextUtils.isEmpty(src)) {
                    src = "2";
                }
                ImUtils.triggerPregnantMessage(this, src, mId);
            } else {
                // 助手用户隐藏勋章和报告功能
                if (AppSharedPreferencesHelper.isAssistantUser(mId)) {
                    mEditView.hideSendMedalLl();
                    mEditView.hideSendReportLl();
                } else {
                    // These two presenters are created only here; every other branch of onCreate
                    // leaves them null.
                    mPatientMedalStatusPresenter = new PatientMedalStatusPresenterImpl(this, this);
                    mPatientMedalClickPresenter = new PatientMedalClickPresenterImpl(this, this);
                    setupActivityConfiguration();
                }
            }
        }
		// Runs for every conversation, after whichever branch was taken.
		ImUtils.triggerXbWelcomeMessage(this, mId);
	}

    @Override
    public void onContentChanged() {
        // onContentChanged fires when the content view is set, so the diagnosis presenters exist
        // before any click on the diagnosis controller can reach them.
        super.onContentChanged();
        initPresenter();
    }

	private void initPresenter() {
        startDiagnosisServicePresenter = new StartDiagnosisServicePresenterImpl(this,this);
        endDiagnosisServicePresenter = new EndDiagnosisServicePresenterImpl(this,this);
		acceptDiagnosisServicePresenter = new AcceptDiagnosisServicePresenterImpl(this,this);
	}

	
	private void setupActivityConfiguration() {
        // The report entry stays only when the configuration for this screen lists "report"; a
        // null list hides it too.
        List<String> mActivityConfigs = BaseApplication.getInstance().getActivityConfigs(this,"DemoSingleChatActivity");
		if (mActivityConfigs != null) {
			if (!mActivityConfigs.contains("report")) {
				mEditView.hideSendReportLl();
			}
		} else {
			mEditView.hideSendReportLl();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Files picked through SelectFileActivity wait in the shared DemoSelectResourceManager;
		// they are sent by kind (apk, audio, file, picture, video) and then cleared, so a later
		// intent does not send them twice.
		showProgressDialog();
		setfiles(DemoSelectResourceManager.getInstance().getSelectApk());
		setfiles(DemoSelectResourceManager.getInstance().getSelectAudio());
		setfiles(DemoSelectResourceManager.getInstance().getSelectFile());
		setfiles(DemoSelectResourceManager.getInstance().getSelectPic());
		setfiles(DemoSelectResourceManager.getInstance().getSelectVideo());
		DemoSelectResourceManager.getInstance().clean();

		dismissProgressDialog();
		if (null != mEditView) {
			mEditView.hideAllPullUpView(true);
		}
	}

	/**
	 * Sends each selected file in list order. A path containing ".apk" is sent under the name id +
	 * ".apk", for example id "42" gives "42.apk"; any other path is sent under its own file name.
	 */
	protected void setfiles(List<DemoSelectResourceManager.SelectedFile> files) {
		if (!files.isEmpty()) {
			for (DemoSelectResourceManager.SelectedFile f : files) {

				if (f.getPath().contains(".apk")) {
					sendFile(f.getPath(), f.getId() + ".apk");
				} else {
					sendFile(f.getPath());
				}
			}
		}

	}


    @Override
    protected void onTitleRightButtonClicked(View v) {
        super.onTitleRightButtonClicked(v);
        // Follows the same identifier test as onCreate, so the tap matches the button that was
        // added there.
        String currentAppIdentifier = SystemFunction.parseAppIdentifier(this,
				"app");
        if (TextUtils.equals("2",
                currentAppIdentifier)) {
            if (!AppSharedPreferencesHelper.isXbkpAssistant(mId)
                    && !AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
                // The message count passed to settings falls back to 0 when no adapter exists yet.
                int msgCount = 0;
                if (mMessageAdapter != null) {
                    msgCount = mMessageAdapter.getCount();
                }
                ImUtils.gotoSingleChatSettingsByXbId(this, mId, msgCount);
                // Reports the time since mLastTime, then resets it so the next statistic measures
                // from this tap.
                StatisticsUtils.reportViewSingleChatSettingsEvent(this, mLastTime);
                mLastTime = System.currentTimeMillis();
            } else {
                Logger.i("no need add right btn");
            }
        }else if (AppSharedPreferencesHelper.isOnlineXbkpServiceUser(mId)) {
            String mTelphoneNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
            if (TextUtils.isEmpty(mTelphoneNumber)) {
                Logger.e("onTitleRightButtonClicked telephone number is null");
            } else {
                UiUtils.emitCalling(this, mTelphoneNumber);
            }
        }
    }

    @Override
	public void onSendPlugin(SendPlugin sp) {
		// A null plugin is ignored. Type 7 stores id, name and the single-chat flag in the shared
		// manager for SelectFileActivity, and type 12 starts the prescription sync; any other type
		// goes to super.
		if (null != sp) {
			int sendType = sp.getSendType();
			if (sendType == 7) {
				DemoSelectResourceManager.getInstance().setId(mId);
				DemoSelectResourceManager.getInstance().setName(mName);
				DemoSelectResourceManager.getInstance().setSingle(true);
				SelectFileActivity.lunch(this);
			} else if (sendType == 12) {
				startPrescriptionActivity();
			} else {
				super.onSendPlugin(sp);
			}
		}
	}

	@Override
	protected void onSendLocation() {
		super.onSendLocation();
		// Request code 1 is matched by the first branch of onActivityResult.
		startActivityForResult(new Intent(this, GetMyLocationMapActivity.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Every branch needs RESULT_OK, so cancelled or unmatched results go to super. Missing
		// coordinates default to 0.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if (data != null) {
				double lng = data.getDoubleExtra("lng", 0);
				double lat = data.getDoubleExtra("lat", 0);
				String location = data.getStringExtra("location");
				sendLocation(lng, lat, location);
			}
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QUICK_REPLY) {
			// The quick reply is added to the input box, not sent.
			String quickText = data.getStringExtra("quick_reply");
			appendEditViewText(quickText);
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEND_MEDAL) {
			String sendMedalContent = data.getStringExtra("send_medal_content");
			// Sent as a type-11 message, the type that onViewClicked opens as medal detail.
			onSendMessage(sendMedalContent, 11);
			// 发送过勋章后，即时 refresh “勋章未发送原因”的显示状态
			mPatientMedalStatusPresenter.patientMedalStatus(mId);
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEND_FAVORITE) {
			// Each favorite becomes its own type-12 message, sent in list order.
			ArrayList<String> contents = data.getExtras().getStringArrayList("favorite_list");
			for (String content : contents) {
				onSendMessage(content, 12);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Strips the first "/file:" and names the file after the last path segment, so
	 * "/file:/sdcard/a.pdf" is sent as "/sdcard/a.pdf" under the name "a.pdf". A null or empty
	 * path sends nothing.
	 */
	protected void sendFile(String path){
		if (!TextUtils.isEmpty(path)) {
			if (path.contains("/file:")) {
				path = path.replaceFirst("/file:", "");
			}
			File file = new File(path);
			sendFile(path, file.getName());
		}
	}
	
	/**
	 * Builds a type-5 (file) message with a new id. The cast needs the global factory to produce
	 * DemoIMMessage.
	 */
	protected void sendFile(String path, String name){
		if (!TextUtils.isEmpty(path)) {
			if (path.contains("/file:")) {
				path = path.replaceFirst("/file:", "");
			}
			File file = new File(path);
			DemoIMMessage m = (DemoIMMessage) IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 5);
			// The message is passed to onNewMessageEdited before the name, path and size are set,
			// and saveAndSendMessage comes last, once all fields are filled.
			onNewMessageEdited(m, true);
			m.setDisplayName(name);
			m.setExtObj(path);
			// java.io.File.length() returns 0 for a path that does not exist, so such a file is
			// sent with size 0.
			m.setFileSize(file.length());
			saveAndSendMessage(m);
		}
	}

	@Override
	protected void onFileChooseResult(Intent data) {
		Uri uri = data.getData();
		if (uri != null) {
			String path;
			if ("content".equals(uri.getScheme())) {
				String[] filePathColumn = { "_data" };
				Cursor cursor = managedQuery(uri, filePathColumn, null, null,
						null);
				if (cursor == null || !cursor.moveToFirst()) {
					return;
				} else {
					path = cursor.getString(cursor
							.getColumnIndex(filePathColumn[0]));
				}
			} else {
				File file = new File(uri.toString());
				path = file.getAbsolutePath();
			}
			sendFile(path);
		}
	}

	/**
	 * Lower-cases the extension of the display name with the default locale; the result picks the
	 * opener in onViewClicked.
	 */
	protected String getType(IMMessage msg) {
		return DemoUtils.getExtention(msg.getDisplayName()).toLowerCase(
				Locale.getDefault());
	}

	@Override
	public void onViewClicked(XMessage m, int nViewId) {
		DemoIMMessage dxtm = (DemoIMMessage) m;
		// While the adapter is in check (selection) mode, taps on messages do nothing.
		if (mMessageAdapter.isCheck()) 
			return;
		int type = dxtm.getType();
		// A file message reacts to the look button or to a tap on its content; redrawMessage below
		// also runs for a look tap on any other type.
		if (nViewId == R.id.look || (nViewId == R.id.viewContent && type == 5)) {
			if (type == 5) {
				// For a file sent by this user, a tap stops an upload or download in progress,
				// opens a file that finished uploading (with a toast when no app can open it), and
				// otherwise retries the upload.
				if (dxtm.isFromSelf()) {
					if (dxtm.isFileUploading()) {
						FileMessageUploadProcessor.getInstance().stopUpload(
								dxtm);
					} else if (dxtm.isFileDownloading()) {
						FileMessageDownloadProcessor.getInstance()
								.stopDownload(dxtm,
										false);
					} else {
						if (dxtm.isUploadSuccess()) {
							Intent intent = DemoUtils.getOpentFileIntent(
									DemoUtils.FileType.gettype(getType(dxtm)),
									dxtm.getFilePath());
							if (null == intent) {
								mToastManager.show("没有相关的应用可以打开此文档");
							} else {
								startActivity(intent);
							}
						} else {
							FileMessageUploadProcessor.getInstance()
									.requestUpload(dxtm);
						}
					}
				} else {
					// For a received file, a tap stops a running download, opens a file that
					// already exists locally, and otherwise saves the message and requests the
					// download.
					if (m.isFileDownloading()) {
						FileMessageDownloadProcessor.getInstance()
								.stopDownload(dxtm,
										false);
					} else {
						if (dxtm.isFileExists()) {
							Intent intent = DemoUtils.getOpentFileIntent(
									DemoUtils.FileType
											.gettype(getType(dxtm)),
									dxtm.getFilePath());
							if (null == intent) {
								mToastManager.show("没有相关的应用可以打开此文档");
							} else {
								startActivity(intent);
							}
						} else {
							dxtm.updateDB();
							FileMessageDownloadProcessor.getInstance()
									.requestDownload(dxtm, false);
						}
					}
				}
			} 
			// Redraws the message so the new upload or download state shows at once.
			redrawMessage(m);
		} else if (nViewId == R.id.viewContent && type == 11) {
			startMedalDetailActivity(m);
		} else if (nViewId == R.id.viewContent && type == 16) {
			startMedicationSuggestionDetailActivity(m);
		} else if (17 == m.getType()) {
			onDiagnosisServiceMessageClicked(m);
		} else {
			super.onViewClicked(m, nViewId);
		}
	}

	@Override
	protected void startQuickReplayActivity() {
		startActivityForResult(new Intent(this, ChatReplyListActivity.class), REQUEST_CODE_QUICK_REPLY);
	}

	@Override
	protected void startSendMedalActivity() {
		StatisticsUtils.reportViewDialogueSendMedal(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		// The click is reported unless medal_point was "1". The pull-up panel is closed before the
		// activity starts, and both red points are hidden afterwards.
		if (!TextUtils.equals(mIsShowRedPoint, "1"))
			mPatientMedalClickPresenter.patientMedalClick(mId);
		mEditView.hideAllPullUpView(true);
		Intent intent = new Intent(this, SendMedalActivity.class);
		intent.putExtra("doctor_name", mName);
		startActivityForResult(intent, REQUEST_CODE_SEND_MEDAL);
		mEditView.hideAddButtonRedPoint();
		mEditView.hideSendMedalRedPoint();
	}

	@Override
	protected void startSendReportActivity() {
		StatisticsUtils.reportViewDialogueSendReport(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		mEditView.hideAllPullUpView(true);
		// Opens the favorites screen through its launcher action in page mode 1; the picks come
		// back as "favorite_list" under REQUEST_CODE_SEND_FAVORITE.
		Intent intent = new Intent(SystemFunction.launcherFavoriteAction(this));
		intent.putExtra("page_mode",
				1);
		startActivityForResult(intent, REQUEST_CODE_SEND_FAVORITE);
	}

	/** A medication suggestion (a prescription message): its detail, asked for by its id. */
	private void startMedicationSuggestionDetailActivity(XMessage m) {
		// If the content cannot be parsed the tap does nothing. Only the prescription id is passed
		// on, with the patient source type.
		PrescriptionMsgItemInfo item = JSonUtils.parseObjectWithoutException(m.getContent(), PrescriptionMsgItemInfo.class);
		if (item == null) {
			return;
		}
		PrescriptionInfo info = new PrescriptionInfo();
		info.setPrescriptionId(item.getPrescription_id());
		Intent intent = new Intent(this, MedicationSuggestionDetailActivity.class);
		intent.putExtra(MedicationSuggestionDetailContact.BUNDLE_KEY_PRESCRIPTION_INFO, (Parcelable) info);
		intent.putExtra(MedicationSuggestionDetailContact.BUNDLE_KEY_FROM_TYPE, MedicationSuggestionDetailContact.FROM_TYPE_PATIENT);
		startActivity(intent);
	}

	/**
	 * Reports the statistic and resets mLastTime. For its own messages the sender is the local
	 * user and the stored current user name; for others it is the sender recorded on the message.
	 */
	protected void startMedalDetailActivity(XMessage m) {
		StatisticsUtils.reportViewDialogMedalClickEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		Intent intent = new Intent(this, MedalDetailActivity.class);
		intent.putExtra("medal_detail_content", m.getContent());
		if (m.isFromSelf()) {
			intent.putExtra("medal_sender_id", IMKernel.getLocalUser());
			intent.putExtra("medal_sender_name", AppSharedPreferencesHelper.getCurrentUserName());
		} else {
			intent.putExtra("medal_sender_id", m.getUserId());
			intent.putExtra("medal_sender_name", m.getUserName());
		}
		startActivity(intent);
	}

	/**
	 * The start of the current statistics interval, set in onResume and after each reported event,
	 * so each report covers the time since the last one.
	 */
	private long mLastTime;

	@Override
	protected void onResume() {
		super.onResume();
		mLastTime = System.currentTimeMillis();
	}

	@Override
	public void onEventMainThread(Object event) {
		// Creating a group chat closes this screen. A receipt event builds a message holding only
		// the id, so the adapter can find it; the list is redrawn only when a status actually
		// changed.
		if (event instanceof CreateGroupChatSuccessEvent) {
			finish();
		} else if (event instanceof NotifyChatActivityEvent) {
			if (mMessageAdapter != null) {
				mMessageAdapter.notifyDataSetChanged();
			}
		} else if (event instanceof RefreshReceiptMessageEvent) {
			RefreshReceiptMessageEvent receiptReceiveEvent = (RefreshReceiptMessageEvent) event;
			// 设置消息为已回执的状态
			IMMessage receiptMsg = new IMMessage(receiptReceiveEvent.messageId);
			if (mMessageAdapter.updateMessageStatusAfterReceipt(receiptMsg))
				mMessageAdapter.notifyDataSetChanged();
		} else if (event instanceof ResendMessageEvent) {
			ResendMessageEvent resendMessageEvent = (ResendMessageEvent) event;
			// Transcript mode 2 (always scroll) keeps the list at the bottom while the resent
			// message is added.
			mListView.setTranscriptMode(2);
			// A time separator, when one is returned, is added before the resent message; photo
			// (3) and video (4) messages then request their media again.
			XMessage timeMessage = checkOrCreateTimeMessage(resendMessageEvent.mMessage);
			if (null != timeMessage) {
				mMessageAdapter.addItem(timeMessage);
			}
			mMessageAdapter.addItem(resendMessageEvent.mMessage);
			switch (resendMessageEvent.mMessage.getType()) {
			case 3:
				PhotoMessageDownloadProcessor
						.getInstance()
						.requestDownload(
								resendMessageEvent.mMessage, true);
				break;
			case 4:
				VideoMessageDownloadProcessor
						.getInstance()
						.requestDownload(
								resendMessageEvent.mMessage, true);
				break;
			}
		} else {
			super.onEventMainThread(event);
		}
	}

	@Override
	public void gotItClicked() {
		// The tips view's "got it" button goes straight to the send-medal flow.
		startSendMedalActivity();
	}

	@Override
	public void showProgress() {
        showLoadingView();
	}

	@Override
	public void hideProgress() {
        dismissLoadingView();
	}

	@Override
	public void setHttpException(String error) {

	}

	@Override
	public void onSyncPrescriptionInfoSuccess(PrescriptionTextInfo info) {
		Bundle bd = new Bundle();
		bd.putString("param_key_xbid", mId);
		bd.putString("param_key_user_name", mName);
		bd.putParcelable("param_key_prescription_text_info", info);
		DemoApplication.getInstance().startPrescriptionActivity(this, bd);
	}


	@Override
	public void patientMedalClickSuccess(String result) {
	}

	@Override
	public void patientMedalStatusSuccess(String result) {
		// Expects a JSON object with a "data" object; a medal_point of "0" turns on the
		// plus-button and send-medal red points.
		JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
		mIsShowRedPoint = data.getString("medal_point");
		if (TextUtils.equals(mIsShowRedPoint, "0")) {
			// 从来没有发送过勋章时，显示发送勋章活动页入口前和右上角“+”前的红点
            if (mEditView == null) {
				mEditView.hideAddButtonRedPoint();
				mEditView.hideSendMedalRedPoint();
            } else {
				mEditView.showAddButtonRedPoint();
				mEditView.showSendMedalRedPoint();
            }
		}

		// Both values are kept for canSendMedal and promptCanNotSendMedal, and are overwritten on
		// each status response.
		mMedalCount = data.getString("is_send_today");
		mMedalNotSendHint = data.getString("alert");
	}

	@Override
	protected boolean canSendMedal() {
		// A null value allows sending. A parsed count of 1 or more allows it and 0 or less blocks
		// it, so "0" blocks, "2" allows, and a value like "abc" allows because the parse exception
		// is caught.
		boolean canSend = true;
		if (null != mMedalCount) {
			try {
				int count = Integer.parseInt(mMedalCount);
				canSend = count >= 1 ? true : false;
			} catch (Exception e) {
				canSend = true;
			}
		}
		return canSend;
	}

	@Override
	protected void promptCanNotSendMedal() {
		if (null != mMedalNotSendHint) {
			ToastUtil.getInstance(this).makeText(mMedalNotSendHint);
		}
	}

	private void startPrescriptionActivity() {
		// The sync uses the current user's uid; the result arrives in
		// onSyncPrescriptionInfoSuccess.
		if (null == mPresenter) {
			mPresenter = new SyncPrescriptionInfoPresenterImpl(this, this);
		}
		mPresenter.syncPrescriptionInfo(AppSharedPreferencesHelper.getCurrentUid());
	}

	private void onDiagnosisServiceMessageClicked(XMessage message) {
		// The message is stored before parsing, so even an unparseable click replaces the message
		// an earlier accept would update.
		acceptDiagnosisServiceMsg = message;
		DiagnosisMsgItemInfo diagnosisMsgItemInfo = getModel(message);
		if (null == diagnosisMsgItemInfo) {
			Logger.e(TAG, "DiagnosisMsgItemInfo is null " + message.getContent());
		}else {
			String serviceId = diagnosisMsgItemInfo.getServiceId();
			// An accept-type message sends an accept request with the sender as doctor; an
			// already-accepted one does nothing; a comment type opens the comment screen; anything
			// else is logged.
			if (diagnosisMsgItemInfo.isTypeAcceptDiagnosisService()) {
				acceptDiagnosisService(serviceId, message.getUserId());
			}else if (diagnosisMsgItemInfo.isTypeAcceptedService()) {
				//已被接诊
			}else if(diagnosisMsgItemInfo.isTypeComment()){
				leaveComment(diagnosisMsgItemInfo.getServiceId());
			}else {
				Logger.e(TAG, "Unknown diagnosis type.type="+diagnosisMsgItemInfo.getType());
			}
		}

	}

	private void acceptDiagnosisService(String serviceId, String doctorXbId) {
		acceptDiagnosisServicePresenter.acceptDiagnosisService(true,serviceId,doctorXbId);
	}

	@Override
	public void showErrorResponsePrompt(String error) {
		ToastUtil.getInstance(this).showPromptDialog(error);
	}

	@Override
	public void onAcceptDiagnosisServiceSuccess() {
		// After a successful accept, the stored message's type is set to "2", re-serialised into
		// its content, saved through the DB_SaveMessage event and redrawn.
		if (null == acceptDiagnosisServiceMsg) {
			Logger.e(TAG, "acceptDiagnosisServiceMsg is null.");
		}else {
			DiagnosisMsgItemInfo diagnosisMsgItemInfo = getModel(acceptDiagnosisServiceMsg);
			if (null == diagnosisMsgItemInfo) {
				Logger.e(TAG, "DiagnosisMsgItemInfo is null " + acceptDiagnosisServiceMsg.getContent());
			}else {
				diagnosisMsgItemInfo.setType("2");
				acceptDiagnosisServiceMsg.setContent(JSON.toJSONString(diagnosisMsgItemInfo));
				mEventManager.runEvent(EventCode.DB_SaveMessage, acceptDiagnosisServiceMsg);
				mMessageAdapter.notifyDataSetChanged();
			}

		}
	}

	private void leaveComment(String serviceId) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("serviceId", serviceId);
		intent.putExtras(bundle);
		// The implicit action is limited to this package, so only an activity in this app receives
		// the serviceId.
		intent.setAction("com.taogu.intent.action.comment.doctor");
		intent.setPackage(this.getPackageName());
		startActivity(intent);
	}

	/**
	 * Parses the content into a JSON object, serialises it again and maps it to
	 * DiagnosisMsgItemInfo. Empty content and parse errors are logged and give null.
	 */
	private DiagnosisMsgItemInfo getModel(XMessage message) {

		DiagnosisMsgItemInfo model = null;

		String contentStr = message.getContent();

		if (TextUtils.isEmpty(contentStr)) {
			Logger.e(TAG, "contentStr is empty!");
		} else {
			try {
				JSONObject body = JSONObject.parseObject(contentStr);
				model = JSonUtils.parseObjectWithoutException(body.toJSONString(), DiagnosisMsgItemInfo.class);
			} catch (JSONException ex) {
				Logger.e(TAG, "JSONException:" + ex.getMessage());
			} catch (Exception e) {
				Logger.e(TAG, "Exception:" + e.getMessage());
			}
		}

		return model;
	}

	@Override
	protected void initDiagnosisControllerView() {
		super.initDiagnosisControllerView();
		// Visibility follows isShowDiagnosisService, and the first label comes from the
		// application-wide set of serving ids; the click listener is attached even when the view
		// is hidden.
		boolean visible = SystemFunction.isShowDiagnosisService(this, mId);
		if (visible) {
			boolean isServingStatus = ((AppBaseApplication) getApplication()).isDiagnosisServing(mId);
			refreshDiagnosisControllerView(isServingStatus);
			diagnosisControllerView.setVisibility(View.VISIBLE);

		}else {
			diagnosisControllerView.setVisibility(View.GONE);
		}
		diagnosisControllerView.setOnClickListener(onDiagnosisControllerViewClickListener);
	}

	private final View.OnClickListener onDiagnosisControllerViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tap reads the serving state again from the application, so the choice between
			// ending and starting follows the last success callback, not the label.
			boolean isServing = ((AppBaseApplication) getApplication()).isDiagnosisServing(mId);
			if (isServing) {
				endDiagnosisServicePresenter.endDiagnosisService(true,mId);
			}else {
				startDiagnosisServicePresenter.startDiagnosisService(true,mId);
			}
		}
	};

	/**
	 * Keeps the icon and the text in step: serving shows the end action, otherwise the start
	 * action.
	 */
	private void refreshDiagnosisControllerView(boolean isServing) {
		if (isServing) {
			diagnosisControllerImageView.setImageResource(R.drawable.icon_end_diagnosis);
			diagnosisControllerTitleView.setText(R.string.end_diagnosis_service);
		}else {
			diagnosisControllerImageView.setImageResource(R.drawable.icon_start_diagnosis);
			diagnosisControllerTitleView.setText(R.string.start_diagnosis_service);
		}
	}


	@Override
	public void onStartDiagnosisServiceSuccess() {
		((AppBaseApplication) getApplication()).addDiagnosisServingId(mId);
		refreshDiagnosisControllerView(true);
	}

	@Override
	public void onEndDiagnosisServiceSuccess() {
		((AppBaseApplication) getApplication()).removeDiagnosisServingId(mId);
		refreshDiagnosisControllerView(false);
	}
}
