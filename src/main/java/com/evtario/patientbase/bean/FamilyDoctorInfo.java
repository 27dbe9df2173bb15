/*
 * Extends DoctorInfo with sign days, service times and an address for a family doctor. It keeps
 * the parent's parcel layout and appends its three strings after it. Serialization also covers the
 * inherited fields, since DoctorInfo is Serializable.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭医生信息
 */

public class FamilyDoctorInfo extends DoctorInfo implements Parcelable {

    /**
     * Has its own value, separate from DoctorInfo's, because each serializable class carries its
     * own version id.
     */
    private static final long serialVersionUID = 9117999299203746966L;
    //签约天数
    private String sign_days;
    //服务次数
    private String service_times;

    //家庭医生地址
    private String address;

    public String getSign_days() {
        return sign_days;
    }

    public void setSign_days(String sign_days) {
        this.sign_days = sign_days;
    }

    public String getService_times() {
        return service_times;
    }

    public void setService_times(String service_times) {
        this.service_times = service_times;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first, because the Parcel constructor reads them
        // first through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.sign_days);
        dest.writeString(this.service_times);
        dest.writeString(this.address);
    }

    public FamilyDoctorInfo() {
    }

    protected FamilyDoctorInfo(Parcel in) {
        // super(in) consumes every DoctorInfo field, leaving the parcel positioned at sign_days.
        // Reading these three before it, or in another order, would mix up the values.
        super(in);
        this.sign_days = in.readString();
        this.service_times = in.readString();
        this.address = in.readString();
    }

    /**
     * Hides DoctorInfo.CREATOR. Rebuilding a FamilyDoctorInfo parcel with the parent's CREATOR
     * would produce a plain DoctorInfo and leave the three extra strings unread.
     */
    public static final Parcelable.Creator<FamilyDoctorInfo> CREATOR = new Parcelable.Creator<FamilyDoctorInfo>() {
        @Override
        public FamilyDoctorInfo createFromParcel(Parcel source) {
            return new FamilyDoctorInfo(source);
        }

        @Override
        public FamilyDoctorInfo[] newArray(int size) {
            return new FamilyDoctorInfo[size];
        }
    };
}
