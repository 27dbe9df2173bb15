/*
 * Holds sixteen optional strings for a prescription and passes them between components as a
 * Parcelable or Serializable value. Every getter and setter is a plain field access with no
 * defaulting, so unset texts stay null. The parcel layout is fixed by the write order in
 * writeToParcel, which differs from the field declaration order, and the parcel constructor
 * mirrors it string by string.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @类描述 : 处方文本信息类
 */
public class PrescriptionTextInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 8759605962611256183L;
    private String head_text;
    private String patient_text;
    private String patient_tips_text;
    private String diagnose_text;
    private String diagnose_tips_text;

    private String doctor_text;
    private String time_text;
    private String tips_head_text;
    private String tips_body_text;
    private String medicine_content_tips;

    private String medicine_text;
    private String remark;
    private String remark_tips_text;
    private String btn_text;

    public String getHead_text() {
        return head_text;
    }

    public void setHead_text(String headText) {
        this.head_text = headText;
    }

    public String getPatient_text() {
        return patient_text;
    }

    public void setPatient_text(String patientText) {
        this.patient_text = patientText;
    }

    public String getPatient_tips_text() {
        return patient_tips_text;
    }

    public void setPatient_tips_text(String patientTipsText) {
        this.patient_tips_text = patientTipsText;
    }

    public String getDiagnose_text() {
        return diagnose_text;
    }

    public void setDiagnose_text(String diagnoseText) {
        this.diagnose_text = diagnoseText;
    }

    public String getDiagnose_tips_text() {
        return diagnose_tips_text;
    }

    public void setDiagnose_tips_text(String diagnoseTipsText) {
        this.diagnose_tips_text = diagnoseTipsText;
    }

    public String getMedicine_text() {
        return medicine_text;
    }

    public void setMedicine_text(String medicineText) {
        this.medicine_text = medicineText;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_tips_text() {
        return remark_tips_text;
    }

    public void setRemark_tips_text(String remarkTipsText) {
        this.remark_tips_text = remarkTipsText;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btnText) {
        this.btn_text = btnText;
    }

    /**
     * Leaves all sixteen texts null; it has to be declared because declaring the parcel
     * constructor removes the implicit default one.
     */
    public PrescriptionTextInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First group of nine writes follows getter order rather than declaration order, and the
        // parcel constructor must repeat exactly this sequence; for example, medicine_text is the
        // sixth string in the parcel.
        dest.writeString(this.head_text);
        dest.writeString(this.patient_text);
        dest.writeString(this.patient_tips_text);
        dest.writeString(this.diagnose_text);
        dest.writeString(this.diagnose_tips_text);
        dest.writeString(this.medicine_text);
        dest.writeString(this.remark);
        dest.writeString(this.remark_tips_text);
        dest.writeString(this.btn_text);

        // Second group: the doctor, time and three tips texts, strings ten to fourteen of the
        // parcel.
        dest.writeString(this.doctor_text);
        dest.writeString(this.time_text);
        dest.writeString(this.tips_head_text);
        dest.writeString(this.tips_body_text);
        dest.writeString(this.medicine_content_tips);

        // Written last as strings fifteen and sixteen; adding a field means appending a write here
        // and a matching read at the same position in the constructor.
        dest.writeString(this.sex_text);
        dest.writeString(this.phone_text);
    }

    /**
     * Reads in the exact order writeToParcel writes; since every value is a string, swapping two
     * lines would silently put one text into another's field.
     */
    protected PrescriptionTextInfo(Parcel in) {
        this.head_text = in.readString();
        this.patient_text = in.readString();
        this.patient_tips_text = in.readString();
        this.diagnose_text = in.readString();
        this.diagnose_tips_text = in.readString();
        this.medicine_text = in.readString();
        this.remark = in.readString();
        this.remark_tips_text = in.readString();
        this.btn_text = in.readString();

        this.doctor_text = in.readString();
        this.time_text = in.readString();
        this.tips_head_text = in.readString();
        this.tips_body_text = in.readString();
        this.medicine_content_tips = in.readString();

        this.sex_text = in.readString();
        this.phone_text = in.readString();
    }

    /**
     * Rebuilds an instance through the protected parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<PrescriptionTextInfo> CREATOR = new Creator<PrescriptionTextInfo>() {
        @Override
        public PrescriptionTextInfo createFromParcel(Parcel source) {
            return new PrescriptionTextInfo(source);
        }

        @Override
        public PrescriptionTextInfo[] newArray(int size) {
            return new PrescriptionTextInfo[size];
        }
    };

    public String getDoctor_text() {
        return doctor_text;
    }

    public void setDoctor_text(String doctorText) {
        this.doctor_text = doctorText;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String timeText) {
        this.time_text = timeText;
    }

    public String getTips_head_text() {
        return tips_head_text;
    }

    public void setTips_head_text(String tipsHeadText) {
        this.tips_head_text = tipsHeadText;
    }

    public String getTips_body_text() {
        return tips_body_text;
    }

    public void setTips_body_text(String tipsBodyText) {
        this.tips_body_text = tipsBodyText;
    }

    public String getMedicine_content_tips() {
        return medicine_content_tips;
    }

    public void setMedicine_content_tips(String medicineContentTips) {
        this.medicine_content_tips = medicineContentTips;
    }


    /**
     * Declared after the accessors above but still part of the parcel, written and read as the
     * final two strings.
     */
    private String sex_text;
    private String phone_text;

    public void setSex_text(String sexText) {
        this.sex_text = sexText;
    }

    public void setPhone_text(String phoneText) {
        this.phone_text = phoneText;
    }

    public String getSex_text() {
        return sex_text;
    }

    public String getPhone_text() {
        return phone_text;
    }
}
