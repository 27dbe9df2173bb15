/*
 * One key and value pair that moves either by Java serialization or through a Parcel holding the
 * two strings, key first, then value.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A key and value shown as one row, e.g. "Paid" and "10:00".
 */
public class Info implements Serializable, Parcelable {
    private static final long serialVersionUID = -5524256328099993149L;
    private String key;
    private String value;

    public Info() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this same order, so changing one side alone swaps the two
     * strings without raising any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected Info(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Android finds this public static field by its name when it rebuilds an Info from a Parcel.
     */
    public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel source) {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
