package com.garbenor.core;

import java.io.Serializable;

/**
 * Something shown with a name and a picture (a contact's vCard, a group's avatar), kept in XDB
 * under its id.
 */
public class PicUrlObject implements Serializable {

	/**
	 * Instances are serialized into XDB, so changing the fields without changing this id can leave
	 * stored objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Final because the id is the key the object is stored under.
	 */
	protected final String mId;

	protected String mName;

	protected String mPicUrl;

	public PicUrlObject(String id) {
		mId = id;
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

	public String getPicUrl() {
		return mPicUrl;
	}

	public void setPicUrl(String picUrl) {
		mPicUrl = picUrl;
	}
}
