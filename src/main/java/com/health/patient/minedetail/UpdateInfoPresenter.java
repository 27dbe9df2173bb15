/*
 * Entry points a screen calls to update the profile or referral code.
 */
package com.health.patient.minedetail;

public interface UpdateInfoPresenter {
    void updateUser(String operationType, String name, String idCard, String avatarUrl, String birthdate, String gender);


    void updateReferral(String patientGuid, String referral);
}
