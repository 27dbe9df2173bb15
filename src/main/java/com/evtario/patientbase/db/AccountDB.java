/*
 * Stores account rows, one per user guid, in a single SQLite table; every read and write goes
 * through the shared DBManager instance. The Columns enum supplies both the column names used in
 * where clauses and the "name type" pairs that createTable joins into its DDL. createTable and
 * dropTable are static so the database helper can call them with its SQLiteDatabase. The instance
 * methods need the singleton from getInstance and key their queries on the guid column.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

public final class AccountDB {
    /**
     * Each constant pairs a column name with its SQL type text, and the DDL in createTable lists
     * the columns in the same order as declared here.
     */
    public static enum Columns {
        Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
        USER_GUID("guid", "TEXT"),
        LOGIN_GUID("login", "TEXT"),
        USER_TOKEN("token", "TEXT"),
        EXPIRE("expire", "INTEGER"),
        EASEMOB_USER("easemob_user", "TEXT"),
        EASEMOB_PASSWORD("easemob_password", "TEXT"),
        HOSPITAL_GUID("hospital_guid", "TEXT"),
        NAME("name", "TEXT"),
        ASSISTANT_GUID("assistant_guid", "TEXT"),
        CUSTOMER_SERVICE_GUID("customer_service_guid", "TEXT"),
        CUSTOMER_SERVICE_EASEMOB_USER("customer_service_easemob_user", "TEXT"),
        ASSISTANT_EASEMOB_USER("assistant_easemob_user", "TEXT");
        
        private String columnsName = null;
        private String columnsTypeDes = null;
               
        private Columns(String columnsName, String typeDes) {
            this.columnsName = columnsName;
            this.columnsTypeDes = typeDes;
        }
        
        /**
         * Returns the bare column name, such as "guid", which the where clauses below combine into
         * "guid=?".
         */
        public String getName() {
            return this.columnsName;
        }
        
        @Override
        public String toString() {
            return this.columnsName + " " + this.columnsTypeDes;
        }
    }
    
    private static final String TAG = AccountDB.class.getSimpleName();
        
    /**
     * The PatientTable entry supplies the table name that every statement in this class uses.
     */
    public static final PatientTable TABLE = PatientTable.TBAccount;
    private static final String TABLE_NAME = TABLE.getTableName();   
    
    private Context mContext;
    
    private static final char COMMA_STR = ',';
    private static final String TEXT_STR = "TEXT";
    
    /**
     * The volatile write lets threads that read mDao outside the lock in getInstance see a fully
     * built instance.
     */
    private static volatile AccountDB mDao;

    /** 账号类型 手机或者邮箱登录 */
    public static final int ACCOUNTTYPE_PHONE_OR_EMAIL = 1;
    /** 账号类型 QQ登录 */
    public static final int ACCOUNTTYPE_QQ = 2;
    /** 账号类型 新浪微博登录 */
    public static final int ACCOUNTTYPE_SINA = 3;
    
    /**
     * Every call takes the class lock. Only the first caller's Context is used, and later calls
     * get the same object whatever Context they pass.
     */
    public static AccountDB getInstance(Context context) {
        synchronized (AccountDB.class) {
            if (null == mDao) {
                AccountDB temp = new AccountDB(context);
                mDao = temp;
            }
        }
        return mDao;
    }     
    
    private AccountDB(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity passed
        // in by the first caller.
        mContext = context.getApplicationContext();
    }
    
    
    
    /**
     * Builds "create table IF NOT EXISTS <table>(_id INTEGER PRIMARY KEY AUTOINCREMENT,guid
     * TEXT,...,assistant_easemob_user TEXT);", with commas only between columns. An SQLException
     * is logged and not rethrown, so the caller carries on without the table.
     */
    public static void createTable(SQLiteDatabase db) {     
        StringBuilder create = new StringBuilder(128);
        create.append("create table IF NOT EXISTS ").
            append(TABLE_NAME).
            append('(').
            append(Columns.Local_ID.toString()).append(COMMA_STR).
            append(Columns.USER_GUID.toString()).append(COMMA_STR).
            append(Columns.LOGIN_GUID.toString()).append(COMMA_STR).
            append(Columns.USER_TOKEN.toString()).append(COMMA_STR).
            append(Columns.EXPIRE.toString()).append(COMMA_STR).
            append(Columns.EASEMOB_USER.toString()).append(COMMA_STR).
            append(Columns.EASEMOB_PASSWORD.toString()).append(COMMA_STR).
            append(Columns.HOSPITAL_GUID.toString()).append(COMMA_STR).
            append(Columns.NAME.toString()).append(COMMA_STR).
            append(Columns.ASSISTANT_GUID.toString()).append(COMMA_STR).
            append(Columns.CUSTOMER_SERVICE_GUID.toString()).append(COMMA_STR).
            append(Columns.CUSTOMER_SERVICE_EASEMOB_USER.toString()).append(COMMA_STR).
            append(Columns.ASSISTANT_EASEMOB_USER.toString()).
            append(")").
            append(';');
        Logger.d(TAG, create.toString());
        try {
            db.execSQL(create.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }
    
    /**
     * Unlike createTable, this method has no catch, so an SQLException from execSQL reaches the
     * caller.
     */
    public static void dropTable(SQLiteDatabase db) {
        StringBuilder drop = new StringBuilder("DROP TABLE IF EXISTS ");
        drop.append(TABLE_NAME);
        db.execSQL(drop.toString());
    }
    
    
    /**
     * Returns true only when a row id other than -1 comes back. A null cv is logged and gives
     * false without touching the database. DBManager also returns -1 when both of its insert
     * attempts fail.
     */
    public boolean insert(ContentValues cv) {
        boolean res = false;
        if (null == cv) {
            Logger.e(TAG, "try to insert a null value to table: " + TABLE_NAME);
        }
        else {
            long rowID = DBManager.getInstance(mContext).
                insert(TABLE_NAME, null, cv);
            if (-1l != rowID) {
                res = true;
            }
        }
        return res;
    }
    
    /**
     * Returns every column of the rows whose guid equals uid. The caller owns the cursor and must
     * close it, and the result is null if DBManager's query and its retry both fail.
     */
    public Cursor query(String uid) {
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, 
            Columns.USER_GUID.getName() + "=?", uid);
        return c;
    }
    
    /**
     * Returns the number of rows changed for that guid; DBManager returns 0 when both attempts
     * fail.
     */
    public int update(String uid, ContentValues cv) {
        int res = DBManager.getInstance(mContext).update(TABLE_NAME, cv, 
            Columns.USER_GUID.getName() + "=?", uid);
        return res;
    }
    
    /**
     * Returns the number of rows removed, which is 0 when nothing matched or the delete failed.
     */
    public int delete(String uid) {
        DBManager dbMgr = DBManager.getInstance(mContext);
        int res = dbMgr.delete(TABLE_NAME, Columns.USER_GUID.getName() + "=?"
            , uid);
        return res;
    }
    
    /**
     * True when the table holds at least one row of any user. Any exception is logged and gives
     * false, and the cursor is closed on every path.
     */
    public boolean hasAccount() {
        boolean res = false;
        Cursor cursor = null;
        try {
            cursor = DBManager.getInstance(mContext).queryAll(TABLE_NAME);
            if (null != cursor && cursor.getCount() > 0) {
                res = true;
            }
        }
        catch (Exception e) {
            Logger.e(TAG, "exception: " + e.getMessage());
        }
        finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return res;
    }
    
    /**
     * Always stores the value as a string. The update count is discarded, so an unknown uid passes
     * silently.
     */
    public void updateColumn(String uid, String columName, String colValue) {
        ContentValues cv = new ContentValues();
        cv.put(columName, colValue);
        update(uid, cv);
    }
    
    /**
     * Reads one column of the first row matching uid. The result is "" when no row matches and
     * also when any exception occurs, so an empty string cannot be told apart from a stored empty
     * value.
     */
    public String queryColum(String uid, String columName) {
        String result = "";
        Cursor c = null;
        try {
            c = DBManager.getInstance(mContext).query(TABLE_NAME, 
                new String[] {columName}, Columns.USER_GUID.getName() + "=?",
                new String[] {uid}, null, null , null);
            if (null != c && c.moveToFirst()) {
                result = c.getString(c.getColumnIndex(columName));
            }            
        }
        catch (Exception e) {
            Logger.e(TAG, "exception: " + e.getMessage());
        }
        finally {
            if (null != c) {
                c.close();
            }
        }
        return result;
    }
}
