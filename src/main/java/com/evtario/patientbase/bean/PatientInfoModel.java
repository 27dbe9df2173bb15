/*
 * Extends PatientBasicInfo with the patient's guid, birthdate, avatar path, ID card, residence,
 * audit, age, birthday text, referral data and a display flag, and can be passed on by Java
 * serialization or through a Parcel. writeToParcel writes the superclass fields first and then
 * this class's fields, and the Parcel constructor reads them back in that same order, so both must
 * change together. parseDoctorModel builds an instance from the first row of a MyInfoDB cursor.
 * Equality and hashing use only name, gender and age, so two records that differ in guid or ID
 * card still compare equal.
 */
package com.evtario.patientbase.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.bean.PatientBasicInfo;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.db.MyInfoDB;

import java.io.Serializable;

public class PatientInfoModel extends PatientBasicInfo implements Parcelable, Serializable {


    private static final long serialVersionUID = 4608140308060096358L;
    private String guid;

    private TimeInfo birthdate;

    private String avatar;//头像地址

    private String id_card;
    private String residence;
    private String audit;
    private int age;
    private String brithdayStr;
    private String referral;
    private int referral_status;
    private String patient_show_new;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Name and gender live in protected fields of PatientBasicInfo; these overrides read and write
     * super.name and super.gender directly and keep no copy here.
     */
    @Override
    public String getName() {
        return super.name;
    }

    @Override
    public void setName(String name) {
        super.name = name;
    }

    @Override
    public int getGender() {
        return super.gender;
    }

    @Override
    public void setGender(int gender) {
        super.gender = gender;
    }

    /**
     * On every read, the stored avatar value is passed through
     * EvtarioHttpRequestUtil.getFullAvatarUrl, while setAvatar and writeToParcel work with the raw
     * stored value, so getAvatar's result may differ from what was given to setAvatar.
     */
    public String getAvatar() {
        return EvtarioHttpRequestUtil.getFullAvatarUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public TimeInfo getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(TimeInfo birthdate) {
        this.birthdate = birthdate;
    }

    public String getReferral() {
        return referral;
    }

    public int getReferral_status() {
        return referral_status;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public void setReferral_status(int referral_status) {
        this.referral_status = referral_status;
    }

    public String getPatient_show_new() {
        return patient_show_new;
    }

    public void setPatient_show_new(String patient_show_new) {
        this.patient_show_new = patient_show_new;
    }

    /**
     * Returns true only when patient_show_new is exactly "0"; null, "1" or any other text gives
     * false.
     */
    public boolean isShowNewEditMineDetail() {
        return TextUtils.equals("0", patient_show_new);
    }


    /**
     * 复制传入对象的基本资料字段到一个新对象
     */
    public PatientInfoModel clone(PatientInfoModel model) {
        // Reads only the argument and never this. It returns a new object that holds age, audit,
        // birthdate, gender, id_card, name, residence and mobile, while guid, avatar, brithdayStr,
        // referral, referral_status and patient_show_new stay null or 0. The new object shares the
        // same TimeInfo birthdate instance as the argument.
        PatientInfoModel tmpMode = new PatientInfoModel();
        tmpMode.age = model.age;
        tmpMode.audit = model.audit;
        tmpMode.birthdate = model.birthdate;
        tmpMode.gender = model.gender;
        tmpMode.id_card = model.id_card;
        tmpMode.name = model.name;
        tmpMode.residence = model.residence;
        tmpMode.mobile = model.mobile;
        return tmpMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass instance with the same name, gender
        // and age compares equal.
        if (!(o instanceof PatientInfoModel)) return false;

        PatientInfoModel model = (PatientInfoModel) o;

        return age == model.age &&
                gender == model.gender &&
                TextUtils.equals(name, model.name);
    }

    @Override
    public int hashCode() {
        // hashCode uses the same three fields as equals, so equal objects get equal hashes. For
        // example, name "A" (hash 65), gender 1 and age 30 give (65*31+1)*31+30 = 62526.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + gender;
        result = 31 * result + age;
        return result;
    }



    public static PatientInfoModel parseDoctorModel(Cursor c) {
        // A null cursor returns null and nothing is closed. A cursor with no rows also returns
        // null, but it is closed first.
        if (c == null) {
            return null;
        }
        PatientInfoModel user = null;
        if (c.moveToFirst()) {
            user = new PatientInfoModel();
            // Only the first row is read. The BIRTHDATE column is stored as text in brithdayStr,
            // so the TimeInfo birthdate field stays null, and guid comes from the USER_GUID
            // column. The cursor is closed afterwards, so callers must not reuse it.
            user.setAge(c.getInt(c.getColumnIndex(MyInfoDB.Columns.AGE.getName())));
            user.setAudit(c.getString(c.getColumnIndex(MyInfoDB.Columns.AUDIT.getName())));
            user.setAvatar(c.getString(c.getColumnIndex(MyInfoDB.Columns.AVATAR.getName())));
            user.setBrithdayStr(c.getString(c.getColumnIndex(MyInfoDB.Columns.BIRTHDATE.getName())));
            user.setGender(c.getInt(c.getColumnIndex(MyInfoDB.Columns.GENDER.getName())));
            user.setGuid(c.getString(c.getColumnIndex(MyInfoDB.Columns.USER_GUID.getName())));
            user.setId_card(c.getString(c.getColumnIndex(MyInfoDB.Columns.ID_CARD.getName())));
            user.setMobile(c.getString(c.getColumnIndex(MyInfoDB.Columns.MOBILE.getName())));
            user.setName(c.getString(c.getColumnIndex(MyInfoDB.Columns.PATIENT_NAME.getName())));
            user.setResidence(c.getString(c.getColumnIndex(MyInfoDB.Columns.RESIDENCE.getName())));
            user.setReferral(c.getString(c.getColumnIndex(MyInfoDB.Columns.REFERRAL.getName())));
            user.setReferral_status(c.getInt(c.getColumnIndex(MyInfoDB.Columns.REFERRAL_STATUS.getName())));
        }
        c.close();
        return user;
    }

    public String getBrithdayStr() {
        return brithdayStr;
    }

    public void setBrithdayStr(String brithdayStr) {
        this.brithdayStr = brithdayStr;
    }



    public PatientInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first; the Parcel constructor calls super(in) first so that it
        // reads them back from the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.guid);
        dest.writeParcelable(this.birthdate, flags);
        dest.writeString(this.avatar);
        dest.writeString(this.id_card);
        dest.writeString(this.residence);
        dest.writeString(this.audit);
        dest.writeInt(this.age);
        dest.writeString(this.brithdayStr);
        dest.writeString(this.referral);
        dest.writeInt(this.referral_status);
        dest.writeString(this.patient_show_new);
    }

    protected PatientInfoModel(Parcel in) {
        super(in);
        this.guid = in.readString();
        // Passing TimeInfo's class loader lets the Parcel rebuild the object that writeParcelable
        // wrote; a null birthdate comes back as null.
        this.birthdate = in.readParcelable(TimeInfo.class.getClassLoader());
        this.avatar = in.readString();
        this.id_card = in.readString();
        this.residence = in.readString();
        this.audit = in.readString();
        this.age = in.readInt();
        this.brithdayStr = in.readString();
        this.referral = in.readString();
        this.referral_status = in.readInt();
        this.patient_show_new = in.readString();
    }

    public static final Creator<PatientInfoModel> CREATOR = new Creator<PatientInfoModel>() {
        @Override
        public PatientInfoModel createFromParcel(Parcel source) {
            return new PatientInfoModel(source);
        }

        @Override
        public PatientInfoModel[] newArray(int size) {
            return new PatientInfoModel[size];
        }
    };
}
