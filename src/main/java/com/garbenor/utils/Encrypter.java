package com.garbenor.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Digests used to sign HTTP requests and to name uploaded files: lower-case hex of the UTF-8
 * bytes.
 */
public class Encrypter {

	private Encrypter() {
	}

	/**
	 * @return the 32 character lower-case hex MD5 of the text, e.g. "abc" gives
	 *         "900150983cd24fb0d6963f7d28e17f72"; null for null text.
	 */
	public static String encryptByMD5(String text) {
		if (text == null) {
			return null;
		}
		return DigestUtils.md5Hex(text);
	}

	/**
	 * @return the 40 character lower-case hex SHA-1 of the text; null for null text.
	 */
	public static String encryptBySHA1(String text) {
		if (text == null) {
			return null;
		}
		return DigestUtils.sha1Hex(text);
	}
}
