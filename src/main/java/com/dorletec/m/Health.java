/*
 * Holds one entry of a patient's health record (date, type code, title, department, link, result,
 * prescribing doctor) as plain strings. The type code decides which text fields the child row view
 * shows. The class can travel through Java serialization or an Android Parcel. For Parcel
 * transport, writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR rebuilds instances on the reading side.
 */
package com.dorletec.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 健康电子档案健康信息数据实体对象
 */

public class Health implements Serializable, Parcelable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized Health
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -5559049710695072826L;

    private String id;//id
    private String date_time;//日期
    /**
     * A numeric code kept as text, such as "1" or "8"; HealthChildItemView compares it as a
     * string, so "01" would not match "1".
     */
    private String type;//类型
    private String title;//标题 type1:门诊 2:住院无，type3:检查，type4：检验 type5:体检 有
    private String dept_name;//科室名称  type1:门诊 2:住院 有，type3:检查，type4：检验 type5:体检无
    private String url;//链接
    /**
     * Shown as the second text line of the child row for every known type code.
     */
    private String result;//结果
    private String doctor_name;//药方开具医生，type8有

    public Health() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, date_time, type, title, url,
     * dept_name, result, doctor_name. Changing either side alone shifts every later field.
     */
    protected Health(Parcel in) {
        id = in.readString();
        date_time = in.readString();
        type = in.readString();
        title = in.readString();
        url = in.readString();
        dept_name = in.readString();
        result = in.readString();
        doctor_name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getResult() {
        return result;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads, with url written before
        // dept_name.
        dest.writeString(id);
        dest.writeString(date_time);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(dept_name);
        dest.writeString(result);
        dest.writeString(doctor_name);
    }

    /**
     * HealthRecord passes this to createTypedArrayList to rebuild each list element when a record
     * is unparceled.
     */
    public static final Creator<Health> CREATOR = new Creator<Health>() {
        @Override
        public Health createFromParcel(Parcel in) {
            return new Health(in);
        }

        @Override
        public Health[] newArray(int size) {
            return new Health[size];
        }
    };

}
