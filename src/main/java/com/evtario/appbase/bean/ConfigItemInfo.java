/*
 * Pairs a shown name with a code and moves them either by Java serialization or through a Parcel
 * of two strings, name first, then code.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One choice of a configured selection, e.g. a relation: display name plus the code sent back.
 */
public class ConfigItemInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -870238725974533301L;
    private String name;  // 显示名称
    private String code;  // 选项编码

    public ConfigItemInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: the Parcel constructor reads name then code, so swapping the writes here
     * without swapping the reads there would exchange the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected ConfigItemInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    /**
     * Android looks up this exact public static field to rebuild the object from a Parcel;
     * newArray gives a typed array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<ConfigItemInfo> CREATOR = new Parcelable.Creator<ConfigItemInfo>() {
        @Override
        public ConfigItemInfo createFromParcel(Parcel source) {
            return new ConfigItemInfo(source);
        }

        @Override
        public ConfigItemInfo[] newArray(int size) {
            return new ConfigItemInfo[size];
        }
    };
}
