/*
 * Carries one appointment's details (patient, doctor, department, time, card and payment state)
 * between screens, either by Java serialization or as an Android Parcel. The plain getters and
 * setters hold the values, equals and hashCode identify a record by appointment_guid alone, and
 * writeToParcel plus CREATOR move a fixed subset of fields in one shared order. Status flags are
 * kept as raw ints or strings, and the callers decide how to read them.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AppointmentDetail implements Serializable, Parcelable {

	/**
	 * Fixed so that serialized copies stay readable after the class changes; altering it makes
	 * older serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 3696048349993158189L;
	/** 不可缴费 */
	public static final int STATUS_CAN_NOT_PAY = 0;
	/** 可缴费 */
	public static final int STATUS_CAN_PAY = 1;
	
	private String appointment_guid, doctor_name;
	private String patient_mobile;
	private int patient_gender;
	private String department_name, doctor_title;
	private int can_curr_day_pay, payment_status;

	private String time;
	private String patient_name;
	private String telephone;
	private int finished;
	private int card_delete;
	private String reg_class, reg_cost;
	private String card_id,card_no,card_money;
	private List<String> prompt_array;
	private int pay_status;
	private String pay_status_text;
	private String cancel_tips;
	private String reg_cost_text;
	/**
	 * These four flags share the values 0 and 1, so a value like 1 means something only together
	 * with the field it was read from.
	 */
	public final static int STATUS_PAID=1;
	public final static int STATUS_NEED_PAY=0;
	public final static int STATUS_DELETED=1;
	public final static int STATUS_FINISHED=1;
	
	public int getCard_delete() {
		return card_delete;
	}
	public void setCard_delete(int card_delete) {
		this.card_delete = card_delete;
	}
	public String getAppointment_guid() {
		return appointment_guid;
	}
	public void setAppointment_guid(String appointmentGuid) {
		appointment_guid = appointmentGuid;
	}
	public int getFinished() {
		return finished;
	}
	public void setFinished(int finished) {
		this.finished = finished;
	}
	public String getPatient_mobile() {
		return patient_mobile;
	}
	public void setPatient_mobile(String patientMobile) {
		patient_mobile = patientMobile;
	}
	public String getDepartment_name() {
		return department_name;
	}
	public void setDepartment_name(String departmentName) {
		department_name = departmentName;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public void setDoctor_name(String doctorName) {
		doctor_name = doctorName;
	}
	public String getDoctor_title() {
		return doctor_title;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setDoctor_title(String doctorTitle) {
		doctor_title = doctorTitle;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getPatient_name() {
		return patient_name;
	}
	public void setPatient_name(String patientName) {
		patient_name = patientName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getPatient_gender() {
		return patient_gender;
	}
	public void setPatient_gender(int patientGender) {
		patient_gender = patientGender;
	}
	public int getCan_curr_day_pay() {
		return can_curr_day_pay;
	}
	public void setCan_curr_day_pay(int canCurrDayPay) {
		can_curr_day_pay = canCurrDayPay;
	}
	public int getPayment_status() {
		return payment_status;
	}
	public void setPayment_status(int paymentStatus) {
		payment_status = paymentStatus;
	}
	
	public String getReg_class() {
		return reg_class;
	}
	public String getReg_cost() {
		return reg_cost;
	}
	public String getCard_id() {
		return card_id;
	}
	public String getCard_no() {
		return card_no;
	}
	public String getCard_money() {
		return card_money;
	}
	public List<String> getPrompt_array() {
		return prompt_array;
	}
	public void setReg_class(String regClass) {
		reg_class = regClass;
	}
	public void setReg_cost(String regCost) {
		reg_cost = regCost;
	}
	public void setCard_id(String cardId) {
		card_id = cardId;
	}
	public void setCard_no(String cardNo) {
		card_no = cardNo;
	}
	public void setCard_money(String cardMoney) {
		card_money = cardMoney;
	}
	public void setPrompt_array(List<String> promptArray) {
		prompt_array = promptArray;
	}
	
	public int getPay_status() {
		return pay_status;
	}
	public String getPay_status_text() {
		return pay_status_text;
	}
	public String getCancel_tips() {
		return cancel_tips;
	}
	public void setPay_status(int payStatus) {
		pay_status = payStatus;
	}
	public void setPay_status_text(String payStatusText) {
		pay_status_text = payStatusText;
	}
	public void setCancel_tips(String cancelTips) {
		cancel_tips = cancelTips;
	}
	
	public String getReg_cost_text() {
		return reg_cost_text;
	}
	public void setReg_cost_text(String reg_cost_text) {
		this.reg_cost_text = reg_cost_text;
	}
	
	/**
	 * Identity rests only on appointment_guid: two records with different times or statuses but
	 * the same guid are equal. TextUtils.equals treats two nulls as equal, so two records that
	 * both lack a guid also compare equal.
	 */
	@Override
	public boolean equals(Object object) {
		boolean equals = false;
		if (object instanceof AppointmentDetail) {
			AppointmentDetail data = (AppointmentDetail) object;
			equals = TextUtils.equals(data.appointment_guid, appointment_guid);
		}
		return equals;
	}
	

	@Override
	public int hashCode() {
		// Kept in step with equals: a null guid hashes to 0, the same value any other guid-less
		// record gets, so equal objects always share a hash.
		return appointment_guid == null ? 0 : appointment_guid.hashCode();
	}
	
	/**
	 * Kept as strings rather than booleans, so callers must compare their text and not test them
	 * as flags.
	 */
	private String cancelable;
	
	private String payable;
	
	public String getCancelable() {
		return cancelable;
	}
	public String getPayable() {
		return payable;
	}
	public void setCancelable(String cancelable) {
		this.cancelable = cancelable;
	}
	public void setPayable(String payable) {
		this.payable = payable;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes 19 values, 13 strings and 6 ints, in a fixed order that createFromParcel reads back
	 * one for one. Reg_class, reg_cost, card_id, card_no, card_money and prompt_array are not
	 * written, so after a Parcel round trip they are null on the receiving side, while a
	 * Serializable copy keeps them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appointment_guid);
		dest.writeString(doctor_name);
		dest.writeString(doctor_title);
		dest.writeString(time);
		dest.writeString(patient_name);
		dest.writeString(patient_mobile);
		dest.writeString(telephone);
		dest.writeInt(patient_gender);
		dest.writeString(department_name);
		dest.writeInt(can_curr_day_pay);
		dest.writeInt(payment_status);
		dest.writeInt(finished);
		dest.writeInt(card_delete);
		dest.writeInt(pay_status);
		dest.writeString(pay_status_text);
		dest.writeString(cancel_tips);
		dest.writeString(reg_cost_text);
		dest.writeString(cancelable);
		dest.writeString(payable);
	}
	
	/**
	 * Builds the object with the default constructor and assigns the private fields directly. Any
	 * field added to writeToParcel must be read here at the same position, or every later read
	 * shifts and picks up the wrong value.
	 */
	public static final Parcelable.Creator<AppointmentDetail> CREATOR = new Parcelable.Creator<AppointmentDetail>() {

		@Override
		public AppointmentDetail createFromParcel(Parcel source) {
			AppointmentDetail bs = new AppointmentDetail();
			bs.appointment_guid = source.readString();
			bs.doctor_name = source.readString();
			bs.doctor_title = source.readString();
			bs.time = source.readString();
			bs.patient_name = source.readString();
			bs.patient_mobile = source.readString();
			bs.telephone = source.readString();
			bs.patient_gender = source.readInt();
			bs.department_name = source.readString();
			bs.can_curr_day_pay = source.readInt();
			bs.payment_status = source.readInt();
			bs.finished = source.readInt();
			bs.card_delete = source.readInt();
			bs.pay_status = source.readInt();
			bs.pay_status_text = source.readString();
			bs.cancel_tips = source.readString();
			bs.reg_cost_text = source.readString();
			bs.cancelable = source.readString();
			bs.payable = source.readString();			
			return bs;
		}

		@Override
		public AppointmentDetail[] newArray(int size) {
			return new AppointmentDetail[size];
		}
	};
}
