/*
 * Entry point a screen calls to change a user's notification status.
 */
package com.health.im.conversation.setting.notify;

public interface UpdateSingeChatNotificationStatusPresenter {

    void updateNotificationStatus(String uid, String status);
}
