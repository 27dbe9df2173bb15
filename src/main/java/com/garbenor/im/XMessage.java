/*
 * Holds one chat message in memory and maps it to and from a row of XDB's message table. Every
 * setter assigns its field and also records the column's new value in a shared ContentValues.
 * updateDB then inserts the full row from toContentValues for a message not yet stored, or updates
 * only the recorded columns, and XDB calls onSaved to empty the record. The Cursor constructor
 * starts in a stored, unchanged state. Media files are placed under the external cache by message
 * id, upload and download progress is asked of the processor singletons, and the extra object
 * travels as a Java-serialized BLOB.
 */
package com.garbenor.im;

import android.content.ContentValues;
import android.database.Cursor;

import com.garbenor.core.XApplication;
import com.garbenor.im.db.XDB;
import com.garbenor.im.messageprocessor.FileMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.FileMessageUploadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageUploadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageDownloadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageUploadProcessor;
import com.garbenor.im.messageprocessor.VoiceMessageUploadProcessor;
import com.garbenor.utils.SystemUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * A chat message of the app. Its type (TYPE_*) says what it carries; its from type (FROMTYPE_*)
 * says where it belongs: with the other user (userId) in a single chat, in a group (groupId) for
 * the others. A message is saved in XDB under its id, which is also the id of the XMPP stanza
 * that carries it; setters mark what changed, so updateDB writes only that.
 */
public class XMessage {

	/**
	 * TYPE_* values are written as they are into the type column, so renumbering one changes how
	 * stored rows read back.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_VOICE = 2;
	public static final int TYPE_PHOTO = 3;
	public static final int TYPE_VIDEO = 4;
	public static final int TYPE_FILE = 5;
	public static final int TYPE_LOCATION = 6;
	/** a time line shown between messages; local only */
	public static final int TYPE_TIME = 7;
	/** a notice line (for example "you left the group"); local only */
	public static final int TYPE_PROMPT = 8;
	/** a web link: content is the JSON of its title, text, picture and url */
	public static final int TYPE_WEB = 9;
	public static final int TYPE_MEDAL = 11;
	public static final int TYPE_REPORT = 12;
	public static final int TYPE_REMIND = 13;
	public static final int TYPE_PRESCRIPTION = 16;
	public static final int TYPE_DIAGNOSIS = 17;

	/**
	 * Only FROMTYPE_GROUP is treated specially, by isGroupChat and getOtherSideId; single and
	 * notice messages both key their chat by the user id.
	 */
	public static final int FROMTYPE_SINGLE = 1;
	public static final int FROMTYPE_GROUP = 2;
	public static final int FROMTYPE_NOTICE = 5;

	/** AMR frames last 20 ms */
	public static final int VOICE_FRAMES_PER_SECOND = 50;

	/**
	 * Column names of the message table; XDB's DBHelper builds the table from these same
	 * constants. COL_OTHERSIDE and COL_CLASSNAME are written by toContentValues but not read by
	 * the Cursor constructor: the first is recomputed by getOtherSideId, and XDB reads the second
	 * to choose the class to build.
	 */
	public static final String COL_ID = "msgid";
	public static final String COL_OTHERSIDE = "otherside";
	public static final String COL_CLASSNAME = "classname";
	public static final String COL_TYPE = "type";
	public static final String COL_FROMTYPE = "fromtype";
	public static final String COL_USERID = "userid";
	public static final String COL_USERNAME = "username";
	public static final String COL_GROUPID = "groupid";
	public static final String COL_GROUPNAME = "groupname";
	public static final String COL_CONTENT = "content";
	public static final String COL_SENDTIME = "sendtime";
	public static final String COL_FROMSELF = "fromself";
	public static final String COL_SENDED = "sended";
	public static final String COL_SENDSUCCESS = "sendsuccess";
	public static final String COL_UPLOADSUCCESS = "uploadsuccess";
	public static final String COL_DOWNLOADED = "downloaded";
	public static final String COL_DISPLAYNAME = "displayname";
	public static final String COL_FILESIZE = "filesize";
	public static final String COL_VOICEFRAMES = "voiceframes";
	public static final String COL_VIDEOSECONDS = "videoseconds";
	public static final String COL_URL = "url";
	public static final String COL_THUMBURL = "thumburl";
	public static final String COL_VIDEOPATH = "videopath";
	public static final String COL_FORBIDFORWARD = "forbidforward";
	public static final String COL_EXTOBJ = "extobj";

	/**
	 * The id is final and is the row's primary key; it also names every media file and drives
	 * equals and hashCode, so a message keeps its identity for life.
	 */
	protected final String mId;
	protected int mType;
	protected int mFromType;
	protected String mUserId;
	protected String mUserName;
	protected String mGroupId;
	protected String mGroupName;
	protected String mContent;
	/**
	 * Orders messages within a chat when XDB pages them, with rowid breaking ties.
	 */
	protected long mSendTime;
	protected boolean mFromSelf;
	protected boolean mSended;
	protected boolean mSendSuccess;
	protected boolean mUploadSuccess;
	protected boolean mDownloaded;
	protected String mDisplayName;
	protected long mFileSize;
	/**
	 * Kept as a count of frames, not seconds; getVoiceSeconds converts at VOICE_FRAMES_PER_SECOND.
	 */
	protected int mVoiceFrameCount;
	protected int mVideoSeconds;
	protected String mUrl;
	protected String mThumbUrl;
	/**
	 * Null or empty for a video kept as the message's own cache file; getVideoFilePath falls back
	 * to that file then.
	 */
	protected String mVideoFilePath;
	protected boolean mForbidForward;
	/**
	 * Survives saving only if it is Serializable; anything else is written as a null BLOB and
	 * reads back as null.
	 */
	protected Object mExtObj;

	/** whether a row for this message is in XDB */
	protected boolean mStoraged;

	/** the columns changed since the message was saved or read */
	private final ContentValues mChanged = new ContentValues();

	/**
	 * A message built from an id starts unstored with an empty change record, so its first
	 * updateDB inserts a full row, with defaults (0, false, null) for anything not set.
	 */
	public XMessage(String id) {
		mId = id;
	}

	/**
	 * There is no setter for the type, so it is fixed here or read from the row.
	 */
	public XMessage(String id, int type) {
		mId = id;
		mType = type;
	}

	/**
	 * Reads a message from a row of XDB's message table.
	 */
	public XMessage(Cursor cursor) {
		// Every column is looked up with getColumnIndexOrThrow, so a cursor lacking any of these
		// columns throws IllegalArgumentException instead of giving a default.
		mId = cursor.getString(cursor.getColumnIndexOrThrow(COL_ID));
		mType = getInt(cursor, COL_TYPE);
		mFromType = getInt(cursor, COL_FROMTYPE);
		mUserId = getString(cursor, COL_USERID);
		mUserName = getString(cursor, COL_USERNAME);
		mGroupId = getString(cursor, COL_GROUPID);
		mGroupName = getString(cursor, COL_GROUPNAME);
		mContent = getString(cursor, COL_CONTENT);
		mSendTime = cursor.getLong(cursor.getColumnIndexOrThrow(COL_SENDTIME));
		// Booleans are stored as integers; any nonzero value reads as true.
		mFromSelf = getInt(cursor, COL_FROMSELF) != 0;
		mSended = getInt(cursor, COL_SENDED) != 0;
		mSendSuccess = getInt(cursor, COL_SENDSUCCESS) != 0;
		mUploadSuccess = getInt(cursor, COL_UPLOADSUCCESS) != 0;
		mDownloaded = getInt(cursor, COL_DOWNLOADED) != 0;
		mDisplayName = getString(cursor, COL_DISPLAYNAME);
		mFileSize = cursor.getLong(cursor.getColumnIndexOrThrow(COL_FILESIZE));
		mVoiceFrameCount = getInt(cursor, COL_VOICEFRAMES);
		mVideoSeconds = getInt(cursor, COL_VIDEOSECONDS);
		mUrl = getString(cursor, COL_URL);
		mThumbUrl = getString(cursor, COL_THUMBURL);
		mVideoFilePath = getString(cursor, COL_VIDEOPATH);
		mForbidForward = getInt(cursor, COL_FORBIDFORWARD) != 0;
		// A null or empty BLOB gives a null extra object; a BLOB that fails to deserialize is
		// logged and also gives null, so reading the row does not fail on it.
		mExtObj = bytesToObject(cursor.getBlob(cursor.getColumnIndexOrThrow(COL_EXTOBJ)));
		// Stored, with an empty change record, so setters called on a loaded message make updateDB
		// run an UPDATE of just those columns.
		mStoraged = true;
	}

	private static int getInt(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}

	private static String getString(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}

	/**
	 * @return a new id for a message (and for the stanza that carries it).
	 */
	public static String buildMessageId() {
		// Removing the dashes leaves a 32-character hex string.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * All columns of the message, for inserting its row.
	 */
	public ContentValues toContentValues() {
		// Writes every column, including the derived chat key and the runtime class name, which
		// XDB uses to rebuild the same subclass through its Cursor constructor; the change record
		// is not touched.
		ContentValues cv = new ContentValues();
		cv.put(COL_ID, mId);
		cv.put(COL_OTHERSIDE, getOtherSideId());
		cv.put(COL_CLASSNAME, getClass().getName());
		cv.put(COL_TYPE, mType);
		cv.put(COL_FROMTYPE, mFromType);
		cv.put(COL_USERID, mUserId);
		cv.put(COL_USERNAME, mUserName);
		cv.put(COL_GROUPID, mGroupId);
		cv.put(COL_GROUPNAME, mGroupName);
		cv.put(COL_CONTENT, mContent);
		cv.put(COL_SENDTIME, mSendTime);
		cv.put(COL_FROMSELF, mFromSelf ? 1 : 0);
		cv.put(COL_SENDED, mSended ? 1 : 0);
		cv.put(COL_SENDSUCCESS, mSendSuccess ? 1 : 0);
		cv.put(COL_UPLOADSUCCESS, mUploadSuccess ? 1 : 0);
		cv.put(COL_DOWNLOADED, mDownloaded ? 1 : 0);
		cv.put(COL_DISPLAYNAME, mDisplayName);
		cv.put(COL_FILESIZE, mFileSize);
		cv.put(COL_VOICEFRAMES, mVoiceFrameCount);
		cv.put(COL_VIDEOSECONDS, mVideoSeconds);
		cv.put(COL_URL, mUrl);
		cv.put(COL_THUMBURL, mThumbUrl);
		cv.put(COL_VIDEOPATH, mVideoFilePath);
		cv.put(COL_FORBIDFORWARD, mForbidForward ? 1 : 0);
		cv.put(COL_EXTOBJ, objectToBytes(mExtObj));
		return cv;
	}

	/**
	 * The columns changed since the message was last saved or read.
	 */
	public ContentValues getChangedValues() {
		// A copy is taken under the lock, so XDB can write it while other threads keep calling
		// setters.
		synchronized (mChanged) {
			return new ContentValues(mChanged);
		}
	}

	/**
	 * Called by XDB once the message's row holds all of it.
	 */
	public void onSaved() {
		// Runs after both full inserts and partial updates, so the next updateDB starts with
		// nothing recorded.
		synchronized (mChanged) {
			mChanged.clear();
		}
		mStoraged = true;
	}

	/**
	 * Picks the ContentValues overload that fits the value. Booleans become 1 or 0, exactly as
	 * toContentValues writes them, and any other object, such as a String, is stored by its
	 * toString; for example changed(COL_SENDED, true) records sended=1.
	 */
	private void changed(String column, Object value) {
		synchronized (mChanged) {
			if (value == null) {
				mChanged.putNull(column);
			} else if (value instanceof Integer) {
				mChanged.put(column, (Integer) value);
			} else if (value instanceof Long) {
				mChanged.put(column, (Long) value);
			} else if (value instanceof Boolean) {
				mChanged.put(column, ((Boolean) value) ? 1 : 0);
			} else if (value instanceof byte[]) {
				mChanged.put(column, (byte[]) value);
			} else {
				mChanged.put(column, value.toString());
			}
		}
	}

	/**
	 * Writes the message to XDB: the changed columns of a stored message, the whole message
	 * otherwise.
	 */
	public void updateDB() {
		// The choice rests on mStoraged alone; the database is not queried first.
		if (mStoraged) {
			XDB.getInstance().updateMessage(this);
		} else {
			XDB.getInstance().saveMessage(this);
		}
	}

	/**
	 * Marks the message as stored, so that updateDB writes only what changed (also for a message
	 * rebuilt from just its id).
	 */
	public void setStoraged() {
		// After this, updateDB on a message built from just its id writes only the columns set
		// since, as an UPDATE on that id.
		mStoraged = true;
	}

	public boolean isStoraged() {
		return mStoraged;
	}

	public String getId() {
		return mId;
	}

	public int getType() {
		return mType;
	}

	public int getFromType() {
		return mFromType;
	}

	/**
	 * Changing the from type can move the chat key between the group id and the user id, so the
	 * derived otherside column is recorded again; setUserId and setGroupId do the same. Otherwise
	 * XDB's chat queries would keep finding the message under its old chat.
	 */
	public void setFromType(int fromType) {
		mFromType = fromType;
		changed(COL_FROMTYPE, fromType);
		changed(COL_OTHERSIDE, getOtherSideId());
	}

	public boolean isGroupChat() {
		return mFromType == FROMTYPE_GROUP;
	}

	/**
	 * @return the chat the message belongs to: the group for a group message, the other user
	 *         otherwise.
	 */
	public String getOtherSideId() {
		// Example: a FROMTYPE_GROUP message with group g1 and user u1 gives g1; the same message
		// as FROMTYPE_SINGLE or FROMTYPE_NOTICE gives u1.
		return isGroupChat() ? mGroupId : mUserId;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		mUserId = userId;
		changed(COL_USERID, userId);
		changed(COL_OTHERSIDE, getOtherSideId());
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		mUserName = userName;
		changed(COL_USERNAME, userName);
	}

	public String getGroupId() {
		return mGroupId;
	}

	public void setGroupId(String groupId) {
		mGroupId = groupId;
		changed(COL_GROUPID, groupId);
		changed(COL_OTHERSIDE, getOtherSideId());
	}

	public String getGroupName() {
		return mGroupName;
	}

	public void setGroupName(String groupName) {
		mGroupName = groupName;
		changed(COL_GROUPNAME, groupName);
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
		changed(COL_CONTENT, content);
	}

	public long getSendTime() {
		return mSendTime;
	}

	public void setSendTime(long sendTime) {
		mSendTime = sendTime;
		changed(COL_SENDTIME, sendTime);
	}

	public boolean isFromSelf() {
		return mFromSelf;
	}

	public void setFromSelf(boolean fromSelf) {
		mFromSelf = fromSelf;
		changed(COL_FROMSELF, fromSelf);
	}

	/**
	 * @return whether sending has ended (successfully or not).
	 */
	public boolean isSended() {
		return mSended;
	}

	public void setSended() {
		mSended = true;
		changed(COL_SENDED, true);
	}

	/**
	 * Marks the message as being sent again.
	 */
	public void setUnSended() {
		// The only way to clear the flag set by setSended, which always sets it to true.
		mSended = false;
		changed(COL_SENDED, false);
	}

	public boolean isSendSuccess() {
		return mSendSuccess;
	}

	public void setSendSuccess(boolean success) {
		mSendSuccess = success;
		changed(COL_SENDSUCCESS, success);
	}

	public boolean isUploadSuccess() {
		return mUploadSuccess;
	}

	public void setUploadSuccess(boolean success) {
		mUploadSuccess = success;
		changed(COL_UPLOADSUCCESS, success);
	}

	public boolean isDownloaded() {
		return mDownloaded;
	}

	public void setDownloaded() {
		mDownloaded = true;
		changed(COL_DOWNLOADED, true);
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public void setDisplayName(String displayName) {
		mDisplayName = displayName;
		changed(COL_DISPLAYNAME, displayName);
	}

	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(long fileSize) {
		mFileSize = fileSize;
		changed(COL_FILESIZE, fileSize);
	}

	public boolean ismForbidForward() {
		return mForbidForward;
	}

	public void setmForbidForward(boolean forbidForward) {
		mForbidForward = forbidForward;
		changed(COL_FORBIDFORWARD, forbidForward);
	}

	/**
	 * A local object kept with the message (Serializable, saved with it, never sent).
	 */
	public Object getExtObj() {
		return mExtObj;
	}

	public void setExtObj(Object extObj) {
		mExtObj = extObj;
		// The bytes are recorded when this is called, so later changes inside the same object
		// reach the database only if setExtObj is called again.
		changed(COL_EXTOBJ, objectToBytes(extObj));
	}

	// ---- files: every message keeps its files under the app's cache, named by its id ----

	protected static String getFileDir(String kind) {
		// Every path getter calls this, so asking for a path also creates its im/<kind> folder
		// under the external cache if needed.
		File dir = new File(SystemUtils.getExternalCachePath(XApplication.getApplication()), "im" + File.separator + kind);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	private static boolean exists(String path) {
		// A null path counts as missing instead of throwing.
		return path != null && new File(path).exists();
	}

	// voice

	public String getVoiceFilePath() {
		return getFileDir("voice") + File.separator + mId + ".amr";
	}

	public boolean isVoiceFileExists() {
		return exists(getVoiceFilePath());
	}

	public int getVoiceFrameCount() {
		return mVoiceFrameCount;
	}

	public void setVoiceFrameCount(int frameCount) {
		mVoiceFrameCount = frameCount;
		changed(COL_VOICEFRAMES, frameCount);
	}

	public int getVoiceSeconds() {
		// Rounds down to whole seconds but shows at least 1 for a recording that has frames: 149
		// frames give 2, 30 frames give 0 and so 1, and 0 frames stay 0.
		int seconds = mVoiceFrameCount / VOICE_FRAMES_PER_SECOND;
		return mVoiceFrameCount > 0 && seconds == 0 ? 1 : seconds;
	}

	/**
	 * Voice, photo, video and file messages share mUrl, and photo and video share mThumbUrl; each
	 * typed getter and setter reads or writes that same column, and the message type decides which
	 * one applies.
	 */
	public String getVoiceDownloadUrl() {
		return mUrl;
	}

	public void setVoiceDownloadUrl(String url) {
		setUrl(url);
	}

	public boolean isVoiceUploading() {
		// Uploading state and percentages are held by the processor singletons for this message
		// and are never saved with it.
		return VoiceMessageUploadProcessor.getInstance().isUploading(this);
	}

	// photo

	public String getPhotoFilePath() {
		return getFileDir("photo") + File.separator + mId + ".jpg";
	}

	public String getThumbPhotoFilePath() {
		return getFileDir("photo") + File.separator + mId + "_thumb.jpg";
	}

	public boolean isPhotoFileExists() {
		return exists(getPhotoFilePath());
	}

	public boolean isThumbPhotoFileExists() {
		return exists(getThumbPhotoFilePath());
	}

	public String getPhotoDownloadUrl() {
		return mUrl;
	}

	public void setPhotoDownloadUrl(String url) {
		setUrl(url);
	}

	public String getThumbPhotoDownloadUrl() {
		return mThumbUrl;
	}

	public void setThumbPhotoDownloadUrl(String url) {
		setThumbUrl(url);
	}

	public boolean isPhotoUploading() {
		return PhotoMessageUploadProcessor.getInstance().isUploading(this);
	}

	public int getPhotoUploadPercentage() {
		return PhotoMessageUploadProcessor.getInstance().getPercentage(this);
	}

	public boolean isPhotoDownloading() {
		// The boolean picks the thumbnail (true) or the full picture (false) in the download
		// processor.
		return PhotoMessageDownloadProcessor.getInstance().isDownloading(this, false);
	}

	public boolean isThumbPhotoDownloading() {
		return PhotoMessageDownloadProcessor.getInstance().isDownloading(this, true);
	}

	public int getPhotoDownloadPercentage() {
		return PhotoMessageDownloadProcessor.getInstance().getPercentage(this, false);
	}

	public int getThumbPhotoDownloadPercentage() {
		return PhotoMessageDownloadProcessor.getInstance().getPercentage(this, true);
	}

	// video

	/**
	 * @return the path set with setVideoFilePath (a video sent from where it lies), else the
	 *         message's own file.
	 */
	public String getVideoFilePath() {
		// An empty string counts as unset, so setVideoFilePath("") sends the message back to its
		// own mp4 in the cache.
		if (mVideoFilePath != null && mVideoFilePath.length() > 0) {
			return mVideoFilePath;
		}
		return getFileDir("video") + File.separator + mId + ".mp4";
	}

	public void setVideoFilePath(String path) {
		mVideoFilePath = path;
		changed(COL_VIDEOPATH, path);
	}

	public String getVideoThumbFilePath() {
		return getFileDir("video") + File.separator + mId + "_thumb.jpg";
	}

	public boolean isVideoFileExists() {
		return exists(getVideoFilePath());
	}

	public boolean isVideoThumbFileExists() {
		return exists(getVideoThumbFilePath());
	}

	public int getVideoSeconds() {
		return mVideoSeconds;
	}

	public void setVideoSeconds(int seconds) {
		mVideoSeconds = seconds;
		changed(COL_VIDEOSECONDS, seconds);
	}

	public String getVideoDownloadUrl() {
		return mUrl;
	}

	public void setVideoDownloadUrl(String url) {
		setUrl(url);
	}

	public String getVideoThumbDownloadUrl() {
		return mThumbUrl;
	}

	public void setVideoThumbDownloadUrl(String url) {
		setThumbUrl(url);
	}

	public boolean isVideoUploading() {
		return VideoMessageUploadProcessor.getInstance().isUploading(this);
	}

	public int getVideoUploadPercentage() {
		return VideoMessageUploadProcessor.getInstance().getPercentage(this);
	}

	public boolean isVideoDownloading() {
		return VideoMessageDownloadProcessor.getInstance().isDownloading(this, false);
	}

	public int getVideoDownloadPercentage() {
		return VideoMessageDownloadProcessor.getInstance().getPercentage(this, false);
	}

	// file

	/**
	 * Where a file message's file lies: the cache's file folder, named by id and display name.
	 */
	public String getFilePath() {
		// Only the last path segment of the display name is used: id x with display name
		// a/b/report.pdf gives .../im/file/x_report.pdf, and a null display name leaves the file
		// name as the id plus a trailing underscore.
		String name = mDisplayName == null ? "" : new File(mDisplayName).getName();
		return getFileDir("file") + File.separator + mId + "_" + name;
	}

	public boolean isFileExists() {
		return exists(getFilePath());
	}

	public String getFileDownloadUrl() {
		return mUrl;
	}

	public void setFileDownloadUrl(String url) {
		setUrl(url);
	}

	public boolean isFileUploading() {
		return FileMessageUploadProcessor.getInstance().isUploading(this);
	}

	public int getFileUploadPercentage() {
		return FileMessageUploadProcessor.getInstance().getPercentage(this);
	}

	public boolean isFileDownloading() {
		return FileMessageDownloadProcessor.getInstance().isDownloading(this, false);
	}

	public int getFileDownloadPercentage() {
		return FileMessageDownloadProcessor.getInstance().getPercentage(this, false);
	}

	/**
	 * Every typed URL setter goes through here, so each ends up in one column and one
	 * change-record entry.
	 */
	protected void setUrl(String url) {
		mUrl = url;
		changed(COL_URL, url);
	}

	protected void setThumbUrl(String url) {
		mThumbUrl = url;
		changed(COL_THUMBURL, url);
	}

	private static byte[] objectToBytes(Object obj) {
		// A value that is not Serializable, null included, becomes a null BLOB with no error; a
		// failure while writing is logged and also gives null.
		if (!(obj instanceof Serializable)) {
			return null;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.close();
			return bos.toByteArray();
		} catch (Exception e) {
			XApplication.getLogger().warning("message ext object not saved: " + e);
			return null;
		}
	}

	private static Object bytesToObject(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
			// The finally block closes the stream even when readObject throws, before the outer
			// catch logs the failure.
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			XApplication.getLogger().warning("message ext object not read: " + e);
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality is by id only, so a fresh XMessage(id) equals the loaded message with that id;
		// a message with a null id equals nothing, not even itself.
		return o instanceof XMessage && mId != null && mId.equals(((XMessage) o).mId);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: a null id hashes to 0.
		return mId == null ? 0 : mId.hashCode();
	}
}
