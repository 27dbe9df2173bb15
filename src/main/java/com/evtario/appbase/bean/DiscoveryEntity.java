/*
 * Bundles eight display strings and a list of InfoListEntity, and can travel as a Parcel or
 * through Java serialization. writeToParcel writes the eight strings and then the list, and the
 * protected Parcel constructor reads them back in that order. CREATOR only delegates to that
 * constructor. A field added on one side must be added at the same position on the other.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DiscoveryEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = 2215992833677490324L;
    private String pregnant_icon;
    private String btn_plan;
    private String btn_ok;
    private String btn_cancle;
    private String tips;
    private String pregnant_assistant_xbkp;
    private String pregnant_assistant_name;
    private String pregnant_info;
    /**
     * Stored by reference: the setter keeps the caller's list object, so later changes by the
     * caller show up here.
     */
    private List<InfoListEntity> infoList;

    public void setInfoList(List<InfoListEntity> infoList) {
        this.infoList = infoList;
    }

    public List<InfoListEntity> getInfoList() {
        return infoList;
    }

    public String getPregnant_icon() {
        return pregnant_icon;
    }

    public void setPregnant_icon(String pregnant_icon) {
        this.pregnant_icon = pregnant_icon;
    }

    public String getBtn_plan() {
        return btn_plan;
    }

    public void setBtn_plan(String btn_plan) {
        this.btn_plan = btn_plan;
    }

    public String getBtn_ok() {
        return btn_ok;
    }

    public void setBtn_ok(String btn_ok) {
        this.btn_ok = btn_ok;
    }

    public String getBtn_cancle() {
        return btn_cancle;
    }

    public void setBtn_cancle(String btn_cancle) {
        this.btn_cancle = btn_cancle;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPregnant_info() {
        return pregnant_info;
    }

    public void setPregnant_info(String pregnant_info) {
        this.pregnant_info = pregnant_info;
    }

    public String getPregnant_assistant_xbkp() {
        return pregnant_assistant_xbkp;
    }

    public void setPregnant_assistant_xbkp(String pregnant_assistant_xbkp) {
        this.pregnant_assistant_xbkp = pregnant_assistant_xbkp;
    }

    public String getPregnant_assistant_name() {
        return pregnant_assistant_name;
    }

    public void setPregnant_assistant_name(String pregnant_assistant_name) {
        this.pregnant_assistant_name = pregnant_assistant_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go out in declaration order, starting with pregnant_icon and ending with
        // pregnant_info.
        dest.writeString(this.pregnant_icon);
        dest.writeString(this.btn_plan);
        dest.writeString(this.btn_ok);
        dest.writeString(this.btn_cancle);
        dest.writeString(this.tips);
        dest.writeString(this.pregnant_assistant_xbkp);
        dest.writeString(this.pregnant_assistant_name);
        dest.writeString(this.pregnant_info);
        // writeTypedList records no class names, so the reader must name the element type; the
        // constructor does this with InfoListEntity.CREATOR. A null list is written as null and
        // reads back as null.
        dest.writeTypedList(this.infoList);
    }

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-arg constructor.
     */
    public DiscoveryEntity() {
    }

    protected DiscoveryEntity(Parcel in) {
        this.pregnant_icon = in.readString();
        this.btn_plan = in.readString();
        this.btn_ok = in.readString();
        this.btn_cancle = in.readString();
        this.tips = in.readString();
        this.pregnant_assistant_xbkp = in.readString();
        this.pregnant_assistant_name = in.readString();
        this.pregnant_info = in.readString();
        // Must remain the last read, matching the last write.
        this.infoList = in.createTypedArrayList(InfoListEntity.CREATOR);
    }

    public static final Parcelable.Creator<DiscoveryEntity> CREATOR = new Parcelable.Creator<DiscoveryEntity>() {
        @Override
        public DiscoveryEntity createFromParcel(Parcel source) {
            return new DiscoveryEntity(source);
        }

        @Override
        public DiscoveryEntity[] newArray(int size) {
            return new DiscoveryEntity[size];
        }
    };

    @Override
    public String toString() {
        // Prints seven of the nine fields for debugging; infoList appears through the list's own
        // toString, so its elements print however InfoListEntity renders itself.
        return "ListEntity{" +
                "pregnant_icon='" + pregnant_icon + '\'' +
                ", btn_plan=" + btn_plan +
                ", btn_ok='" + btn_ok + '\'' +
                ", btn_cancle='" + btn_cancle + '\'' +
                ", tips='" + tips + '\'' +
                ", infoList=" + infoList +
                ", pregnant_info=" + pregnant_info +
                '}';
    }
}
