/*
 * Models a hospital for three uses: Java serialization, Android parceling between screens, and a
 * local table row reached through HospitalDetailDB. parseHospitalInfo builds an instance from the
 * first cursor row. updateHospitalInfo and updateHospitalIntroduction fill a ContentValues and
 * hand it to saveRow, which updates the row with the same guid and inserts only when nothing was
 * updated. The table side covers just eight columns; hospital_guid, content and follow live only
 * in the object, its parcel and its serialized form. The parcel side writes and reads all eleven
 * fields in one fixed order.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.patientbase.db.HospitalDetailDB;

import java.io.Serializable;
import java.util.List;

/**
 * 医院信息: a hospital as the server sends it, passed between screens as "hospital_info" and
 * kept in the local hospital table by its guid.
 */
public class HospitalInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -4128830150862405378L;
    private String guid;
    /**
     * Set instead of guid where only the first page's hospital is known.
     */
    private String hospital_guid;
    private String name;
    private String image;
    private String type;
    private String grade_name;
    private String telephone;
    private String icon;
    private String introduction;
    /**
     * Parcelled as a string list; never written to or read from the table.
     */
    private List<String> content;
    /**
     * Sent through parcels as one byte, 1 for true and 0 for false.
     */
    private boolean follow;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Reads only the first row and closes the cursor; returns null for a null or empty cursor.
     */
    public static HospitalInfo parseHospitalInfo(Context context, Cursor c) {
        HospitalInfo info = null;
        if (c != null) {
            if (c.moveToFirst()) {
                // Only the eight table columns are copied; hospital_guid, content and follow keep
                // their defaults (null, null, false) in the result.
                info = new HospitalInfo();
                info.setGuid(getString(c, HospitalDetailDB.Columns.HOSPITAL_GUID));
                info.setName(getString(c, HospitalDetailDB.Columns.HOSPITAL_NAME));
                info.setImage(getString(c, HospitalDetailDB.Columns.HOSPITAL_IMAGE));
                info.setType(getString(c, HospitalDetailDB.Columns.HOSPITAL_TYPE));
                info.setGrade_name(getString(c, HospitalDetailDB.Columns.HOSPITAL_GRADE_NAME));
                info.setTelephone(getString(c, HospitalDetailDB.Columns.HOSPITAL_TELEPHONE));
                info.setIcon(getString(c, HospitalDetailDB.Columns.HOSPITAL_ICON));
                info.setIntroduction(getString(c, HospitalDetailDB.Columns.HOSPITAL_INTRODUCTION));
            }
            // Closed whether or not a row was found, so the caller must not use the cursor after
            // this call.
            c.close();
        }
        return info;
    }

    private static String getString(Cursor c, HospitalDetailDB.Columns column) {
        // Looks the column index up by name on every call, so the cursor only needs to contain the
        // named columns, in any order.
        return c.getString(c.getColumnIndex(column.getName()));
    }

    /**
     * Stores the hospital's row under its guid, inserting it when no row has that guid yet.
     */
    public static void updateHospitalInfo(Context context, HospitalInfo info) {
        if (null != info) {
            ContentValues v = new ContentValues();
            // The guid goes into the values too, so a row made by the insert fallback holds the
            // same guid that saveRow passes to update.
            v.put(HospitalDetailDB.Columns.HOSPITAL_GUID.getName(), info.getGuid());
            v.put(HospitalDetailDB.Columns.HOSPITAL_NAME.getName(), info.getName());
            v.put(HospitalDetailDB.Columns.HOSPITAL_IMAGE.getName(), info.getImage());
            v.put(HospitalDetailDB.Columns.HOSPITAL_TYPE.getName(), info.getType());
            v.put(HospitalDetailDB.Columns.HOSPITAL_GRADE_NAME.getName(), info.getGrade_name());
            v.put(HospitalDetailDB.Columns.HOSPITAL_TELEPHONE.getName(), info.getTelephone());
            v.put(HospitalDetailDB.Columns.HOSPITAL_ICON.getName(), info.getIcon());
            v.put(HospitalDetailDB.Columns.HOSPITAL_INTRODUCTION.getName(), info.getIntroduction());
            saveRow(context, info.getGuid(), v);
        }
    }

    /**
     * Stores only what the introduction screen shows: introduction, icon, grade name and name.
     */
    public static void updateHospitalIntroduction(Context context, HospitalInfo info) {
        if (null != info) {
            // Image, type and telephone are not put, so an update leaves those columns as they
            // were, and an insert creates the row without values for them.
            ContentValues v = new ContentValues();
            v.put(HospitalDetailDB.Columns.HOSPITAL_GUID.getName(), info.getGuid());
            v.put(HospitalDetailDB.Columns.HOSPITAL_INTRODUCTION.getName(), info.getIntroduction());
            v.put(HospitalDetailDB.Columns.HOSPITAL_ICON.getName(), info.getIcon());
            v.put(HospitalDetailDB.Columns.HOSPITAL_GRADE_NAME.getName(), info.getGrade_name());
            v.put(HospitalDetailDB.Columns.HOSPITAL_NAME.getName(), info.getName());
            saveRow(context, info.getGuid(), v);
        }
    }

    private static void saveRow(Context context, String guid, ContentValues v) {
        HospitalDetailDB db = HospitalDetailDB.getInstance(context);
        // A result of 0 or less is taken to mean no row has this guid, so the same values are
        // inserted instead. Example: the first save of a hospital gets 0 from update and insert
        // runs; a later save gets 1 and no insert happens.
        if (db.update(guid, v) <= 0) {
            db.insert(v);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, eleven values ending with the follow byte, must match the reads in the
        // Parcel constructor one for one; a field added on one side only shifts every later value.
        dest.writeString(this.guid);
        dest.writeString(this.hospital_guid);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.type);
        dest.writeString(this.grade_name);
        dest.writeString(this.telephone);
        dest.writeString(this.icon);
        dest.writeString(this.introduction);
        dest.writeStringList(this.content);
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
    }

    public HospitalInfo() {
    }

    protected HospitalInfo(Parcel in) {
        this.guid = in.readString();
        this.hospital_guid = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.type = in.readString();
        this.grade_name = in.readString();
        this.telephone = in.readString();
        this.icon = in.readString();
        this.introduction = in.readString();
        // createStringArrayList pairs with writeStringList and rebuilds the list as a new
        // ArrayList.
        this.content = in.createStringArrayList();
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.follow = in.readByte() != 0;
    }

    public static final Creator<HospitalInfo> CREATOR = new Creator<HospitalInfo>() {
        @Override
        public HospitalInfo createFromParcel(Parcel source) {
            return new HospitalInfo(source);
        }

        @Override
        public HospitalInfo[] newArray(int size) {
            return new HospitalInfo[size];
        }
    };
}
