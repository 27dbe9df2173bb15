/*
 * Stores department categories in one SQLite table behind a single process-wide instance that
 * passes every insert, query, update and delete to DBManager. The Columns enum gives both the bare
 * column names used in selections and the "name type" pairs joined into the create statement. Rows
 * are addressed by the category id column rather than the local _id. insertDepartmentCategoryList
 * clears the table and refills it inside one transaction. Cursors returned by the query methods
 * are handed to the caller, who closes them.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.Departments;
import com.seldafen.util.Logger;

import java.util.List;

public final class DepartmentCategoryDB {

    private static volatile DepartmentCategoryDB mDao = null;

    private static final String TAG = DepartmentCategoryDB.class.getSimpleName();
    private Context mContext = null;

    public static final PatientTable TABLE =
            PatientTable.TBDepartmentCategory;
    private static final String TABLE_NAME = TABLE.getTableName();
    private static final char COMMA_CHAR = ',';

    /**
     * Every call locks on the class, so two threads cannot both create an instance. Only the
     * application context is kept, so the long-lived instance never holds the caller's own
     * context.
     */
    public static DepartmentCategoryDB getInstance(Context context) {
        synchronized (DepartmentCategoryDB.class) {
            if (mDao == null) {
                DepartmentCategoryDB temp = new DepartmentCategoryDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
    }

    private DepartmentCategoryDB(Context context) {
        mContext = context;
    }

    /**
     * The statement comes out as "create table IF NOT EXISTS <table>(_id INTEGER PRIMARY KEY
     * AUTOINCREMENT,id INTEGER,name TEXT,...,deptSeq INTEGER);". An SQLException is logged and
     * swallowed, so the caller carries on even when no table was created.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder createSql = new StringBuilder(128);
        createSql.append("create table IF NOT EXISTS ")
                .append(TABLE_NAME)
                .append('(').append(Columns.Local_ID.toString())
                .append(COMMA_CHAR).append(Columns.CATEGORY_ID.toString())
                .append(COMMA_CHAR).append(Columns.CATEGORY_NAME.toString())
                .append(COMMA_CHAR).append(Columns.CATEGORY_APP_NUMBER.toString())
                .append(COMMA_CHAR).append(Columns.CATEGORY_PINYIN.toString())
                .append(COMMA_CHAR).append(Columns.HOSPITAL_DEPTSEQ.toString())
                .append(");");

        Logger.d(TAG, createSql.toString());
        try {
            db.execSQL(createSql.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Unlike createTable, errors here are not caught and reach the caller.
     */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Returns false for a null cv or when DBManager reports -1 for the insert, and true otherwise.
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
     * Matches on the category id column, not on _id; the guid is passed as a bound selection
     * argument.
     */
    public Cursor query(String guid) {
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(
                TABLE_NAME, Columns.CATEGORY_ID.getName() + "=?", guid);
        return c;
    }

    public Cursor queryAll() {
        return DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, null);
    }

    public int update(String guid, ContentValues cv) {
        return DBManager.getInstance(mContext)
                .update(TABLE_NAME, cv, Columns.CATEGORY_ID.getName() + "=?", guid);
    }


    public int delete(String guid) {
        return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.CATEGORY_ID.getName() + "=?", guid);
    }

    /**
     * A null selection removes every row of the table.
     */
    public int clearAllDepartment() {
        return DBManager.getInstance(mContext).delete(TABLE_NAME, null);
    }

    /**
     * The value is stored as a string and the update count is discarded, so an unknown id changes
     * nothing and reports nothing.
     */
    public void updateColumn(String guid, String columName, String colValue) {
        ContentValues cv = new ContentValues();
        cv.put(columName, colValue);
        update(guid, cv);
    }

    /**
     * Returns an empty string when the cursor is null or no row has this id. With several matches,
     * only the first row's value is read, and the cursor is always closed before returning.
     */
    public String queryColum(String uid, String columName) {
        Cursor c = DBManager.getInstance(mContext).query(TABLE_NAME,
                new String[]{columName}, Columns.CATEGORY_ID.getName() + "=?",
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
     * A null list leaves the table untouched, while an empty list clears it.
     */
    public void insertDepartmentCategoryList(List<Departments> list) {
        if (list != null) {
            SQLiteDatabase db = DBManager.getInstance(mContext).getWriteDb();
            db.beginTransaction();
            try {
                clearAllDepartment();
                Departments info = null;
                ContentValues cv = null;
                for (int i = 0; i < list.size(); i++) {
                    info = list.get(i);
                    cv = Departments.buildDepartments(mContext, info);
                    // The table was just cleared, so update finds a row only when the same id
                    // appeared earlier in this list. The later entry then overwrites the earlier
                    // one instead of adding a second row.
                    int count = update(String.valueOf(info.getId()), cv);
                    if (count <= 0) {
                        insert(cv);
                    }
                }
                // Reached only after every row is written. After an exception, endTransaction runs
                // without this mark and the transaction is not committed.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The failure is only logged at debug level, and the caller gets no signal that
                // the batch was not committed.
                Logger.d("insert departments category list : " + e.getMessage());
                return;
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 科室分类表所有字段名定义
     */
    public static enum Columns {
        /**
         * toString joins name and type for the create statement, while getName gives the bare name
         * used in selections and ContentValues keys.
         */
        Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
        /**
         * The column has no unique constraint; the update-then-insert in the bulk loader is what
         * keeps one row per id.
         */
        CATEGORY_ID("id", "INTEGER"),
        CATEGORY_NAME("name", "TEXT"),
        CATEGORY_APP_NUMBER("app_number", "INTEGER"),
        CATEGORY_PINYIN("pinyin", "TEXT"),
        HOSPITAL_DEPTSEQ("deptSeq", "INTEGER");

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
