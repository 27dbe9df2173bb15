package com.garbenor.core;

/**
 * A failure whose text is a string resource, so the screen that shows it can translate it.
 */
public class StringIdException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int mStringId;

	public StringIdException(int stringId) {
		// The message carries only the resource number; whoever shows the failure looks up the
		// text through getStringId.
		super("string resource " + stringId);
		mStringId = stringId;
	}

	public int getStringId() {
		return mStringId;
	}
}
