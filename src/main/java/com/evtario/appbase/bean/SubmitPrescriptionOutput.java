/*
 * Holds one id string returned by a prescription submission. It can pass between Android
 * components by Java serialization or by Parcel, and in a Parcel the id is the only field written.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubmitPrescriptionOutput implements Serializable, Parcelable {

	private static final long serialVersionUID = 2205151992790198235L;
	private String medicalSuggestedId;

	public SubmitPrescriptionOutput() {
	}
	
	public void setMedicalSuggestedId(String id) {
		medicalSuggestedId = id;
	}
	
	public String getMedicalSuggestedId() {
		return medicalSuggestedId;
	}
	public static final Creator<SubmitPrescriptionOutput> CREATOR = new Creator<SubmitPrescriptionOutput>() {

		@Override
		public SubmitPrescriptionOutput createFromParcel(Parcel source) {
			return new SubmitPrescriptionOutput(source);
		}

		@Override
		public SubmitPrescriptionOutput[] newArray(int size) {
			return new SubmitPrescriptionOutput[size];
		}
	};

	/**
	 * Called through CREATOR. It reads back the one string that writeToParcel wrote, so any new
	 * field has to be added to both methods in the same position.
	 */
	protected SubmitPrescriptionOutput(Parcel in) {
		medicalSuggestedId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(medicalSuggestedId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
