/*
 * Holds five reminder strings, namely title, body, id, subtitle and icon URL, and passes them as a
 * Parcelable or Serializable value. writeToParcel and the parcel constructor, declared on either
 * side of CREATOR, share one fixed order, and the getters return fields unchanged, so unset values
 * are null.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RemindInfo implements Serializable, Parcelable {
    
    private static final long serialVersionUID = 3228148290522622842L;
    
    private String remind_title;
    private String remind_info;
    private String remind_id;
    private String remind_subtitle;
    private String remind_iconUrl;
    
    public String getRemind_title() {
        return remind_title;
    }

    public void setRemind_title(String remindTitle) {
        this.remind_title = remindTitle;
    }

    public String getRemind_info() {
        return remind_info;
    }

    public void setRemind_info(String remindInfo) {
        this.remind_info = remindInfo;
    }

    public String getRemind_id() {
        return remind_id;
    }

    public void setRemind_id(String remindId) {
        this.remind_id = remindId;
    }

    public String getRemind_subtitle() {
		return remind_subtitle;
	}

	public void setRemind_subtitle(String remindSubtitle) {
		this.remind_subtitle = remindSubtitle;
	}

	public String getRemind_iconUrl() {
		return remind_iconUrl;
	}

	public void setRemind_iconUrl(String remindIconUrl) {
		this.remind_iconUrl = remindIconUrl;
	}

	/**
	 * Default constructor for code that fills fields through setters; declaring the parcel
	 * constructor removes the implicit one.
	 */
	public RemindInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, info, id, subtitle, icon URL is the parcel format; the constructor
        // further down must read in this same sequence.
        dest.writeString(remind_title);
        dest.writeString(remind_info);
        dest.writeString(remind_id);
        dest.writeString(remind_subtitle);
        dest.writeString(remind_iconUrl);
    }

    public static final Parcelable.Creator<RemindInfo> CREATOR = new Parcelable.Creator<RemindInfo>() {
        @Override
        public RemindInfo createFromParcel(Parcel source) {
            return new RemindInfo(source);
        }

        @Override
        public RemindInfo[] newArray(int size) {
            return new RemindInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel line for line; a value written as null is read back as null, so
     * missing texts stay null after the trip.
     */
    protected RemindInfo(Parcel in) {
        this.remind_title = in.readString();
        this.remind_info = in.readString();
        this.remind_id = in.readString();
        this.remind_subtitle = in.readString();
        this.remind_iconUrl = in.readString();
    }


}
