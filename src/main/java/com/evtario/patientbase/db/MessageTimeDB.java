/*
 * Records, for each conversation id, the receive time of its last message in a SQLite table. A
 * singleton sends all access through DBManager, with lookups either by id or by exact time string.
 * deleteWithMessageIds wraps the per-id deletes in a transaction opened on DBManager's writable
 * database. hasData counts rows through a full query, and clearAllData deletes with no selection.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

import java.util.List;

/**
 * 会话时间缓存数据库
 */
public final class MessageTimeDB {
	private static final String TAG = MessageTimeDB.class.getSimpleName();
	public static final PatientTable TABLE = PatientTable.TBMessageTime;
	private static final String TABLE_NAME = TABLE.getTableName();
	/**
	 * Singleton created under the class lock in getInstance, holding the application context.
	 */
	private static volatile MessageTimeDB  mDao;
	public enum Columns
	{
		Local_ID					("_id", 				"INTEGER PRIMARY KEY AUTOINCREMENT"),			// 数据库id
		MESSAGE_ID		    		("message_id", 				"TEXT"),										// 会话id
		/**
		 * The time is stored as TEXT. queryWithMessageTime matches it by exact string equality,
		 * not by range.
		 */
		MESSAGE_TIME      			("message_time", 		"TEXT");										// 会话最后一条信息的接收时间

		private String cloumusName = null;
		private String cloumusTypeDes = null;
		
		Columns(String name, String typeDes)
		{
			this.cloumusName = name;
			this.cloumusTypeDes = typeDes;
		}
		
		public String getName()
		{
			return this.cloumusName;
		}
		
		@Override
		public String toString()
		{
			return this.cloumusName + " " + this.cloumusTypeDes;
		}
	}

	/**
	 * 获取实例方法
	 */
	public static MessageTimeDB getInstance(Context context) {
		synchronized (MessageTimeDB.class) {
            if (mDao == null) {
                MessageTimeDB temp = new MessageTimeDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
	}

	private Context mContext;

	private MessageTimeDB(Context context) {
		this.mContext = context;
	}

	/**
	 * 创建消息缓存表
	 */
	public static void createTable(SQLiteDatabase db) {

		StringBuilder createSql = new StringBuilder(128);
        // Gives "create table IF NOT EXISTS TBMessageTime(_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,message_id TEXT,message_time TEXT);".
        createSql.append("create table IF NOT EXISTS ").append(TABLE_NAME)
			.append('(')
			.append(Columns.Local_ID.toString()).append(',')
			.append(Columns.MESSAGE_ID.toString()).append(',')
			.append(Columns.MESSAGE_TIME.toString())
			.append(");");
		Logger.d(TAG, createSql.toString());
		try {
			db.execSQL(createSql.toString());
		} catch (SQLException e) {
			Logger.e(TAG, e.toString());
		}
	}

	/**
	 * 删除缓存表
	 */
	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}


	/**
	 * 向缓存表中插入一条信息
	 */
	public boolean insert(ContentValues cv) {
		// Returns false for a null cv, which is logged, or when DBManager.insert returns -1.
		boolean result = false;
		if(cv == null){
			Logger.e(TAG, "try to insert a null value to table: " + TABLE_NAME);
		}else{
			long flag = DBManager.getInstance(mContext).insert(TABLE_NAME, null, cv);
			if(-1L != flag){
				result = true;
			}
		}
		return result;
	}

	/**
	 * 从缓存表中查询一条信息
	 */
	public Cursor queryWithMessageId(String messageId) {
		// The caller owns the returned cursor and must close it.
		Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, Columns.MESSAGE_ID.getName()+"=?", messageId);
		return c;
	}
	
	/**
	 * 根据消息时间返回缓存信息
	 */
	public Cursor queryWithMessageTime(String messageTime) {
		// Returns rows whose message_time string equals the argument exactly; the caller closes
		// the cursor.
		Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, Columns.MESSAGE_TIME.getName()+"=?", messageTime);
		return c;
	}

	/**
	 * 删除缓存表中的一条信息
	 */
	public int deleteWithMessageId(String messageId) {
		return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.MESSAGE_ID.getName()+"=?", messageId);
	}
	
	/**
	 * 删除缓存表中的多条信息
	 */
	public void deleteWithMessageIds(List<String> messageIds) {
		// A null list does nothing. An empty list opens and commits an empty transaction.
		if (null != messageIds) {
			DBManager dbManager = DBManager.getInstance(mContext);
			SQLiteDatabase db = dbManager.getWriteDb();
			db.beginTransaction();
			try {
				for (String messageId : messageIds) {
					deleteWithMessageId(messageId);
				}
				// Reached only when every delete returns normally. Otherwise endTransaction in
				// finally rolls the transaction back, and the exception is logged, not rethrown.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Logger.d("deleteWithMessageIds : " + e.getMessage());
			} finally {
				db.endTransaction();
			}			
		}
	}
	
	/**
	 * 表中是否有数据
	 */
	public boolean hasData() {
		// Stays false when queryAll returns a null cursor, as well as when the table is empty.
		boolean res = false;
		Cursor cursor = DBManager.getInstance(mContext).queryAll(TABLE_NAME);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				res = true;
			} else {
				res = false;
			}
			cursor.close();
		}
		return res;
	}

	/**
	 * 清空表所有数据
	 */
	public void clearAllData() {
		// Passes a null selection to DBManager's two-argument delete, and its return value is
		// dropped.
		DBManager.getInstance(mContext).delete(TABLE_NAME, null);
	}
}
