/*
 * Screen callbacks for a rename: showing and hiding progress, plus the raw success or failure
 * text.
 */
package com.health.im.conversation.groupsettings.rename;

public interface RenameGroupChatView {
    void showProgress();
    void hideProgress();
    void onRenameSuccess(String result);
    void onRenameFailure(String errorMsg);
}
