/*
 * Exposes the push_message table of the message database through content URIs. A static UriMatcher
 * maps an incoming URI path to one of four codes, and query, update and delete read the path
 * segments for that code and add them as filters on top of the caller's selection. Reads use the
 * readable database of the helper that getHelper supplies. Inserts, updates and deletes use the
 * base class's mDatabase and call addNotifyChangeUri only when at least one row was written. Query
 * cursors are registered for change notifications on their URI.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.seldafen.util.Logger;

/**
 * ContentProvider of message center SQLite database.
 *
 */
public class MessageContentProvider extends BaseContentProvider {

    private static final String TAG = MessageContentProvider.class.getSimpleName();

    public static final class MessageDatabaseURI {
        /**
         * Authority under which every URI pattern below is registered, so URIs for this provider
         * must start with AUTHORITY_URI.
         */
        public static final String AUTHORITY = "com.galberex.center.messagecenter.database";
        public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    }

    /**
     * Any URI not listed below matches as NO_MATCH (-1), which no switch case handles, so such
     * URIs run with the caller's selection alone.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int CODE_PATH_TYPE_READ = 1000;
    private static final int CODE_PATH_TYPE = 1001;
    private static final int CODE_PATH_MSG_ID = 1002;
    private static final int CODE_PATH_TYPE_TYPE_READ = 1003;

    static {
        // Segment indexes count push_message as 0. So in push_message/type/3/read/0/telephone/p1
        // the wildcards sit at 2, 4 and 6, and they yield type "3", read "0" and telephone "p1".
        URI_MATCHER.addURI(MessageDatabaseURI.AUTHORITY, "push_message/type/*/read/*/telephone/*", CODE_PATH_TYPE_READ);
        URI_MATCHER.addURI(MessageDatabaseURI.AUTHORITY, "push_message/type/*", CODE_PATH_TYPE);
        URI_MATCHER.addURI(MessageDatabaseURI.AUTHORITY, "push_message/msg_id/*", CODE_PATH_MSG_ID);
        // Two type values and one read flag. Query and update replace the caller's selection with
        // a fixed OR clause for this code, and delete has no case for it.
        URI_MATCHER.addURI(MessageDatabaseURI.AUTHORITY, "push_message/type/*/type/*/read/*", CODE_PATH_TYPE_TYPE_READ);
    }

    public MessageContentProvider() {
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Stays null, and is returned as null, when the helper is unavailable, the database is not
        // open, or the query throws.
        Cursor cursor = null;

        if (!checkDBHelperAvailable()) {
            return cursor;
        }

        SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
        if (db == null || !db.isOpen()) {
            return cursor;
        }

        // The builder only names the table; all filtering comes from tempSelection and
        // tempSelectionArgs.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("push_message");

        // Working copies that the matched path extends. msg_id paths have no case in query, so for
        // them these keep the caller's selection and arguments unchanged.
        String tempSelection = selection;
        String[] tempSelectionArgs = selectionArgs;

        int uriType = URI_MATCHER.match(uri);
        switch (uriType) {
            case CODE_PATH_TYPE_READ:
                String type = uri.getPathSegments().get(2);
                String read = uri.getPathSegments().get(4);
                String phone = uri.getPathSegments().get(6);

                // Columns are added in the order type, read, telephone, which matches the order of
                // the values given to updateArgs.
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TYPE);
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.READ);
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TELEPHONE);
                tempSelectionArgs = updateArgs(tempSelectionArgs, type, read, phone);
                break;
            case CODE_PATH_TYPE:
                String typeOnly = uri.getPathSegments().get(2);

                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TYPE);
                tempSelectionArgs = updateArgs(tempSelectionArgs, typeOnly);
                break;
            case CODE_PATH_TYPE_TYPE_READ:
                String type0 = uri.getPathSegments().get(2);
                String type1 = uri.getPathSegments().get(4);
                String read0 = uri.getPathSegments().get(6);

                // The fixed clause drops any selection the caller passed, but updateArgs still
                // receives the caller's arguments. For example, push_message/type/1/type/2/read/0
                // selects rows whose type is 1 or 2 and whose read is 0.
                tempSelection = " (type = ? OR type = ?) AND ( read = ?)";
                tempSelectionArgs = updateArgs(tempSelectionArgs, type0, type1, read0);
                break;
        }

        try {
            // No group-by, having or limit is used. An exception is logged and leaves cursor null.
            cursor = builder.query(db, projection, tempSelection, tempSelectionArgs, null, null, sortOrder, null);
        } catch (Exception e) {
            Logger.e("Query data from database failed. ");
        }

        if (cursor != null) {
            // Ties the cursor to this exact URI, the same URI the write methods pass to
            // addNotifyChangeUri.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    protected Uri insertInTransaction(Uri uri, ContentValues values) {

        Uri result = null;
        if (values == null) {
            Logger.w(TAG, "Nothing to be inserted.");
            return null;
        }

        String table = "push_message";

        long rowId = mDatabase.insert(table, null, values);
        // SQLiteDatabase.insert returns -1 on failure, and in that case no URI is built and no
        // change is reported.
        if (rowId > 0) {
            result = ContentUris.withAppendedId(uri, rowId);
            addNotifyChangeUri(uri);
        }
        return result;
    }

    @Override
    protected int updateInTransaction(Uri uri, ContentValues values, String selection, String... selectionArgs) {
        int count = 0;
        if (values == null) {
            Logger.w(TAG, "Nothing to be updated.");
            return count;
        }

        String table = "push_message";

        String tempSelection = selection;
        String[] tempSelectionArgs = selectionArgs;

        int uriType = URI_MATCHER.match(uri);
        switch (uriType) {
            case CODE_PATH_TYPE_READ:
                String type = uri.getPathSegments().get(2);
                String read = uri.getPathSegments().get(4);
                String phone = uri.getPathSegments().get(6);

                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TYPE);
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.READ);
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TELEPHONE);
                tempSelectionArgs = updateArgs(tempSelectionArgs, type, read, phone);
                break;
            case CODE_PATH_TYPE:
                String typeOnly = uri.getPathSegments().get(2);

                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TYPE);
                tempSelectionArgs = updateArgs(tempSelectionArgs, typeOnly);
                break;
            case CODE_PATH_MSG_ID:
                String id = uri.getPathSegments().get(2);

                // The msg_id segment is compared with the _ID row key, the number insertMessage
                // returns, not with the MSG_ID column.
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns._ID);
                tempSelectionArgs = updateArgs(tempSelectionArgs, id);
                break;
            case CODE_PATH_TYPE_TYPE_READ:
                // For this path the types come from segments 2 and 4 and the read flag from
                // segment 6; they are matched against the TYPE and READ columns in that order.
                String type0 = uri.getPathSegments().get(2);
                String type1 = uri.getPathSegments().get(4);
                String read0 = uri.getPathSegments().get(6);

                tempSelection = " (type = ? OR type = ?) AND ( read = ?)";
                tempSelectionArgs = updateArgs(tempSelectionArgs, type0, type1, read0);
                break;
        }

        try {
            // If this throws, the exception is logged, 0 is returned and no change is reported.
            count = mDatabase.update(table, values, tempSelection, tempSelectionArgs);
            if (count > 0) {
                addNotifyChangeUri(uri);
            }
        } catch (Exception e) {
            Logger.w(TAG, "Update data failed. ");
        }

        return count;
    }

    @Override
    protected int deleteInTransaction(Uri uri, String selection, String... selectionArgs) {
        int count = 0;

        String table = "push_message";

        String tempSelection = selection;
        String[] tempSelectionArgs = selectionArgs;

        int uriType = URI_MATCHER.match(uri);
        switch (uriType) {
            case CODE_PATH_TYPE_READ:
                String type = uri.getPathSegments().get(2);
                String read = uri.getPathSegments().get(4);
                String phone = uri.getPathSegments().get(6);

                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TYPE);
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.READ);
                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TELEPHONE);
                tempSelectionArgs = updateArgs(tempSelectionArgs, type, read, phone);
                break;
            case CODE_PATH_TYPE:
                String typeOnly = uri.getPathSegments().get(2);

                tempSelection = appendWhereClause(tempSelection, PushMessageColumns.TYPE);
                tempSelectionArgs = updateArgs(tempSelectionArgs, typeOnly);
                break;
            case CODE_PATH_MSG_ID:
                String id = uri.getPathSegments().get(2);

                tempSelection = appendWhereClause(tempSelection, PushMessageColumns._ID);
                tempSelectionArgs = updateArgs(tempSelectionArgs, id);
                break;
        }

        try {
            // When both the caller's selection and the path filters are null,
            // SQLiteDatabase.delete removes every row of push_message.
            count = mDatabase.delete(table, tempSelection, tempSelectionArgs);
            if (count > 0) {
                addNotifyChangeUri(uri);
            }
        } catch (Exception e) {
            Logger.w(TAG, "Delete data failed.");
        }

        return count;
    }

    @Override
    protected SQLiteOpenHelper getHelper() {
        return MessageDBHelper.getInstance(getContext());
    }
}
