/*
 * Holds one feed entry, a layout number plus six strings, and moves it either by Java
 * serialization or through a Parcel. writeToParcel flattens the fields, int first, the protected
 * constructor reads them back, and CREATOR hands Android that constructor. Nothing here checks
 * feed_style, so a value outside the layouts named in the class comment is kept as it is.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One feed entry. feed_style picks the row layout (1 image and text, 2 image only, 3 text only).
 */
public class InfoListEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = -3679208483029254523L;
    /**
     * A primitive int, so an entry built without a style holds 0, which none of the listed layouts
     * uses.
     */
    private int feed_style;
    private String type;
    private String name;
    private String sub_title;
    private String icon;
    /**
     * The publish time stays as received text; no parsing or time zone handling takes place here.
     */
    private String publish_time;
    private String url;

    public InfoListEntity() {
    }

    public int getFeed_style() {
        return feed_style;
    }

    public void setFeed_style(int feed_style) {
        this.feed_style = feed_style;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
        // Written with writeInt, so it must be read with readInt at the same position; reading it
        // any other way would misalign every later field.
        dest.writeInt(this.feed_style);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.sub_title);
        dest.writeString(this.icon);
        dest.writeString(this.publish_time);
        dest.writeString(this.url);
    }

    /**
     * Mirrors writeToParcel with one readInt and then six readString calls; strings written as
     * null come back null.
     */
    protected InfoListEntity(Parcel in) {
        this.feed_style = in.readInt();
        this.type = in.readString();
        this.name = in.readString();
        this.sub_title = in.readString();
        this.icon = in.readString();
        this.publish_time = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<InfoListEntity> CREATOR = new Parcelable.Creator<InfoListEntity>() {
        @Override
        public InfoListEntity createFromParcel(Parcel source) {
            return new InfoListEntity(source);
        }

        @Override
        public InfoListEntity[] newArray(int size) {
            // Typed array of the given size with null slots, as the Creator contract asks.
            return new InfoListEntity[size];
        }
    };
}
