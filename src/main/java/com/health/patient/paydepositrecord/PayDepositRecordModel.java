/*
 * Wraps the list of deposit records from the reply's data object. It can be passed on through
 * Serializable or a Parcel. writeToParcel and the Parcel constructor use the typed-list pair, so
 * each record goes through PayDepositRecord's own parcel code.
 */
package com.health.patient.paydepositrecord;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PayDepositRecordModel implements Serializable, Parcelable{
    private static final long serialVersionUID = -4906342736185563521L;
    /**
     * Filled when the presenter parses the reply's data object into this class.
     */
    private List<PayDepositRecord> records;

    public PayDepositRecordModel() {
    }

    public List<PayDepositRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PayDepositRecord> records) {
        this.records = records;
    }

    protected PayDepositRecordModel(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        records = in.createTypedArrayList(PayDepositRecord.CREATOR);
    }

    public static final Creator<PayDepositRecordModel> CREATOR = new Creator<PayDepositRecordModel>() {
        @Override
        public PayDepositRecordModel createFromParcel(Parcel in) {
            return new PayDepositRecordModel(in);
        }

        @Override
        public PayDepositRecordModel[] newArray(int size) {
            return new PayDepositRecordModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(records);
    }
}
