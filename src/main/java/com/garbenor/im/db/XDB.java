/*
 * Stores IM data in SQLite through two lazily opened helpers: one database file shared by all
 * users, and one per local user, reopened whenever the user IMKernel reports changes. Message and
 * recent-chat methods always use the user database; objects by id use either one, chosen by a
 * flag. The constructor registers event runners, so saving, paging, counting and deleting messages
 * can be reached through the event manager as well as by direct call. Messages come back as the
 * subclass named in their row, and other objects are kept as Java-serialized BLOBs keyed by id and
 * class.
 */
package com.garbenor.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChat;
import com.garbenor.im.XMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The IM framework's store on SQLite. Messages and recent chats belong to the user logged in and
 * live in that user's database; objects kept by id (vCards, group pictures) live in a database
 * common to all users unless asked for the user's one. It runs the DB_* events.
 */
public class XDB {

	/**
	 * Passed to every DBHelper; raising it makes SQLiteOpenHelper call onUpgrade on existing
	 * database files.
	 */
	private static final int VERSION = 1;

	private static final String TABLE_MESSAGE = "message";
	private static final String TABLE_RECENTCHAT = "recentchat";
	private static final String TABLE_OBJECT = "idobject";

	/**
	 * Columns of the recent-chat and object tables; the message table takes its column names from
	 * XMessage.
	 */
	private static final String COL_ID = "id";
	private static final String COL_NAME = "name";
	private static final String COL_ACTIVITYTYPE = "activitytype";
	private static final String COL_LOCALAVATAR = "localavatar";
	private static final String COL_CONTENT = "content";
	private static final String COL_TIME = "time";
	private static final String COL_UNREAD = "unread";
	private static final String COL_TOP = "top";
	private static final String COL_CLASSNAME = "classname";
	private static final String COL_DATA = "data";

	/**
	 * Created on the first getInstance call under the class lock, so the event runners are
	 * registered once.
	 */
	private static XDB sInstance;

	private final Context mContext;

	private DBHelper mCommonHelper;

	private DBHelper mUserHelper;

	/**
	 * The user whose database mUserHelper has open; each getUserDB call compares the current user
	 * against it.
	 */
	private String mUser;

	public static synchronized XDB getInstance() {
		if (sInstance == null) {
			sInstance = new XDB(XApplication.getApplication());
		}
		return sInstance;
	}

	private XDB(Context context) {
		mContext = context;
		AndroidEventManager manager = AndroidEventManager.getInstance();
		// Each runner takes its input from the event's parameters and marks success only after the
		// database call returns; an exception from the database leaves the runner without setting
		// success.
		manager.registerEventRunner(EventCode.DB_SaveMessage, new EventManager.OnEventRunner() {
			@Override
			public void onEventRun(Event event) {
				saveMessage((XMessage) event.getParamAtIndex(0));
				event.setSuccess(true);
			}
		});
		manager.registerEventRunner(EventCode.DB_ReadMessage, new EventManager.OnEventRunner() {
			@Override
			public void onEventRun(Event event) {
				readMessage((DBReadMessageParam) event.getParamAtIndex(0));
				event.setSuccess(true);
			}
		});
		manager.registerEventRunner(EventCode.DB_ReadMessageCount, new EventManager.OnEventRunner() {
			@Override
			public void onEventRun(Event event) {
				DBReadMessageCountParam param = (DBReadMessageCountParam) event.getParamAtIndex(0);
				// The count is written back into the param object, where the caller reads it after
				// the event has run.
				param.mReturnCount = readMessageCount(param.mId, param.mFromType);
				event.setSuccess(true);
			}
		});
		manager.registerEventRunner(EventCode.DB_DeleteMessage, new EventManager.OnEventRunner() {
			@Override
			public void onEventRun(Event event) {
				String chatId = (String) event.getParamAtIndex(0);
				String messageId = (String) event.getParamAtIndex(1);
				// A null parameter 0 deletes every message; otherwise a null parameter 1 deletes
				// the whole chat, and when both are set only the message with that id is deleted
				// and the chat id is not used.
				if (chatId == null) {
					deleteAllMessage();
				} else if (messageId == null) {
					deleteMessages(chatId);
				} else {
					deleteMessage(messageId);
				}
				event.setSuccess(true);
			}
		});
		manager.registerEventRunner(EventCode.DB_SaveRecentChat, new EventManager.OnEventRunner() {
			@Override
			public void onEventRun(Event event) {
				saveRecentChat((RecentChat) event.getParamAtIndex(0));
				event.setSuccess(true);
			}
		});
	}

	/**
	 * Opened once and kept; the method is synchronized so concurrent first calls build only one
	 * helper.
	 */
	private synchronized SQLiteDatabase getCommonDB() {
		if (mCommonHelper == null) {
			mCommonHelper = new DBHelper(mContext, "xdb.db");
		}
		return mCommonHelper.getWritableDatabase();
	}

	/**
	 * The database of the user logged in (reopened when another user logs in).
	 */
	private synchronized SQLiteDatabase getUserDB() {
		// A null or empty local user maps to the database named for "nobody", so calls made before
		// login still get a database; user u1 gets xdb_u1.db.
		String user = IMKernel.getLocalUser();
		if (TextUtils.isEmpty(user)) {
			user = "nobody";
		}
		if (mUserHelper == null || !user.equals(mUser)) {
			if (mUserHelper != null) {
				// Closing the previous helper closes that user's open database, so a handle taken
				// from it earlier must not be used after the switch.
				mUserHelper.close();
			}
			mUser = user;
			mUserHelper = new DBHelper(mContext, "xdb_" + user + ".db");
		}
		return mUserHelper.getWritableDatabase();
	}

	// ---- messages ----

	/**
	 * Inserts the message, or replaces its row when one with its id is stored.
	 */
	public void saveMessage(XMessage m) {
		// CONFLICT_REPLACE replaces an existing row with the same id; onSaved then empties the
		// message's change record and marks it stored.
		getUserDB().insertWithOnConflict(TABLE_MESSAGE, null, m.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
		m.onSaved();
	}

	/**
	 * Writes the columns changed in the message to its row.
	 */
	public void updateMessage(XMessage m) {
		ContentValues cv = m.getChangedValues();
		// With no changed columns no SQL runs, but onSaved still marks the message stored.
		if (cv.size() > 0) {
			getUserDB().update(TABLE_MESSAGE, cv, XMessage.COL_ID + "=?", new String[] { m.getId() });
		}
		m.onSaved();
	}

	public XMessage readMessage(String messageId) {
		Cursor cursor = getUserDB().query(TABLE_MESSAGE, null, XMessage.COL_ID + "=?", new String[] { messageId }, null, null, null);
		try {
			// Null when no row has that id.
			return cursor.moveToFirst() ? createMessage(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Adds to param.mMessages up to mReadCount messages of the chat, ending with the one at
	 * mReadPosition (0 is the oldest), oldest first.
	 */
	public void readMessage(DBReadMessageParam param) {
		if (param.mMessages == null) {
			param.mMessages = new ArrayList<XMessage>();
		}
		// A non-positive count or a negative position adds nothing, but mMessages is still left
		// non-null.
		if (param.mReadCount <= 0 || param.mReadPosition < 0) {
			return;
		}
		// The window ends at mReadPosition and is cut off at the oldest message: position 25 with
		// count 20 gives first 6 and count 20 (rows 6 to 25); position 5 with count 20 gives first
		// 0 and count 6.
		int first = Math.max(0, param.mReadPosition - param.mReadCount + 1);
		int count = param.mReadPosition - first + 1;
		// Sorting by send time, then rowid, keeps messages with equal times in insertion order so
		// pages stay stable between calls; the limit string is "offset,count".
		Cursor cursor = getUserDB().query(TABLE_MESSAGE, null,
				XMessage.COL_OTHERSIDE + "=? AND " + XMessage.COL_FROMTYPE + "=?",
				new String[] { param.mId, String.valueOf(param.mFromType) }, null, null,
				XMessage.COL_SENDTIME + " ASC, rowid ASC", first + "," + count);
		try {
			while (cursor.moveToNext()) {
				XMessage m = createMessage(cursor);
				if (m != null) {
					param.mMessages.add(m);
				}
			}
		} finally {
			cursor.close();
		}
	}

	public int readMessageCount(String chatId, int fromType) {
		// Uses the same chat and from-type filter as the paging query, so the count minus one is
		// the newest position readMessage accepts.
		Cursor cursor = getUserDB().rawQuery("SELECT COUNT(*) FROM " + TABLE_MESSAGE + " WHERE "
				+ XMessage.COL_OTHERSIDE + "=? AND " + XMessage.COL_FROMTYPE + "=?",
				new String[] { chatId, String.valueOf(fromType) });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public void deleteMessage(String messageId) {
		getUserDB().delete(TABLE_MESSAGE, XMessage.COL_ID + "=?", new String[] { messageId });
	}

	public void deleteMessages(String chatId) {
		// Filters on the chat key alone, without the from type.
		getUserDB().delete(TABLE_MESSAGE, XMessage.COL_OTHERSIDE + "=?", new String[] { chatId });
	}

	public void deleteAllMessage() {
		getUserDB().delete(TABLE_MESSAGE, null, null);
	}

	/**
	 * Rebuilds a message as the class it was saved as (through its Cursor constructor).
	 */
	private XMessage createMessage(Cursor cursor) {
		// Looks the class up by name and builds it through its public Cursor constructor; any
		// failure (class not found, no such constructor, constructor throwing, wrong type) is
		// logged and the row is read as a plain XMessage, so the row still appears in the page.
		String className = cursor.getString(cursor.getColumnIndexOrThrow(XMessage.COL_CLASSNAME));
		try {
			Class<?> c = Class.forName(className);
			Constructor<?> constructor = c.getConstructor(Cursor.class);
			return (XMessage) constructor.newInstance(cursor);
		} catch (Exception e) {
			XApplication.getLogger().warning("message of " + className + " read as XMessage: " + e);
			return new XMessage(cursor);
		}
	}

	// ---- recent chats ----

	public void saveRecentChat(RecentChat rc) {
		// Rows are keyed by id and a conflict replaces every column, so the caller passes the
		// chat's whole current state.
		ContentValues cv = new ContentValues();
		cv.put(COL_ID, rc.getId());
		cv.put(COL_NAME, rc.getName());
		cv.put(COL_ACTIVITYTYPE, rc.getActivityType());
		cv.put(COL_LOCALAVATAR, rc.getLocalAvatar());
		cv.put(COL_CONTENT, rc.getContent());
		cv.put(COL_TIME, rc.getTime());
		cv.put(COL_UNREAD, rc.getUnreadMessageCount());
		cv.put(COL_TOP, rc.ismIsTop() ? 1 : 0);
		getUserDB().insertWithOnConflict(TABLE_RECENTCHAT, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public List<RecentChat> readAllRecentChat() {
		List<RecentChat> list = new ArrayList<RecentChat>();
		// Newest activity first.
		Cursor cursor = getUserDB().query(TABLE_RECENTCHAT, null, null, null, null, null, COL_TIME + " DESC");
		try {
			while (cursor.moveToNext()) {
				RecentChat rc = new RecentChat(cursor.getString(cursor.getColumnIndexOrThrow(COL_ID)));
				rc.setName(cursor.getString(cursor.getColumnIndexOrThrow(COL_NAME)));
				rc.setActivityType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ACTIVITYTYPE)));
				rc.setLocalAvatar(cursor.getInt(cursor.getColumnIndexOrThrow(COL_LOCALAVATAR)));
				rc.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
				rc.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(COL_TIME)));
				rc.setUnreadMessageCount(cursor.getInt(cursor.getColumnIndexOrThrow(COL_UNREAD)));
				rc.setmIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(COL_TOP)) != 0);
				list.add(rc);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public void deleteRecentChat(String id) {
		getUserDB().delete(TABLE_RECENTCHAT, COL_ID + "=?", new String[] { id });
	}

	public void deleteAllRecentChat() {
		getUserDB().delete(TABLE_RECENTCHAT, null, null);
	}

	// ---- objects by id ----

	/**
	 * @param bUserData true reads the database of the user logged in, false the common one.
	 * @return the object kept under id that is a c (a subclass counts), or null.
	 */
	public <T> T readById(String id, Class<T> c, boolean bUserData) {
		// The object table can hold several rows for one id, one per class, so the loop returns
		// the first row whose data deserializes into an instance of c (a subclass counts); rows
		// that fail to read give null and are skipped.
		SQLiteDatabase db = bUserData ? getUserDB() : getCommonDB();
		Cursor cursor = db.query(TABLE_OBJECT, new String[] { COL_DATA }, COL_ID + "=?", new String[] { id }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				Object obj = bytesToObject(cursor.getBlob(0));
				if (c.isInstance(obj)) {
					return c.cast(obj);
				}
			}
		} finally {
			cursor.close();
		}
		return null;
	}

	/**
	 * Keeps obj (Serializable, with a public getId()) under its id and class.
	 * 
	 * @param bUserData true writes to the database of the user logged in, false the common one.
	 */
	public void updateOrInsert(Object obj, boolean bUserData) {
		String id;
		try {
			// The id comes from a public no-argument getId found by reflection; a missing method,
			// an exception it throws, or a return value that is not a String all become
			// IllegalArgumentException.
			id = (String) obj.getClass().getMethod("getId").invoke(obj);
		} catch (Exception e) {
			throw new IllegalArgumentException(obj.getClass().getName() + " has no getId()", e);
		}
		ContentValues cv = new ContentValues();
		cv.put(COL_ID, id);
		cv.put(COL_CLASSNAME, obj.getClass().getName());
		cv.put(COL_DATA, objectToBytes(obj));
		SQLiteDatabase db = bUserData ? getUserDB() : getCommonDB();
		// The primary key is id plus class name, so one id can hold one object per class, and
		// saving again replaces that pair's row.
		db.insertWithOnConflict(TABLE_OBJECT, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static byte[] objectToBytes(Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// An object that is not Serializable fails this cast; that or any write failure
			// becomes IllegalArgumentException, while XMessage's own serializer returns null
			// instead.
			oos.writeObject((Serializable) obj);
			oos.close();
			return bos.toByteArray();
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot keep " + obj, e);
		}
	}

	private static Object bytesToObject(byte[] data) {
		try {
			// Any failure, null data included, is logged and gives null, which readById treats as
			// no match.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			XApplication.getLogger().warning("stored object not read: " + e);
			return null;
		}
	}

	private static class DBHelper extends SQLiteOpenHelper {

		/**
		 * Each helper owns the database file with the given name and uses the default cursor
		 * factory.
		 */
		DBHelper(Context context, String name) {
			super(context, name, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Messages are keyed by id; the columns match what XMessage.toContentValues writes.
			db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (" + XMessage.COL_ID + " TEXT PRIMARY KEY, "
					+ XMessage.COL_OTHERSIDE + " TEXT, " + XMessage.COL_CLASSNAME + " TEXT, "
					+ XMessage.COL_TYPE + " INTEGER, " + XMessage.COL_FROMTYPE + " INTEGER, "
					+ XMessage.COL_USERID + " TEXT, " + XMessage.COL_USERNAME + " TEXT, "
					+ XMessage.COL_GROUPID + " TEXT, " + XMessage.COL_GROUPNAME + " TEXT, "
					+ XMessage.COL_CONTENT + " TEXT, " + XMessage.COL_SENDTIME + " INTEGER, "
					+ XMessage.COL_FROMSELF + " INTEGER, " + XMessage.COL_SENDED + " INTEGER, "
					+ XMessage.COL_SENDSUCCESS + " INTEGER, " + XMessage.COL_UPLOADSUCCESS + " INTEGER, "
					+ XMessage.COL_DOWNLOADED + " INTEGER, " + XMessage.COL_DISPLAYNAME + " TEXT, "
					+ XMessage.COL_FILESIZE + " INTEGER, " + XMessage.COL_VOICEFRAMES + " INTEGER, "
					+ XMessage.COL_VIDEOSECONDS + " INTEGER, " + XMessage.COL_URL + " TEXT, "
					+ XMessage.COL_THUMBURL + " TEXT, " + XMessage.COL_VIDEOPATH + " TEXT, "
					+ XMessage.COL_FORBIDFORWARD + " INTEGER, " + XMessage.COL_EXTOBJ + " BLOB)");
			// Indexes the chat key, the from type and the send time: the filter and ordering that
			// readMessage and readMessageCount use.
			db.execSQL("CREATE INDEX message_chat ON " + TABLE_MESSAGE + " (" + XMessage.COL_OTHERSIDE + ", "
					+ XMessage.COL_FROMTYPE + ", " + XMessage.COL_SENDTIME + ")");
			db.execSQL("CREATE TABLE " + TABLE_RECENTCHAT + " (" + COL_ID + " TEXT PRIMARY KEY, " + COL_NAME + " TEXT, "
					+ COL_ACTIVITYTYPE + " INTEGER, " + COL_LOCALAVATAR + " INTEGER, " + COL_CONTENT + " TEXT, "
					+ COL_TIME + " INTEGER, " + COL_UNREAD + " INTEGER, " + COL_TOP + " INTEGER)");
			// The primary key is id plus class name, which readById and updateOrInsert rely on to
			// keep one object per class under the same id.
			db.execSQL("CREATE TABLE " + TABLE_OBJECT + " (" + COL_ID + " TEXT, " + COL_CLASSNAME + " TEXT, "
					+ COL_DATA + " BLOB, PRIMARY KEY (" + COL_ID + ", " + COL_CLASSNAME + "))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
