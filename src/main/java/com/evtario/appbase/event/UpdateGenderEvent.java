/*
 * Holds a gender string for an update. The field is mutable, so setmGender can replace the value
 * after construction.
 */
package com.evtario.appbase.event;

/**
 * 更新性别
 */

public class UpdateGenderEvent {

    private String mGender;

    public UpdateGenderEvent(String gender) {
        this.mGender = gender;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }
}
