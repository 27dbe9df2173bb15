package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One quick reply: the server's id and its text. Two replies are equal when their ids are, so a
 * reply rebuilt from an id finds the one in a list.
 */
public class ReplyInfo implements Serializable, Parcelable {

	/**
	 * Fixed so serialized replies can still be read after the class changes. Changing it makes
	 * stored ones unreadable.
	 */
	private static final long serialVersionUID = 5315617829338713640L;
	private long reply_id;
	private String content;

	public static final Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>() {
		@Override
		public ReplyInfo createFromParcel(Parcel source) {
			ReplyInfo info = new ReplyInfo();
			// Must read in the same order as writeToParcel: first the id, then the text.
			info.reply_id = source.readLong();
			info.content = source.readString();
			return info;
		}

		@Override
		public ReplyInfo[] newArray(int size) {
			return new ReplyInfo[size];
		}
	};

	public long getReply_id() {
		return reply_id;
	}

	public void setReply_id(long reply_id) {
		this.reply_id = reply_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ReplyInfo)) {
			return false;
		}
		// Only the id is compared, so two replies with the same id and different text are equal.
		// hashCode must keep using only the id.
		return reply_id == ((ReplyInfo) o).reply_id;
	}

	@Override
	public int hashCode() {
		// Folds the long into an int by XORing its high and low 32 bits, the same way
		// Long.hashCode does.
		return (int) (reply_id ^ (reply_id >>> 32));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.reply_id);
		dest.writeString(this.content);
	}
}
