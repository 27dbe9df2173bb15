/*
 * Caches hospital detail records in a local SQLite table. The Columns enum defines each column,
 * and its toString gives the "name TYPE" pairs that createTable joins into the CREATE statement. A
 * single process-wide instance holds the application context. It sends every insert, query, update
 * and delete through DBManager, with rows matched on the guid column. createTable and dropTable
 * are static and take the database directly, so schema code can call them without an instance.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

/**
 * 医院详细信息缓存
 *
 */
public final class HospitalDetailDB {
    private static final String TAG = HospitalDetailDB.class.getSimpleName();
    /**
     * The PatientTable constant for this cache; its enum name is also the SQL table name, because
     * getTableName returns name().
     */
    public static final PatientTable TABLE = PatientTable.TBHospitalInfo;
    private static final String TABLE_NAME = TABLE.getTableName();
    private static final String TEXT_STR = "TEXT";
    private static final char COMMA_CHAR = ',';
    /**
     * The lazily created singleton, assigned only inside the class lock in getInstance.
     */
    private static volatile HospitalDetailDB mDao;
	public enum Columns
	{
		Local_ID					("_id", 				"INTEGER PRIMARY KEY AUTOINCREMENT"),			// 本地id
		/**
		 * Rows are looked up by guid, but the DDL gives it no unique constraint. Several rows can
		 * share a guid; update and delete then affect all of them, while queryColum reads only the
		 * first.
		 */
		HOSPITAL_GUID				("guid", 				TEXT_STR),										// 医院id
		HOSPITAL_NAME				("name", 				TEXT_STR),										// 医院名字
		HOSPITAL_IMAGE				("image", 				TEXT_STR),										// 医院图片
		HOSPITAL_TYPE				("type", 				TEXT_STR),										// 医院类型
		HOSPITAL_GRADE				("grade", 			    "INTEGER"),										// 医院等级
		HOSPITAL_PROVINCE_ID		("province_id", 		"INTEGER"),										// 医院所属省份id
		HOSPITAL_CITY_ID			("city_id",				TEXT_STR),												// 医院所属城市id
		HOSPITAL_ADDRESS			("address",				TEXT_STR),											// 医院地址
		HOSPITAL_TELEPHONE			("telephone",			TEXT_STR),											// 联系电话
		HOSPITAL_ROUTE_INFO			("route_info",			TEXT_STR),											// 路线信息
		HOSPITAL_PROVINCE_NAME		("province_name",		TEXT_STR),									// 医院所属省份名字
		HOSPITAL_CITY_NAME			("city_name",			TEXT_STR),										// 医院所属城市名字
		HOSPITAL_GRADE_NAME			("grade_name",			TEXT_STR),										// 医院等级名字
        HOSPITAL_ICON                ("icon",                TEXT_STR),                                       // 医院图标
        HOSPITAL_INTRODUCTION                ("introduction",                TEXT_STR);                                       // 医院简介
		
		/**
		 * SQL column name used in selections, projections and the DDL.
		 */
		private String cloumusName = null;
		/**
		 * SQL type text that follows the name in the DDL, e.g. "INTEGER" or "TEXT".
		 */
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
			// Yields e.g. "grade INTEGER" for HOSPITAL_GRADE. createTable relies on this format,
			// so changing it changes the schema.
			return this.cloumusName + " " + this.cloumusTypeDes;
		}
	}

    /**
     * 获取实例方法
     */
    public static HospitalDetailDB getInstance(Context context) {
        // The lock is taken on every call, so two threads cannot both see null and build two
        // instances. Keeping the application context stops the singleton from holding on to
        // whatever Activity called it first.
        synchronized (HospitalDetailDB.class) {
            if (null == mDao) {
                HospitalDetailDB temp = new HospitalDetailDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
    }

    private Context mContext;
    private HospitalDetailDB(Context context) {
        this.mContext = context;
    }

    /**
     * 创建医院详细信息缓存表
     */
    public static void createTable(SQLiteDatabase db) {
        // Columns are written in enum order, giving "create table IF NOT EXISTS TBHospitalInfo(_id
        // INTEGER PRIMARY KEY AUTOINCREMENT,guid TEXT,...,introduction TEXT);". A new enum column
        // must also be appended here. IF NOT EXISTS skips creation when the table is already
        // present, so an existing table keeps its old columns.
        StringBuilder createSql = new StringBuilder(128);
        createSql.append("create table IF NOT EXISTS ").append(TABLE_NAME)
            .append('(')
                .append(Columns.Local_ID.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_GUID.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_NAME.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_IMAGE.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_TYPE.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_GRADE.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_PROVINCE_ID.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_CITY_ID.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_ADDRESS.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_TELEPHONE.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_ROUTE_INFO.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_PROVINCE_NAME.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_CITY_NAME.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_GRADE_NAME.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_ICON.toString()).append(COMMA_CHAR)
                .append(Columns.HOSPITAL_INTRODUCTION.toString())
            .append(");");
        Logger.d(TAG, createSql.toString());
        // A failing execSQL is only logged, so the caller gets no sign that the table was not
        // created.
        try {
            db.execSQL(createSql.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 删除医院详细信息缓存表
     */
    public static void dropTable(SQLiteDatabase db) {
        // Unlike createTable, this has no try/catch, so an SQLException reaches the caller.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }


    /**
     * 向医院详细信息缓存表中插入一条信息
     */
    public boolean insert(ContentValues cv) {
        // Returns false in two cases: a null cv, which is logged and never reaches the database,
        // or -1 from DBManager.insert.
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
     * 从医院详细信息缓存表中查询医院详细信息
     */
    public Cursor query(String guid) {
        // The caller owns the returned cursor and must close it.
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, Columns.HOSPITAL_GUID.getName() + "=?", guid);
        return c;
    }

    /**
     * 从医院详细信息缓存表中更新医院详细信息
     */
    public int update(String guid, ContentValues cv) {
        // Returns DBManager's int result for rows whose guid equals the argument.
        return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.HOSPITAL_GUID.getName() + "=?", guid);
    }

    /**
     * 从医院详细信息缓存表中删除医院详细信息
     */
    public int delete(String guid) {
        return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.HOSPITAL_GUID.getName() + "=?", guid);
    }

    /**
     * 更新医详细信息缓存表中一条信息
     */
    public void updateColumn(String guid,String columName,String colValue) {
        // The value is always stored as a String, and the count that update returns is discarded.
        ContentValues cv = new ContentValues();
        cv.put(columName,colValue);
        update(guid,cv);
    }

    /**
     * 从医院详细信息缓存表中查询医院详细信息的某个字段
     */
    public String queryColum(String uid,String columName) {
        // Returns "" when the cursor is null or no row matches the uid. The cursor is closed here
        // before returning.
        String cloum="";
        Cursor c = DBManager.getInstance(mContext).query(TABLE_NAME, new String[]{columName},
                Columns.HOSPITAL_GUID.getName() + "=?", new String[]{uid}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                cloum = c.getString(c.getColumnIndex(columName));
            }
            c.close();
        }
        return cloum;
    }



}
