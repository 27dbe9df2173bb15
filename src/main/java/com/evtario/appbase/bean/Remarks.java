/*
 * Wraps a list of Remark objects so the whole list can travel as one Parcelable or Serializable
 * value.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Remarks implements Serializable, Parcelable {

    private static final long serialVersionUID = 5064815323671596493L;

    private List<Remark> remarks;

    public Remarks() {
        super();
    }

    /**
     * Returns the stored list itself, or null if none was set or a null list was parcelled.
     */
    public List<Remark> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<Remark> remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back null; otherwise each element is
        // rebuilt through Remark.CREATOR in the constructor below.
        dest.writeTypedList(this.remarks);
    }

    protected Remarks(Parcel in) {
        this.remarks = in.createTypedArrayList(Remark.CREATOR);
    }

    public static final Parcelable.Creator<Remarks> CREATOR = new Parcelable.Creator<Remarks>() {
        @Override
        public Remarks createFromParcel(Parcel in) {
            return new Remarks(in);
        }

        @Override
        public Remarks[] newArray(int size) {
            return new Remarks[size];
        }
    };
}
