/*
 * Holds the result of a supplementary deposit query: a flag, several identifiers, a display name,
 * a PersonInfo block and a list of PayDepositInfo sections. It can travel between components
 * through Java serialization or as an Android Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field added or moved must change in both
 * places together. CREATOR is the hook Android uses to rebuild an instance from a Parcel.
 */
package com.health.patient.paydeposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PayDeposit implements Serializable, Parcelable {

    /**
     * A fixed id means Java serialization does not derive one from the class shape, so editing
     * members alone does not change it.
     */
    private static final long serialVersionUID = 7706925338088183521L;

    /**
     * PayDepositActivity compares this against "1", "2" and "3" to decide between building cards
     * and showing the empty page.
     */
    private String flag;
    private String person_id;
    private String card_id;
    private String patientIdFromHIS;
    private String inPatientNo;
    private PersonInfo personInfo;
    private String name;
    private List<PayDepositInfo> array;


    public PayDeposit(){}


    public String getFlag() {
        return flag;
    }

    public List<PayDepositInfo> getArray() {
        return array;
    }

    public String getName() {
        return name;
    }

    public String getPerson_id() {
        return person_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getPatientIdFromHIS() {
        return patientIdFromHIS;
    }

    public String getInPatientNo() {
        return inPatientNo;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setPatientIdFromHIS(String patientIdFromHIS) {
        this.patientIdFromHIS = patientIdFromHIS;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setArray(List<PayDepositInfo> array) {
        this.array = array;
    }

    /**
     * Order here must match writeToParcel: flag, name, person_id, card_id, patientIdFromHIS,
     * inPatientNo, personInfo, array.
     */
    protected PayDeposit(Parcel in) {
        flag = in.readString();
        name = in.readString();
        person_id = in.readString();
        card_id = in.readString();
        patientIdFromHIS = in.readString();
        inPatientNo = in.readString();
        // PersonInfo's class loader lets readParcelable find PersonInfo's CREATOR when
        // unmarshalling.
        personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
        // Pairs with writeTypedList below; each element is rebuilt through PayDepositInfo.CREATOR.
        array = in.createTypedArrayList(PayDepositInfo.CREATOR);

    }

    public static final Creator<PayDeposit> CREATOR = new Creator<PayDeposit>() {
        @Override
        public PayDeposit createFromParcel(Parcel in) {
            return new PayDeposit(in);
        }

        @Override
        public PayDeposit[] newArray(int size) {
            return new PayDeposit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flag);
        dest.writeString(name);
        dest.writeString(person_id);
        dest.writeString(card_id);
        dest.writeString(patientIdFromHIS);
        dest.writeString(inPatientNo);
        // writeParcelable records the class name before the content, which readParcelable needs to
        // pick the matching CREATOR.
        dest.writeParcelable(personInfo, 0);
        dest.writeTypedList(array);

    }

}
