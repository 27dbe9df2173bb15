/*
 * Models one bookable schedule slot for a doctor: date, weekday, time, clinic class, fee and
 * counts, plus flags for whether booking is allowed and whether this is the current slot. It
 * travels between components by Java serialization or by Parcel. A Parcel stores no field names,
 * so the hand-written writeToParcel and CREATOR must handle all thirteen fields in the same order
 * with the same encodings.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DoctorSchedule implements Serializable, Parcelable {

	private static final long serialVersionUID = 855825045916347186L;
	private String infoId;// : 排版信息id(挂号时需要)
	private String deptIdFromHIS; // : 某个科室的code(挂号时需要)
	private int regTimeType;//	预约类型
	private String regDate;//: 号源日期
	private String regWeekDay;//: 号源星期
	private String regTime;//: 号源时间
	/**
	 * Elsewhere in this package this is only tested for emptiness; when it is non-empty, the views
	 * and text helpers show regClass.
	 */
	private String regServiceType;
	private String regClass;//: 门诊类型
	private String regCost;//: 费用
	private boolean available;// 如果为true，表示可以预约，false表示无预约权限
	private boolean isCurrent; // 是否当前号源
	private String regNum;
	private String regNumText; //医院排班中的号源数量/总量

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getDeptIdFromHIS() {
		return deptIdFromHIS;
	}

	public void setDeptIdFromHIS(String deptIdFromHIS) {
		this.deptIdFromHIS = deptIdFromHIS;
	}

	public int getRegTimeType() {
		return regTimeType;
	}

	public void setRegTimeType(int regTimeType) {
		this.regTimeType = regTimeType;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getRegServiceType() {
		return regServiceType;
	}

	public void setRegServiceType(String regServiceType) {
		this.regServiceType = regServiceType;
	}

	public String getRegClass() {
		return regClass;
	}

	public void setRegClass(String regClass) {
		this.regClass = regClass;
	}

	public String getRegCost() {
		return regCost;
	}

	public void setRegCost(String regCost) {
		this.regCost = regCost;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	
	public String getRegWeekDay() {
		return regWeekDay;
	}

	public void setRegWeekDay(String regWeekDay) {
		this.regWeekDay = regWeekDay;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public String getRegNum() {
		return regNum;
	}

	public void setRegNum(String regNum) {
		this.regNum = regNum;
	}

	public String getRegNumText() {
		return regNumText;
	}

	public void setRegNumText(String regNumText) {
		this.regNumText = regNumText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here differs from the field declaration order. CREATOR mirrors it step for
	 * step, so a new field must go in at the same position on both sides or every later read
	 * shifts.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(regDate);
		dest.writeString(regServiceType);
		dest.writeString(regCost);
		dest.writeString(regTime);
		dest.writeString(deptIdFromHIS);
		dest.writeInt(regTimeType);
		dest.writeString(regWeekDay);
		// isCurrent is stored inverted, 0 for true and 1 for false, and CREATOR reads 0 as true,
		// so the flag round-trips correctly. Changing only one side would flip it.
		dest.writeInt(isCurrent ? 0 : 1);
		dest.writeString(infoId);
		dest.writeString(regClass);
		dest.writeString(regNum);
		dest.writeString(regNumText);
		// available uses the usual encoding, 1 for true, and CREATOR treats any non-zero value as
		// true.
		dest.writeInt(available ? 1 : 0);
	}

	public static final Creator<DoctorSchedule> CREATOR = new Creator<DoctorSchedule>() {
		@Override
		public DoctorSchedule createFromParcel(Parcel source) {
			// Builds with the implicit no-arg constructor and assigns the private fields directly,
			// bypassing the setters.
			DoctorSchedule bs = new DoctorSchedule();
			bs.regDate = source.readString();
			bs.regServiceType = source.readString();
			bs.regCost = source.readString();
			bs.regTime = source.readString();
			bs.deptIdFromHIS = source.readString();
			bs.regTimeType = source.readInt();
			bs.regWeekDay = source.readString();
			bs.isCurrent = (source.readInt() == 0);
			bs.infoId = source.readString();
			bs.regClass = source.readString();
			bs.regNum = source.readString();
			bs.regNumText = source.readString();
			bs.available = (source.readInt() != 0);
			return bs;
		}

		@Override
		public DoctorSchedule[] newArray(int size) {
			return new DoctorSchedule[size];
		}
	};
}
