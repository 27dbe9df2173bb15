/*
 * Callbacks the presenter drives: progress shown before a request, one result callback, then
 * progress hidden.
 */
package com.health.im.conversation.setting.shield;

public interface UpdateSingeChatShieldStatusView {

    void onUpdateSingeChatShieldStatusSuccess(String response);

    void onUpdateSingeChatShieldStatusFailure(String message);

    void showProgress();

    void hideProgress();
}
