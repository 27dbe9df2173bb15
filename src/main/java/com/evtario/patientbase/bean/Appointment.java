/*
 * Appointment record that can travel both as Serializable and as Parcelable. Its fields have plain
 * getters and setters. The parcel form writes twenty values in a fixed order that CREATOR reads
 * back in the same order. Identity rests on guid alone: equals and hashCode both use it, so two
 * instances with the same guid count as one in sets and maps, whatever their other fields hold.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class Appointment implements Serializable , Parcelable{
    
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized before the
     * change unreadable.
     */
    private static final long serialVersionUID = 3696048349993158189L;
    
    /***
     * 支付成功
     */
    public static final int STATUS_PAID = 1;
    
    /**
     * 可以支付
     */
    public static final int STATUS_CAN_PAY = 1;
    
    /**
     * 等待支付
     */
    public static final int STATUS_NEED_PAY = 0;
    
    /**
     * 不能支付
     */
    public static final int STATUS_CAN_NOT_PAY = 0;
    
    /**
     * 等待审核
     */
    public static final int STATUS_WAITINT = 0;
    
    /**
     * 已通过
     */
    public static final int STATUS_PASS = 1;
    
    /**
     * 未通过
     */
    public static final int STATUS_UNPASS = 2;
    
    /**
     * 已取消
     */
    public static final int STATUS_ALREADY_CANCEL = 3;
    
    /**
     * 已删除
     */
    public static final int STATUS_ALREADY_DELETE = 4;
    
    /**
     * <默认构造函数>
     */
    public Appointment()
    {
    }

    /**
     * 预约guid
     */
    private String guid;
    
    /**
     * 科室名称
     */
    private String department_name;
    
    /**
     * 医生名称
     */
    private String doctor_name;
    
    /**
     * 预约人名称
     */
    private String patient_name;
    
    /**
     * 诊所地址
     */
    private String address;
    
    /**
     * 医生guid
     */
    private String doctor_guid;
    
    /**
     * 预约人guid
     */
    private String patient_guid;
    
    /**
     * 称谓
     */
    private String doctor_title;
    
    /**
     * 时段
     */
    private String event_name;
    
    /**
     * 预约状态
     */
    private String status_name;
    
    /**
     * 预约状态
     */
    private int status;
    
    /**
     * 备注
     */
    private String memo;
    
    /**
     * 时间
     */
    private String time;
    
    /**
     * 手机号
     */
    private String patient_mobile;
    
    /**
     * 预约人性别
     */
    private int patient_gender;
    
    /**
     * id
     */
    private String id;
    
    private String type;
    
    
    public String getType()
    {
        return type;
    }

    
    public void setType(String type)
    {
        this.type = type;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getPatient_mobile()
    {
        return patient_mobile;
    }

    public void setPatient_mobile(String patient_mobile)
    {
        this.patient_mobile = patient_mobile;
    }

    public String getDepartment_name()
    {
        return department_name;
    }


    public void setDepartment_name(String department_name)
    {
        this.department_name = department_name;
    }


    public String getAddress()
    {
        return address;
    }


    public void setAddress(String address)
    {
        this.address = address;
    }


    public int getStatus()
    {
        return status;
    }


    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getGuid()
    {
        return guid;
    }


    public void setGuid(String guid)
    {
        this.guid = guid;
    }


    public String getDoctor_name()
    {
        return doctor_name;
    }


    public void setDoctor_name(String doctor_name)
    {
        this.doctor_name = doctor_name;
    }


    public String getPatient_name()
    {
        return patient_name;
    }


    public void setPatient_name(String patient_name)
    {
        this.patient_name = patient_name;
    }


    public String getDoctor_guid()
    {
        return doctor_guid;
    }


    public void setDoctor_guid(String doctor_guid)
    {
        this.doctor_guid = doctor_guid;
    }


    public String getPatient_guid()
    {
        return patient_guid;
    }


    public void setPatient_guid(String patient_guid)
    {
        this.patient_guid = patient_guid;
    }


    public String getDoctor_title()
    {
        return doctor_title;
    }


    public void setDoctor_title(String doctor_title)
    {
        this.doctor_title = doctor_title;
    }


    public String getEvent_name()
    {
        return event_name;
    }


    public void setEvent_name(String event_name)
    {
        this.event_name = event_name;
    }


    public String getStatus_name()
    {
        return status_name;
    }


    public void setStatus_name(String status_name)
    {
        this.status_name = status_name;
    }


    public String getMemo()
    {
        return memo;
    }


    public void setMemo(String memo)
    {
        this.memo = memo;
    }


    public String getTime()
    {
        return time;
    }


    public void setTime(String time)
    {
        this.time = time;
    }

    public int getPatient_gender()
    {
        return patient_gender;
    }

    public void setPatient_gender(int patient_gender)
    {
        this.patient_gender = patient_gender;
    }
    
	/**
	 * Declared after the getters but still part of the parcel layout, as the seventeenth value.
	 */
	private String doctor_avatar;

	public String getDoctor_avatar() {
		return doctor_avatar;
	}

	public void setDoctor_avatar(String doctor_avatar) {
		this.doctor_avatar = doctor_avatar;
	}
	
	/**
	 * 是否可支付
	 */
	private int can_curr_day_pay;

	public int getCan_curr_day_pay() {
		return can_curr_day_pay;
	}

	public void setCan_curr_day_pay(int can_curr_day_pay) {
		this.can_curr_day_pay = can_curr_day_pay;
	}
	
	/**
	 * 支付状态
	 */
	private int payment_status;

	public int getPayment_status() {
		return payment_status;
	}

	public void setPayment_status(int payment_status) {
		this.payment_status = payment_status;
	}
	
	/**
	 * 写入parcel;
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Twenty values in this exact order; createFromParcel reads them in the same sequence, so
		// a new field has to be added at the same position on both sides.
		dest.writeString(id);
		dest.writeString(guid);
		dest.writeString(doctor_name);
		dest.writeString(time);
		dest.writeString(address);
		dest.writeString(doctor_guid);
		dest.writeString(patient_guid);
		dest.writeString(doctor_title);
		dest.writeString(event_name);
		dest.writeString(status_name);
		dest.writeString(patient_name);
		dest.writeString(memo);
		dest.writeString(patient_mobile);
		// patient_gender is an int among strings, so the reader must call readInt at the
		// fourteenth position or every later value shifts.
		dest.writeInt(patient_gender);
		dest.writeString(type);
		dest.writeString(department_name);
		dest.writeString(doctor_avatar);
		// The three int status fields close the layout.
		dest.writeInt(status);
		dest.writeInt(can_curr_day_pay);
		dest.writeInt(payment_status);
	}
	
	/**
	 * 返回describeContents
	 */
	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}
	
	 @Override
	    public boolean equals(Object obj)
	    {
	        boolean b = false;
	        // Anything that is not an Appointment, null included, is unequal.
	        if(obj instanceof Appointment)
	        {
	        	Appointment m = (Appointment)obj;
	            // TextUtils.equals treats two null guids as equal, so two instances without a guid
	            // compare equal.
	            if(TextUtils.equals(m.getGuid(), this.getGuid()))
	            {
	                b = true;
	            }
	        }
	        return b;
	    }
	    
	    @Override
	    public int hashCode()
	    {
	    	String guid = getGuid();
	        // A null guid hashes to 0, in line with equals matching two null guids.
	        return guid == null ? 0: guid.hashCode();
	    }
	
	/**
	 * Builds through the default constructor and sets the private fields directly, which works
	 * because CREATOR is inside the class.
	 */
	public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {

		@Override
		public Appointment createFromParcel(Parcel source) {
			Appointment app = new Appointment();
			
			// Reads mirror writeToParcel one for one; for example, the second read is guid because
			// guid is written second.
			app.id = source.readString();
			app.guid = source.readString();
			app.doctor_name = source.readString();
			app.time = source.readString();
			app.address = source.readString();
			app.doctor_guid = source.readString();
			app.patient_guid = source.readString();
			app.doctor_title = source.readString();
			app.event_name = source.readString();
			app.status_name = source.readString();
			app.patient_name = source.readString();
			app.memo = source.readString();
			app.patient_mobile = source.readString();
			// This readInt matches the writeInt of patient_gender.
			app.patient_gender = source.readInt();
			app.type = source.readString();
			app.department_name = source.readString();
			app.doctor_avatar = source.readString();
			// The last three reads are ints: status, can_curr_day_pay and payment_status.
			app.status = source.readInt();
			app.can_curr_day_pay = source.readInt();
			app.payment_status = source.readInt();
			
			return app;
		}

		@Override
		public Appointment[] newArray(int size) {
			// Array factory that Parcelable.Creator requires for parcel arrays.
			return new Appointment[size];
		}
	};
}
