/*
 * Holds three counts from the server as strings and lets them move between Android components,
 * either through a Parcel or through Java serialization.
 */
package com.health.patient.medicalfootprint.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 从服务器获取访问记录
 */

public class MedicalFootprint implements Serializable, Parcelable {
    /**
     * Kept fixed so that a serialized form written earlier still matches this class while the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -1487180452457099227L;

    /**
     * Counts stay strings; a field that is never set remains null, and the activity then leaves
     * the matching text view untouched.
     */
    private String appointment_count;
    private String jiancha_count;
    private String jianyan_count;

    public String getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(String appointment_count) {
        this.appointment_count = appointment_count;
    }

    public String getJiancha_count() {
        return jiancha_count;
    }

    public void setJiancha_count(String jiancha_count) {
        this.jiancha_count = jiancha_count;
    }

    public String getJianyan_count() {
        return jianyan_count;
    }

    public void setJianyan_count(String jianyan_count) {
        this.jianyan_count = jianyan_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, because a Parcel
        // carries values by position and not by field name.
        dest.writeString(this.appointment_count);
        dest.writeString(this.jiancha_count);
        dest.writeString(this.jianyan_count);
    }

    public MedicalFootprint() {
    }

    protected MedicalFootprint(Parcel in) {
        this.appointment_count = in.readString();
        this.jiancha_count = in.readString();
        this.jianyan_count = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<MedicalFootprint> CREATOR = new Creator<MedicalFootprint>() {
        @Override
        public MedicalFootprint createFromParcel(Parcel source) {
            return new MedicalFootprint(source);
        }

        @Override
        public MedicalFootprint[] newArray(int size) {
            return new MedicalFootprint[size];
        }
    };
}
