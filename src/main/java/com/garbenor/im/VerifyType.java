package com.garbenor.im;

/**
 * Who may add the user as a friend: anyone (NONE), anyone the user accepts (AUTH), nobody
 * (FORBID).
 */
public enum VerifyType {

	/**
	 * An unknown or null value gives TYPE_NONE, so an unset or unreadable setting lets anyone add
	 * the user.
	 */
	TYPE_NONE("none"), TYPE_AUTH("auth"), TYPE_FORBID("forbid");

	private final String mValue;

	VerifyType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * @return the type whose value is value, TYPE_NONE for an unknown one.
	 */
	public static VerifyType fromValue(String value) {
		// The match is by equals on the stored value, so a null value reaches the fallback instead
		// of throwing.
		for (VerifyType type : values()) {
			if (type.mValue.equals(value)) {
				return type;
			}
		}
		return TYPE_NONE;
	}
}
