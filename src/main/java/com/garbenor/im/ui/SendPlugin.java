package com.garbenor.im.ui;

/**
 * What a button of the chat edit view sends; the chat screen decides by the send type (1 photo,
 * 4 camera, 7 file, 8 location, 9 quick reply, 10 medal, 11 report, 12 prescription).
 */
public abstract class SendPlugin {

	/**
	 * The chat screen picks its action from this value, so each button's plugin needs its own
	 * type.
	 */
	public abstract int getSendType();
}
