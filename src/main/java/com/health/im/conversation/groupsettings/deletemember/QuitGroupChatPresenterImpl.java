/*
 * Shows progress, sends the remove-members request through its own interactor, then hides progress
 * and forwards the result. The listener callbacks, named onQuitGroup*, are mapped onto the view's
 * onQuitGroupChat* methods.
 */
package com.health.im.conversation.groupsettings.deletemember;

import android.content.Context;

public class QuitGroupChatPresenterImpl implements QuitGroupChatPresenter, OnQuitGroupChatFinishListener {

    private final QuitGroupChatView mQuitGroupChatView;
    private final QuitGroupChatInteractor mQuitGroupChatInteractor;

    public QuitGroupChatPresenterImpl(Context context, QuitGroupChatView view) {
        mQuitGroupChatInteractor = new QuitGroupChatInteractorImpl(context);
        mQuitGroupChatView = view;
    }

    @Override
    public void quitGroupChat(String groupUid, String userUids) {
        mQuitGroupChatView.showProgress();
        // The presenter is its own finish listener, so the view sees a result only through the two
        // methods below.
        mQuitGroupChatInteractor.quitGroupChat(groupUid, userUids, this);
    }

    @Override
    public void onQuitGroupSuccess(String body) {
        mQuitGroupChatView.hideProgress();
        mQuitGroupChatView.onQuitGroupChatSuccess(body);
    }

    @Override
    public void onQuitGroupFailure(String errorMsg) {
        mQuitGroupChatView.hideProgress();
        mQuitGroupChatView.onQuitGroupChatFailure(errorMsg);
    }
}
