/*
 * Holds one receipt response: patient name, flag, use info, footer message and its list of items,
 * and can be passed between Android components either as a Serializable or through a Parcel.
 */
package com.health.patient.invoice.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Receipt implements Serializable,Parcelable {
    /**
     * A fixed serial version, so Java deserialization does not reject earlier serialized Receipts
     * only because the class was recompiled.
     */
    private static final long serialVersionUID = 4826673552791408893L;

    private String patientName;
    private String flag;
    private String useInfo;
    private String footMsg;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

    public String getFootMsg() {
        return footMsg;
    }

    public void setFootMsg(String footMsg) {
        this.footMsg = footMsg;
    }

    public List<Item> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<Item> invoiceList) {
        this.invoiceList = invoiceList;
    }

    private List<Item> invoiceList;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other shifts every string into the wrong field.
     */
    protected Receipt(Parcel in) {
        this.patientName = in.readString();
        this.flag = in.readString();
        this.useInfo = in.readString();
        this.footMsg = in.readString();
        // Restores the items through Item.CREATOR, pairing with writeTypedList below, so Item has
        // to stay Parcelable.
        this.invoiceList = in.createTypedArrayList(Item.CREATOR);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public Receipt(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.patientName);
        dest.writeString(this.flag);
        dest.writeString(this.useInfo);
        dest.writeString(this.footMsg);
        dest.writeTypedList(this.invoiceList);
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel source) {
            return new Receipt(source);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };
}
