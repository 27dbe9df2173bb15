/*
 * Holds a user id, a date string and a list of ChatListenerItem entries, and can travel as a
 * Parcel or through Java serialization. The Parcel form writes three values in a fixed order that
 * CREATOR reads back the same way.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * user_id, current_date and item_array are written to a Parcel. item_array also survives Java
 * serialization.
 */
public class ChatListenerInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 1002089763595168242L;
    private String user_id;
    private String current_date;
    private List<ChatListenerItem> item_array;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public List<ChatListenerItem> getItem_array() {
        return item_array;
    }

    public void setItem_array(List<ChatListenerItem> data_array) {
        this.item_array = data_array;
    }

    public static final Parcelable.Creator<ChatListenerInfo> CREATOR = new Parcelable.Creator<ChatListenerInfo>() {
        // Reads must follow the same order as writeToParcel: user_id, current_date, then item_array.
        public ChatListenerInfo createFromParcel(Parcel in) {
            // Uses the implicit no-arg constructor, then sets the private fields directly, which
            // the nested class is allowed to do.
            ChatListenerInfo listenerInfo = new ChatListenerInfo();
            listenerInfo.user_id = in.readString();
            listenerInfo.current_date = in.readString();
            // ChatListenerItem's class loader lets the Parcel find that class when rebuilding each
            // element; the result is an ArrayList, or null if a null list was written.
            listenerInfo.item_array = in.readArrayList(ChatListenerItem.class.getClassLoader());
            return listenerInfo;
        }

        public ChatListenerInfo[] newArray(int size) {
            return new ChatListenerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(current_date);
        // writeList writes each element as a generic value, so every element must be a type Parcel
        // can write, such as the Parcelable ChatListenerItem.
        dest.writeList(item_array);
    }
}
