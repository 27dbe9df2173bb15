/*
 * Saves incoming push messages through the content resolver rather than the database directly.
 * insertMessage turns a PushMessage into ContentValues via contentValues, inserts them at
 * DBTablePushMessage.URI_TABLE_MESSAGE, and reads the new row id back from the returned URI. One
 * instance is created lazily, and it keeps the application context and its resolver.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DB adapter of messages.
 *
 */
public final class MessagesDbAdapter extends BaseDbAdapter {

    private static MessagesDbAdapter sInstance = null;

    private final ContentResolver mResolver;

    private MessagesDbAdapter(Context context) {
        mContext = context.getApplicationContext();
        mResolver = mContext.getContentResolver();
    }

    public static MessagesDbAdapter getInstance(Context context) {
        // Locks the same MessageDBHelper.class monitor as the helper's getInstance, so the two
        // lazy creations never run at the same time.
        synchronized (MessageDBHelper.class) {
            if (sInstance == null) {
                sInstance = new MessagesDbAdapter(context);
            }
            return sInstance;
        }
    }

    public long insertMessage(PushMessage messge) {
        // Stays -1 when the message is null or the resolver returns no URI. Otherwise it becomes
        // the number at the end of the returned URI, which the provider's insert appends.
        long rowId = -1L;
        if (messge == null) {
            Logger.w("Save message failed.");
            return rowId;
        }

        ContentValues values = contentValues(messge);
        if (values != null) {
            Uri uri = mResolver.insert(DBTablePushMessage.URI_TABLE_MESSAGE, values);
            if (uri != null) {
                rowId = Long.parseLong(uri.getLastPathSegment());
            }
        }

        return rowId;
    }

    private ContentValues contentValues(PushMessage message) {
        // Every field is stored as a string: the numeric id, type and read go through
        // String.valueOf. BADGE and the DATA columns are left unset.
        ContentValues values = null;
        if (message == null) return values;

        values = new ContentValues();
        mDataAdapter.putStringToValues(values, PushMessageColumns.MSG_ID, String.valueOf(message.getInformation().getId()));
        mDataAdapter.putStringToValues(values, PushMessageColumns.TYPE, String.valueOf(message.getInformation().getType()));
        mDataAdapter.putStringToValues(values, PushMessageColumns.PARAMS, message.getInformation().getParams());
        mDataAdapter.putStringToValues(values, PushMessageColumns.TELEPHONE, message.getInformation().getTelephone());
        mDataAdapter.putStringToValues(values, PushMessageColumns.MESSAGE_TITLE, message.getAps().getTitle());
        mDataAdapter.putStringToValues(values, PushMessageColumns.MESSAGE_CONTENT, message.getAps().getAlert());
        mDataAdapter.putStringToValues(values, PushMessageColumns.SOUND, message.getAps().getSound());
        mDataAdapter.putStringToValues(values, PushMessageColumns.READ, String.valueOf(message.getInformation().getRead()));
        // The receiving time is the device's local time at insert, formatted as yyyy/MM/dd
        // HH:mm:ss in the default locale.
        String timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date());
        mDataAdapter.putStringToValues(values, PushMessageColumns.RECEIVING_TIME, timeStamp);

        return values;
    }
}
