package com.garbenor.im.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseApplication;
import com.garbenor.core.EventCode;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.event.OnReceiveMesageEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.MessageFilter;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.XMessage;
import com.garbenor.im.db.DBReadMessageCountParam;
import com.garbenor.im.db.DBReadMessageParam;
import com.garbenor.im.messageprocessor.FileMessageUploadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageUploadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageUploadProcessor;
import com.garbenor.im.messageprocessor.VoiceMessageUploadProcessor;
import com.garbenor.utils.FileHelper;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.app.BaseApplication;
import com.seldafen.app.ShowImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The chat screen with one user or group, named by the "id" and "name" extras: the message list
 * drawn by the application's message view providers, and the edit view that sends text, voice,
 * photos, files and what the send plugins choose. Subclasses say whether it is a group chat and
 * which from-type its messages carry.
 */
public abstract class BaseChatActivity extends XBaseActivity implements IMMessageViewProvider.OnViewClickListener,
		IMMessageViewProvider.OnViewLongClickListener, ChatEditView.OnEditListener {

	/** Messages read from the database when the screen opens. */
	protected static final int READ_COUNT = 15;

	/** A time line is put before a message sent this long after the previous one. */
	protected static final long TIME_LINE_INTERVAL = 5 * 60 * 1000;

	protected static final int REQUEST_CODE_CHOOSE_PHOTO = 20001;
	protected static final int REQUEST_CODE_CAMERA       = 20002;
	protected static final int REQUEST_CODE_CHOOSE_FILE  = 20003;

	protected String mId;
	protected String mName;

	protected ListView         mListView;
	protected ChatEditView     mEditView;
	protected IMMessageAdapter mMessageAdapter;

	protected View      diagnosisControllerView;
	protected ImageView diagnosisControllerImageView;
	protected TextView  diagnosisControllerTitleView;

	/** Send time of the last time line in the list, 0 before the first. */
	protected long mLastTimeLineTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the fields are already set if it calls back into this
		// class.
		mId = getIntent().getStringExtra("id");
		mName = getIntent().getStringExtra("name");
		super.onCreate(savedInstanceState);

		mListView = (ListView) findViewById(FindIDUtils.getIdResIDByName(this, "lvMessage"));
		mEditView = (ChatEditView) findViewById(FindIDUtils.getIdResIDByName(this, "chatEditView"));
		mEditView.setOnEditListener(this);

		List<IMMessageViewProvider> providers = IMMessageViewProvider.getIMMessageViewProviderFactory()
				.createIMMessageViewProviders(this, this);
		mMessageAdapter = new IMMessageAdapter(providers);
		mListView.setAdapter(mMessageAdapter);
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {
				mEditView.hideAllPullUpView(true);
				// Returning false lets the list still scroll on the same touch.
				return false;
			}
		});

		String draft = BaseApplication.getInstance().getMessageDraft(mId);
		// An empty draft leaves the edit text as it is. onPause saves whatever text is there,
		// empty included.
		if (!TextUtils.isEmpty(draft)) {
			mEditView.getEditText().setText(draft);
		}

		initDiagnosisControllerView();
		loadMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both onResume and onPause clear the count, so messages that arrived while the screen was
		// shown are not left unread.
		clearUnreadMessageCount();
	}

	@Override
	protected void onPause() {
		super.onPause();
		clearUnreadMessageCount();
		BaseApplication.getInstance().saveMessageDraft(mId, mEditView.getEditText().getText().toString());
	}

	/**
	 * The chat's messages are read while its screen is shown.
	 */
	private void clearUnreadMessageCount() {
		RecentChatManager.getInstance().clearUnreadMessageCount(RecentChatManager.getInstance().getRecentChat(mId));
	}

	protected abstract int getFromType();

	protected abstract boolean isGroupChat();

	/**
	 * Shows the chat's name in the title: the user's card name when known, else the given name.
	 */
	protected void setName(TextView tv, String id, String name) {
		VCardProvider.getInstance().setName(tv, id, name);
	}

	/**
	 * The diagnosis controller bar stays hidden unless a subclass shows it.
	 */
	protected void initDiagnosisControllerView() {
		diagnosisControllerView = findViewById(FindIDUtils.getIdResIDByName(this, "layoutDiagnosisController"));
		diagnosisControllerImageView = (ImageView) findViewById(
				FindIDUtils.getIdResIDByName(this, "ivDiagnosisController"));
		diagnosisControllerTitleView = (TextView) findViewById(
				FindIDUtils.getIdResIDByName(this, "tvDiagnosisController"));
		diagnosisControllerView.setVisibility(View.GONE);
	}

	/**
	 * Reads the last READ_COUNT messages of this chat, oldest first, with their time lines.
	 */
	protected void loadMessages() {
		DBReadMessageCountParam countParam = new DBReadMessageCountParam(getFromType(), mId);
		mEventManager.runEvent(EventCode.DB_ReadMessageCount, countParam);
		DBReadMessageParam param = new DBReadMessageParam(mId, getFromType());
		// E.g. with 40 stored messages, 15 are read starting at position 39. With none stored the
		// count is 0 and the read is skipped.
		param.mReadCount = Math.min(READ_COUNT, countParam.mReturnCount);
		param.mReadPosition = countParam.mReturnCount - 1;
		param.mMessages = new ArrayList<XMessage>();
		if (param.mReadCount > 0) {
			mEventManager.runEvent(EventCode.DB_ReadMessage, param);
		}
		// Time lines need ascending send times, since each one is measured from the last one
		// placed.
		Collections.sort(param.mMessages, new Comparator<XMessage>() {
			@Override
			public int compare(XMessage lhs, XMessage rhs) {
				return Long.compare(lhs.getSendTime(), rhs.getSendTime());
			}
		});
		List<XMessage> list = new ArrayList<XMessage>();
		for (XMessage m : param.mMessages) {
			XMessage timeMessage = checkOrCreateTimeMessage(m);
			if (timeMessage != null) {
				list.add(timeMessage);
			}
			list.add(m);
		}
		mMessageAdapter.replaceAll(list);
		// Scrolls to the newest item.
		mListView.setSelection(mMessageAdapter.getCount() - 1);
	}

	/**
	 * A time line for the message when it comes more than TIME_LINE_INTERVAL after the last time
	 * line, else null. The time line is only shown, never saved.
	 */
	protected XMessage checkOrCreateTimeMessage(XMessage m) {
		// Measured from the last time line, not the previous message. For messages at 10:00, 10:03
		// and 10:06, lines go before 10:00 and 10:06 only. With mLastTimeLineTime at 0, the first
		// message gets one.
		if (m.getSendTime() - mLastTimeLineTime > TIME_LINE_INTERVAL) {
			// Advances only here, so a message older than the last line gets none.
			mLastTimeLineTime = m.getSendTime();
			XMessage timeMessage = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(),
					XMessage.TYPE_TIME);
			timeMessage.setSendTime(m.getSendTime());
			return timeMessage;
		}
		return null;
	}

	/**
	 * Fills in who a new message is from and to, and when.
	 */
	protected void onNewMessageEdited(XMessage m, boolean bFromSelf) {
		m.setFromSelf(bFromSelf);
		m.setSendTime(System.currentTimeMillis());
		m.setFromType(getFromType());
		if (isGroupChat()) {
			m.setGroupId(mId);
			m.setGroupName(mName);
		} else {
			m.setUserId(mId);
			m.setUserName(mName);
		}
	}

	/**
	 * Sends a message of this type whose content is the given text.
	 */
	protected void onSendMessage(String content, int type) {
		XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), type);
		onNewMessageEdited(m, true);
		m.setContent(content);
		saveAndSendMessage(m);
	}

	/**
	 * Shows the message, saves it, updates the recent chat and sends it, uploading its file
	 * first; without a connection it is kept as failed.
	 */
	protected void saveAndSendMessage(XMessage m) {
		// Marked failed before it is saved, so the stored copy keeps the failed state.
		if (!IMKernel.isIMConnectionAvailable()) {
			m.setSended();
			m.setSendSuccess(false);
		}
		AppBaseApplication.getInstance().getAllSendMsgIds().add(m.getId());

		// Own messages always scroll the list to the end. Received ones use normal mode, which
		// scrolls only when the end is in view.
		mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		XMessage timeMessage = checkOrCreateTimeMessage(m);
		if (timeMessage != null) {
			mMessageAdapter.addItem(timeMessage);
		}
		mMessageAdapter.addItem(m);

		// Saved before sendMessage, whose upload path later calls updateDB on the same message.
		mEventManager.runEvent(EventCode.DB_SaveMessage, m);
		mEventManager.pushEvent(EventCode.HandleRecentChat, m);
		sendMessage(m);
	}

	/**
	 * Uploads the file of a voice, photo, video or file message, or sends any other message;
	 * nothing happens without a connection.
	 */
	protected void sendMessage(XMessage m) {
		// saveAndSendMessage has already marked a new message failed in this case.
		if (!IMKernel.isIMConnectionAvailable()) {
			return;
		}
		((AppBaseApplication) getApplication()).receiptMessage(m.getId());
		// Type 2 is voice and 3 is photo, as made in onSendVoice and sendPhoto. The upload
		// processors push IM_SendMessage themselves once the file is up.
		switch (m.getType()) {
		case 2:
			VoiceMessageUploadProcessor.getInstance().requestUpload(m);
			break;
		case 3:
			PhotoMessageUploadProcessor.getInstance().requestUpload(m);
			break;
		case 4:
			VideoMessageUploadProcessor.getInstance().requestUpload(m);
			break;
		case 5:
			FileMessageUploadProcessor.getInstance().requestUpload(m);
			break;
		default:
			mEventManager.pushEvent(EventCode.IM_SendMessage, m);
			break;
		}
	}

	/**
	 * Sends a failed message again.
	 */
	protected void resendMessage(XMessage m) {
		// Clearing the upload flag sends the file up again, not just the message.
		m.setSendSuccess(false);
		m.setUploadSuccess(false);
		m.setUnSended();
		m.updateDB();
		redrawMessage(m);
		sendMessage(m);
	}

	protected void redrawMessage(XMessage m) {
		// The whole list is redrawn, and m is not used.
		mMessageAdapter.notifyDataSetChanged();
	}

	protected void appendEditViewText(String text) {
		if (text != null) {
			mEditView.switchToTextInput();
			mEditView.getEditText().append(text);
		}
	}

	@Override
	public void onSendText(String text) {
		onSendMessage(text, 1);
	}

	@Override
	public void onSendVoice(String filePath, int seconds) {
		XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 2);
		onNewMessageEdited(m, true);
		// The recording is copied to the message's own voice path and the original file removed.
		FileHelper.copyFile(m.getVoiceFilePath(), filePath);
		new File(filePath).delete();
		// E.g. a 3-second recording gives 3 × VOICE_FRAMES_PER_SECOND frames.
		m.setVoiceFrameCount(seconds * XMessage.VOICE_FRAMES_PER_SECOND);
		saveAndSendMessage(m);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * What the edit view's plugin buttons do, by send type.
	 */
	public void onSendPlugin(SendPlugin sp) {
		switch (sp.getSendType()) {
		case 1: {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
			break;
		}
		case 4:
			// With no output file given, the camera returns only a small bitmap in the "data"
			// extra, which onActivityResult saves.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
			break;
		case 7: {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
			break;
		}
		case 8:
			onSendLocation();
			break;
		case 9:
			startQuickReplayActivity();
			break;
		case 10:
			if (canSendMedal()) {
				startSendMedalActivity();
			} else {
				promptCanNotSendMedal();
			}
			break;
		case 11:
			startSendReportActivity();
			break;
		default:
			break;
		}
		// Runs for every send type, unknown ones included.
		mEditView.hideAllPullUpView(true);
	}

	/** Chooses a place to send; a subclass starts its map screen and calls sendLocation. */
	protected void onSendLocation() {
	}

	protected void sendLocation(double lng, double lat, String location) {
		XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(),
				XMessage.TYPE_LOCATION);
		onNewMessageEdited(m, true);
		JSONObject jo = new JSONObject();
		jo.put("lng", lng);
		jo.put("lat", lat);
		jo.put("location", location);
		m.setContent(jo.toJSONString());
		saveAndSendMessage(m);
	}

	protected void startQuickReplayActivity() {
	}

	protected void startSendMedalActivity() {
	}

	protected void startSendReportActivity() {
	}

	protected boolean canSendMedal() {
		return true;
	}

	protected void promptCanNotSendMedal() {
	}

	/** A file chosen with the file plugin; a subclass sends it. */
	protected void onFileChooseResult(Intent data) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results, and other request codes, go to the superclass.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
				String path = getPathFromUri(data.getData());
				if (path != null) {
					sendPhoto(path);
				}
				return;
			} else if (requestCode == REQUEST_CODE_CAMERA) {
				Object bmp = data.getExtras() == null ? null : data.getExtras().get("data");
				if (bmp instanceof Bitmap) {
					// Named by time, so each shot gets its own file in the cache directory.
					File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
					FileHelper.saveBitmapToFile(file.getAbsolutePath(), (Bitmap) bmp);
					sendPhoto(file.getAbsolutePath());
				}
				return;
			} else if (requestCode == REQUEST_CODE_CHOOSE_FILE) {
				onFileChooseResult(data);
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected String getPathFromUri(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("content".equals(uri.getScheme())) {
			// Asks the media store for the file path. No row gives null, and then nothing is sent.
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
					null, null, null);
			if (cursor == null) {
				return null;
			}
			try {
				return cursor.moveToFirst() ? cursor.getString(0) : null;
			} finally {
				cursor.close();
			}
		}
		// Other schemes, such as file, use the path as it is.
		return uri.getPath();
	}

	/**
	 * Sends a photo file: the message gets a copy of it and a small thumbnail.
	 */
	protected void sendPhoto(String path) {
		XMessage m = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), 3);
		onNewMessageEdited(m, true);
		FileHelper.copyFile(m.getPhotoFilePath(), path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, e.g. 4000×3000 becomes 1000×750.
		options.inSampleSize = 4;
		Bitmap thumb = BitmapFactory.decodeFile(path, options);
		// A picture that can't be decoded is still sent, just without a thumbnail.
		if (thumb != null) {
			FileHelper.saveBitmapToFile(m.getThumbPhotoFilePath(), thumb);
		}
		saveAndSendMessage(m);
	}

	@Override
	public void onViewClicked(XMessage m, int nViewId) {
		// Clicks do nothing while the list is in check mode.
		if (mMessageAdapter.isCheck()) {
			return;
		}
		if (nViewId == FindIDUtils.getIdResIDByName(this, "viewWarning")) {
			resendMessage(m);
		} else if (nViewId == FindIDUtils.getIdResIDByName(this, "viewContent") && m.getType() == 3) {
			// The local copy is shown when it exists, else the download address.
			String pic = m.isPhotoFileExists() ? Uri.fromFile(new File(m.getPhotoFilePath())).toString()
					: m.getPhotoDownloadUrl();
			Intent intent = new Intent(this, ShowImageActivity.class);
			intent.putExtra(ShowImageActivity.EXTRA_SHOW_PIC, pic);
			startActivity(intent);
		}
	}

	@Override
	public boolean onViewLongClicked(final XMessage m, int nViewId) {
		if (mMessageAdapter.isCheck()) {
			return false;
		}
		if (nViewId == FindIDUtils.getIdResIDByName(this, "ivAvatar")) {
			if (!m.isFromSelf()) {
				onAvatarLongClicked(m);
			}
			// Consumed even for one's own avatar, so no menu opens.
			return true;
		}
		if (nViewId == FindIDUtils.getIdResIDByName(this, "viewContent")) {
			showMessageMenu(m);
			return true;
		}
		return false;
	}

	/** A long press on another user's avatar; a group chat mentions the user. */
	protected void onAvatarLongClicked(XMessage message) {
	}

	/**
	 * Copy (text only), forward (unless the message forbids it) and delete.
	 */
	protected void showMessageMenu(final XMessage m) {
		final List<String> items = new ArrayList<String>();
		final String copy = getString(FindIDUtils.getStringResIDByName(this, "chat_copy"));
		final String forward = getString(FindIDUtils.getStringResIDByName(this, "chat_forward"));
		final String delete = getString(FindIDUtils.getStringResIDByName(this, "chat_delete"));
		// Type 1 is text, the only type that can be copied.
		if (m.getType() == 1) {
			items.add(copy);
		}
		if (!m.ismForbidForward()) {
			items.add(forward);
		}
		items.add(delete);
		new AlertDialog.Builder(this).setItems(items.toArray(new String[items.size()]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String item = items.get(which);
						// Items are told apart by their text, so the three labels must differ.
						if (item.equals(copy)) {
							ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							cm.setPrimaryClip(ClipData.newPlainText(null, m.getContent()));
						} else if (item.equals(forward)) {
							// The forward screen takes the message from this static field.
							ResendBaseActivity.mMessage = m;
							Intent intent = new Intent(BaseChatActivity.this, ResendPeopleListActivity.class);
							intent.putExtra(ResendBaseActivity.INTENT_PARAM_KEY_CHAT_ID, mId);
							startActivity(intent);
						} else {
							// Removes the message from both the database and the list.
							mEventManager.runEvent(EventCode.DB_DeleteMessage, mId, m.getId());
							mMessageAdapter.removeItem(m);
						}
					}
				}).show();
	}

	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof OnReceiveMesageEvent) {
			XMessage m = ((OnReceiveMesageEvent) event).mXMessage;
			// MessageFilter decides whether the message belongs to this chat. A message already in
			// the list is not added twice.
			if (m != null && MessageFilter.accept(mId, m) && mMessageAdapter.findMessage(m.getId()) == null) {
				mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
				XMessage timeMessage = checkOrCreateTimeMessage(m);
				if (timeMessage != null) {
					mMessageAdapter.addItem(timeMessage);
				}
				mMessageAdapter.addItem(m);
			}
		} else if (event instanceof NotifyChatActivityEvent) {
			mMessageAdapter.notifyDataSetChanged();
		} else {
			super.onEventMainThread(event);
		}
	}
}
