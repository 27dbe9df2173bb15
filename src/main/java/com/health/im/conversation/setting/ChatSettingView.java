package com.health.im.conversation.setting;

/**
 * Screen side of the chat settings load: progress, result and error.
 */
public interface ChatSettingView {
    void showProgress();

    void hideProgress();

    /**
     * Gets the server's data as raw text. The screen does the parsing.
     */
    void refreshChatSettingSuccess(String serverDataDict);

    void refreshChatSettingFailure(String exception);
}
