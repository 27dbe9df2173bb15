/*
 * Non-instantiable holder for the push_message table: its name, its content URI under
 * MessageContentProvider's authority, and its schema. createMessageTable builds the CREATE TABLE
 * statement in a buffer, logs it and executes it on the given database. Because the statement uses
 * IF NOT EXISTS, calling it on a database that already has the table does nothing.
 */
package com.seldafen.messagecenter.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.seldafen.util.Logger;

/**
 * 我的消息表
 *
 */
public final class DBTablePushMessage {
    private static final String TAG = DBTablePushMessage.class.getSimpleName();
    public static final String TABLE_NAME = "push_message";
    /**
     * Formed by appending the table name to AUTHORITY_URI, giving that URI plus "/push_message".
     */
    public static final Uri URI_TABLE_MESSAGE = Uri.withAppendedPath(MessageContentProvider.MessageDatabaseURI.AUTHORITY_URI, TABLE_NAME);
    /**
     * Separator for every TEXT column except the last, which ends in " TEXT);" to close the
     * statement.
     */
    private static final String TYPE_TEXT_WITH_DOT = " TEXT,";

    private DBTablePushMessage() {
    }

    public static void createMessageTable(SQLiteDatabase database) {
        StringBuffer s = new StringBuffer(500);
        // An INTEGER PRIMARY KEY column becomes the SQLite rowid, so inserts that omit _id get one
        // assigned.
        s.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (").append("_id").append(" INTEGER PRIMARY KEY,");
        s.append("msg_id").append(TYPE_TEXT_WITH_DOT);
        s.append("type").append(" INTEGER DEFAULT 0,");
        s.append("telephone").append(TYPE_TEXT_WITH_DOT);
        s.append("params").append(TYPE_TEXT_WITH_DOT);
        s.append("message_title").append(TYPE_TEXT_WITH_DOT);
        s.append("message_content").append(TYPE_TEXT_WITH_DOT);
        s.append("badge").append(" INTEGER,");
        s.append("sound").append(TYPE_TEXT_WITH_DOT);
        // read and receiving_time default to 0 when an insert does not supply them.
        s.append("read").append(" INTEGER DEFAULT 0,");
        s.append("receiving_time").append(" INTEGER DEFAULT 0,");
        s.append("data1").append(TYPE_TEXT_WITH_DOT);
        s.append("data2").append(TYPE_TEXT_WITH_DOT);
        s.append("data3").append(TYPE_TEXT_WITH_DOT);
        s.append("data4").append(" TEXT);");
        Logger.d(TAG, "message sql: " + s.toString());
        database.execSQL(s.toString());
    }
}
