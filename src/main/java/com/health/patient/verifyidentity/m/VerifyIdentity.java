/*
 * Holds the person id returned by the identity check; it is both Serializable and Parcelable so it
 * can travel in an Intent or Bundle either way.
 */
package com.health.patient.verifyidentity.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 我的认证实体类
 */
public class VerifyIdentity implements Serializable,Parcelable{
    private static final long serialVersionUID = 8221517249927735294L;
    private String person_id;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public VerifyIdentity(){

    }

    /**
     * Reads the one string in the same order writeToParcel writes it, so a new field must take the
     * same position in both.
     */
    protected VerifyIdentity(Parcel in) {
        person_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(person_id);
    }

    public static final Creator<VerifyIdentity> CREATOR = new Creator<VerifyIdentity>() {
        @Override
        public VerifyIdentity createFromParcel(Parcel in) {
            return new VerifyIdentity(in);
        }

        @Override
        public VerifyIdentity[] newArray(int size) {
            return new VerifyIdentity[size];
        }
    };
}
