package com.garbenor.im;

import java.io.Serializable;

/**
 * A friend on the user's roster (or a member of a group), by IM id (the JID's local part).
 */
public class IMContact implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final String mId;

	protected String mName;

	public IMContact(String id, String name) {
		mId = id;
		mName = name;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash go by id only, so a renamed contact still matches its older copy in
		// sets and maps.
		return o instanceof IMContact && mId != null && mId.equals(((IMContact) o).mId);
	}

	@Override
	public int hashCode() {
		return mId == null ? 0 : mId.hashCode();
	}
}
