/*
 * Represents one titled group of key/value Info rows inside a payment result, carried by Java
 * serialization or as a Parcel. The Parcel constructor reads the heading and then the typed Info
 * list in the same order writeToParcel writes them.
 */
package com.health.patient.paymentresult.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.appbase.bean.Info;

import java.io.Serializable;
import java.util.List;

public class Section implements Serializable, Parcelable {
    private static final long serialVersionUID = 4838656522546367710L;
    private String section_head;
    private List<Info> info_list;

    public Section() {
    }

    /**
     * Order must match writeToParcel: the heading string first, then the Info list, which comes
     * back null if it was written as null.
     */
    protected Section(Parcel in) {
        this.section_head = in.readString();
        this.info_list = in.createTypedArrayList(Info.CREATOR);
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(section_head);
        dest.writeTypedList(info_list);
    }

    public String getSection_head() {
        return section_head;
    }

    public void setSection_head(String section_head) {
        this.section_head = section_head;
    }

    /**
     * Returns the held list itself, so changes made by a caller are seen by this section.
     */
    public List<Info> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<Info> info_list) {
        this.info_list = info_list;
    }
}
