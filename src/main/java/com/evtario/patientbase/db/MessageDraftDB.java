/*
 * Keeps the unsent draft text for each conversation id in a SQLite table. A lazily built singleton
 * sends every read and write through DBManager, matching rows on message_id. Columns.toString
 * supplies the "name TYPE" pieces that the static createTable concatenates into its CREATE
 * statement.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

/**
 * 未发送消息缓存
 */
public final class MessageDraftDB {
	private static final String TAG = MessageDraftDB.class.getSimpleName();
	public static final PatientTable TABLE = PatientTable.TBMessageDraft;
	private static final String TABLE_NAME = TABLE.getTableName();
	/**
	 * Singleton that getInstance creates under the class lock, holding the application context.
	 */
	private static volatile MessageDraftDB  mDao;
	public enum Columns
	{
		Local_ID					("_id", 				"INTEGER PRIMARY KEY AUTOINCREMENT"),			// 数据库id
		/**
		 * message_id has no unique constraint, so insert can add a second draft for an id that
		 * already has one. update and delete act on every matching row, while
		 * queryMessageDraftWithId reads only the first.
		 */
		MESSAGE_ID		    		("message_id", 				"TEXT"),										// 会话id
		MESSAGE_DRAFT      			("message_draft", 		"TEXT");										// 草稿信息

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
	public static MessageDraftDB getInstance(Context context) {
		synchronized (MessageDraftDB.class) {
            if (mDao == null) {
                MessageDraftDB temp = new MessageDraftDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
	}

	private Context mContext;

	private MessageDraftDB(Context context) {
		this.mContext = context;
	}

	/**
	 * 创建未发送消息缓存表
	 */
	public static void createTable(SQLiteDatabase db) {

		// Builds "create table IF NOT EXISTS TBMessageDraft(_id INTEGER PRIMARY KEY
		// AUTOINCREMENT,message_id TEXT,message_draft TEXT);". An SQLException is logged, not
		// rethrown.
		StringBuilder createSql = new StringBuilder(128);
        createSql.append("create table IF NOT EXISTS ").append(TABLE_NAME)
			.append('(')
			.append(Columns.Local_ID.toString()).append(',')
			.append(Columns.MESSAGE_ID.toString()).append(',')
			.append(Columns.MESSAGE_DRAFT.toString())
			.append(");");
		Logger.d(TAG, createSql.toString());
		try {
			db.execSQL(createSql.toString());
		} catch (SQLException e) {
			Logger.e(TAG, e.toString());
		}
	}

	/**
	 * 删除未发送消息缓存表
	 */
	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}


	/**
	 * 向未发送消息缓存表中插入一条信息
	 */
	public boolean insert(ContentValues cv) {
		// Returns false for a null cv without touching the database, or when DBManager.insert
		// returns -1.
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
	 * 从未发送消息缓存表中更新一条信息
	 */
	public int update(String messageId, ContentValues cv) {
		// Overwrites the draft columns given in cv for every row with this message id, and returns
		// DBManager's int result.
		return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.MESSAGE_ID.getName()+"=?", messageId);
	}

	/**
	 * 从未发送消息缓存表中查询一条信息
	 */
	public String queryMessageDraftWithId(String messageId) {
		Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, Columns.MESSAGE_ID.getName()+"=?", messageId);
		// Defaults to "" when the cursor is null or no row has the id. The cursor is always closed
		// before returning.
		String draftContext = "";
		if (c != null) {
			if (c.moveToFirst()) {
				draftContext = c.getString(c.getColumnIndex(Columns.MESSAGE_DRAFT.getName()));
			}
			c.close();
		}
		return draftContext;
	}

	/**
	 * 删除缓存表中的一条信息
	 */
	public int deleteWithMessageId(String messageId) {
		return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.MESSAGE_ID.getName()+"=?", messageId);
	}
}
