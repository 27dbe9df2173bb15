/*
 * Holds one deposit payment entry, with its name, amount and time all kept as strings. It can be
 * passed between components through Java serialization or an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the three fields in the same order (name, cost, then
 * actionDate), or values would land in the wrong fields.
 */
package com.health.patient.paydepositrecord;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PayDepositRecord implements Serializable, Parcelable{

    public PayDepositRecord() {
    }

    /**
     * 变更名称
     */
    private String name;
    /**
     * 交纳金额
     */
    private String cost;
    /**
     * 交纳时间
     */
    private String actionDate;

    /**
     * A fixed serialVersionUID keeps serialized objects readable for as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 4311052054801117988L;

    public void setName( String name){
        this.name = name;
    }

    public void setCost( String cost){
        this.cost = cost;
    }
    public void setActionDate(String actionDate){
        this.actionDate = actionDate;
    }
    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }
    public String getActionDate(){
        return actionDate;
    }

    protected PayDepositRecord(Parcel in) {
        this.name = in.readString();
        this.cost = in.readString();
        this.actionDate = in.readString();
    }

    /**
     * Parcel uses this creator to rebuild records, as PayDepositRecordModel does through
     * createTypedArrayList.
     */
    public static final Creator<PayDepositRecord> CREATOR = new Creator<PayDepositRecord>() {
        @Override
        public PayDepositRecord createFromParcel(Parcel in) {
            return new PayDepositRecord(in);
        }

        @Override
        public PayDepositRecord[] newArray(int size) {
            return new PayDepositRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cost);
        dest.writeString(actionDate);
    }
}
