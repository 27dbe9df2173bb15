/*
 * Holds one sign-in history reply, a current time string and a list of date strings, and can be
 * passed on as Serializable or as a Parcelable.
 */
package com.health.patient.signhistory.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SignDate implements Serializable, Parcelable {
    /**
     * A fixed serialVersionUID keeps serialized objects readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -6862624117271134634L;

    private String current_time;
    private List<String> history_list;

    public SignDate() {
    }

    /**
     * Reads in the same order writeToParcel writes, time first and list second; changing one order
     * without the other mixes up the fields.
     */
    protected SignDate(Parcel in) {
        current_time = in.readString();
        history_list = in.createStringArrayList();
    }

    public String getCurrent_time() {
        return current_time;
    }

    public List<String> getHistory_list() {
        return history_list;
    }

    public void setHistory_list(List<String> history_list) {
        this.history_list = history_list;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(current_time);
        // A null list is written as a null marker and read back as null by createStringArrayList.
        dest.writeStringList(history_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignDate> CREATOR = new Creator<SignDate>() {
        @Override
        public SignDate createFromParcel(Parcel in) {
            return new SignDate(in);
        }

        @Override
        public SignDate[] newArray(int size) {
            return new SignDate[size];
        }
    };
}
