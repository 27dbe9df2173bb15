/*
 * Callback pair that receives the raw response text or the error text of a medal-status request.
 */
package com.health.im.conversation.medalstatus;

public interface OnPatientMedalStatusListener {
    void onPatientMedalStatusSuccess(String result);
    
    void onPatientMedalStatusFailure(String exception);
}
