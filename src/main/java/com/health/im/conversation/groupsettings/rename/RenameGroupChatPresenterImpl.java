/*
 * Wraps a rename request for the view. It shows progress and runs the interactor with itself as
 * the listener. On either outcome it hides progress, then forwards the raw result or error message
 * unchanged.
 */
package com.health.im.conversation.groupsettings.rename;

import android.content.Context;

public class RenameGroupChatPresenterImpl implements RenameGroupChatPresenter,
        OnRenameGroupChatFinishListener {
    private final RenameGroupChatInteractor mRenameInteractor;
    private final RenameGroupChatView mRenameView;
    public RenameGroupChatPresenterImpl(Context context, RenameGroupChatView renameGroupChatView) {
        // The given context is passed straight through, unlike the QR code presenter, which passes
        // the application context.
        this.mRenameInteractor = new RenameGroupChatInteractorImpl(context);
        this.mRenameView = renameGroupChatView;
    }
    @Override
    public void renameGroupChat(String groupId, String groupName) {
        this.mRenameView.showProgress();
        this.mRenameInteractor.renameGroupChat(groupId, groupName, this);
    }

    @Override
    public void onRenameGroupChatSuccess(String result) {
        this.mRenameView.hideProgress();
        this.mRenameView.onRenameSuccess(result);
    }

    @Override
    public void onRenameGroupChatFailure(String errorMsg) {
        this.mRenameView.hideProgress();
        this.mRenameView.onRenameFailure(errorMsg);
    }
}
