/*
 * Holds the list of file strings for a prescription photo upload. It can pass between components
 * by Java serialization or by Parcel, and in a Parcel the list is written as a plain string list.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UploadPrescriptionPhotoInput implements Serializable, Parcelable {

	private static final long serialVersionUID = 2850368866190053056L;

	private List<String> files;

	public UploadPrescriptionPhotoInput() {
	}

	public List<String> getFiles() {
		return files;
	}

	public void setFiles(List<String> files) {
		this.files = files;
	}

	public static final Creator<UploadPrescriptionPhotoInput> CREATOR = new Creator<UploadPrescriptionPhotoInput>() {
		@Override
		public UploadPrescriptionPhotoInput createFromParcel(Parcel source) {
			return new UploadPrescriptionPhotoInput(source);
		}

		@Override
		public UploadPrescriptionPhotoInput[] newArray(int size) {
			return new UploadPrescriptionPhotoInput[size];
		}
	};

	protected UploadPrescriptionPhotoInput(Parcel in) {
		// createStringArrayList builds a new ArrayList, or returns null when writeStringList was
		// given null, so files can be null after unparcelling.
		files = in.createStringArrayList();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(files);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
