/*
 * Holds a patient's basic details and carries them between Android components as a Parcelable.
 * Each string getter turns a null or empty field into "" and stores it back, and the two list
 * getters substitute an immutable empty list, so getters never return null but a read can change
 * the fields. The parcel constructor reads in exactly the order writeToParcel writes, and
 * subclasses append their own fields after these. equals and hashCode use gender and the six
 * strings, not the lists.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * @类描述 : 处方模块患者信息类
 */
public class PatientBasicInfo implements Parcelable {

    /**
     * isHaveChronicDiseaseCard tests only for this value, so "1", null or any other string all
     * read as no card.
     */
    public static final String TAG_HAVE_CHRONIC_DISEASE_CARD = "0";		// 有公共卫生系统慢性病人登记卡
    public static final String TAG_NO_CHRONIC_DISEASE_CARD = "1";		// 无公共卫生系统慢性病人登记卡

    protected String name;				// 姓名
    protected int gender;               // 性别(0未设置|1男|2女)
    protected String mobile;			// 联系电话
    protected String card_no;			// 身份证号码
    protected String address;			// 所在地区
    protected String has_chronic_disease;// 是否有公共卫生系统慢性病人登记卡
    protected String chronic_disease;    // 公共卫生系统慢性病
    protected List<ChronicDiseaseInfo> chronic_disease_list;  // 慢性病人登记卡信息列表

	/**
	 * 患者所在地区信息列表
	 */
	protected List<FirstLevelAddress> address_list;

	public String getName() {
		// TextUtils.isEmpty is true for both null and "", so the field is written back as "" and
		// later equals and hashCode calls see "" instead of null; for example, a name of null and
		// another instance's name of "" compare unequal until getName is called on the first.
		if(TextUtils.isEmpty(name)){
			name = "";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCard_no() {
	    if(TextUtils.isEmpty(card_no)){
	        card_no = "";
	    }
		return card_no;
	}

	public void setCard_no(String cardNo) {
		this.card_no = cardNo;
	}

	public String getAddress() {
		if(TextUtils.isEmpty(address)){
			address = "";
		}
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHas_chronic_disease() {
	    if(TextUtils.isEmpty(has_chronic_disease)){
	        has_chronic_disease = "";
	    }
		return has_chronic_disease;
	}

	public void setHas_chronic_disease(String hasChronicDisease) {
		this.has_chronic_disease = hasChronicDisease;
	}

	/**
	 * 患者是否有公共卫生系统慢性病人登记卡
	 * @return true 是
	 */
	public boolean isHaveChronicDiseaseCard() {
		// The constant is never null, so a null or empty field gives false here rather than
		// matching.
		return TextUtils.equals(TAG_HAVE_CHRONIC_DISEASE_CARD, has_chronic_disease);
	}

    public String getChronic_disease() {
        if(TextUtils.isEmpty(chronic_disease)){
            chronic_disease = "";
        }
        return chronic_disease;
    }

    public void setChronic_disease(String chronicDisease) {
        this.chronic_disease = chronicDisease;
    }

    public List<ChronicDiseaseInfo> getChronic_disease_list() {
        // Collections.emptyList is immutable, so adding to the list returned here throws
        // UnsupportedOperationException until a mutable list is set.
        if(chronic_disease_list == null){
            chronic_disease_list = Collections.emptyList();
        }
        return chronic_disease_list;
    }

    public void setChronic_disease_list(List<ChronicDiseaseInfo> chronicDiseaseList) {
        this.chronic_disease_list = chronicDiseaseList;
    }

	public List<FirstLevelAddress> getAddress_list() {
        if(address_list == null){
            address_list = Collections.emptyList();
        }
		return address_list;
	}

	public void setAddress_list(List<FirstLevelAddress> addressList) {
	    if(address_list == null){
	        address_list = Collections.emptyList();
	    }
		address_list = addressList;
	}

	public PatientBasicInfo() {
		super();
	}

    public String getMobile() {
        if(TextUtils.isEmpty(mobile)){
            mobile = "";
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel format: the parcel constructor below reads the same nine
		// values in the same sequence, and a subclass writes its own fields only after calling
		// this.
		dest.writeString(this.name);
		dest.writeInt(this.gender);
		dest.writeString(this.mobile);
		dest.writeString(this.card_no);
		dest.writeString(this.address);
		dest.writeString(this.has_chronic_disease);
		dest.writeString(this.chronic_disease);
		dest.writeTypedList(this.chronic_disease_list);
		dest.writeTypedList(this.address_list);
	}

	protected PatientBasicInfo(Parcel in) {
		this.name = in.readString();
		this.gender = in.readInt();
		this.mobile = in.readString();
		this.card_no = in.readString();
		this.address = in.readString();
		this.has_chronic_disease = in.readString();
		this.chronic_disease = in.readString();
		// Each element is rebuilt through its type's CREATOR; a list that was null when written
		// comes back null, and the getters then supply an empty list.
		this.chronic_disease_list = in.createTypedArrayList(ChronicDiseaseInfo.CREATOR);
		this.address_list = in.createTypedArrayList(FirstLevelAddress.CREATOR);
	}

	public static final Parcelable.Creator<PatientBasicInfo> CREATOR = new Parcelable.Creator<PatientBasicInfo>() {
		@Override
		public PatientBasicInfo createFromParcel(Parcel source) {
			return new PatientBasicInfo(source);
		}

		@Override
		public PatientBasicInfo[] newArray(int size) {
			return new PatientBasicInfo[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass instead of using instanceof means a PatientBasicInfo never equals a
		// PrescriptionPatientInfo holding the same fields.
		if (o == null || getClass() != o.getClass()) return false;

		PatientBasicInfo that = (PatientBasicInfo) o;

		if (gender != that.gender) return false;
		if (!TextUtils.equals(name, that.name)) return false;
		if (!TextUtils.equals(mobile, that.mobile)) return false;
		if (!TextUtils.equals(card_no, that.card_no)) return false;
		if (!TextUtils.equals(address, that.address)) return false;
		if (!TextUtils.equals(has_chronic_disease, that.has_chronic_disease)) return false;
		return TextUtils.equals(chronic_disease, that.chronic_disease);

	}

	@Override
	public int hashCode() {
		// Hash with multiplier 31 over the same seven fields that equals checks, null adding 0, so
		// equal objects hash alike.
		int result = name == null ? 0 : name.hashCode();
		result = 31 * result + gender;
		result = 31 * result + (mobile == null ? 0 : mobile.hashCode());
		result = 31 * result + (card_no == null ? 0 : card_no.hashCode());
		result = 31 * result + (address == null ? 0 : address.hashCode());
		result = 31 * result + (has_chronic_disease == null ? 0 : has_chronic_disease.hashCode());
		result = 31 * result + (chronic_disease == null ? 0 : chronic_disease.hashCode());
		return result;
	}
}
