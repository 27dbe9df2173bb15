/*
 * Callback pair that receives the raw response text or the error text of a medal-click request.
 */
package com.health.im.conversation.patientmedalclick;

public interface OnPatientMedalClickListener {
    void onPatientMedalClickSuccess(String result);
    
    void onPatientMedalClickFailure(String exception);
}
