package com.garbenor.im.db;

import com.garbenor.im.XMessage;

import java.util.List;

/**
 * Asks XDB (EventCode.DB_ReadMessage) for mReadCount messages of a chat, going back in time from
 * the message at mReadPosition (0 is the oldest), oldest first; they are added to mMessages.
 */
public class DBReadMessageParam {

	public final String mId;

	public final int mFromType;

	/**
	 * This counts from the oldest message. A negative position or a mReadCount of 0 or less reads
	 * nothing.
	 */
	public int mReadPosition;

	public int mReadCount;

	/**
	 * This may be left null; XDB then creates the list.
	 */
	public List<XMessage> mMessages;

	public DBReadMessageParam(String id, int fromType) {
		mId = id;
		mFromType = fromType;
	}
}
