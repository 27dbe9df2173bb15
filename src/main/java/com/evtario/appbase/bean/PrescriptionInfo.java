/*
 * Holds one prescription as plain fields and moves it between Android components through a Parcel
 * or Java serialization. The fields cover the patient, diagnosis, doctor, money totals, photo
 * URLs, drugs and a nested page-label object. Three fields are ints carried with writeInt and
 * readInt; the rest are strings, lists or a nested Parcelable. Android calls the protected Parcel
 * constructor through the public CREATOR.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 处方信息. status codes: 0 to pay, 3 finished, 7 to submit, 8 submitted. pageInfo carries the labels
 * the screens show next to the values; domain and pictureUrls are the photos of a photographed
 * prescription.
 */
public class PrescriptionInfo implements Serializable, Parcelable {
    /**
     * Kept fixed so that serialized prescriptions stay readable; a new value breaks reading data
     * serialized under the old one.
     */
    private static final long serialVersionUID = -8444872557269791311L;
    private String prescriptionId;
    /**
     * This class defines no codes for type; it only stores the value and passes it on.
     */
    private int type;
    /**
     * As an int field it starts at 0 on a new object, and 0 is also the code for "to pay". An
     * object whose status was never set therefore looks like one waiting to be paid.
     */
    private int status;
    private String statusText;
    private String name;
    private String patientName;
    private int prescriptionSex;  // 性别(1男|2女)
    private String prescriptionPhone;
    private String diagnosis;
    private String remark;
    private String doctorName;
    private String createTime;
    private String tips;
    /**
     * Both totals are strings, and this class never compares or sums totalMoney and totalCost.
     */
    private String totalMoney;
    private String totalCost;
    /**
     * Kept apart from pictureUrls; this class never joins the two.
     */
    private String domain;
    private List<String> pictureUrls;
    private List<DrugInfo> medicine;
    private PrescriptionTextInfo pageInfo;

    public PrescriptionInfo() {
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPrescriptionSex() {
        return prescriptionSex;
    }

    /**
     * Nothing here checks the value, so codes other than 1 and 2, including the default 0, are
     * stored as given.
     */
    public void setPrescriptionSex(int prescriptionSex) {
        this.prescriptionSex = prescriptionSex;
    }

    public String getPrescriptionPhone() {
        return prescriptionPhone;
    }

    public void setPrescriptionPhone(String prescriptionPhone) {
        this.prescriptionPhone = prescriptionPhone;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<DrugInfo> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DrugInfo> medicine) {
        this.medicine = medicine;
    }

    public PrescriptionTextInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PrescriptionTextInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order and the Parcel constructor reads them back in the
     * same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prescriptionId);
        // Ints have no null state, so an unset type, status or sex crosses the parcel as 0.
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.name);
        dest.writeString(this.patientName);
        dest.writeInt(this.prescriptionSex);
        dest.writeString(this.prescriptionPhone);
        dest.writeString(this.diagnosis);
        dest.writeString(this.remark);
        dest.writeString(this.doctorName);
        dest.writeString(this.createTime);
        dest.writeString(this.tips);
        dest.writeString(this.totalMoney);
        dest.writeString(this.totalCost);
        dest.writeString(this.domain);
        // writeStringList pairs with createStringArrayList in the constructor. A null list travels
        // as a marker and is rebuilt as null, and an empty list stays empty.
        dest.writeStringList(this.pictureUrls);
        dest.writeTypedList(this.medicine);
        // writeParcelable stores pageInfo's class name ahead of its fields, so the constructor
        // passes PrescriptionTextInfo's class loader when reading it.
        dest.writeParcelable(this.pageInfo, flags);
    }

    protected PrescriptionInfo(Parcel in) {
        this.prescriptionId = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.statusText = in.readString();
        this.name = in.readString();
        this.patientName = in.readString();
        this.prescriptionSex = in.readInt();
        this.prescriptionPhone = in.readString();
        this.diagnosis = in.readString();
        this.remark = in.readString();
        this.doctorName = in.readString();
        this.createTime = in.readString();
        this.tips = in.readString();
        this.totalMoney = in.readString();
        this.totalCost = in.readString();
        this.domain = in.readString();
        this.pictureUrls = in.createStringArrayList();
        // DrugInfo.CREATOR rebuilds the elements, the same type OrderInfo uses for its drug list.
        this.medicine = in.createTypedArrayList(DrugInfo.CREATOR);
        this.pageInfo = in.readParcelable(PrescriptionTextInfo.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * and static and keep that name.
     */
    public static final Parcelable.Creator<PrescriptionInfo> CREATOR = new Parcelable.Creator<PrescriptionInfo>() {
        @Override
        public PrescriptionInfo createFromParcel(Parcel source) {
            return new PrescriptionInfo(source);
        }

        @Override
        public PrescriptionInfo[] newArray(int size) {
            // newArray only allocates the array; its slots stay null until they are filled.
            return new PrescriptionInfo[size];
        }
    };
}
