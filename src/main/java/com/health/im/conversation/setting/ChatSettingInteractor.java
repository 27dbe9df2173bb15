package com.health.im.conversation.setting;

/**
 * Asks the server for the settings of the chat with one other person.
 */
public interface ChatSettingInteractor {
    /**
     * The result comes back through the listener, not as a return value.
     */
    void getChatSetting(String otherPersonGuid, OnChatSettingListener listener);
}
