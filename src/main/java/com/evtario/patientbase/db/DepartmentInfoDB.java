/*
 * Stores departments in one SQLite table behind a single process-wide instance that passes every
 * insert, query, update and delete to DBManager. Rows are addressed by the department id column,
 * while querybyCategoryId selects every row sharing one category_id. insertDepartmentList upserts
 * a batch inside one transaction without clearing anything first, so departments missing from a
 * newer batch stay in the table. The Columns enum supplies bare column names for selections and
 * the "name type" pairs used to build the create statement.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.util.Logger;

import java.util.List;

public final class DepartmentInfoDB {

    private static volatile DepartmentInfoDB mDao = null;

    private static final String TAG = DepartmentInfoDB.class.getSimpleName();
    private Context mContext = null;

    public static final PatientTable TABLE =
            PatientTable.TBDepartmentInfo;
    private static final String TABLE_NAME = TABLE.getTableName();
    private static final char COMMA_CHAR = ',';
    private static final String INTEGER_STR = "INTEGER";

    /**
     * Locking on the class keeps concurrent first calls from building two instances, and keeping
     * only the application context stops the instance from holding the caller's context.
     */
    public static DepartmentInfoDB getInstance(Context context) {
        synchronized (DepartmentInfoDB.class) {
            if (mDao == null) {
                DepartmentInfoDB temp = new DepartmentInfoDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
    }

    private DepartmentInfoDB(Context context) {
        mContext = context;
    }

    /**
     * Produces "create table IF NOT EXISTS <table>(_id INTEGER PRIMARY KEY
     * AUTOINCREMENT,category_id INTEGER,id INTEGER,...,deptSeq INTEGER);". A failing statement is
     * logged and swallowed rather than thrown.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder createSql = new StringBuilder(128);
        createSql.append("create table IF NOT EXISTS ")
                .append(TABLE_NAME)
                .append('(').append(Columns.Local_ID.toString())
                .append(COMMA_CHAR).append(Columns.DEPARTMENT_CATEGORY_ID.toString())
                .append(COMMA_CHAR).append(Columns.DEPARTMENT_ID.toString())
                .append(COMMA_CHAR).append(Columns.DEPARTMENT_NAME.toString())
                .append(COMMA_CHAR).append(Columns.DEPARTMENT_APP_NUMBER.toString())
                .append(COMMA_CHAR).append(Columns.DEPARTMENT_PINYIN.toString())
                .append(COMMA_CHAR).append(Columns.DEPARTMENT_DEPTSEQ.toString())
                .append(");");

        Logger.d(TAG, createSql.toString());
        try {
            db.execSQL(createSql.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Not wrapped in a try block, so any SQL error propagates.
     */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * False for a null cv or a -1 row id from DBManager, true otherwise.
     */
    public boolean insert(ContentValues cv) {
        boolean bRet = false;
        if (null == cv) {
            Logger.e(TAG, "try to insert a null value to table: " + TABLE_NAME);
        } else {
            if ((-1L) != DBManager.getInstance(mContext).insert(TABLE_NAME, null, cv))
                bRet = true;
        }

        return bRet;
    }

    /**
     * Selects by the department id column, not by the local _id.
     */
    public Cursor query(String guid) {
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(
                TABLE_NAME, Columns.DEPARTMENT_ID.getName() + "=?", guid);
        return c;
    }

    /**
     * Returns every row whose category_id equals the argument; the caller closes the cursor.
     */
    public Cursor querybyCategoryId(String categoryId) {
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(
                TABLE_NAME, Columns.DEPARTMENT_CATEGORY_ID.getName() + "=?", categoryId);
        return c;
    }

    public int update(String guid, ContentValues cv) {
        return DBManager.getInstance(mContext)
                .update(TABLE_NAME, cv, Columns.DEPARTMENT_ID.getName() + "=?", guid);
    }

    public int delete(String guid) {
        return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.DEPARTMENT_ID.getName() + "=?", guid);
    }

    /**
     * The value goes in as a string and the update count is thrown away, so an unknown id passes
     * silently.
     */
    public void updateColumn(String guid, String columName, String colValue) {
        ContentValues cv = new ContentValues();
        cv.put(columName, colValue);
        update(guid, cv);
    }

    /**
     * Returns "" when the cursor is null or no department has this id; with several matches only
     * the first row is read. The cursor is closed here.
     */
    public String queryColum(String uid, String columName) {
        Cursor c = DBManager.getInstance(mContext).query(TABLE_NAME,
                new String[]{columName}, Columns.DEPARTMENT_ID.getName() + "=?",
                new String[]{uid}, null, null, null);
        String string = "";
        if (c != null) {
            if (c.moveToFirst()) {
                string = c.getString(c.getColumnIndex(columName));
            }
            c.close();
        }
        return string;
    }

    /**
     * A null list does nothing, and an empty list opens and commits a transaction with no writes.
     */
    public void insertDepartmentList(int categoryId, List<DepartmentInfo> list) {
        if (list != null) {
            SQLiteDatabase db = DBManager.getInstance(mContext).getWriteDb();
            db.beginTransaction();
            try {
                DepartmentInfo info = null;
                ContentValues cv = null;
                for (int i = 0; i < list.size(); i++) {
                    info = list.get(i);
                    // The same categoryId is handed to the row builder for every department in
                    // this batch.
                    cv = DepartmentInfo.buildDepartmentInfo(mContext, categoryId, info);
                    // Matching uses the department id alone, so a department already stored under
                    // another category is updated in place rather than added again.
                    int count = update(String.valueOf(info.getId()), cv);
                    if (count <= 0) {
                        insert(cv);
                    }
                }
                // Marked only after the whole loop; an exception skips this, and endTransaction
                // then ends without committing.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The exception is logged at debug level and the method returns normally, so
                // callers cannot tell a dropped batch from a saved one.
                Logger.d("insert department list : " + e.getMessage());
                return;
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 科室信息表所有字段名定义
     */
    public static enum Columns {
        Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
        /**
         * Filter column for querybyCategoryId.
         */
        DEPARTMENT_CATEGORY_ID("category_id", "INTEGER"),
        /**
         * No unique constraint is declared; the update-then-insert in insertDepartmentList is what
         * avoids duplicate ids.
         */
        DEPARTMENT_ID("id", "INTEGER"),
        DEPARTMENT_NAME("name", "TEXT"),
        DEPARTMENT_APP_NUMBER("app_number", "INTEGER"),
        DEPARTMENT_PINYIN("pinyin", "TEXT"),
        DEPARTMENT_DEPTSEQ("deptSeq", INTEGER_STR);

        private String columnsName = null;
        private String columnsTypeDes = null;

        private Columns(String name, String typeDes) {
            columnsName = name;
            columnsTypeDes = typeDes;
        }

        public String getName() {
            return columnsName;
        }


        public String toString() {
            return columnsName + ' ' + columnsTypeDes;
        }
    }
}
