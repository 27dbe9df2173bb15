package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 处方信息 sent with SubmitPrescriptionInput. No caller sets or reads any field of it yet, so it
 * carries none.
 */
public class Suggest implements Serializable, Parcelable {
    /**
     * Keeps Suggest objects serialized earlier readable once fields are added.
     */
    private static final long serialVersionUID = -160779628218461293L;

    public Suggest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so Suggest(Parcel) reads nothing. A field added later must be written
     * here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Suggest(Parcel in) {
    }

    public static final Parcelable.Creator<Suggest> CREATOR = new Parcelable.Creator<Suggest>() {
        @Override
        public Suggest createFromParcel(Parcel source) {
            return new Suggest(source);
        }

        @Override
        public Suggest[] newArray(int size) {
            return new Suggest[size];
        }
    };
}
