/*
 * Wraps a single disease name that moves either by Java serialization or through an Android
 * Parcel; the Parcel path writes and reads only the name string.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 公共卫生系统慢性病人登记卡信息: one chronic disease the patient may pick.
 */
public class ChronicDiseaseInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -3597519974223819623L;
    private String name;  // 慢性病名称

    public ChronicDiseaseInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * Rebuilds the name written by writeToParcel; a null name written there reads back as null.
     */
    protected ChronicDiseaseInfo(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR when unparceling, so it must stay public
     * and static.
     */
    public static final Parcelable.Creator<ChronicDiseaseInfo> CREATOR = new Parcelable.Creator<ChronicDiseaseInfo>() {
        @Override
        public ChronicDiseaseInfo createFromParcel(Parcel source) {
            return new ChronicDiseaseInfo(source);
        }

        @Override
        public ChronicDiseaseInfo[] newArray(int size) {
            return new ChronicDiseaseInfo[size];
        }
    };
}
