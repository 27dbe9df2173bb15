/*
 * Holds the parsed payment-result payload (heading, icon, action and section lists, appointment
 * and result fields, support text and phone). It can pass between Android components either as a
 * Parcel or through Java serialization. Parceling is symmetric: the protected constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR exposes that constructor
 * to the framework.
 */
package com.health.patient.paymentresult.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PaymentSuccess implements Parcelable, Serializable {
    /**
     * Pinned serialization id; Java deserialization rejects a stream whose id differs from this
     * value.
     */
    private static final long serialVersionUID = -8386588327231771761L;

    private String head_text;
    private String icon_url;
    private List<Action> action;
    private List<Section> section;
    private String appointment_id;
    private String doctor_xbkp;
    private String result_flag;
    private String text;
    private String kf_text;
    private String kf_telephone;

    public PaymentSuccess() {
    }

    /**
     * Reads in parcel order, not declaration order: section comes before action and result_flag
     * before doctor_xbkp, mirroring writeToParcel. Reordering one side alone shifts every later
     * field. A list written as null comes back null from createTypedArrayList.
     */
    protected PaymentSuccess(Parcel in) {
        this.head_text = in.readString();
        this.icon_url = in.readString();
        this.section = in.createTypedArrayList(Section.CREATOR);
        this.action = in.createTypedArrayList(Action.CREATOR);
        this.appointment_id = in.readString();
        this.result_flag = in.readString();
        this.doctor_xbkp = in.readString();
        this.text = in.readString();
        this.kf_text = in.readString();
        this.kf_telephone = in.readString();
    }

    /**
     * Required by Parcelable; the framework calls createFromParcel to rebuild one instance and
     * newArray to size arrays of them.
     */
    public static final Creator<PaymentSuccess> CREATOR = new Creator<PaymentSuccess>() {
        @Override
        public PaymentSuccess createFromParcel(Parcel in) {
            return new PaymentSuccess(in);
        }

        @Override
        public PaymentSuccess[] newArray(int size) {
            return new PaymentSuccess[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor must follow. The flags
        // argument is unused, and nested Section and Action items are written through their own
        // writeToParcel.
        dest.writeString(head_text);
        dest.writeString(icon_url);
        dest.writeTypedList(section);
        dest.writeTypedList(action);
        dest.writeString(appointment_id);
        dest.writeString(result_flag);
        dest.writeString(doctor_xbkp);
        dest.writeString(text);
        dest.writeString(kf_text);
        dest.writeString(kf_telephone);
    }

    public String getHead_text() {
        return head_text;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public List<Section> getSection() {
        return section;
    }

    public List<Action> getAction() {
        return action;
    }

    public void setHead_text(String head_text) {
        this.head_text = head_text;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    public void setAction(List<Action> action) {
        this.action = action;
    }

    public String getDoctor_xbkp() {
        return doctor_xbkp;
    }

    public String getResult_flag() {
        return result_flag;
    }

    public String getText() {
        return text;
    }

    public String getKf_text() {
        return kf_text;
    }

    public String getKf_telephone() {
        return kf_telephone;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public void setDoctor_xbkp(String doctor_xbkp) {
        this.doctor_xbkp = doctor_xbkp;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setKf_text(String kf_text) {
        this.kf_text = kf_text;
    }

    public void setKf_telephone(String kf_telephone) {
        this.kf_telephone = kf_telephone;
    }
}
