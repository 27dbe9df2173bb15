/*
 * Names one user linked to a group message by guid, user type and display name, all strings. The
 * user lists in GroupMsgInfo hold these objects, and they travel inside it through a Parcel.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GroupMsgPeopleInfo implements Serializable,Parcelable{

	private static final long serialVersionUID = -5898839935285014536L;
	private String user_guid;
	private String user_type;
	private String name;

	/**
	 * Builds with the default constructor and sets the fields directly, reading them in the order
	 * writeToParcel writes them: guid, type, then name. Both places must change together.
	 */
	public static final Creator<GroupMsgPeopleInfo> CREATOR = new Creator<GroupMsgPeopleInfo>() {
		@Override
		public GroupMsgPeopleInfo createFromParcel(Parcel source) {
			GroupMsgPeopleInfo mGroupMsgPeopleInfo = new GroupMsgPeopleInfo();
			mGroupMsgPeopleInfo.user_guid = source.readString();
			mGroupMsgPeopleInfo.user_type = source.readString();
			mGroupMsgPeopleInfo.name = source.readString();
			return mGroupMsgPeopleInfo;
		}

		@Override
		public GroupMsgPeopleInfo[] newArray(int size) {
			return new GroupMsgPeopleInfo[size];
		}
	};

	public String getUser_guid() {
		return user_guid;
	}

	public void setUser_guid(String user_guid) {
		this.user_guid = user_guid;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.user_guid);
		dest.writeString(this.user_type);
		dest.writeString(this.name);
	}
}
