/*
 * Holds six strings about one drug and moves them either by Java serialization or through a
 * Parcel. Price, dosage and counts are all kept as text, so nothing here computes with them or
 * checks their format. writeToParcel and the protected Parcel constructor mirror each other field
 * by field, and CREATOR ties that constructor to Android's unparceling.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One drug of a prescription or order. showPrice is display text; the "FromDoctor" fields are
 * what the doctor prescribed.
 */
public class DrugInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -2958004368538988092L;
    private String name;  // 药品名称
    /**
     * Text, not a number: a price of 12.50 is held as the string "12.50", so any sum has to parse
     * it first.
     */
    private String showPrice;  // 显示价格
    private String description;  // 规格说明
    private String dosage;  // 用法用量
    private String dosageFromDoctor;  // 医嘱用量
    /**
     * Also text: a count of 2 is held as "2" rather than an int, and may be null.
     */
    private String countFromDoctor;  // 医嘱数量

    /**
     * Empty instance for filling through the setters; all six fields start null.
     */
    public DrugInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageFromDoctor() {
        return dosageFromDoctor;
    }

    public void setDosageFromDoctor(String dosageFromDoctor) {
        this.dosageFromDoctor = dosageFromDoctor;
    }

    public String getCountFromDoctor() {
        return countFromDoctor;
    }

    public void setCountFromDoctor(String countFromDoctor) {
        this.countFromDoctor = countFromDoctor;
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
        dest.writeString(this.name);
        dest.writeString(this.showPrice);
        dest.writeString(this.description);
        dest.writeString(this.dosage);
        dest.writeString(this.dosageFromDoctor);
        dest.writeString(this.countFromDoctor);
    }

    /**
     * Since all six values are strings, a read out of order would not fail but would shift values,
     * for example showPrice landing in name.
     */
    protected DrugInfo(Parcel in) {
        this.name = in.readString();
        this.showPrice = in.readString();
        this.description = in.readString();
        this.dosage = in.readString();
        this.dosageFromDoctor = in.readString();
        this.countFromDoctor = in.readString();
    }

    public static final Parcelable.Creator<DrugInfo> CREATOR = new Parcelable.Creator<DrugInfo>() {
        @Override
        public DrugInfo createFromParcel(Parcel source) {
            return new DrugInfo(source);
        }

        @Override
        public DrugInfo[] newArray(int size) {
            // Sized array with null slots, as the Parcelable.Creator contract asks.
            return new DrugInfo[size];
        }
    };
}
