/*
 * Keeps doctor profiles in one SQLite table keyed by a text guid, behind a single process-wide
 * instance that passes every operation to DBManager. Callers write whole rows through insert or
 * update, or single fields through updateColumn, which has a String and an int overload. Reads
 * return either a cursor over the matching rows or one column's value as a string. Unlike the
 * department tables there is no bulk loader, so choosing between insert and update is left to the
 * caller.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldafen.util.Logger;

public final class DoctorInfoDB {

    private static volatile DoctorInfoDB mDao = null;

    private static final String TAG = DoctorInfoDB.class.getSimpleName();
    private Context mContext = null;

    public static final PatientTable TABLE =
            PatientTable.TBDoctorInfo;
    private static final String TABLE_NAME = TABLE.getTableName();
    private static final char COMMA_CHAR = ',';
    private static final String TEXT_STR = "TEXT";

    /**
     * Every call locks on the class, and only the application context is stored in the shared
     * instance.
     */
    public static DoctorInfoDB getInstance(Context context) {
        synchronized (DoctorInfoDB.class) {
            if (mDao == null) {
                DoctorInfoDB temp = new DoctorInfoDB(context.getApplicationContext());
                mDao = temp;
            }
        }
        return mDao;
    }

    private DoctorInfoDB(Context context) {
        mContext = context;
    }

    /**
     * Yields "create table IF NOT EXISTS <table>(_id INTEGER PRIMARY KEY AUTOINCREMENT,guid
     * TEXT,...,friend INTEGER,apply_friend INTEGER);". An SQLException is logged, not rethrown.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder createSql = new StringBuilder(128);
        createSql.append("create table IF NOT EXISTS ")
                .append(TABLE_NAME)
                .append('(').append(Columns.Local_ID.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_GUID.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_AVATAR.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_NAME.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_TITLE.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_SKILL.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_INTRODUCTION.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_HOSPITAL_NAME.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_DEPARTMENT_NAME.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_FRIEND.toString())
                .append(COMMA_CHAR).append(Columns.DOCTOR_APPLY_FRIEND.toString())
                .append(");");

        Logger.d(TAG, createSql.toString());
        try {
            db.execSQL(createSql.toString());
        } catch (SQLException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Errors are not caught here, unlike in createTable.
     */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Returns false for a null cv or when DBManager answers -1, and true otherwise.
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
     * Selects by the guid text column, not by _id.
     */
    public Cursor query(String guid) {
        Cursor c = DBManager.getInstance(mContext).queryBySeletion(
                TABLE_NAME, Columns.DOCTOR_GUID.getName() + "=?", guid);
        return c;
    }

    /**
     * Returns the number of rows changed; 0 means no row has this guid, and nothing is inserted
     * here.
     */
    public int update(String guid, ContentValues cv) {
        return DBManager.getInstance(mContext)
                .update(TABLE_NAME, cv, Columns.DOCTOR_GUID.getName() + "=?", guid);
    }

    public int delete(String guid) {
        return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.DOCTOR_GUID.getName() + "=?", guid);
    }

    public void updateColumn(String guid, String columName, String colValue) {
        ContentValues cv = new ContentValues();
        cv.put(columName, colValue);
        update(guid, cv);
    }

    /**
     * This overload keeps the value numeric, matching INTEGER columns such as friend and
     * apply_friend. Both overloads discard the update count.
     */
    public void updateColumn(String guid, String columName, int colValue) {
        ContentValues cv = new ContentValues();
        cv.put(columName, colValue);
        update(guid, cv);
    }

    /**
     * Returns "" when the cursor is null or nothing matches, and reads only the first matching
     * row. A value in an INTEGER column comes back in its string form through getString.
     */
    public String queryColum(String uid, String columName) {
        Cursor c = DBManager.getInstance(mContext).query(TABLE_NAME,
                new String[]{columName}, Columns.DOCTOR_GUID.getName() + "=?",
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
     * 医生信息表所有字段名定义
     */
    public static enum Columns {
        Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
        /**
         * Key for every selection in this class. No unique constraint is declared, so two rows can
         * share a guid: update and delete then act on both, while queryColum reads only the first.
         */
        DOCTOR_GUID("guid", TEXT_STR),
        DOCTOR_AVATAR("avatar", TEXT_STR),
        DOCTOR_NAME("doctor_name", TEXT_STR),
        DOCTOR_TITLE("title", TEXT_STR),
        DOCTOR_SKILL("skill", TEXT_STR),
        DOCTOR_INTRODUCTION("introduction", TEXT_STR),
        DOCTOR_HOSPITAL_NAME("hospital_name", TEXT_STR),
        DOCTOR_DEPARTMENT_NAME("department_name", TEXT_STR),
        DOCTOR_FRIEND("friend", "INTEGER"),
        DOCTOR_APPLY_FRIEND("apply_friend", "INTEGER");

        private String columnsName = null;
        /**
         * Paired with columnsName in toString to form the column definition used by createTable.
         */
        private String columunsTypeDes = null;

        private Columns(String name, String typeDes) {
            columnsName = name;
            columunsTypeDes = typeDes;
        }

        public String getName() {
            return columnsName;
        }


        public String toString() {
            return columnsName + ' ' + columunsTypeDes;
        }
    }
}
