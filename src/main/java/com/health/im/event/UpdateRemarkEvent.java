/*
 * Holds one remark string, given at construction, in a public reassignable field.
 */
package com.health.im.event;

public class UpdateRemarkEvent {

    public String mRemark;

    public UpdateRemarkEvent(String remark) {
        mRemark = remark;
    }
}
