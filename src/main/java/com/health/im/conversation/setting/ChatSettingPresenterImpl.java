/*
 * Sits between a settings screen and the interactor. getChatSetting can show a progress indicator,
 * then starts the request with this presenter as the callback. Either outcome hides the progress
 * and hands the raw response or the error text to the view.
 */
package com.health.im.conversation.setting;

import android.content.Context;

public class ChatSettingPresenterImpl implements ChatSettingPresenter, OnChatSettingListener {
    private final ChatSettingView mChatSettingView;
    private final ChatSettingInteractor mChatSettingInteractor;

    public ChatSettingPresenterImpl(ChatSettingView doctorView, Context context) {
        mChatSettingView = doctorView;
        mChatSettingInteractor = new ChatSettingInteractorImpl(context);
    }

    @Override
    public void getChatSetting(String otherPersonGuid, boolean isShowProgressDialog) {
        if (isShowProgressDialog) {
            mChatSettingView.showProgress();
        }
        mChatSettingInteractor.getChatSetting(otherPersonGuid, this);
    }

    @Override
    public void onGetChatSettingSuccess(String serverDataDict) {
        // Runs even when no progress was shown, because nothing records whether showProgress was
        // called for this request.
        mChatSettingView.hideProgress();
        mChatSettingView.refreshChatSettingSuccess(serverDataDict);
    }

    @Override
    public void onGetChatSettingFailure(String errorMessage) {
        mChatSettingView.hideProgress();
        mChatSettingView.refreshChatSettingFailure(errorMessage);
    }
}
