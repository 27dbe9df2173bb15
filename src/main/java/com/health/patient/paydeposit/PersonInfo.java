/*
 * Holder of a title and a list of Info rows that can be sent either as a Java serialized object or
 * as a Parcel through CREATOR. Info must therefore be Parcelable, and Java serialization of this
 * object also needs its Info elements to be Serializable.
 */
package com.health.patient.paydeposit;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.appbase.bean.Info;

import java.io.Serializable;
import java.util.List;

/**
 * The inpatient's details in the deposit response: a dialog title and its key/value rows.
 */
public class PersonInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 3170588236126843141L;

    private String title;
    private List<Info> content;

    public PersonInfo() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Info> getContent() {
        return content;
    }

    public void setContent(List<Info> content) {
        this.content = content;
    }

    protected PersonInfo(Parcel in) {
        title = in.readString();
        // Rebuilds each row through Info.CREATOR in the order writeToParcel wrote them. A list
        // written as null comes back null.
        content = in.createTypedArrayList(Info.CREATOR);
    }

    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Each row's own writeToParcel writes it, which is the counterpart of the Info.CREATOR
        // read in the constructor.
        dest.writeTypedList(content);
    }
}
