/*
 * Holds the notice status string and carries it through Java serialization or an Android Parcel.
 * The Parcel constructor reads back exactly what writeToParcel wrote, and CREATOR goes through
 * that constructor.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The current user's own settings in a group chat. noticeStatus "1" mutes the group's
 * notifications, "0" lets them through.
 */
public class UserSetting implements Serializable, Parcelable {

    private static final long serialVersionUID = 7404843302318725514L;

    private String noticeStatus;

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    /**
     * Only the exact string "1" counts as muted; null, "0" or any other value returns false.
     */
    public boolean isMuteNotificationStatus() {
        return "1".equals(noticeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noticeStatus);
    }

    public UserSetting() {
    }

    protected UserSetting(Parcel in) {
        // Must read fields in the order writeToParcel writes them, which today is the one string.
        this.noticeStatus = in.readString();
    }

    public static final Creator<UserSetting> CREATOR = new Creator<UserSetting>() {
        @Override
        public UserSetting createFromParcel(Parcel source) {
            return new UserSetting(source);
        }

        @Override
        public UserSetting[] newArray(int size) {
            return new UserSetting[size];
        }
    };
}
