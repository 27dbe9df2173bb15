/*
 * Holds a server time as Date-style fields plus an epoch value, formats that epoch for display,
 * and carries all six fields by Java serialization or as a Parcel.
 */
package com.evtario.mvp.articlelist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time as the server sends it, in java.util.Date's fields: year is counted from 1900
 * (1990 is 90), month is 0-based, date is the day of the month, and time is the epoch in
 * milliseconds.
 */
public class TimeInfo implements Serializable, Parcelable {
    /**
     * Changing this value stops Java serialization from reading TimeInfo objects that were written
     * with the current value.
     */
    private static final long serialVersionUID = 6375428839262451473L;

    /**
     * Uses a 24-hour clock down to the minute, so seconds and milliseconds of time are dropped
     * from the display.
     */
    private static final String DISPLAY_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private int year;
    private int month;
    private int date;
    private int hours;
    private int minutes;
    /**
     * Only this field feeds getDisplayTime; year through minutes are stored and parcelled but not
     * used for display.
     */
    private long time;

    /**
     * Leaves every field 0, so getDisplayTime shows the epoch start in the device's zone, e.g.
     * "1970-01-01 08:00" at UTC+8.
     */
    public TimeInfo() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The epoch time in the device's time zone, e.g. "2016-05-12 09:30".
     */
    public String getDisplayTime() {
        // A new formatter is built on each call, so no formatter instance is shared between calls;
        // with time 0 at UTC the result is "1970-01-01 00:00".
        SimpleDateFormat format = new SimpleDateFormat(DISPLAY_TIME_PATTERN, Locale.getDefault());
        return format.format(new Date(time));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel's layout: five ints (year, month, date, hours, minutes), then
        // time as a long.
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.date);
        dest.writeInt(this.hours);
        dest.writeInt(this.minutes);
        dest.writeLong(this.time);
    }

    /**
     * Used by CREATOR; being protected, it is reached outside this package only from subclasses.
     */
    protected TimeInfo(Parcel in) {
        // Read in the order writeToParcel writes.
        this.year = in.readInt();
        this.month = in.readInt();
        this.date = in.readInt();
        this.hours = in.readInt();
        this.minutes = in.readInt();
        this.time = in.readLong();
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild TimeInfo objects and typed
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<TimeInfo> CREATOR = new Parcelable.Creator<TimeInfo>() {
        @Override
        public TimeInfo createFromParcel(Parcel source) {
            return new TimeInfo(source);
        }

        @Override
        public TimeInfo[] newArray(int size) {
            return new TimeInfo[size];
        }
    };
}
