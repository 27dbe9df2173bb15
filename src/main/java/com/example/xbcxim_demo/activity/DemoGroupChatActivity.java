/*
 * Customizes the library's group chat screen: on create it hides several edit-panel entries, adds
 * a settings button to the title bar and listens for the quit-group event. Picked files arrive two
 * ways: a send plugin stores the group id and name in the DemoSelectResourceManager singleton and
 * opens SelectFileActivity, whose lists are later read in onNewIntent, sent through sendFile and
 * then cleared; or onFileChooseResult turns a returned Uri into a path. Mentions are built by
 * longPressAvatar, reached from an avatar long-press or from the member picker's result, and the
 * inserted text carries a MystyleSpan holding the member id. EventBus events handled on the main
 * thread rename, recount, close or re-add messages for this screen.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.example.xbcxim_demo.app.DemoIMMessage;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.example.xbcxim_demo.app.DemoUtils;
import com.health.im.R;
import com.health.im.conversation.AtList.GroupChatAtListActivity;
import com.health.im.conversation.groupsettings.GroupChatSettingsActivity;
import com.health.im.event.DismissGroupEvent;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.MystyleSpan;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.PicUrlObject;
import com.garbenor.event.NotificationAtEvent;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.event.RefreshReceiptMessageEvent;
import com.garbenor.event.ResendMessageEvent;
import com.garbenor.event.ToSelectAtPeopleEvent;
import com.garbenor.event.UpdateGroupNameEvent;
import com.garbenor.im.ExpressionCoding;
import com.garbenor.im.IMMessage;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.XMessage;
import com.garbenor.im.messageprocessor.FileMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.FileMessageUploadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageDownloadProcessor;
import com.garbenor.im.ui.IMGlobalSetting;
import com.garbenor.im.ui.SendPlugin;
import com.garbenor.im.ui.simpleimpl.GroupChatActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class DemoGroupChatActivity extends GroupChatActivity{

	/**
	 * Time of the last onResume or the last settings launch; it is passed to the statistics report
	 * and then reset, so each report gets the time since the later of the two.
	 */
	private long	mLastTime;

	/**
	 * Shares the picker activity's constant so startActivityForResultBase and onActivityResult use
	 * the same code.
	 */
	private static final int SELECT_AT_PEOPLE_REQUEST_CODE = GroupChatAtListActivity.SELECT_AT_PEOPLE_REQUEST_CODE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEditView.hideQuickReplayll();
		mEditView.hideSendMedalLl();
		mEditView.hideSendReportLl();
		mEditView.showOrHidePrescriptionBtn(false);

		addImageButtonInTitleRight(R.drawable.group_chat_conversation_settings);

		// Registers for IM_QuitGroupChat so eventRunEnd can close this screen when the quit is for
		// this group.
		addAndManageEventListener(EventCode.IM_QuitGroupChat);

		// A middle ellipsis keeps both the start of a long group name and the trailing "(count)"
		// suffix from the title-count event visible.
		mTextViewTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
	}

	public static void launch(Activity activity, String id, String name) {
		Intent it = new Intent(activity, DemoGroupChatActivity.class);
		it.putExtra("id", id);
		it.putExtra("name", name);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this screen
		// in the task.
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(it);
	}

	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
		GroupChatSettingsActivity.launch(this, mId, mName);
		// 埋点统计
		StatisticsUtils.reportViewGroupChatSettingsEvent(this, mLastTime);
		// The reset comes after the report, so the next report measures from this launch unless
		// onResume resets it first.
		mLastTime = System.currentTimeMillis();
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		// The event's first parameter is the group id; a quit for any other group leaves this
		// screen open.
		if(event.getEventCode() == EventCode.IM_QuitGroupChat){
			String idString = (String) event.getParamAtIndex(0);
			if(mId.equals(idString)){
				finish();
			}
		}
	}

	@Override
	public void onSendPlugin(SendPlugin sp) {
		if (sp != null) {
			// Send type 7 is handled here instead of by the base class: the target id and name go
			// into the shared selection manager with setSingle(false), and the file picker opens;
			// the manager's lists are read back in onNewIntent.
			if (sp.getSendType() == 7) {
				DemoSelectResourceManager.getInstance().setId(mId);
				DemoSelectResourceManager.getInstance().setName(mName);
				DemoSelectResourceManager.getInstance().setSingle(false);
				SelectFileActivity.lunch(this);
			} else {
				super.onSendPlugin(sp);
			}
		}
	}

	@Override
	protected void onSendLocation() {
		super.onSendLocation();
		// Request code 2 is matched by the first branch of onActivityResult.
		startActivityForResult(new Intent(this, GetMyLocationMapActivity.class), 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A location result with a null Intent sends nothing; missing coordinates default to 0.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			if (data != null) {
				double lng = data.getDoubleExtra("lng", 0);
				double lat = data.getDoubleExtra("lat", 0);
				String location = data.getStringExtra("location");
				sendLocation(lng, lat, location);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == SELECT_AT_PEOPLE_REQUEST_CODE){
			String selectName = data.getStringExtra("select_name");
			String selectXbId = data.getStringExtra("select_xbId");
			if(selectXbId == null){
				Logger.e("back user xbid is null");
			} else {
				longPressAvatar(selectName, selectXbId, false);
			}
		} else {
			// Every other result, including RESULT_OK with any other request code, goes to the
			// base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.showProgressDialog();
		
		// Each of the five selection lists is sent in turn, APK paths getting an id-based display
		// name in setfiles.
		setfiles(DemoSelectResourceManager.getInstance().getSelectApk());
		setfiles(DemoSelectResourceManager.getInstance().getSelectAudio());
		setfiles(DemoSelectResourceManager.getInstance().getSelectFile());
		setfiles(DemoSelectResourceManager.getInstance().getSelectPic());
		setfiles(DemoSelectResourceManager.getInstance().getSelectVideo());

		// Emptying the manager afterwards keeps a later onNewIntent from sending the same
		// selection again.
		DemoSelectResourceManager.getInstance().clean();
		this.dismissProgressDialog();
	}

	/***************************************** 选择文件返回 ********************************************/

	protected void setfiles(List<DemoSelectResourceManager.SelectedFile> files) {
		// Paths containing ".apk" are sent with the display name id + ".apk" instead of the file
		// name, e.g. id 42 gives "42.apk"; an empty list sends nothing.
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

	protected void sendFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			// Only the first "/file:" is removed, e.g. "/file:/sdcard/a.txt" becomes
			// "/sdcard/a.txt".
			if (path.contains("/file:")) {
				path = path.replaceFirst("/file:", "");
			}
			File file = new File(path);
			// The display name is the last path segment, "a.txt" in the example above.
			sendFile(path, file.getName());
		}
	}

	protected void sendFile(String path,String name) {
		if(!TextUtils.isEmpty(path)){
			if(path.contains("/file:")){
				path = path.replaceFirst("/file:", "");
			}
			File file = new File(path);
			// Type 5 with a fresh message id is the type that onViewClicked handles with the
			// upload and download processors.
			DemoIMMessage m = (DemoIMMessage) IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 5);
			onNewMessageEdited(m,true);
			m.setDisplayName(name);
			// The local path goes into the extra object, and the size comes from File.length(),
			// which is 0 for a missing file, before the message is saved and sent.
			m.setExtObj(path);
			m.setFileSize(file.length());
			this.saveAndSendMessage(m);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, so this group's pending-mention entry is dropped when the screen
		// closes.
		notifiyAtMsgStatus();
	}

	private void notifiyAtMsgStatus() {
		// NotificationAtEvent is posted only when this group was in the application's mention
		// collection and has just been removed.
		if (AppBaseApplication.getInstance().getAllAtMeGroup().contains(mId)) {
			AppBaseApplication.getInstance().getAllAtMeGroup().remove(mId);
			EventBus.getDefault().post(new NotificationAtEvent());
		}
	}

	@Override
	protected void onFileChooseResult(Intent data) {
		Uri uri = data.getData();
		if (uri != null) {
			String path = null;
			// A content Uri is resolved through MediaStore's DATA column; a null or empty cursor
			// sends nothing.
			if ("content".equals(uri.getScheme())) {
				Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor == null || !cursor.moveToFirst()) {
					return;
				}
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			} else {
				File file = new File(uri.toString());
				path = file.getAbsolutePath();
			}
			sendFile(path);
		}
	}
	

	protected String getType(IMMessage msg) {
		// The lower-cased extension of the display name picks the file type used to build the
		// opener intent.
		return DemoUtils.getExtention(msg.getDisplayName()).toLowerCase(Locale.getDefault());
	}

	//长按头像点击@
	@Override
	protected void onAvatarLongClicked(XMessage message) {
		String atName = "";
		// Prefers the name from the locally stored vCard and falls back to the message's user name
		// when there is no vCard or its name is empty.
		PicUrlObject vcard = VCardProvider.getInstance().loadVCardFromDB(message.getUserId());
		if (vcard != null)
			atName = vcard.getName();
		if(StringUtil.isEmpty(atName)){
			atName = message.getUserName();
		}
		Logger.e("onvAvatarLongClicked: " + atName);
		// true makes longPressAvatar insert at the cursor instead of replacing the character
		// before it.
		longPressAvatar(atName,message.getUserId(),true);
	}

	private SpannableStringBuilder getClickableSpan(int index, String appendStr, String oldText, String xbid) {
		// A trailing "@" is dropped before styling, e.g. "hi @" becomes "hi ".
		if (oldText.length() > 0 && oldText.endsWith("@")) {
			oldText = oldText.substring(0, oldText.length() - 1);
		}
		// The whole text is rebuilt with expression spans, then the range of appendStr starting at
		// index gets a MystyleSpan holding the member id.
		SpannableStringBuilder spannableStringBuilder = ExpressionCoding.spanMessageWithAt(mContext, oldText, 0.6f, 0, mEditView
				.getEditText());
		spannableStringBuilder.setSpan(new MystyleSpan(0, xbid), index, index + appendStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableStringBuilder;
	}

	private void longPressAvatar(String realName, String xbid,boolean isLongPressAvatar) {
		if(StringUtil.isEmpty(realName)){
			Logger.e("click Avatar user name is null");
		} else {
			mEditView.switchToTextInput();
			int index = mEditView.getEditText().getSelectionStart();
			Editable editable = mEditView.getEditText().getText();
			// For the name "Ann" this is "@Ann ", 5 characters, the length the span covers.
			String appendStr = "@" + realName + " ";
			if(isLongPressAvatar){
				editable.insert(index, appendStr);
			}else {
				// The character before the cursor is replaced and index moves back to where it
				// was: "hi @" with the cursor at 4 becomes "hi @Ann " with the span starting at 3;
				// with the cursor at 0 nothing is inserted.
				if(index > 0){
					editable.replace(index - 1,index, appendStr);
					index -- ;
				}
			}
			// The text is replaced by the spanned rebuild, then the field is focused and the
			// cursor moved to the end.
			mEditView.getEditText().setText(
					getClickableSpan(index, appendStr, mEditView.getEditText().getText()
							.toString(),xbid));
			mEditView.getEditText().requestFocus();
			UiUtils.moveCursorEndForEditText(mEditView.getEditText());
		}
	}

	@Override
	public void onViewClicked(XMessage m, int nViewId) {
		DemoIMMessage dxtm = (DemoIMMessage) m;
		// Clicks are ignored while the adapter is in check mode.
		if (mMessageAdapter.isCheck())
			return;
		int type = dxtm.getType();
		// Only the look button, or the content view of a type 5 message, is handled here; other
		// views go to the base class.
		if (nViewId == R.id.look || (nViewId == R.id.viewContent && type == 5)) {
			if (dxtm.isFromSelf()) {
				// Own messages: stop a running upload or download, open the file once the upload
				// succeeded, or otherwise start the upload again.
				if (type == 5) {
					Intent intent = null;
					if (dxtm.isFileUploading()) {
						FileMessageUploadProcessor.getInstance().stopUpload(dxtm);
					} else if (dxtm.isFileDownloading()) {
						FileMessageDownloadProcessor.getInstance().stopDownload(dxtm, false);
					} else if (dxtm.isUploadSuccess()) {
						intent = DemoUtils.getOpentFileIntent(DemoUtils.FileType.gettype(getType(dxtm)), dxtm.getFilePath());
						if (intent == null) {
							mToastManager.show("没有相关的应用可以打开此文档");
						} else {
							startActivity(intent);
						}
					} else {
						FileMessageUploadProcessor.getInstance().requestUpload(dxtm);
					}
				}
			} else {
				// Received messages: stop a running download, open the file if it exists, or
				// otherwise save the message and request the download.
				if (type == 5) {
					Intent intent = null;
					if (m.isFileDownloading()) {
						FileMessageDownloadProcessor.getInstance().stopDownload(dxtm, false);
					} else if (dxtm.isFileExists()) {
						intent = DemoUtils.getOpentFileIntent(DemoUtils.FileType.gettype(getType(dxtm)), dxtm.getFilePath());
						if (intent == null) {
							mToastManager.show("没有相关的应用可以打开此文档");
						} else {
							startActivity(intent);
						}
					} else {
						dxtm.updateDB();
						FileMessageDownloadProcessor.getInstance().requestDownload(dxtm, false);
					}
				}
			}
			// Redraws the message so its view shows the transfer state just changed.
			redrawMessage(m);
		} else {
			super.onViewClicked(m, nViewId);
		}
	}
	//EventBus 接收消息
	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof UpdateGroupNameEvent) {
			UpdateGroupNameEvent refreshEvent = (UpdateGroupNameEvent) event;
			if (refreshEvent.mChat != null) {
				mName = refreshEvent.mChat.getName();
				if (mTextViewTitle != null) {
					mTextViewTitle.setText(getGroupTitleStr());
				}
			}
		} else if (event instanceof DismissGroupEvent) {
			// The screen always closes; only when the event carries a chat is DB_DeleteMessage
			// pushed with that chat's id.
			DismissGroupEvent dismissEvent = (DismissGroupEvent) event;
			if (dismissEvent.mChat != null) {
				pushEvent(EventCode.DB_DeleteMessage, dismissEvent.mChat.getId());
			}
			finish();
		} else if (event instanceof NotifyChatActivityEvent) {
			if (mMessageAdapter != null) {
				mMessageAdapter.notifyDataSetChanged();
			}
		} else if (event instanceof RefreshReceiptMessageEvent) {
			RefreshReceiptMessageEvent receiptReceiveEvent = (RefreshReceiptMessageEvent) event;
			// A new IMMessage with only the receipt's message id set is passed to redrawMessage.
			IMMessage receiptMsg = new IMMessage(receiptReceiveEvent.messageId);
			redrawMessage(receiptMsg);
		} else if (event instanceof ResendMessageEvent) {
			ResendMessageEvent resendMessageEvent = (ResendMessageEvent) event;
			// The resent message is appended, preceded by a time message when
			// checkOrCreateTimeMessage returns one, and the list scrolls to it; types 3 and 4 also
			// request their download again.
			mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			XMessage timeMessage = checkOrCreateTimeMessage(resendMessageEvent.mMessage);
			if (timeMessage != null) {
				mMessageAdapter.addItem(timeMessage);
			}
			mMessageAdapter.addItem(resendMessageEvent.mMessage);
			int msgtype = resendMessageEvent.mMessage.getType();
			if (msgtype == 3) {
				PhotoMessageDownloadProcessor.getInstance().requestDownload(resendMessageEvent.mMessage, true);
			} else if (msgtype == 4) {
				VideoMessageDownloadProcessor.getInstance().requestDownload(resendMessageEvent.mMessage, true);
			}
		} else if (event instanceof RefreshGroupTitleCountEvent) {
			RefreshGroupTitleCountEvent refreshEvent = (RefreshGroupTitleCountEvent) event;
			// Applies only to this group: a count above 0 is appended, e.g. "Team" and 5 give
			// "Team(5)"; 0 or less shows the bare name.
			if (!StringUtil.isEmpty(refreshEvent.getGroupId()) && refreshEvent.getGroupId().equals(mId)) {
				if (mTextViewTitle != null) {
					String tmpTile = mName;
					if (refreshEvent.getCount() > 0) {
						tmpTile = mName + "(" + refreshEvent.getCount() + ")";
					}
					mTextViewTitle.setText(tmpTile);
				}
			}
		} else if (event instanceof ToSelectAtPeopleEvent) {
			Bundle bd = new Bundle();
			bd.putString("groupId", mId);
			bd.putString("groupName", mName);
			startActivityForResultBase(GroupChatAtListActivity.class, bd, SELECT_AT_PEOPLE_REQUEST_CODE);
		} else {
			super.onEventMainThread(event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the interval that onTitleRightButtonClicked reports.
		mLastTime = System.currentTimeMillis();
	}
}
