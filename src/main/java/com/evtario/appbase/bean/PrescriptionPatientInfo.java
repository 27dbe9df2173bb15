/*
 * Extends the parent patient record with a birth date and a record id, and offers static helpers
 * that convert gender codes to and from localized strings. The parcel form is the parent's fields
 * followed by record_id and then birthdate, so both writer and reader handle the parent first.
 * clone returns a copy, or null if copying fails.
 */
package com.evtario.appbase.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evtario.appbase.R;
import com.seldafen.util.Logger;

import java.io.Serializable;

/**
 * @类描述 : 患者信息类
 */
public class PrescriptionPatientInfo extends PatientBasicInfo implements Serializable, Parcelable, Cloneable{

    /**
     * Per-instance log tag set to the runtime class's simple name, so a subclass logs under its
     * own name.
     */
    private final String TAG = getClass().getSimpleName();

    private static final long serialVersionUID = 2698039686330369513L;
    public static final String OPERATE_PRESCRIPTIONPATIENTINFO_SET = "set";
    public static final String OPERATE_PRESCRIPTIONPATIENTINFO_GET = "get";

    private String birthdate; // 出生日期
    private String record_id;

	public PrescriptionPatientInfo() {
		super();
	}

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String recordId) {
        this.record_id = recordId;
    }

    public String getBirthdate() {
        if(TextUtils.isEmpty(birthdate)){
            birthdate = "";
        }
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

	/**
	 * Maps the localized male and female labels to 1 and 2; any other string, including null or
	 * the unknown label, yields 0, e.g. the woman label gives 2.
	 */
	public static int getParamGender(Context context, String genderStr){
		int gender = 0;
	    if(TextUtils.equals(genderStr, context.getString(R.string.gender_man))){
            gender = 1;
        }else if(TextUtils.equals(genderStr, context.getString(R.string.gender_woman))){
            gender = 2;
        }
        return gender;
    }

    /**
     * Inverse of getParamGender for 1 and 2; any other code, such as 0 or 5, gets the unknown
     * label, which getParamGender maps back to 0.
     */
    public static String getGenderStr(Context context, int gender) {
        String genderStr;
        if (1 == gender) {
            genderStr = context.getString(R.string.gender_man);
        } else if (2 == gender) {
            genderStr = context.getString(R.string.gender_woman);
        } else {
            genderStr = context.getString(R.string.gender_unkonw);
        }
        return genderStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must go first because the parcel constructor calls super(in) before
        // reading record_id and birthdate.
        super.writeToParcel(dest, flags);
        dest.writeString(this.record_id);
        dest.writeString(this.birthdate);
    }

    protected PrescriptionPatientInfo(Parcel in) {
        super(in);
        this.record_id = in.readString();
        this.birthdate = in.readString();
    }

    public static final Creator<PrescriptionPatientInfo> CREATOR = new Creator<PrescriptionPatientInfo>() {
        @Override
        public PrescriptionPatientInfo createFromParcel(Parcel source) {
            return new PrescriptionPatientInfo(source);
        }

        @Override
        public PrescriptionPatientInfo[] newArray(int size) {
            return new PrescriptionPatientInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent check covers the class and the seven shared fields; only then are record_id
        // and birthdate compared here.
        if (!super.equals(o)) return false;

        PrescriptionPatientInfo that = (PrescriptionPatientInfo) o;

        if (!TextUtils.equals(record_id, that.record_id)) return false;
        return TextUtils.equals(birthdate, that.birthdate);
    }

    @Override
    public int hashCode() {
        // record_id is left out of the hash, which stays consistent with equals since equal
        // objects still share birthdate and the parent fields.
        int result = super.hashCode();
        result = 31 * result + (birthdate == null ? 0 : birthdate.hashCode());
        return result;
    }

    @Override
    public PrescriptionPatientInfo clone() {
        PrescriptionPatientInfo info = null;
        try {
            // Object.clone copies fields shallowly, so original and copy point at the same list
            // objects; if it throws, the error is logged and null is returned.
            info = (PrescriptionPatientInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.e(TAG, "CloneNotSupportedException:" + e.getMessage());
        }
        return info;
    }
}
