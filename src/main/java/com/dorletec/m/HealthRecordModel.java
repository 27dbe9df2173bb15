/*
 * Top-level health record object: a patient name, a flag string and a list of year groups. Parcel
 * transport nests three levels deep. writeToParcel writes the patient name, the flag, then the
 * HealthRecord list, and each HealthRecord in turn writes its Health entries. Each level's CREATOR
 * rebuilds the level below it.
 */
package com.dorletec.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 健康电子档案健康信息数据实体对象
 */

public class HealthRecordModel implements Serializable, Parcelable {
    /**
     * Version id for Java serialization of this model; changing it breaks reading of previously
     * serialized instances.
     */
    private static final long serialVersionUID = -4492946601210453277L;

    private String patient_name;//人名称
    private String flag;
    private List<HealthRecord> list;


    public HealthRecordModel() {
    }

    protected HealthRecordModel(Parcel in) {
        // The read order must mirror writeToParcel exactly: patient_name, flag, then the list;
        // swapping any two reads misassigns every later value.
        patient_name = in.readString();
        flag = in.readString();
        list = in.createTypedArrayList(HealthRecord.CREATOR);
    }

    public static final Creator<HealthRecordModel> CREATOR = new Creator<HealthRecordModel>() {
        @Override
        public HealthRecordModel createFromParcel(Parcel in) {
            return new HealthRecordModel(in);
        }

        @Override
        public HealthRecordModel[] newArray(int size) {
            return new HealthRecordModel[size];
        }
    };

    public String getPatient_name() {
        return patient_name;
    }

    public List<HealthRecord> getList() {
        return list;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setList(List<HealthRecord> list) {
        this.list = list;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patient_name);
        dest.writeString(flag);
        dest.writeTypedList(list);
    }
}
