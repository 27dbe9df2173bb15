/*
 * Describes one consultation service offered to a patient: its type code, display name, link url
 * and whether it is open, with its status text. The isType and isReady checks compare the raw
 * string codes against private constants, so callers never use the codes directly. It travels
 * between components as a Parcel: writeToParcel and the protected Parcel constructor handle the
 * same five strings in the same order, and CREATOR calls that constructor.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConsultationServiceInfo implements Parcelable {

    /**
     * The type codes are private, so callers test a service's kind only through the four isType
     * methods.
     */
    private static final String TYPE_FAMILY_DOCTOR = "1";//家庭医生
    private static final String TYPE_ONLINE_CONSULTATION = "2";//在线咨询
    private static final String TYPE_FACE_COUNSELING = "3";//面对面咨询
    private static final String TYPE_TELEPHONE_COUNSELING = "4";//电话咨询
    /**
     * isReady is true exactly when service_status equals this code.
     */
    private static final String STATUS_READY = "0";

    private String type;//服务类型
    private String type_text;//服务类型的名称
    private String url;//服务link里的url
    private String service_status;//0：未开通 1：已开通
    private String service_status_text;//服务的状态

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getService_status_text() {
        return service_status_text;
    }

    public void setService_status_text(String service_status_text) {
        this.service_status_text = service_status_text;
    }

    /**
     * A null type, or an unlisted code such as "5", makes all four type checks return false, so
     * callers need a fallback branch.
     */
    public boolean isTypeFamilyDoctor() {
        return TextUtils.equals(TYPE_FAMILY_DOCTOR, type);
    }

    public boolean isTypeOnlineConsultation() {
        return TextUtils.equals(TYPE_ONLINE_CONSULTATION, type);
    }

    public boolean isTypeFaceConsultation() {
        return TextUtils.equals(TYPE_FACE_COUNSELING, type);
    }

    public boolean isTypeTelephoneConsultation() {
        return TextUtils.equals(TYPE_TELEPHONE_COUNSELING, type);
    }

    /**
     * A null service_status gives false, because TextUtils.equals matches null only against null.
     */
    public boolean isReady() {
        return TextUtils.equals(STATUS_READY, service_status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. Swapping two writes would silently swap
     * those two values when the object is rebuilt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.type_text);
        dest.writeString(this.url);
        dest.writeString(this.service_status);
        dest.writeString(this.service_status_text);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public ConsultationServiceInfo() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; nulls written there come back
     * as null.
     */
    protected ConsultationServiceInfo(Parcel in) {
        this.type = in.readString();
        this.type_text = in.readString();
        this.url = in.readString();
        this.service_status = in.readString();
        this.service_status_text = in.readString();
    }

    public static final Creator<ConsultationServiceInfo> CREATOR = new Creator<ConsultationServiceInfo>() {
        @Override
        public ConsultationServiceInfo createFromParcel(Parcel source) {
            return new ConsultationServiceInfo(source);
        }

        @Override
        public ConsultationServiceInfo[] newArray(int size) {
            return new ConsultationServiceInfo[size];
        }
    };
}
