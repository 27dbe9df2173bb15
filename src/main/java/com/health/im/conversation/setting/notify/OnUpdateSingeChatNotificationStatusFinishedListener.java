/*
 * Callback contract through which the notification-status request reports either the server
 * response or a failure message.
 */
package com.health.im.conversation.setting.notify;

public interface OnUpdateSingeChatNotificationStatusFinishedListener {

    void onUpdateSingeChatNotificationStatusSuccess(String response);

    void onUpdateSingeChatNotificationStatusFailure(String message);

}
