/*
 * Caches the member count for each group id in a SQLite table. A singleton holding the application
 * context sends all access through DBManager, matching rows on group_id. createTable builds its
 * CREATE statement from the Columns entries' "name TYPE" strings.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

/**
 * 群扩展信息缓存
 *
 */
public final class XBGroupExtInfoDB {
    private static final String TAG = XBGroupExtInfoDB.class.getSimpleName();
    public static final PatientTable TABLE = PatientTable.TBXBGroupExtInfo;
    private static final String TABLE_NAME = TABLE.getTableName();
    /**
     * Singleton created under the class lock in getInstance.
     */
    private static volatile XBGroupExtInfoDB mDao;
	public enum Columns
	{
		Local_ID					("_id", 				"INTEGER PRIMARY KEY AUTOINCREMENT"),			// 本地id
        /**
         * No unique constraint, so several rows can share a group_id. update and delete then
         * affect all of them, while queryGroupMemberCount reads only the first.
         */
        GROUP_XB_ID				("group_id", 				"TEXT"),										// 群id
		MEMBER_COUNT				("MEMBER_COUNT", 				"INTEGER");										// 群成员人数
		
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
    public static XBGroupExtInfoDB getInstance(Context context) {
        synchronized (XBGroupExtInfoDB.class) {
            if (null == mDao) {
                XBGroupExtInfoDB temp = new XBGroupExtInfoDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
    }

    private Context mContext;

    private XBGroupExtInfoDB(Context context) {
        this.mContext = context;
    }

    /**
     * 创建群扩展信息缓存表
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder createSql = new StringBuilder(128);
        // Gives "create table IF NOT EXISTS TBXBGroupExtInfo(_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,group_id TEXT,MEMBER_COUNT INTEGER);". A failure is logged, not thrown.
        createSql.append("create table IF NOT EXISTS ").append(TABLE_NAME)
            .append('(')
                .append(Columns.Local_ID.toString()).append(',')
                .append(Columns.GROUP_XB_ID.toString()).append(',')
                .append(Columns.MEMBER_COUNT.toString())
            .append(");");
        Logger.d(TAG, createSql.toString());
        try {
            db.execSQL(createSql.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 删除群扩展信息缓存表
     */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }


    /**
     * 向群扩展信息缓存表中插入一条信息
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
    
    public int update(String groupId, ContentValues cv) {
    	// Returns DBManager's int result for rows whose group_id equals groupId.
    	return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.GROUP_XB_ID.getName()+"=?", groupId);
    }
    
    public int deleteWithGroupId(String groupId) {
    	return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.GROUP_XB_ID.getName()+"=?", groupId);
    }

	public int queryGroupMemberCount(String groupId){
		// Returns 0 when no row exists, when the cursor is null, or when any exception is caught
		// and logged. A group with no cached row therefore looks the same as one cached with count
		// 0. The finally block closes the cursor on every path.
		int memberCount = 0;
		Cursor c = null;
		try {
			c = DBManager.getInstance(mContext).query(TABLE_NAME,new String[]{Columns.MEMBER_COUNT.getName()},
					Columns.GROUP_XB_ID.getName() + "=?", new String[]{groupId}, null, null, null);
			if (c != null && c.moveToFirst()) {
				memberCount = c.getInt(c.getColumnIndex(Columns.MEMBER_COUNT.getName()));
			}
		} catch (Exception e) {
			Logger.e(TAG, "exception: " + e.getMessage());
		} finally {
            if (c != null)
                c.close();
        }
		return memberCount;
	}
}
