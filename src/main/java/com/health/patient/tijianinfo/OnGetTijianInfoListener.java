/*
 * Callback pair through which the info request reports either the raw response text or an error
 * message.
 */
package com.health.patient.tijianinfo;

public interface OnGetTijianInfoListener {
    void onGetTijianInfoSuccess(String result);

    void onGetTijianInfoFailure(String error);
}
