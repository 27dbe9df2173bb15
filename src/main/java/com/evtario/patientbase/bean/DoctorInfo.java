/*
 * Holds one doctor's profile: names, hospital, title, avatar, two GUID fields, chat accounts,
 * consultation counts, medals, friend flags and consultation services. The model moves three ways:
 * Java serialization, an Android Parcel, and a local table reached through DoctorInfoDB.
 * parseDoctorInfo fills a new instance from the first cursor row. updateDoctorInfo writes an
 * instance back by updating the row keyed by its guid, and inserts a row when nothing was updated.
 * The database path covers only ten of the fields. Counts, medals, services, easemob_user,
 * xbkp_user, regServiceClass and hasRegistration travel only through serialization or the parcel.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.patientbase.db.DoctorInfoDB;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表的model
 */

public class DoctorInfo implements Serializable, Parcelable {

    /**
     * Fixes the serialized form's version so that Java serialization accepts instances written
     * before unrelated code changes; change it only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 3158247895968250214L;
    private String doctor_name;
    private String hospital_name;
    private String title;
    private String department_name;
    private String avatar;
    /**
     * doctor_guid and guid both identify the doctor; getUserGuid chooses between them, while the
     * database path reads and writes only guid.
     */
    private String doctor_guid;
    private String guid;
    private String easemob_user;
    private String skill;
    private String introduction;
    //问诊count
    private String consultation;
    /**
     * Counts and rates are kept as strings as received, so callers must parse them and cope with
     * null or non-numeric text.
     */
    private String count;
    private String answer_rate;
    private String medal_count;
    private List<MedalInfo> medal_info;

    /**
     * Both flags are stored as 1 or 0 in the database and as a byte in the parcel.
     */
    private boolean friend;
    private boolean apply_friend;
    private String xbkp_user;

    private List<ConsultationServiceInfo> consultation_service;

    private String regServiceClass;

    /**
     * Kept as an int rather than a boolean; its accessor is named hasRegistration() without a get
     * prefix.
     */
    private int hasRegistration;

    public List<MedalInfo> getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(List<MedalInfo> medal_info) {
        this.medal_info = medal_info;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Returns the stored value passed through EvtarioHttpRequestUtil.getFullAvatarUrl, not the raw
     * field, so a get-then-set round trip stores the expanded form.
     */
    public String getAvatar() {
        return EvtarioHttpRequestUtil.getFullAvatarUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEasemob_user() {
        return easemob_user;
    }

    public void setEasemob_user(String easemob_user) {
        this.easemob_user = easemob_user;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getConsultation() {
        return consultation;
    }

    public void setConsultation(String consultation) {
        this.consultation = consultation;
    }

    public String getAnswer_rate() {
        return answer_rate;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    public String getMedal_count() {
        return medal_count;
    }

    public void setMedal_count(String medal_count) {
        this.medal_count = medal_count;
    }

    public int hasRegistration() {
        return hasRegistration;
    }

    public void setHasRegistration(int hasRegistration) {
        this.hasRegistration = hasRegistration;
    }

    //获取用户GUID,优先doctor_guid,其次guid
    public String getUserGuid() {

        // Returns doctor_guid when it is non-empty. Otherwise it returns guid, or "" when both are
        // null or empty, so the result is never null. Example: doctor_guid null and guid "g1"
        // gives "g1"; doctor_guid "d1" gives "d1" whatever guid holds.
        if (TextUtils.isEmpty(getDoctor_guid())) {
            return TextUtils.isEmpty(getGuid()) ? "" : getGuid();
        } else {
            return getDoctor_guid();
        }

    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public boolean isApply_friend() {
        return apply_friend;
    }

    public void setApply_friend(boolean apply_friend) {
        this.apply_friend = apply_friend;
    }

    public List<ConsultationServiceInfo> getConsultation_service() {
        return consultation_service;
    }

    public void setConsultation_service(List<ConsultationServiceInfo> consultation_service) {
        this.consultation_service = consultation_service;
    }

    /**
     * Reads only the first row of the cursor and returns null for a null cursor or an empty
     * result. The cursor is closed before returning in both the empty and the filled case, so
     * callers must not use it afterwards. The context argument is not used.
     */
    public static DoctorInfo parseDoctorInfo(Context context, Cursor cursor) {
        DoctorInfo info = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                info = new DoctorInfo();
                // The DOCTOR_GUID column fills guid, not doctor_guid, which mirrors
                // updateDoctorInfo writing getGuid into that same column.
                info.setGuid(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_GUID
                                        .getName())));
                info.setDoctor_name(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_NAME
                                        .getName())));
                info.setHospital_name(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME
                                        .getName())));
                info.setTitle(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_TITLE
                                        .getName())));
                info.setDepartment_name(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME
                                        .getName())));
                // The column holds whatever updateDoctorInfo wrote, which is the value getAvatar
                // returned, so the expanded form is what gets stored here.
                info.setAvatar(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_AVATAR
                                        .getName())));
                info.setSkill(cursor.getString(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_SKILL
                                .getName())));
                info.setIntroduction(cursor.getString(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION
                                .getName())));

                // Only a stored value of exactly 1 yields true; 0, any other number, or a NULL
                // column (read by getInt as 0) yields false.
                info.setFriend(cursor.getInt(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_FRIEND
                                .getName())) == 1);
                info.setApply_friend(cursor
                        .getInt(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND
                                        .getName())) == 1);
            }
            // Runs whether or not a row was found, so the method always consumes the cursor it is
            // given.
            cursor.close();
        }

        return info;
    }


    /**
     * 更新 doctorInfo
     */
    public static void updateDoctorInfo(Context context, DoctorInfo info) {


        // A null info is silently ignored: nothing is written and no error is raised.
        if (null != info) {
            final ContentValues v = new ContentValues();
            // The key column takes getGuid, not getUserGuid, so an instance with only doctor_guid
            // set is stored under a null key.
            v.put(DoctorInfoDB.Columns.DOCTOR_GUID.getName(), info.getGuid());
            // Stores the value returned by getAvatar, not the raw field.
            v.put(DoctorInfoDB.Columns.DOCTOR_AVATAR.getName(),
                    info.getAvatar());//头像
            v.put(DoctorInfoDB.Columns.DOCTOR_NAME.getName(),
                    info.getDoctor_name());//医生姓名
            v.put(DoctorInfoDB.Columns.DOCTOR_TITLE.getName(),
                    info.getTitle());//职位
            v.put(DoctorInfoDB.Columns.DOCTOR_SKILL.getName(),
                    info.getSkill());//技能
            v.put(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION.getName(),
                    info.getIntroduction());
            v.put(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME.getName(),
                    info.getHospital_name());//医院名
            v.put(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME.getName(),
                    info.getDepartment_name());
            //是否是好友
            v.put(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), info.isFriend() ? 1 : 0);
            // 申请添加我为好友
            v.put(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(),
                    info.isApply_friend() ? 1 : 0);

            // Acts as an upsert. It first updates rows matching guid, and only when zero rows
            // change does it insert the same values. With a guid already present the count is at
            // least 1 and no duplicate row is added.
            DoctorInfoDB db = DoctorInfoDB.getInstance(context);
            int updateCount = db.update(info.getGuid(), v);
            if (updateCount <= 0) {
                db.insert(v);
            }

        }

    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    public String getRegServiceClass() {
        return regServiceClass;
    }

    public void setRegServiceClass(String regServiceClass) {
        this.regServiceClass = regServiceClass;
    }

    public DoctorInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout: ten strings, two flag bytes, the int, five
        // strings, the medal list, a string and the service list. The Parcel constructor must read
        // in exactly this order or every later field shifts.
        dest.writeString(this.doctor_name);
        dest.writeString(this.hospital_name);
        dest.writeString(this.title);
        dest.writeString(this.department_name);
        dest.writeString(this.avatar);
        dest.writeString(this.doctor_guid);
        dest.writeString(this.guid);
        dest.writeString(this.easemob_user);
        dest.writeString(this.skill);
        dest.writeString(this.introduction);
        // Booleans are packed as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.friend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.apply_friend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hasRegistration);
        dest.writeString(this.xbkp_user);
        dest.writeString(this.count);
        dest.writeString(this.consultation);
        dest.writeString(this.answer_rate);
        dest.writeString(this.medal_count);
        // Typed lists are written through each element's own Parcelable form, so MedalInfo and
        // ConsultationServiceInfo must keep their layouts in step as well.
        dest.writeTypedList(this.medal_info);
        dest.writeString(this.regServiceClass);
        dest.writeTypedList(this.consultation_service);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. FamilyDoctorInfo calls this
     * constructor first and then reads its own fields after the ones read here.
     */
    protected DoctorInfo(Parcel in) {
        this.doctor_name = in.readString();
        this.hospital_name = in.readString();
        this.title = in.readString();
        this.department_name = in.readString();
        this.avatar = in.readString();
        this.doctor_guid = in.readString();
        this.guid = in.readString();
        this.easemob_user = in.readString();
        this.skill = in.readString();
        this.introduction = in.readString();
        this.friend = in.readByte() != 0;
        this.apply_friend = in.readByte() != 0;
        this.hasRegistration = in.readInt();
        this.xbkp_user = in.readString();
        this.count = in.readString();
        this.consultation = in.readString();
        this.answer_rate = in.readString();
        this.medal_count = in.readString();
        // Builds new ArrayList instances through each element type's CREATOR, so the rebuilt lists
        // are separate objects from the sender's lists.
        this.medal_info = in.createTypedArrayList(MedalInfo.CREATOR);
        this.regServiceClass = in.readString();
        this.consultation_service = in.createTypedArrayList(ConsultationServiceInfo.CREATOR);
    }

    /**
     * Used by Android to rebuild DoctorInfo from a parcel. Subclasses need their own CREATOR, or
     * their extra fields are never read.
     */
    public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            return new DoctorInfo(source);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };
}
