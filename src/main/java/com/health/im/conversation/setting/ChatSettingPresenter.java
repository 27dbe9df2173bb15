package com.health.im.conversation.setting;

/**
 * Starts loading the settings of one chat, with or without the progress indicator.
 */
public interface ChatSettingPresenter {
    /**
     * Pass false to refresh without showing the progress indicator.
     */
    void getChatSetting(String otherPersonGuid, boolean isShowProgressDialog);
}
