/*
 * Holds one health record's detail as two lists of Info entries, patient_list and info_list, which
 * the presenter fills from a response and the activity shows as separate cards. It can be passed
 * on either by Java serialization or by Android Parcel, and for Parcel, writeToParcel and the
 * Parcel constructor must agree on field order.
 */
package com.health.patient.healthdetail.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.appbase.bean.Info;

import java.io.Serializable;
import java.util.List;

public class HealthDetail implements Serializable, Parcelable {

    private static final long serialVersionUID = -1010880466417272536L;

    private List<Info> patient_list;

    private List<Info> info_list;

    public HealthDetail() {
        super();
    }

    /**
     * Reads the lists in the same order writeToParcel writes them, patient_list first; changing
     * one order without the other would put each list in the wrong field.
     */
    protected HealthDetail(Parcel in) {
        patient_list = in.createTypedArrayList(Info.CREATOR);
        info_list = in.createTypedArrayList(Info.CREATOR);
    }

    public List<Info> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<Info> info_list) {
        this.info_list = info_list;
    }

    public List<Info> getPatient_list() {
        return patient_list;
    }

    public void setPatient_list(List<Info> patient_list) {
        this.patient_list = patient_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.patient_list);
        dest.writeTypedList(this.info_list);
    }

    public static final Creator<HealthDetail> CREATOR = new Creator<HealthDetail>() {
        @Override
        public HealthDetail createFromParcel(Parcel in) {
            return new HealthDetail(in);
        }

        @Override
        public HealthDetail[] newArray(int size) {
            return new HealthDetail[size];
        }
    };
}
