/*
 * Screen callbacks for progress, errors, and building up and saving disturb ids.
 */
package com.evtario.mvp.getUserGroupChat;

public interface GetGroupChatView {

    void showProgress();
    void hideProgress();
    void setHttpException(String error);
    void showNullModelErrorMessage();
    void resetDisturbIds();
    void addDisturbId(String disturbId);
    void saveDisturbIds(String disturbIds);
}
