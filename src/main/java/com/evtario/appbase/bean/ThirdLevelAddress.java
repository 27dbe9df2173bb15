/*
 * Holds one third-level address, only its name, and passes it through a Parcel or Java
 * serialization; SecondLevelAddress rebuilds lists of it through CREATOR.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 第三级地址 (区/县); only its name is kept.
 */
public class ThirdLevelAddress implements Serializable, Parcelable {
    private static final long serialVersionUID = 3706637412039517952L;
    private String name;

    public ThirdLevelAddress() {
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
        // The name is the only value written, and the Parcel constructor reads exactly one string
        // back; a null name stays null.
        dest.writeString(this.name);
    }

    protected ThirdLevelAddress(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ThirdLevelAddress> CREATOR = new Parcelable.Creator<ThirdLevelAddress>() {
        @Override
        public ThirdLevelAddress createFromParcel(Parcel source) {
            return new ThirdLevelAddress(source);
        }

        @Override
        public ThirdLevelAddress[] newArray(int size) {
            return new ThirdLevelAddress[size];
        }
    };
}
