/*
 * Stores the patient's own profile in a SQLite table keyed by the guid column. A singleton keeps
 * the context it was given and sends every insert, query, update and delete through DBManager. The
 * static schema methods include two ALTER helpers, each adding one referral column to a table that
 * lacks it. Single-field reads and writes use a column name passed by the caller.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

/**
 * 患者基本信息
 *
 */
public final class MyInfoDB {
    private static final String TAG = MyInfoDB.class.getSimpleName();
    public static final PatientTable TABLE = PatientTable.TBPatientInfo;
    private static final String TABLE_NAME = TABLE.getTableName();
    private static final String TEXT_STR = "TEXT";
    private static final char COMMA_CHAR = ',';
    /**
     * Singleton created under the class lock in getInstance.
     */
    private static volatile MyInfoDB mDao;

    public enum Columns {
        Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),            // 本地用户id
        USER_GUID("guid", TEXT_STR),                            // 全局用户id
        PATIENT_NAME("patient_name", TEXT_STR),                            // 患者姓名
        AVATAR("avatar", TEXT_STR),                                    // 头像地址
        /**
         * Declared INTEGER. updateColumn writes strings, and SQLite's INTEGER affinity stores
         * numeric text such as "1" as an integer.
         */
        GENDER("gender", "INTEGER"),                                    // 性别
        BIRTHDATE("birthdate", TEXT_STR),                                //用户生日
        MOBILE("mobile", TEXT_STR),                                    // 手机
        ID_CARD("id_card", TEXT_STR),                                    // 身份证号
        RESIDENCE("residence", TEXT_STR),                                // 常住地址
        AUDIT("audit", TEXT_STR),
        AGE("age", "INTEGER"),                                            // 年龄
        REFERRAL("referral", TEXT_STR),                                // 申请推荐的医生id
        /**
         * Last in the enum and in the DDL. alterReferralStatusField adds it to tables created
         * without it.
         */
        REFERRAL_STATUS("referral_status", "INTEGER");                    // 申请推荐的医生状态

        private String cloumusName = null;
        private String cloumusTypeDes = null;

        Columns(String name, String typeDes) {
            this.cloumusName = name;
            this.cloumusTypeDes = typeDes;
        }

        public String getName() {
            return this.cloumusName;
        }

        @Override
        public String toString() {
            return this.cloumusName + " " + this.cloumusTypeDes;
        }
    }

    public static final int ACCOUNTTYPE_PHONE_OR_EMAIL = 1;
    public static final int ACCOUNTTYPE_QQ = 2;
    public static final int ACCOUNTTYPE_SINA = 3;

    /**
     * 获取实例方法
     */
    public static MyInfoDB getInstance(Context context) {
        // Stores the context exactly as passed, without taking its application context.
        synchronized (MyInfoDB.class) {
            if (mDao == null) {
                MyInfoDB temp = new MyInfoDB(context);
                mDao = temp;
            }
        }
        return mDao;
    }

    private Context mContext;

    private MyInfoDB(Context context) {
        mContext = context;
    }

    /**
     * 创建患者信息表
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder createSql = new StringBuilder(128);
        // The fresh table already has referral and referral_status. Running either alter method on
        // it afterwards would fail with a duplicate-column SQLException.
        createSql.append("create table IF NOT EXISTS ").append(TABLE_NAME)
                .append('(')
                .append(Columns.Local_ID.toString()).append(COMMA_CHAR)
                .append(Columns.USER_GUID.toString()).append(COMMA_CHAR)
                .append(Columns.PATIENT_NAME.toString()).append(COMMA_CHAR)
                .append(Columns.AVATAR.toString()).append(COMMA_CHAR)
                .append(Columns.GENDER.toString()).append(COMMA_CHAR)
                .append(Columns.BIRTHDATE.toString()).append(COMMA_CHAR)
                .append(Columns.MOBILE.toString()).append(COMMA_CHAR)
                .append(Columns.ID_CARD.toString()).append(COMMA_CHAR)
                .append(Columns.RESIDENCE.toString()).append(COMMA_CHAR)
                .append(Columns.AUDIT.toString()).append(COMMA_CHAR)
                .append(Columns.AGE.toString()).append(COMMA_CHAR)
                .append(Columns.REFERRAL.toString()).append(COMMA_CHAR)
                .append(Columns.REFERRAL_STATUS.toString())
                .append(");");
        Logger.d(TAG, createSql.toString());
        try {
            db.execSQL(createSql.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }

    public static void alterReferralField(SQLiteDatabase db) {
        // Columns.REFERRAL.toString() gives "referral TEXT", so this runs "ALTER TABLE
        // TBPatientInfo ADD COLUMN referral TEXT". There is no try/catch, so any SQLException,
        // including one for a column that already exists, reaches the caller.
        String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Columns.REFERRAL.toString();
        db.execSQL(alterTable);
    }

    public static void alterReferralStatusField(SQLiteDatabase db) {
        // Runs "ALTER TABLE TBPatientInfo ADD COLUMN referral_status INTEGER"; errors propagate
        // the same way.
        String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Columns.REFERRAL_STATUS.toString();
        db.execSQL(alterTable);
    }

    /**
     * 删除患者信息表
     */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * 向患者信息表中插入一条信息
     */
    public boolean insert(ContentValues cv) {
        // Returns false for a null cv, which is logged and never inserted, or when
        // DBManager.insert returns -1.
        boolean result = false;
        if (cv == null) {
            Logger.e(TAG, "try to insert a null value to table: " + TABLE_NAME);
        } else {
            long flag = DBManager.getInstance(mContext).insert(TABLE_NAME, null, cv);
            if (-1L != flag) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 通过id查询信息
     */
    public Cursor query(String uid) {
        // Returns every row whose guid matches; the caller must close the cursor.
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, Columns.USER_GUID.getName() + "=?", uid);
        return c;
    }

    /**
     * 根据患者id更新信息
     */
    public int update(String uid, ContentValues cv) {
        // Returns DBManager's int result for rows whose guid equals uid.
        return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.USER_GUID.getName() + "=?", uid);
    }

    /**
     * 删除患者信息
     */
    public int delete(String uid) {
        return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.USER_GUID.getName() + "=?", uid);
    }

    /**
     * 更新患者信息表中一条信息
     */
    public void updateColumn(String uid, String columName, String colValue) {
        // Writes one column as a String, and the count that update returns is discarded.
        ContentValues cv = new ContentValues();
        cv.put(columName, colValue);
        update(uid, cv);
    }

    public void updateReferralColumn(String uid, String columReferralName, String colReferralValue,
                                     String columReferralStatusName, int colReferralStatusValue) {
        // Both fields go into one ContentValues, so a single update call writes them together. The
        // column names come from the caller, and the status is stored as an int.
        ContentValues cv = new ContentValues();
        cv.put(columReferralName, colReferralValue);
        cv.put(columReferralStatusName, colReferralStatusValue);
        update(uid, cv);
    }

    /**
     * 从患者信息表中查询患者信息的某个字段
     */
    public String queryColum(String uid, String columName) {
        // Returns "" when the cursor is null or no row matches. The cursor is closed before
        // returning.
        String cloum = "";
        Cursor c = DBManager.getInstance(mContext).query(TABLE_NAME, new String[]{columName},
                Columns.USER_GUID.getName() + "=?", new String[]{uid}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                cloum = c.getString(c.getColumnIndex(columName));
            }
            c.close();
        }
        return cloum;
    }
}
