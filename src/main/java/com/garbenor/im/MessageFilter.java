/*
 * Static test of whether a message's other-side id equals the given id; a null id argument throws.
 */
package com.garbenor.im;

public class MessageFilter {

	private MessageFilter() {
	}

	public static boolean accept(String strAcceptFromId, XMessage m) {
		return strAcceptFromId.equals(m.getOtherSideId());
	}
	
}
