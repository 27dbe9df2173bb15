/*
 * Holds an upload result as a domain string plus a list of KeyValue paths. It can pass between
 * components by Java serialization or by Parcel.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UploadPrescriptionPhotoOutput implements Serializable, Parcelable {

	private static final long serialVersionUID = -3465279152866745089L;
	private String domain;
	private List<KeyValue> paths;

	public UploadPrescriptionPhotoOutput() {
	}

	public String getDomain() {
		return domain;
	}

	public List<KeyValue> getPaths() {
		return paths;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setPaths(List<KeyValue> paths) {
		this.paths = paths;
	}

	public static final Creator<UploadPrescriptionPhotoOutput> CREATOR = new Creator<UploadPrescriptionPhotoOutput>() {

		@Override
		public UploadPrescriptionPhotoOutput createFromParcel(Parcel source) {
			return new UploadPrescriptionPhotoOutput(source);
		}

		@Override
		public UploadPrescriptionPhotoOutput[] newArray(int size) {
			return new UploadPrescriptionPhotoOutput[size];
		}
	};

	/**
	 * Reads in the same order writeToParcel wrote, domain first and then the typed list, which
	 * KeyValue.CREATOR rebuilds item by item. A null list written by writeTypedList comes back as
	 * null.
	 */
	protected UploadPrescriptionPhotoOutput(Parcel in) {
		domain = in.readString();
		paths = in.createTypedArrayList(KeyValue.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(domain);
		dest.writeTypedList(paths);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
