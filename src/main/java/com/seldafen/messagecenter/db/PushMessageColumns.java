/*
 * Column names of the push_message table, shared by the provider's filters and the adapter's
 * ContentValues. Implementing BaseColumns adds _ID, the row key that msg_id URIs match.
 */
package com.seldafen.messagecenter.db;

import android.provider.BaseColumns;

/**
 * Database column of push messages.
 *
 */
public final class PushMessageColumns implements BaseColumns {

    private PushMessageColumns() {
    }

    public static final String MSG_ID = "msg_id";

    public static final String TYPE = "type";

    public static final String PARAMS = "params";

    public static final String TELEPHONE = "telephone";

    public static final String MESSAGE_CONTENT = "message_content";

    public static final String MESSAGE_TITLE = "message_title";

    public static final String SOUND = "sound";

    /**
     * Not written by MessagesDbAdapter, and neither are DATA1 to DATA4 below.
     */
    public static final String BADGE = "badge";

    public static final String READ = "read";

    public static final String RECEIVING_TIME = "receiving_time";

    public static final String DATA1 = "data1";

    public static final String DATA2 = "data2";

    public static final String DATA3 = "data3";

    public static final String DATA4 = "data4";
}
