/*
 * Holds three strings, today plus a week number and a month number, as a bean that can be passed
 * through Java serialization or a Parcel. The Parcel constructor and writeToParcel must handle the
 * fields in the same order: today, current_week_num, then current_month_num. CREATOR routes
 * unparcelling through that constructor.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SignInfo implements Serializable,Parcelable {
    private static final long serialVersionUID = -6755905849454677520L;
    private String today;
    private String current_week_num;
    private String current_month_num;

    public SignInfo() {

    }

    /**
     * Reading in any order other than the one writeToParcel uses swaps values between fields
     * without any error, since all three are strings.
     */
    protected SignInfo(Parcel in) {
        this.today=in.readString();
        this.current_week_num=in.readString();
        this.current_month_num=in.readString();
    }

    public static final Creator<SignInfo> CREATOR = new Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel in) {
            return new SignInfo(in);
        }

        @Override
        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };

    public String getToday() {
        return today;
    }

    public String getCurrent_week_num() {
        return current_week_num;
    }

    public String getCurrent_month_num() {
        return current_month_num;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setCurrent_week_num(String current_week_num) {
        this.current_week_num = current_week_num;
    }

    public void setCurrent_month_num(String current_month_num) {
        this.current_month_num = current_month_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.today);
        dest.writeString(this.current_week_num);
        dest.writeString(this.current_month_num);
    }
}
