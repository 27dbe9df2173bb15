/*
 * Holds a group chat's id, name and members, with each member stored under its id. Members can be
 * added, removed, looked up and counted. Equality and hashing go by the group id alone.
 */
package com.garbenor.im;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group chat (a room on the server's MUC service), by id (the room's local part), with its
 * members.
 */
public class IMGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final String mId;

	protected String mName;

	/**
	 * Keeps members in the order they were first added; adding a contact whose id is already
	 * present replaces that entry but keeps its place.
	 */
	protected final Map<String, IMContact> mMapIdToMember = new LinkedHashMap<String, IMContact>();

	public IMGroup(String id, String name) {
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

	public void addMember(IMContact member) {
		mMapIdToMember.put(member.getId(), member);
	}

	public void removeMember(String id) {
		mMapIdToMember.remove(id);
	}

	public boolean hasMember(String id) {
		return mMapIdToMember.containsKey(id);
	}

	public Collection<IMContact> getMembers() {
		// Returns a copy, so later adds and removes don't change a collection a caller already
		// holds, and callers can't change the group through it.
		return Collections.unmodifiableCollection(new ArrayList<IMContact>(mMapIdToMember.values()));
	}

	public int getMemberCount() {
		return mMapIdToMember.size();
	}

	@Override
	public boolean equals(Object o) {
		// Name and members play no part in equality, so groups with the same id are equal even if
		// their member lists differ.
		return o instanceof IMGroup && mId != null && mId.equals(((IMGroup) o).mId);
	}

	@Override
	public int hashCode() {
		return mId == null ? 0 : mId.hashCode();
	}
}
