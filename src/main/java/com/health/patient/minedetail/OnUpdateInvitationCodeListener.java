/*
 * Callback pair reporting a referral update's result or error message.
 */
package com.health.patient.minedetail;

public interface OnUpdateInvitationCodeListener {

    void onUpdateInvitationCodeSuccess(String result);

    void onUpdateInvitationCodeFailure(String error);
}
