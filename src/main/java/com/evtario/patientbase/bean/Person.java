/*
 * Represents one patient person with an id, name, ID card, mobile, relation code, refresh flag,
 * registration cards and a selection flag. It is Parcelable only, not Serializable. Identity is
 * the id string alone: equals and hashCode ignore every other field, so a Person whose name was
 * edited still matches its older copy in collections. isOnlyHaveVirtualCard reads card_info to
 * decide whether the person has any card other than a single virtual one.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 就诊人信息
 */
public class Person implements Parcelable {
    private String id;

    /**
     * 是否需要刷新
     */
    private int need_refresh;
    private String patient_name;
    private String id_card;
    private String mobile;
    private int relation;
    private List<RegistrationCard> card_info;
    private boolean isSelected;

    public String getPatient_name() {
        return patient_name;
    }

    public String getId_card() {
        return id_card;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRelation() {
        return relation;
    }

    public List<RegistrationCard> getCard_info() {
        return card_info;
    }

    public void setPatient_name(String name) {
        this.patient_name = name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setCard_info(List<RegistrationCard> card_info) {
        this.card_info = card_info;
    }

    public Person() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNeed_refresh() {
        return need_refresh;
    }

    public void setNeed_refresh(int need_refresh) {
        this.need_refresh = need_refresh;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 是否只有虚拟卡
     */
    public boolean isOnlyHaveVirtualCard() {
        // Having no cards counts as only virtual: a null or empty card_info returns true. With
        // exactly one card, the result is that card's isVirtualCard. With two or more cards, the
        // result is false even if every card is virtual.
        if (card_info == null || card_info.isEmpty()) {
            return true;
        }
        return card_info.size() == 1 && card_info.get(0).isVirtualCard();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the order in which the fields are declared. The Parcel
        // constructor must read patient_name, id_card, mobile, relation, card_info, id,
        // need_refresh and isSelected in exactly this sequence.
        dest.writeString(this.patient_name);
        dest.writeString(this.id_card);
        dest.writeString(this.mobile);
        dest.writeInt(this.relation);
        dest.writeTypedList(this.card_info);
        dest.writeString(this.id);
        dest.writeInt(this.need_refresh);
        // The boolean is written as a byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected Person(Parcel in) {
        this.patient_name = in.readString();
        this.id_card = in.readString();
        this.mobile = in.readString();
        this.relation = in.readInt();
        // A null card_info written by writeTypedList comes back as null from createTypedArrayList,
        // not as an empty list.
        this.card_info = in.createTypedArrayList(RegistrationCard.CREATOR);
        this.id = in.readString();
        this.need_refresh = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Person person = (Person) o;

        // Two persons whose id is null are equal, and both hash to 0.
        return TextUtils.equals(this.id, person.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
