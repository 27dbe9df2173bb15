/*
 * Holds one display string and carries it through Java serialization or an Android Parcel. The
 * parcel holds only that string: writeToParcel writes it and CREATOR reads it back.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The send time of a group message as the server gives it: the text shown in the list.
 */
public class SendTime implements Serializable, Parcelable {

	private static final long serialVersionUID = -2470315246622358941L;
	private String displayTime;

	public static final Creator<SendTime> CREATOR = new Creator<SendTime>() {
		@Override
		public SendTime createFromParcel(Parcel source) {
			SendTime sendTime = new SendTime();
			// Reads the single string that writeToParcel writes; a new field has to be written and
			// read in the same order in both places.
			sendTime.displayTime = source.readString();
			return sendTime;
		}

		@Override
		public SendTime[] newArray(int size) {
			return new SendTime[size];
		}
	};

	public String getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.displayTime);
	}
}
