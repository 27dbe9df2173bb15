/*
 * Sends one friend action between two users, with reason, apply id, patient and hospital guids.
 */
package com.evtario.mvp.friendaction;

public interface FriendactionPresenter {
    void friend(String fn_type, String from_id, String to_id, String from_name, String to_name, String reason,
                String apply_id, String patientGuid, String hospitalGuid);
}
