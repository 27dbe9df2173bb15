/*
 * Pairs a group id with a count in final fields fixed at construction. getGroupId returns the
 * value stored in mGroupXbId.
 */
package com.evtario.appbase.event;

public class RefreshGroupTitleCountEvent {

    private final String mGroupXbId;

    private final int mCount;


    public String getGroupId() {
        return mGroupXbId;
    }

    public int getCount() {
        return mCount;
    }

    public RefreshGroupTitleCountEvent(String groupid, int count) {
        this.mGroupXbId=groupid;
        this.mCount=count;
    }
}
