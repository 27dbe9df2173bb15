/*
 * Holds one entry's display settings as four strings plus a list of ConfigItemInfo, and can travel
 * as a Parcel or through Java serialization. writeToParcel and the Parcel constructor must keep
 * the same field order, with the list last.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 基础信息填写的配置
 */
public class ConfigInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -5763007251591622036L;

    /**
     * 配置显示样式名称
     */
    private String displayName;
    /**
     * 默认显示文本
     */
    private String placeHolder;
    /**
     * 内容是不是必填
     */
    private String mustFlag;
    /**
     * 设置的显示类型
     */
    private String displayType;
    /**
     * Written with writeTypedList and read with createTypedArrayList(ConfigItemInfo.CREATOR), so
     * each element is rebuilt through that creator; a null list is written as null and reads back
     * as null.
     */
    private List<ConfigItemInfo> list;


    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getMustFlag() {
        return mustFlag;
    }

    public void setMustFlag(String mustFlag) {
        this.mustFlag = mustFlag;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public List<ConfigItemInfo> getList() {
        return list;
    }

    public void setList(List<ConfigItemInfo> list) {
        this.list = list;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one.
     */
    public ConfigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.placeHolder);
        dest.writeString(this.mustFlag);
        dest.writeString(this.displayType);
        // writeTypedList records no class names, only each element's own data, so the reader must
        // name the element type, as the Parcel constructor does.
        dest.writeTypedList(this.list);
    }

    protected ConfigInfo(Parcel in) {
        this.displayName = in.readString();
        this.placeHolder = in.readString();
        this.mustFlag = in.readString();
        this.displayType = in.readString();
        this.list = in.createTypedArrayList(ConfigItemInfo.CREATOR);
    }

    public static final Parcelable.Creator<ConfigInfo> CREATOR = new Parcelable.Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel source) {
            return new ConfigInfo(source);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };
}
