/*
 * Pairs a doctor's IM id with a send time. The Parcel form writes the id as a string and then the
 * time as a long, and reads them back in that order. Equality and hashing depend on doctor_im_id
 * alone.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 消息回执对象
 */
public class ChatListenerItem implements Serializable, Parcelable {
    private static final long serialVersionUID = -3655818793559639327L;
    private String doctor_im_id;  //医生Id
    /**
     * Written and read with writeLong and readLong; a fresh item holds 0.
     */
    private long send_time;  //发件时间

    public String getDoctor_im_id() {
        return doctor_im_id;
    }

    public void setDoctor_im_id(String doctor_im_id) {
        this.doctor_im_id = doctor_im_id;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    @Override
    public int hashCode() {
        // Uses only doctor_im_id, matching equals. Items with the same id but different send_time
        // therefore hash alike and compare equal, and a HashSet keeps just the first of them.
        return this.doctor_im_id == null ? 0 : this.doctor_im_id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatListenerItem)) return false;
        // A null doctor_im_id is equal only to another null doctor_im_id.
        String otherId = ((ChatListenerItem) o).getDoctor_im_id();
        return otherId == null ? this.getDoctor_im_id() == null : otherId.equals(this.getDoctor_im_id());
    }


    public static final Parcelable.Creator<ChatListenerItem> CREATOR = new Parcelable.Creator<ChatListenerItem>() {
        public ChatListenerItem createFromParcel(Parcel in) {
            ChatListenerItem listenerItem = new ChatListenerItem();
            listenerItem.doctor_im_id = in.readString();
            listenerItem.send_time = in.readLong();
            return listenerItem;
        }

        public ChatListenerItem[] newArray(int size) {
            return new ChatListenerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctor_im_id);
        // Must stay after doctor_im_id to match the read order in createFromParcel.
        dest.writeLong(send_time);
    }
}
