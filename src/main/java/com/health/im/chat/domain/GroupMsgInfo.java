/*
 * Describes one group-sent message: its id, content, send time, read count, and the users who have
 * not read it yet. Parcel support writes strings, a nested SendTime, an int and a typed list, and
 * the Parcel constructor reads them in that same order. The recipient list starts as an empty
 * list, which the Parcel constructor relies on because it fills an existing list.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupMsgInfo implements Serializable,Parcelable{
	// 消息ID
	private String message_id;
	// 消息内容
	private String content;

	/**
	 * Carried as a nested Parcelable, written with flags 0.
	 */
	private SendTime send_time;
	// 已读
	private int number;
	// 未读群发消息用户列表
	private List<GroupMsgPeopleInfo> contact_array = new ArrayList<GroupMsgPeopleInfo>();

	private static final long serialVersionUID = -906621132514777272L;

	public static final Creator<GroupMsgInfo> CREATOR = new Creator<GroupMsgInfo>() {
		@Override
		public GroupMsgInfo createFromParcel(Parcel source) {
			return new GroupMsgInfo(source);
		}

		@Override
		public GroupMsgInfo[] newArray(int size) {
			return new GroupMsgInfo[size];
		}
	};

	public GroupMsgInfo() {

	}

	/**
	 * Field initializers run before this body, so contact_array is already a non-null empty list
	 * when readTypedList fills it.
	 */
	public GroupMsgInfo(Parcel source) {
		this.message_id = source.readString();
		this.content = source.readString();
		this.send_time = source.readParcelable(SendTime.class
				.getClassLoader());
		this.number = source.readInt();
		source.readTypedList(contact_array, GroupMsgPeopleInfo.CREATOR);
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public List<GroupMsgPeopleInfo> getContact_array() {
		return contact_array;
	}

	public void setContact_array(List<GroupMsgPeopleInfo> contact_array) {
		this.contact_array = contact_array;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.message_id);
		dest.writeString(this.content);
		dest.writeParcelable(this.send_time, 0);
		dest.writeInt(this.number);
		dest.writeTypedList(this.contact_array);
	}

	public SendTime getSend_time() {
		return send_time;
	}

	public void setSend_time(SendTime send_time) {
		this.send_time = send_time;
	}
}
