package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 备注. No caller reads any field of a remark yet, so it carries none; it only travels inside
 * Remarks.
 */
public class Remark implements Serializable, Parcelable {
    /**
     * Keeps Remark objects serialized earlier readable once fields are added.
     */
    private static final long serialVersionUID = 7469586968409674592L;

    public Remark() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so Remark(Parcel) reads nothing. A field added later must be written
     * here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Remark(Parcel in) {
    }

    public static final Parcelable.Creator<Remark> CREATOR = new Parcelable.Creator<Remark>() {
        @Override
        public Remark createFromParcel(Parcel source) {
            return new Remark(source);
        }

        @Override
        public Remark[] newArray(int size) {
            return new Remark[size];
        }
    };
}
