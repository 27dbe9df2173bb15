package com.garbenor.im;

import android.database.Cursor;

/**
 * The message class an app extends with its own fields (XMessage with the constructors that the
 * app's message factory and XDB use).
 */
public class IMMessage extends XMessage {

	public IMMessage(String id) {
		super(id);
	}

	public IMMessage(String id, int type) {
		super(id, type);
	}

	/**
	 * Each constructor only passes its arguments on to XMessage.
	 */
	public IMMessage(Cursor cursor) {
		super(cursor);
	}
}
