/*
 * Holds one key and value pair that can travel as Serializable or through a Parcel; CREATOR
 * rebuilds it with the protected constructor from what writeToParcel wrote.
 */
package com.health.patient.invoice.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One labelled line of a receipt not yet printed. Parcelled as key then value.
 */
public class KeyValue implements Serializable, Parcelable {
    /**
     * Fixed so the serialized form stays readable when the class changes.
     */
    private static final long serialVersionUID = -3526440123867915471L;
    private String key;
    private String value;

    public KeyValue() {
    }

    protected KeyValue(Parcel in) {
        // Reads must follow the write order, key then value; changing the order on one side only
        // swaps the two fields. Null strings come back as null.
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel source) {
            return new KeyValue(source);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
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
}
