/*
 * A province-level entry holding a name and its SecondLevelAddress children, so a whole address
 * tree can move in one Parcel: writeToParcel writes the name, then the child list, and the
 * protected constructor rebuilds each child through SecondLevelAddress.CREATOR.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 患者所在地区的第一级地址 (省), holding its second-level addresses in list.
 */
public class FirstLevelAddress implements Serializable, Parcelable {
    private static final long serialVersionUID = -2080089586022450642L;
    private String name;
    private List<SecondLevelAddress> list;

    public FirstLevelAddress() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondLevelAddress> getList() {
        return list;
    }

    public void setList(List<SecondLevelAddress> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order and the Parcel constructor reads them back in the
     * same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList stores the list size followed by each child's own writeToParcel output; a
        // null list is written as a size of -1.
        dest.writeTypedList(this.list);
    }

    protected FirstLevelAddress(Parcel in) {
        this.name = in.readString();
        // createTypedArrayList returns a new ArrayList, or null when -1 was written, so a null
        // list stays null rather than becoming empty.
        this.list = in.createTypedArrayList(SecondLevelAddress.CREATOR);
    }

    public static final Parcelable.Creator<FirstLevelAddress> CREATOR = new Parcelable.Creator<FirstLevelAddress>() {
        @Override
        public FirstLevelAddress createFromParcel(Parcel source) {
            return new FirstLevelAddress(source);
        }

        @Override
        public FirstLevelAddress[] newArray(int size) {
            return new FirstLevelAddress[size];
        }
    };
}
