/*
 * Holds four strings for a report entry, namely its detail URL, creation time, name and type
 * description, and passes them as a Parcelable or Serializable value. The CREATOR builds an empty
 * instance with the default constructor and assigns the private fields directly, which is allowed
 * because the anonymous class is nested inside ReportInfo.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReportInfo implements Serializable, Parcelable{

	private static final long serialVersionUID = -2240391579452197695L;

	private String detail_url;
	private String target_create_time;
	private String target_name;
	private String target_type_desc;
	
	public String getDetail_url() {
		return detail_url;
	}
	public String getTarget_create_time() {
		return target_create_time;
	}
	public String getTarget_name() {
		return target_name;
	}
	public String getTarget_type_desc() {
		return target_type_desc;
	}
	public void setDetail_url(String detailUrl) {
		this.detail_url = detailUrl;
	}
	public void setTarget_create_time(String targetCreateTime) {
		this.target_create_time = targetCreateTime;
	}
	public void setTarget_name(String targetName) {
		this.target_name = targetName;
	}
	public void setTarget_type_desc(String targetTypeDesc) {
		this.target_type_desc = targetTypeDesc;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order detail URL, creation time, name, type description must match the reads in
		// createFromParcel.
		dest.writeString(this.detail_url);
		dest.writeString(this.target_create_time);
		dest.writeString(this.target_name);
		dest.writeString(this.target_type_desc);
	}

	public static final Parcelable.Creator<ReportInfo> CREATOR = new Parcelable.Creator<ReportInfo>() {  
		public ReportInfo createFromParcel(Parcel source) {
			// Reads in the same order as writeToParcel; a mismatch would swap string values
			// without raising any error.
			ReportInfo reportInfo= new ReportInfo();
			reportInfo.detail_url = source.readString();
			reportInfo.target_create_time =  source.readString();
			reportInfo.target_name =  source.readString();
			reportInfo.target_type_desc =  source.readString();
			return reportInfo;  
		}  
		  
		public ReportInfo[] newArray(int size) {
			return new ReportInfo[size];
		}  
	};
}
