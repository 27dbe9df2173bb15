/*
 * Sits between the view and the interactor: it shows progress, starts the request, and on either
 * outcome hides progress before handing the result to the view. It builds its own interactor from
 * the Context and registers itself as that interactor's finish listener.
 */
package com.health.im.conversation.groupsettings.addmember;

import android.content.Context;

public class JoinGroupChatPresenterImpl implements JoinGroupChatPresenter, OnJoinGroupChatFinishListener {

    private final JoinGroupChatView mJoinGroupChatView;
    private final JoinGroupChatInteractor mJoinGroupChatInteractor;

    public JoinGroupChatPresenterImpl(Context context, JoinGroupChatView view) {
        mJoinGroupChatInteractor = new JoinGroupChatInteractorImpl(context);
        mJoinGroupChatView = view;
    }

    @Override
    public void joinGroupChat(String groupUid, String userUids) {
        mJoinGroupChatView.showProgress();
        // Passing this routes both callbacks back to the methods below, each of which hides the
        // progress shown above.
        mJoinGroupChatInteractor.joinGroupChat(groupUid, userUids, this);
    }

    @Override
    public void onJoinGroupChatSuccess(String body) {
        mJoinGroupChatView.hideProgress();
        mJoinGroupChatView.onJoinGroupChatSuccess(body);
    }

    @Override
    public void onJoinGroupChatFailure(String errorMsg) {
        mJoinGroupChatView.hideProgress();
        mJoinGroupChatView.onJoinGroupChatFailure(errorMsg);
    }
}
