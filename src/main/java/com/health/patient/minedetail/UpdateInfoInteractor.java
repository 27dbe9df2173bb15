/*
 * Contract for sending profile and referral updates, each reporting back through the listener
 * passed in.
 */
package com.health.patient.minedetail;

public interface UpdateInfoInteractor {
    void updateUser(String operationType, String name, String idCard,
                    String avatar, String birthdate, String gender,OnUpdateInfoFinishedListener listener);

    void updateReferral(String patientGuid, String referral, OnUpdateInvitationCodeListener listener);

}
