/*
 * Receives a page load result: raw response text or an error message.
 */
package com.health.patient.myorder.presenter;

public interface OnGetMyOrderListener {
    void onGetBISuccess(String result);
    void onGetBIFailure(String error);
}
