/*
 * Holds a delivery entry of four strings, id, receiver name, mobile and address, and moves it
 * either by Java serialization or through a Parcel. The Parcel path flattens the four strings in
 * writeToParcel, the protected constructor rebuilds them, and CREATOR is the entry point Android
 * uses to unparcel.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 收货信息: the receiver's name, mobile and address, with the server id of the entry.
 */
public class DeliveryInfo implements Serializable, Parcelable {
    /**
     * Stream version for Java serialization; changing it makes earlier serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = -3085049293227510356L;
    private String deliveryId;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;

    /**
     * Public no-argument constructor for building an empty entry and filling it through the
     * setters; every field stays null until set.
     */
    public DeliveryInfo() {
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order and the Parcel constructor reads them back in the
     * same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliveryId);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.receiverAddress);
    }

    /**
     * Called by CREATOR.createFromParcel; each readString returns null where a null was written,
     * so unset fields stay null after the trip.
     */
    protected DeliveryInfo(Parcel in) {
        this.deliveryId = in.readString();
        this.receiverName = in.readString();
        this.receiverMobile = in.readString();
        this.receiverAddress = in.readString();
    }

    public static final Parcelable.Creator<DeliveryInfo> CREATOR = new Parcelable.Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel source) {
            return new DeliveryInfo(source);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            // Gives a typed array of the requested size, every slot null, for Parcel code that
            // reads arrays of this type.
            return new DeliveryInfo[size];
        }
    };
}
