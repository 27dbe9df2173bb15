package com.evtario.mvp.friendaction;

/**
 * Sends one friend action (follow, unfollow ...) to the server.
 */
public interface FriendactionInteractor {
    /**
     * All parameters go with one request; the outcome arrives through the listener.
     */
    void friend(String fn_type, String from_id, String to_id, String from_name, String to_name, String reason,
                String apply_id, String patientGuid, String hospitalGuid, OnFriendactionFinishedListener listener);
}
