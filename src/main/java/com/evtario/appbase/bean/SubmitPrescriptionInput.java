/*
 * Pairs xbkp_user with a Suggest so both can be sent together as one Parcelable or Serializable
 * value.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubmitPrescriptionInput implements Serializable, Parcelable {

    private static final long serialVersionUID = 5584864343320172602L;
    private String xbkp_user;
    private Suggest suggest;            // 处方信息

    /**
     * Default constructor leaves both fields null until the setters run.
     */
    public SubmitPrescriptionInput() {
        super();
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public void setXbkp_user(String xbkpUser) {
        this.xbkp_user = xbkpUser;
    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xbkp_user);
        // writeParcelable stores the Suggest's class name before its contents, and a null suggest
        // is written as null.
        dest.writeParcelable(this.suggest, flags);
    }

    protected SubmitPrescriptionInput(Parcel in) {
        this.xbkp_user = in.readString();
        // Suggest's class loader is passed so readParcelable can find the class from the name
        // written in writeToParcel; the read order matches the write order.
        this.suggest = in.readParcelable(Suggest.class.getClassLoader());
    }

    public static final Creator<SubmitPrescriptionInput> CREATOR = new Creator<SubmitPrescriptionInput>() {
        @Override
        public SubmitPrescriptionInput createFromParcel(Parcel in) {
            return new SubmitPrescriptionInput(in);
        }

        @Override
        public SubmitPrescriptionInput[] newArray(int size) {
            return new SubmitPrescriptionInput[size];
        }
    };
}
