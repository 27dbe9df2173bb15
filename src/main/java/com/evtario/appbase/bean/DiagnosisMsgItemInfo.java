/*
 * Message item carrying a service id, a string type code, content, and a flag that forbids
 * forwarding. The three isType methods compare the type code with fixed strings. It is Parcelable
 * only, not Serializable.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DiagnosisMsgItemInfo implements Parcelable {
    /**
     * Only this code is public; the other two are visible only inside this class.
     */
    public static final String TYPE_ACCEPTED_SERVICE = "2";
    private static final String TYPE_COMMENT_SERVICE = "3";
    private static final String TYPE_ACCEPT_SERVICE = "1";


    private boolean forbid_forward; //是否禁止转发
    private String serviceId;
    private String type; //json 数据类型
    private String content;

    public boolean isForbid_forward() {
        return forbid_forward;
    }

    public void setForbid_forward(boolean forbid_forward) {
        this.forbid_forward = forbid_forward;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTypeAcceptDiagnosisService() {
        // TextUtils.equals treats two nulls as equal and null against text as unequal. A null type
        // therefore makes all three checks false, while type "1" makes only this one true.
        return TextUtils.equals(TYPE_ACCEPT_SERVICE, type);
    }

    public boolean isTypeAcceptedService() {
        return TextUtils.equals(TYPE_ACCEPTED_SERVICE, type);
    }

    public boolean isTypeComment() {
        return TextUtils.equals(TYPE_COMMENT_SERVICE, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.forbid_forward ? (byte) 1 : (byte) 0);
        dest.writeString(this.serviceId);
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    public DiagnosisMsgItemInfo() {
    }

    /**
     * Reads in the exact write order: flag byte, serviceId, type, content.
     */
    protected DiagnosisMsgItemInfo(Parcel in) {
        this.forbid_forward = in.readByte() != 0;
        this.serviceId = in.readString();
        this.type = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<DiagnosisMsgItemInfo> CREATOR = new Parcelable.Creator<DiagnosisMsgItemInfo>() {
        @Override
        public DiagnosisMsgItemInfo createFromParcel(Parcel source) {
            return new DiagnosisMsgItemInfo(source);
        }

        @Override
        public DiagnosisMsgItemInfo[] newArray(int size) {
            return new DiagnosisMsgItemInfo[size];
        }
    };
}
