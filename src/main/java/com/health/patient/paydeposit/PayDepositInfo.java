/*
 * Holder that can be sent either as a Java serialized object or as a Parcel through CREATOR. The
 * Parcel form writes the title first and then the row list. The protected constructor reads them
 * back in that same order.
 */
package com.health.patient.paydeposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the deposit response: a card title and its rows, each a "key:value" string.
 */
public class PayDepositInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = -2608460720473394316L;

    private String title;
    private List<String> content;

    public PayDepositInfo() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    /**
     * Reads the title and then the list, matching writeToParcel; swapping the order would read
     * list data into the title. A list written as null comes back null.
     */
    protected PayDepositInfo(Parcel in) {
        title = in.readString();
        content = in.createStringArrayList();
    }

    public static final Creator<PayDepositInfo> CREATOR = new Creator<PayDepositInfo>() {
        @Override
        public PayDepositInfo createFromParcel(Parcel in) {
            return new PayDepositInfo(in);
        }

        @Override
        public PayDepositInfo[] newArray(int size) {
            return new PayDepositInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(content);
    }
}
