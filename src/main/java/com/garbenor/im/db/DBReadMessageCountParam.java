package com.garbenor.im.db;

/**
 * Asks XDB (EventCode.DB_ReadMessageCount) how many messages a chat has; the answer is put in
 * mReturnCount.
 */
public class DBReadMessageCountParam {

	public final int mFromType;

	public final String mId;

	/**
	 * This is set by XDB's DB_ReadMessageCount runner; it is 0 for a chat with no messages.
	 */
	public int mReturnCount;

	public DBReadMessageCountParam(int fromType, String id) {
		mFromType = fromType;
		mId = id;
	}
}
