/*
 * Carries a birthday string and an age. The constructor sets both, but the fields are not final,
 * so the setters can change either one later and the two need not stay consistent.
 */
package com.evtario.appbase.event;

public class UpdateAgeEvent {
    private String mBirthdayStr;
    /**
     * The default of 0 is always replaced, since the only constructor assigns the age.
     */
    private int mAge=0;

    public UpdateAgeEvent(String birthdayStr, int age) {
        this.mBirthdayStr=birthdayStr;
        this.mAge=age;
    }

    public String getmBirthdayStr() {
        return mBirthdayStr;
    }

    public void setmBirthdayStr(String mBirthdayStr) {
        this.mBirthdayStr=mBirthdayStr;
    }

    public int getmAge() {
        return mAge;
    }

    public void setmAge(int mAge) {
        this.mAge=mAge;
    }
}
