/*
 * Holds one group's settings: id, mode, name, the current user's UserSetting, and the member list.
 * The mute flag is kept inside UserSetting, and the two mute methods here delegate to it and guard
 * against it being null. Parcel support nests UserSetting as a Parcelable and the members as a
 * typed list. The Parcel constructor reads them back in the same order writeToParcel writes them.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GroupChatSettings implements Serializable, Parcelable {
    private static final long serialVersionUID = 3209135309497702497L;

    private String groupId;
    private String groupMode;
    private String groupName;
    private UserSetting userSettings;
    private List<GroupChatMember> members;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMode(String groupMode) {
        this.groupMode = groupMode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUserSettings(UserSetting userSettings) {
        this.userSettings = userSettings;
    }

    public void setMembers(List<GroupChatMember> members) {
        this.members = members;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMode() {
        return groupMode;
    }

    public String getGroupName() {
        return groupName;
    }

    public UserSetting getUserSettings() {
        return userSettings;
    }

    public List<GroupChatMember> getMembers() {
        return members;
    }

    /**
     * A null userSettings reads as not muted rather than throwing.
     */
    public boolean isMuteNotificationStatus() {
        return userSettings == null ? false : userSettings.isMuteNotificationStatus();
    }

    /**
     * Does nothing when userSettings is null, so a mute change made before settings are assigned
     * is lost; the string is passed to setNoticeStatus unchanged.
     */
    public void setMuteNotificationStatus(String noticeStatus) {
        if (userSettings != null) {
            userSettings.setNoticeStatus(noticeStatus);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupMode);
        dest.writeString(this.groupName);
        // Nested with flags 0 and read back at the matching position with the UserSetting class
        // loader.
        dest.writeParcelable(this.userSettings, 0);
        // Read back with createTypedArrayList and GroupChatMember.CREATOR; a null list written
        // here comes back as null.
        dest.writeTypedList(this.members);
    }

    public GroupChatSettings() {
    }

    protected GroupChatSettings(Parcel in) {
        this.groupId = in.readString();
        this.groupMode = in.readString();
        this.groupName = in.readString();
        this.userSettings = in.readParcelable(UserSetting.class.getClassLoader());
        this.members = in.createTypedArrayList(GroupChatMember.CREATOR);
    }

    public static final Creator<GroupChatSettings> CREATOR = new Creator<GroupChatSettings>() {
        @Override
        public GroupChatSettings createFromParcel(Parcel source) {
            return new GroupChatSettings(source);
        }

        @Override
        public GroupChatSettings[] newArray(int size) {
            return new GroupChatSettings[size];
        }
    };
}
