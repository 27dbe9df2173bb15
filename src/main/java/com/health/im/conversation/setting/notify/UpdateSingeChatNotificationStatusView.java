/*
 * Screen-side contract for toggling a progress indicator and receiving the outcome of a
 * notification-status change.
 */
package com.health.im.conversation.setting.notify;

public interface UpdateSingeChatNotificationStatusView {

    void showProgress();

    void hideProgress();

    void onUpdateSingeChatNotificationStatusSuccess(String response);

    void onUpdateSingeChatNotificationStatusFailure(String message);
}
