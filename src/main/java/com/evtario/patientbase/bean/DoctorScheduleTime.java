/*
 * Carries one bookable time slot, with its start, end, sequence string and remaining count, and
 * can travel both by Java serialization and as an Android Parcelable. writeToParcel and the Parcel
 * constructor form a pair: the constructor reads the four values back in the exact order they were
 * written. CREATOR is what Android calls to rebuild the object from a parcel.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 排班时间段: one time slot of a doctor's schedule with the number of appointments left in it,
 * passed on as "schedule_time_info" once chosen.
 */
public class DoctorScheduleTime implements Serializable, Parcelable {
    private static final long serialVersionUID = -3410658207914325712L;
    private String startTime;
    private String endTime;
    private String timeSlotSeq;
    /**
     * Primitive, so a slot whose count was never set reads as 0.
     */
    private int count;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeSlotSeq() {
        return timeSlotSeq;
    }

    public void setTimeSlotSeq(String timeSlotSeq) {
        this.timeSlotSeq = timeSlotSeq;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (start, end, sequence, count) must match the reads in the Parcel
        // constructor; reordering either side shifts every value into the wrong field.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.timeSlotSeq);
        dest.writeInt(this.count);
    }

    public DoctorScheduleTime() {
    }

    protected DoctorScheduleTime(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.timeSlotSeq = in.readString();
        this.count = in.readInt();
    }

    public static final Creator<DoctorScheduleTime> CREATOR = new Creator<DoctorScheduleTime>() {
        @Override
        public DoctorScheduleTime createFromParcel(Parcel source) {
            return new DoctorScheduleTime(source);
        }

        @Override
        public DoctorScheduleTime[] newArray(int size) {
            return new DoctorScheduleTime[size];
        }
    };
}
