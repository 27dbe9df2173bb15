/*
 * Holds one second-level address, its name plus the third-level addresses under it, and passes it
 * through a Parcel or Java serialization. The nested list is written element by element and
 * rebuilt with ThirdLevelAddress.CREATOR.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 第二级地址 (市), holding its third-level addresses in list.
 */
public class SecondLevelAddress implements Serializable, Parcelable {
    private static final long serialVersionUID = 3733413038162087873L;
    private String name;
    /**
     * Null and empty stay distinct across a parcel: a null list comes back null, an empty one
     * comes back as an empty list.
     */
    private List<ThirdLevelAddress> list;

    public SecondLevelAddress() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ThirdLevelAddress> getList() {
        return list;
    }

    public void setList(List<ThirdLevelAddress> list) {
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
        dest.writeTypedList(this.list);
    }

    protected SecondLevelAddress(Parcel in) {
        this.name = in.readString();
        // writeTypedList stores no class names for the elements, so the reader names their type
        // here through ThirdLevelAddress.CREATOR.
        this.list = in.createTypedArrayList(ThirdLevelAddress.CREATOR);
    }

    public static final Parcelable.Creator<SecondLevelAddress> CREATOR = new Parcelable.Creator<SecondLevelAddress>() {
        @Override
        public SecondLevelAddress createFromParcel(Parcel source) {
            return new SecondLevelAddress(source);
        }

        @Override
        public SecondLevelAddress[] newArray(int size) {
            return new SecondLevelAddress[size];
        }
    };
}
