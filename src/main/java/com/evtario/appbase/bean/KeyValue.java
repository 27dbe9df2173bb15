/*
 * A single key and value string pair that moves either by Java serialization or through a Parcel
 * carrying the two strings in order.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One uploaded path as a key and value pair.
 */
public class KeyValue implements Serializable, Parcelable {
    /**
     * Changing this stream version makes KeyValue objects serialized earlier fail to read back.
     */
    private static final long serialVersionUID = -7706473238014129846L;
    private String key;
    private String value;

    public KeyValue() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Reads key then value, the order writeToParcel wrote them; a null written for either comes
     * back as null.
     */
    protected KeyValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a KeyValue from a Parcel.
     */
    public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel source) {
            return new KeyValue(source);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };
}
