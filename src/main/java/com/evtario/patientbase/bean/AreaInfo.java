/*
 * Holds an area's id and name and carries both by Java serialization or as a Parcel, written as id
 * then name.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 地区: one area (a province) of the area list, passed to the province hospital list as
 * "province_info".
 */
public class AreaInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 2236484406618364271L;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
        dest.writeInt(this.id);
        // writeString accepts null, so a null name is written and read back as null.
        dest.writeString(this.name);
    }

    public AreaInfo() {
    }

    /**
     * Reads id before name, matching writeToParcel; changing the order on one side only would
     * misread the parcel.
     */
    protected AreaInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild AreaInfo objects and arrays from
     * a Parcel.
     */
    public static final Creator<AreaInfo> CREATOR = new Creator<AreaInfo>() {
        @Override
        public AreaInfo createFromParcel(Parcel source) {
            return new AreaInfo(source);
        }

        @Override
        public AreaInfo[] newArray(int size) {
            return new AreaInfo[size];
        }
    };
}
