/*
 * Shows progress, sends the dismiss request through an interactor it builds from the Context, and
 * on either outcome hides progress before passing the response body or error message to the view.
 * The presenter registers itself as the interactor's listener.
 */
package com.health.im.conversation.groupsettings.dimissgroup;

import android.content.Context;

public class DismissGroupChatPresenterImpl implements DismissGroupChatPresenter, OnDismissGroupChatFinishListener {

    private final DismissGroupChatView mDismissGroupChatView;
    private final DismissGroupChatInteractor mDismissGroupChatInteractor;

    public DismissGroupChatPresenterImpl(Context context, DismissGroupChatView view) {
        mDismissGroupChatInteractor = new DismissGroupChatInteractorImpl(context);
        mDismissGroupChatView = view;
    }

    @Override
    public void dismissGroupChat(String groupUid) {
        mDismissGroupChatView.showProgress();
        // Progress is shown first, so each callback below can hide it before reporting the result.
        mDismissGroupChatInteractor.dismissGroupChat(groupUid, this);
    }

    @Override
    public void onDismissGroupChatSuccess(String body) {
        mDismissGroupChatView.hideProgress();
        mDismissGroupChatView.onDismissGroupChatSuccess(body);
    }

    @Override
    public void onDismissGroupChatFailure(String errorMsg) {
        mDismissGroupChatView.hideProgress();
        mDismissGroupChatView.onDismissGroupChatFailure(errorMsg);
    }
}
