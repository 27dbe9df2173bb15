/*
 * Abstract ContentProvider that runs each insert, update and delete in its own SQLite transaction,
 * except inside applyBatch, where all operations share one transaction opened by the batch.
 * Subclasses supply the helper and the insert/update/delete InTransaction methods. Any write that
 * reports a change sets a shared flag. After each transaction, onEndTransaction notifies the URIs
 * registered with addNotifyChangeUri if that flag is set, then clears both. Helpers also build
 * equality WHERE clauses and merge selection-argument arrays for subclasses.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;
import android.net.Uri;
import android.text.TextUtils;

import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseContentProvider extends ContentProvider implements SQLiteTransactionListener {
    private static final String TAG = "BaseContentProvider";

    /**
     * Refreshed from getHelper at the start of every operation by checkDBHelperAvailable.
     */
    protected SQLiteOpenHelper mSqLiteOpenHelper;
    /**
     * Reassigned on every write that opens its own transaction. Inside a batch the nested calls
     * rely on the value applyBatch stored.
     */
    protected SQLiteDatabase mDatabase;
    /**
     * Created lazily and emptied at the end of every transaction, whether or not any notification
     * was sent.
     */
    protected Set<Uri> mNotifyToChangedUri;
    /**
     * Set by any write with a non-null Uri or a positive row count, and reset only by
     * onEndTransaction.
     */
    private volatile boolean mNotifyToChanged;

    /**
     * Marks the thread that is running applyBatch. ContentProviderOperation.apply calls back into
     * insert, update and delete on that thread, and those calls must join the open transaction
     * instead of starting their own. It is null on threads that never batched.
     */
    private final ThreadLocal<Boolean> mApplyBatch = new ThreadLocal<Boolean>();

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri u = null;
        if (checkDBHelperAvailable()) {
            boolean isApplyBatch = applyingBatch();
            if (isApplyBatch) {
                // Inside a batch, no transaction is opened here and no notification is sent;
                // applyBatch's onEndTransaction handles both.
                u = insertInTransaction(uri, values);
                if (null != u) {
                    mNotifyToChanged = true;
                }
            } else {
                mDatabase = mSqLiteOpenHelper.getWritableDatabase();
                if (null != mDatabase && mDatabase.isOpen()) {
                    // This class is its own listener, but onBegin, onCommit and onRollback are
                    // empty.
                    mDatabase.beginTransactionWithListener(this);
                    try {
                        u = insertInTransaction(uri, values);
                        if (null != u) {
                            mNotifyToChanged = true;
                        }
                        mDatabase.setTransactionSuccessful();
                    } finally {
                        mDatabase.endTransaction();
                    }
                    // Runs only after a normal return: if insertInTransaction throws,
                    // endTransaction rolls back and the exception skips notification.
                    onEndTransaction();
                }
            }
        }
        return u;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int result = 0;
        if (checkDBHelperAvailable()) {
            int count = values.length;
            mDatabase = mSqLiteOpenHelper.getWritableDatabase();
            if (null != mDatabase && mDatabase.isOpen()) {
                mDatabase.beginTransactionWithListener(this);
                try {
                    for (int i = 0; i < count; i++) {
                        Uri u = insertInTransaction(uri, values[i]);
                        if (null != u) {
                            mNotifyToChanged = true;
                        }
                        // Lets other threads waiting on the database run between rows; when it
                        // yields, the rows inserted so far are committed at that point.
                        mDatabase.yieldIfContendedSafely();
                    }
                    mDatabase.setTransactionSuccessful();
                    result = count;
                } finally {
                    mDatabase.endTransaction();
                }
                onEndTransaction();
            }
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int result = 0;
        if (checkDBHelperAvailable()) {
            boolean isApplyBatch = applyingBatch();
            if (isApplyBatch) {
                result = updateInTransaction(uri, values, selection, selectionArgs);
                if (result > 0) {
                    mNotifyToChanged = true;
                }
            } else {
                mDatabase = mSqLiteOpenHelper.getWritableDatabase();
                if (null != mDatabase && mDatabase.isOpen()) {
                    mDatabase.beginTransactionWithListener(this);

                    try {
                        result = updateInTransaction(uri, values, selection, selectionArgs);
                        if (result > 0) {
                            mNotifyToChanged = true;
                        }
                        mDatabase.setTransactionSuccessful();
                    } finally {
                        mDatabase.endTransaction();
                    }
                    onEndTransaction();
                }
            }
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = 0;
        if (checkDBHelperAvailable()) {
            boolean isApplyBatch = applyingBatch();
            if (isApplyBatch) {
                result = deleteInTransaction(uri, selection, selectionArgs);
                if (result > 0) {
                    mNotifyToChanged = true;
                }
            } else {
                mDatabase = mSqLiteOpenHelper.getWritableDatabase();
                if (null != mDatabase && mDatabase.isOpen()) {
                    mDatabase.beginTransactionWithListener(this);

                    try {
                        result = deleteInTransaction(uri, selection, selectionArgs);
                        if (result > 0) {
                            mNotifyToChanged = true;
                        }
                        mDatabase.setTransactionSuccessful();
                    } finally {
                        mDatabase.endTransaction();
                    }
                    onEndTransaction();
                }
            }
        }
        return result;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Returned as is when the helper is unavailable or the database is not open.
        ContentProviderResult[] results = new ContentProviderResult[0];
        if (checkDBHelperAvailable()) {
            mDatabase = mSqLiteOpenHelper.getWritableDatabase();
            if (null != mDatabase && mDatabase.isOpen()) {
                mDatabase.beginTransactionWithListener(this);
                try {
                    mApplyBatch.set(true);
                    int numOperations = operations.size();
                    results = new ContentProviderResult[numOperations];
                    for (int i = 0; i < numOperations; i++) {
                        ContentProviderOperation operation = operations.get(i);
                        results[i] = operation.apply(this, results, i);
                    }
                    mDatabase.setTransactionSuccessful();
                } catch (final OperationApplicationException e) {
                    Logger.e("applyBatch exception: " + e.getMessage());
                    results = new ContentProviderResult[0];
                } finally {
                    // The batch flag is cleared before the transaction ends, so later calls on
                    // this thread open their own transactions; onEndTransaction runs on both the
                    // success and failure paths.
                    mApplyBatch.set(false);
                    mDatabase.endTransaction();
                    onEndTransaction();
                }
            }
        }
        return results;

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onCommit() {

    }

    @Override
    public void onRollback() {

    }

    /**
     * Reads and resets the change flag in one step so that one transaction's change is never
     * announced twice.
     */
    protected void onEndTransaction() {
        if (mNotifyToChanged) {
            mNotifyToChanged = false;
            notifyChange(true);
        } else {
            notifyChange(false);
        }
    }

    /**
     * Sends notifications only when changed is true, but empties the set either way, so URIs must
     * be registered again before each transaction that should announce them. For example, if A and
     * B are registered and an update matches 0 rows, nothing is sent and both are dropped.
     */
    protected void notifyChange(boolean changed) {
        if (null != mNotifyToChangedUri) {
            synchronized (mNotifyToChangedUri) {
                ContentResolver contentResolver = getContext().getContentResolver();
                for (Uri uri : mNotifyToChangedUri) {
                    if (changed) {
                        // A null observer means every registered observer of this URI is told,
                        // including the caller's own.
                        contentResolver.notifyChange(uri, null);
                    }
                }
                mNotifyToChangedUri.clear();
            }
        }
    }

    /**
     * Being a set, duplicate URIs are kept once, so each URI is notified at most once per
     * transaction.
     */
    protected void addNotifyChangeUri(Uri uri) {
        if (null == mNotifyToChangedUri) {
            mNotifyToChangedUri = new HashSet<Uri>();
        }
        mNotifyToChangedUri.add(uri);
    }

    /**
     * If this returns null, every operation becomes a no-op that returns null, 0 or an empty
     * array.
     */
    protected abstract SQLiteOpenHelper getHelper();


    /**
     * A thread that has never called applyBatch sees null here, which counts as false.
     */
    private boolean applyingBatch() {
        return (mApplyBatch.get() != null) && mApplyBatch.get();
    }

    protected boolean checkDBHelperAvailable() {
        mSqLiteOpenHelper = getHelper();
        if (null == mSqLiteOpenHelper) {
            Logger.w(TAG, "Initialize database failed.");
            return false;
        }
        return true;
    }

    /**
     * Called with a transaction already open on mDatabase. A positive return value triggers
     * notification.
     */
    protected abstract int deleteInTransaction(Uri uri, String selection, String[] selectionArgs);

    /**
     * A non-null result marks the change for notification; null is treated as nothing inserted.
     */
    protected abstract Uri insertInTransaction(Uri uri, ContentValues values);

    protected abstract int updateInTransaction(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    /**
     * Inlines the value into "(column=value)" and ANDs it onto where. Strings are quoted and
     * escaped, null becomes the word null, and other values use String.valueOf. For example, where
     * "(a=1)", column "b" and value "x'y" give "(a=1) AND (b='x''y')". A null column returns null,
     * which also drops the existing where.
     */
    protected String appendWhereClause(String where, String column, Object value) {
        if (null == column) {
            return null;
        }
        String tempWhere = where;
        String vs;
        //单引号逃逸
        if (null == value) {
            vs = "null";
        } else if (value instanceof String) {
            vs = DatabaseUtils.sqlEscapeString((String) value);
        } else {
            vs = String.valueOf(value);
        }
        return TextUtils.isEmpty(tempWhere) ? "(" + column + "=" + vs + ")"
                : tempWhere + " AND " + "(" + column + "=" + vs + ")";
    }

    /**
     * Adds a "(column=?)" placeholder; the caller must append a matching argument with updateArgs
     * in the same order. An empty column returns null.
     */
    protected String appendWhereClause(String where, String column) {
        if (TextUtils.isEmpty(column)) {
            return null;
        }
        String tempWhere = where;
        return TextUtils.isEmpty(tempWhere) ? "(" + column + "=?)" : tempWhere + " AND " + "(" + column + "=?)";
    }

    /**
     * Joins the two argument arrays in order: {"1"} plus {"2","3"} gives {"1","2","3"}. If both
     * are null the result is an empty array. A null appendArgs returns originArgs unchanged, and a
     * null originArgs returns the appendArgs array itself.
     */
    protected String[] updateArgs(String[] originArgs, String... appendArgs) {
//        原始参数为空，并且新加的参数为空
        if (null == originArgs && null == appendArgs) {
            originArgs = new String[0];
        } else if (null != appendArgs) {
//            新加的参数不为空
            if (null == originArgs) {
                //原始参数为空
                originArgs = appendArgs;
            } else {
                //原始参数不为空
                int originLen = originArgs.length;
                int appendLen = appendArgs.length;
                int len = originLen + appendLen;
                String[] newArgs = new String[len];
                if (originLen > 0) {
                    System.arraycopy(originArgs, 0, newArgs, 0, originLen);
                }
                if (appendLen > 0) {
                    System.arraycopy(appendArgs, 0, newArgs, originLen, appendLen);
                }
                originArgs = newArgs;
            }
        }
        return originArgs;
    }

}
