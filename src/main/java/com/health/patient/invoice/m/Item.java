/*
 * Carries a receipt's lines both as Serializable and as Parcelable; the parcel holds only the
 * typed list, written by writeToParcel and read back with KeyValue's creator in the protected
 * constructor.
 */
package com.health.patient.invoice.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One receipt of the not-printed list: its labelled lines.
 */
public class Item implements Serializable, Parcelable {
    /**
     * Fixed so the serialized form stays readable when the class changes.
     */
    private static final long serialVersionUID = 6410871372519004716L;
    private List<KeyValue> item;

    public Item() {
    }

    protected Item(Parcel in) {
        // A null list is written as a null marker and comes back as null, not as an empty list.
        this.item = in.createTypedArrayList(KeyValue.CREATOR);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.item);
    }

    public List<KeyValue> getItem() {
        return item;
    }

    public void setItem(List<KeyValue> item) {
        this.item = item;
    }
}
