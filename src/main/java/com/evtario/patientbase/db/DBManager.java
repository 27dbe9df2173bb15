/*
 * Keeps one SQLite database for the app and wraps its read and write handles with retry-on-failure
 * helpers. DBOpenHelper creates the tables on first open and migrates older schema versions step
 * by step. Write operations serialize on WRITE_LOCK and queries serialize on READ_LOCK. A failing
 * call closes and reopens its handle and then tries once more, logging instead of throwing, so
 * callers see -1, 0 or null rather than an exception.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldafen.util.Logger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DBManager {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, so a schema
     * change needs a matching step there as well as in onCreate.
     */
    public static final int DB_VERSION = 15;
    private static final String TAG = DBManager.class.getSimpleName();
    private static final String DB_FILENAME = "Doctor.db";
    private static DBManager instance = null;
    /**
     * The two locks are separate, so a query can run while a write holds WRITE_LOCK; each lock
     * only orders calls of its own kind.
     */
    private static final Lock WRITE_LOCK = new ReentrantLock();
    private static final Lock READ_LOCK = new ReentrantLock();
    
    private static class DBOpenHelper extends SQLiteOpenHelper {
        DBOpenHelper(Context context) {
            super(context, DB_FILENAME, null, DB_VERSION);
        }

        /**
         * Creates all nine tables. A new table must also be added to dropTables and given its own
         * version step in onUpgrade.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            AccountDB.createTable(db);
            MyInfoDB.createTable(db);
            DepartmentCategoryDB.createTable(db);
            DepartmentInfoDB.createTable(db);
            DoctorInfoDB.createTable(db);
            HospitalDetailDB.createTable(db);
            MessageTimeDB.createTable(db);
            MessageDraftDB.createTable(db);
            //V15 新增群扩展信息表
            XBGroupExtInfoDB.createTable(db);
        }

        private void dropTables(SQLiteDatabase db) {
            AccountDB.dropTable(db);
            MyInfoDB.dropTable(db);
            DepartmentCategoryDB.dropTable(db);
            DepartmentInfoDB.dropTable(db);
            DoctorInfoDB.dropTable(db);
            HospitalDetailDB.dropTable(db);
            MessageTimeDB.dropTable(db);
            MessageDraftDB.dropTable(db);
            XBGroupExtInfoDB.dropTable(db);
        }

        /**
         * Migrates in steps keyed on the old version: below 10, every table is dropped and
         * rebuilt, losing its data. Otherwise each missing step runs in order. For example,
         * oldVersion 12 alters MyInfoDB, then creates MessageDraftDB and XBGroupExtInfoDB. If any
         * step throws, the catch below also drops and recreates everything.
         */
        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            int doingOldVersion = oldVersion;
            try {
                Logger.d(TAG, "onUpgrade, oldVersion = " + doingOldVersion + ", newVersion = " + newVersion);
                // Version 10 is the oldest schema the incremental steps start from; anything older
                // is rebuilt from scratch.
                boolean doCreate = doingOldVersion < 10;
                if (doCreate) {
                    dropTables(db);
                    onCreate(db);
                } else {
                    //V11 新增科室、医生和医院信息表
                    if (doingOldVersion < 11) {
                        DepartmentCategoryDB.createTable(db);
                        DepartmentInfoDB.createTable(db);
                        DoctorInfoDB.createTable(db);
                        HospitalDetailDB.createTable(db);
                        doingOldVersion = 11;
                    }
                    //V12添加聊天时间列表表
                    if (doingOldVersion < 12) {
                        MessageTimeDB.createTable(db);
                        doingOldVersion = 12;
                    }
                    //V13 医生表添加开方医生字段和开方医生状态字段
                    if (doingOldVersion < 13) {
                        Logger.d(TAG, "onUpgrade, add referral and referral_status field");
                        MyInfoDB.alterReferralField(db);
                        MyInfoDB.alterReferralStatusField(db);
                        doingOldVersion = 13;
                    }
                    if (doingOldVersion < 14) {
                        MessageDraftDB.createTable(db);
                        doingOldVersion = 14;
                    }
                    if (doingOldVersion < 15) {
                        XBGroupExtInfoDB.createTable(db);
                    }
                }
            } catch (final Exception e) {
                // A single failing step discards the data in every table, not just the table that
                // step touched.
                Log.e(TAG, "onUpgrade with exception: " + e.getMessage());
                dropTables(db);
                onCreate(db);
            }
        }
    }
    
    private SQLiteDatabase readDb = null;
    private SQLiteDatabase writeDb = null;
    public final DBOpenHelper helper;

    /**
     * Opens both handles at once. If either open fails, its field stays null, so the first read or
     * write hits a NullPointerException, is caught, and reopens the handle through initReadDb or
     * initWriteDb.
     */
    private DBManager(Context context) {
        helper = new DBOpenHelper(context);
        try {
            readDb = helper.getReadableDatabase();
        } catch (final Exception e) {
            Log.e(TAG, "DBManager with exception: " + e.getMessage());
        }
        
        try {
            writeDb = helper.getWritableDatabase();
        } catch (final Exception e) {
            Log.e(TAG, "DBManager with exception: " + e.getMessage());
        }
    }
    
    /**
     * The first Context passed here builds the helper for the app's lifetime, and later callers
     * share it whatever Context they supply.
     */
    public static DBManager getInstance(Context context) {
        synchronized (DBManager.class) {
            if (instance == null) {
                instance = new DBManager(context);
            }
        }
        return instance; 
    }
    
    /**
     * Closes both handles but leaves the fields set. A later call on a closed handle fails,
     * reopens it through the init helpers and retries.
     */
    public void release() {
        try {
            if (readDb != null) {
                readDb.close(); 
            } 
        } catch (Exception e) {}
        
        try {
            if (writeDb != null) {
                writeDb.close(); 
            } 
        } catch (Exception e) {}
        
    }

    /**
     * Returns the new row id, or -1 when both the first attempt and the retry after reopening the
     * write handle fail.
     */
    public long insert(final String table, final String nullColumnHack, final ContentValues values) {
        long result = -1;
        try {
            WRITE_LOCK.lock();
            result = writeDb.insert(table, nullColumnHack, values);
        } catch (final Exception e) {
            initWriteDb();
            Log.e(TAG, "insert with exception: " + e.getMessage());
            try {
                result = writeDb.insert(table, nullColumnHack, values);
            } catch (final Exception e1) {
                Log.e(TAG, "insert with exception: " + e1.getMessage());
            }
        } finally {
            WRITE_LOCK.unlock();
        }
        return result;
    }

    /**
     * Returns the count of deleted rows, or 0 if both attempts fail.
     */
    public int delete(final String table, final String whereClause, final String... whereArgs) {
        int result = 0;
        try {
            WRITE_LOCK.lock();
            result = writeDb.delete(table, whereClause, whereArgs);
        } catch (final Exception e) {
            initWriteDb();
            Log.e(TAG, "delete with exception: " + e.getMessage());
            try {
                result = writeDb.delete(table, whereClause, whereArgs);
            } catch (final Exception e1) {
                Logger.e(e1);
            }
        } finally {
            WRITE_LOCK.unlock();
        }
                         
        return result;
    }

    /**
     * Returns the count of updated rows, or 0 if both attempts fail.
     */
    public int update(final String table, final ContentValues values, final String whereClause, final String... whereArgs) {
        int result = 0;
        try {
            WRITE_LOCK.lock();
            result = writeDb.update(table, values, whereClause, whereArgs);
        } catch (final Exception e) {
            Log.e(TAG, "query with exception: " + e.getMessage());
            initWriteDb();
            try {
                result = writeDb.update(table, values, whereClause, whereArgs);
            } catch (final Exception e1) {
                Logger.e(e1);
            }
        } finally {
            WRITE_LOCK.unlock();
        }
                         
        return result;
    }

    /**
     * Returns the row id on success. When both attempts fail it returns 0, not -1 as insert does,
     * so callers should not compare this result with -1.
     */
    public long replace(final String table, final String nullColumnHack, final ContentValues initialValues) {
        long result = 0;
        try {
            WRITE_LOCK.lock();
            result = writeDb.replace(table, nullColumnHack, initialValues);
        } catch (final Exception e) {
            Log.e(TAG, "replace with exception: " + e.getMessage());
            initWriteDb();
            try {
                result = writeDb.replace(table, nullColumnHack, initialValues);
            } catch (final Exception ex) {
                Logger.e(ex);
            }
        } finally {
            WRITE_LOCK.unlock();
        }
                         
        return result;
    }

    /**
     * The lock covers only the creation of the cursor; the caller reads and closes it after the
     * lock is released. The result is null if the retry also fails.
     */
    public Cursor query(final String table, final String[] columns, final String selection, final String[] selectionArgs,
            final String groupBy, final String having, final String orderBy) {
        Cursor cur = null;
        try {
            READ_LOCK.lock();
            cur = readDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (final Exception e) {     
            initReadDb();
            try {
                cur = readDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            } catch (final Exception ex) {
                Log.e(TAG, "query with exception: " + ex.getMessage());
            }
            Log.e(TAG, "query with exception: " + e.getMessage());
        } finally {
            READ_LOCK.unlock();
        }
        
        return cur;
    }
    
    /**
     * Passing null as the column list returns every column of the matching rows.
     */
    public Cursor queryBySeletion(final String table, final String selection, final String... selectionArgs) {
        Cursor cur = null;
        try {
            READ_LOCK.lock();
            cur = readDb.query(table, null, selection, selectionArgs, null, null, null);
        } catch (final Exception e) {
            initReadDb();
            try {
                cur = readDb.query(table, null, selection, selectionArgs, null, null, null);
            } catch (final Exception ex) {
                Log.e(TAG, "queryBySeletion with exception: " + ex.getMessage());
            }
            Log.e(TAG, "queryBySeletion with exception: " + e.getMessage());
        } finally {
            READ_LOCK.unlock();
        }
        return cur;
    }
    
    /**
     * With no selection, every row of the table is returned; the caller must close the cursor.
     */
    public Cursor queryAll(final String tableName) {
        Cursor cur = null;
        try {
            READ_LOCK.lock();
            cur = readDb.query(tableName, null, null, null, null, null, null);
        } catch (final Exception e) {
            initReadDb();
            Log.e(TAG, "queryAll with exception: " + e.getMessage());
            try {
                cur = readDb.query(tableName, null, null, null, null, null, null);
            } catch (final Exception ex) {
                Log.e(TAG, "queryAll with exception: " + ex.getMessage());
            }
        } finally {
            READ_LOCK.unlock();
        }
        return cur;
    }

    /**
     * Closing first keeps the old handle from staying open next to the new one. A failed reopen
     * leaves the old, closed handle in the field.
     */
    private void initReadDb() {
        try {
            if (readDb != null) {
                readDb.close();
            }
        } catch (final Exception e) {
            Logger.e(e);
        } 
        
        try {
            readDb = helper.getReadableDatabase();
        } catch (final Exception e) {
            Logger.e(e);
        } 
    }
    
    /**
     * Follows the same close-then-reopen order as initReadDb, but for the write handle that
     * insert, delete, update and replace use.
     */
    private void initWriteDb() {
        try {
            if (writeDb != null) {
                writeDb.close();
            }
        } catch (final Exception e) {
            Logger.e(e);
        } 
        
        try {
            writeDb = helper.getWritableDatabase();
        } catch (final Exception e) {
            Logger.e(e);
        } 
    }    

    /**
     * Code using this handle directly bypasses WRITE_LOCK and the reopen-and-retry logic.
     */
    public SQLiteDatabase getWriteDb() {
        return writeDb ;
    }

    public DBOpenHelper getDBOpenHelper() {
        return helper ;
    }
}
