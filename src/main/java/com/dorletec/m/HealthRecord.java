/*
 * Groups the Health entries of one year under a year label, forming the middle level between
 * HealthRecordModel and Health. Parcel transport writes the year first, then the entries as a
 * typed list rebuilt through Health.CREATOR. Equality and hashing look only at the year, so two
 * records for the same year count as equal even when their lists differ.
 */
package com.dorletec.m;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 健康电子档案健康信息数据实体对象
 */

public class HealthRecord implements Serializable, Parcelable {
    private static final long serialVersionUID = -5559049710695072826L;

    private String year;//年（时间格式：年）
    private List<Health> list;//数组

    public HealthRecord() {
    }

    protected HealthRecord(Parcel in) {
        year = in.readString();
        // Must follow the year read, matching writeToParcel; each element is rebuilt by Health's
        // own Parcel constructor.
        list = in.createTypedArrayList(Health.CREATOR);
    }

    public static final Creator<HealthRecord> CREATOR = new Creator<HealthRecord>() {
        @Override
        public HealthRecord createFromParcel(Parcel in) {
            return new HealthRecord(in);
        }

        @Override
        public HealthRecord[] newArray(int size) {
            return new HealthRecord[size];
        }
    };

    public String getYear() {
        return year;
    }

    public List<Health> getList() {
        return list;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setList(List<Health> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeTypedList(list);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HealthRecord) {
            HealthRecord s = (HealthRecord) o;
            return TextUtils.equals(year, s.getYear());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null year hashes to 0, and records with equal years hash
        // alike.
        return (this.year == null ? 0 : this.year.hashCode());
    }

}
