/*
 * Holds one group chat member's profile, a user role (doctor or patient) and a group role stored
 * as a numeric code string. The same type also marks placeholder grid cells: the negative
 * group-role codes stand for add, delete and blank slots that sit in the member list next to real
 * members. Equality and hashing look only at xbId, so members with the same xbId count as one in
 * sets and maps even if their other fields differ. Parcel support writes and reads the fields in
 * one fixed order, so writeToParcel and the Parcel constructor must always change together.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GroupChatMember implements Serializable, Parcelable {

    private static final long serialVersionUID = -1416850440597005527L;

    public static final String ROLE_DOCTOR = "DOCTOR";
    public static final String ROLE_PATIENT = "PATIENT";

    /**
     * The three negative codes are not real roles; they mark the add, delete and blank placeholder
     * cells tested by isAddBtn, isDeleteBtn and isBlankBtn.
     */
    public static final String GROUP_ROLE_ADD = "-1";
    public static final String GROUP_ROLE_DELETE = "-2";
    public static final String GROUP_ROLE_BLANK = "-3";
    public static final String GROUP_ROLE_CREATOR = "10";
    public static final String GROUP_ROLE_MANAGER = "20";
    public static final String GROUP_ROLE_ORDINARY = "30";
    public static final String GROUP_ROLE_GAG = "40"; //禁言


    private String avatar;
    private String groupRole;
    private String role;
    private String nickName;
    private String xbId;
    private String guid;
    private String pinyin;
    private int gender;
    private int age;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getXbId() {
        return xbId;
    }

    public void setXbId(String xbId) {
        this.xbId = xbId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Leaves out pinyin, gender and age, so two members printed alike can still differ in those
     * fields.
     */
    @Override
    public String toString() {
        return "GroupChatMember{" +
                "avatar='" + avatar + '\'' +
                ", groupRole='" + groupRole + '\'' +
                ", role='" + role + '\'' +
                ", nickName='" + nickName + '\'' +
                ", xbId='" + xbId + '\'' +
                ", guid='" + guid + '\'' +
                '}';
    }

    /**
     * The constant is the receiver of equals, so a null groupRole returns false instead of
     * throwing; the same pattern holds for the other role tests.
     */
    public boolean isAddBtn() {
        return GROUP_ROLE_ADD.equals(this.groupRole);
    }

    public boolean isDeleteBtn() {
        return GROUP_ROLE_DELETE.equals(this.groupRole);
    }
    public boolean isBlankBtn() {
        return GROUP_ROLE_BLANK.equals(this.groupRole);
    }

    public boolean isCreator() {
        return GROUP_ROLE_CREATOR.equals(this.groupRole);
    }


    /**
     * Reads role, not groupRole, so a member can be both a doctor and, for example, the creator.
     */
    public boolean isDoctor() {
        return ROLE_DOCTOR.equals(role);
    }

    public boolean isPatient() {
        return ROLE_PATIENT.equals(role);
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Only xbId is compared. For example, two members with xbId "a" but different nickName are
     * equal, and two members that both have a null xbId are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        else if(o instanceof GroupChatMember){

            GroupChatMember other = (GroupChatMember)o;

            if(this.getXbId() == null){
                if(other.getXbId() != null){
                    return false;
                }
            }
            else{
                if(!this.getXbId().equals(other.getXbId())){
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Returns 0 for a null xbId, which keeps hashCode consistent with equals, where null xbIds
     * match each other.
     */
    @Override
    public int hashCode() {
        return getXbId() == null ? 0 : getXbId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is seven strings then two ints; the Parcel constructor reads them back in this
     * exact order, so a reordered or added field must be changed in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.groupRole);
        dest.writeString(this.role);
        dest.writeString(this.nickName);
        dest.writeString(this.xbId);
        dest.writeString(this.guid);
        dest.writeString(this.pinyin);
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
    }

    public GroupChatMember() {
    }

    protected GroupChatMember(Parcel in) {
        this.avatar = in.readString();
        this.groupRole = in.readString();
        this.role = in.readString();
        this.nickName = in.readString();
        this.xbId = in.readString();
        this.guid = in.readString();
        this.pinyin = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
    }

    /**
     * Used by Parcel readers such as GroupChatSettings, which calls createTypedArrayList with this
     * CREATOR to rebuild its member list.
     */
    public static final Creator<GroupChatMember> CREATOR = new Creator<GroupChatMember>() {
        @Override
        public GroupChatMember createFromParcel(Parcel source) {
            return new GroupChatMember(source);
        }

        @Override
        public GroupChatMember[] newArray(int size) {
            return new GroupChatMember[size];
        }
    };
}
