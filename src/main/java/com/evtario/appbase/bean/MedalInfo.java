/*
 * Holds one medal entry: patient name, id, comment, avatar and a TimeInfo creation time, usable as
 * a Parcel or through Java serialization. The Parcel form writes the four strings first and
 * create_time last, unlike declaration order. The Parcel constructor reads in that same written
 * order.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.mvp.articlelist.model.TimeInfo;

import java.io.Serializable;

public class MedalInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 2994404437727167517L;
    private String patient_name;
    /**
     * Java serialization of a MedalInfo also serializes this object, so a non-null value whose
     * class is not Serializable makes it fail with NotSerializableException.
     */
    private TimeInfo create_time;
    private String id;
    private String comment;
    private String avatar;

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public TimeInfo getCreate_time() {
        return create_time;
    }

    public void setCreate_time(TimeInfo create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.patient_name);
        dest.writeString(this.id);
        dest.writeString(this.comment);
        dest.writeString(this.avatar);
        // writeParcelable records the class name before the data, so null is allowed, and
        // readParcelable below restores it with TimeInfo's class loader.
        dest.writeParcelable(this.create_time, 0);
    }

    /**
     * Needed since declaring the Parcel constructor removes the implicit no-arg one.
     */
    public MedalInfo() {
    }

    protected MedalInfo(Parcel in) {
        this.patient_name = in.readString();
        this.id = in.readString();
        this.comment = in.readString();
        this.avatar = in.readString();
        this.create_time = in.readParcelable(TimeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedalInfo> CREATOR = new Parcelable.Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel source) {
            return new MedalInfo(source);
        }

        @Override
        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };
}
