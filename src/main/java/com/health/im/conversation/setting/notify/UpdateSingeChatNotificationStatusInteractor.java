/*
 * Contract for sending a single-chat notification status change and reporting its outcome to a
 * listener.
 */
package com.health.im.conversation.setting.notify;

public interface UpdateSingeChatNotificationStatusInteractor {
    void updateNotificationStatus(String uid, String status, OnUpdateSingeChatNotificationStatusFinishedListener listener);
}
