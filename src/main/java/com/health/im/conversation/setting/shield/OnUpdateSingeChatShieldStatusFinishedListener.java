/*
 * Callback pair for a shield update: raw response string on success, message string on failure.
 */
package com.health.im.conversation.setting.shield;

public interface OnUpdateSingeChatShieldStatusFinishedListener {
    void onUpdateSingeChatShieldStatusSuccess(String response);
    void onUpdateSingeChatShieldStatusFailure(String message);
}
