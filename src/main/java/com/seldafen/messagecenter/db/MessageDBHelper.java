/*
 * Singleton SQLiteOpenHelper for messages.db at schema version 1. getInstance creates the instance
 * once under a class lock, and the first open of the database runs onCreate, which builds the push
 * message table through DBTablePushMessage.
 */
package com.seldafen.messagecenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldafen.util.Logger;

/**
 * SQLiteOpenHelper of message center.
 *
 */
public final class MessageDBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    private static final String DB_NAME = "messages.db";

    private static final String TAG = MessageDBHelper.class.getSimpleName();

    private static MessageDBHelper mInstance = null;

    private MessageDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Later calls return the first instance, whatever context they pass.
     */
    public static MessageDBHelper getInstance(Context context) {
        synchronized (MessageDBHelper.class) {
            if (mInstance == null) {
                mInstance = new MessageDBHelper(context);
            }
            return mInstance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.d(TAG, "message db: onCreate");
        DBTablePushMessage.createMessageTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d(TAG, "message db: onUpgrade");
    }
}
