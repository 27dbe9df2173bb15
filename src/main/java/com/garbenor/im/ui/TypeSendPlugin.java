package com.garbenor.im.ui;

/**
 * A send plugin that is nothing but its send type.
 */
public class TypeSendPlugin extends SendPlugin {

	/**
	 * Fixed at construction; the chat screen acts on the type alone.
	 */
	private final int mSendType;

	public TypeSendPlugin(int sendType) {
		mSendType = sendType;
	}

	@Override
	public int getSendType() {
		return mSendType;
	}
}
