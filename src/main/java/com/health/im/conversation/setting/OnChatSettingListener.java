package com.health.im.conversation.setting;

/**
 * Callback for the chat settings request: raw result or error message.
 */
public interface OnChatSettingListener {
    /**
     * The result is handed over unparsed, as text.
     */
    void onGetChatSettingSuccess(String serverDataDict);

    void onGetChatSettingFailure(String errorMessage);
}
