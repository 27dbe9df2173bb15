/*
 * Holds a result text, a payment status text and an integer status parsed from a server response.
 * It can be passed between components either by Java serialization or as an Android Parcelable.
 * The Parcel constructor and writeToParcel must keep the same field order, which is string, int,
 * string.
 */
package com.health.patient.payment.prescriptionhints.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PrescriptionHints implements Serializable, Parcelable {

    /**
     * A fixed serial id keeps already-serialized instances readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 4380319058130526454L;

    private String result_txt;
    private String payment_status_text;
    private int payaction_status;

    /**
     * An empty instance that is filled through the setters.
     */
    public PrescriptionHints(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch would shift every
     * later value, for example reading the status text as the int.
     */
    protected PrescriptionHints(Parcel in) {
        result_txt = in.readString();
        payaction_status = in.readInt();
        payment_status_text = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<PrescriptionHints> CREATOR = new Creator<PrescriptionHints>() {
        @Override
        public PrescriptionHints createFromParcel(Parcel in) {
            return new PrescriptionHints(in);
        }

        @Override
        public PrescriptionHints[] newArray(int size) {
            return new PrescriptionHints[size];
        }
    };

    public String getResult_txt() {
        return result_txt;
    }

    public void setResult_txt(String result_txt) {
        this.result_txt = result_txt;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public int getPayaction_status() {
        return payaction_status;
    }

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the protected constructor reads back.
        dest.writeString(result_txt);
        dest.writeInt(payaction_status);
        dest.writeString(payment_status_text);
    }

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors or other special contents.
        return 0;
    }
}
