/*
 * Links a CommitCommentView to the interactor. The presenter passes itself as the listener, so
 * interactor results come back to onGetBISuccess or onGetBIFailure and are forwarded to the view.
 */
package com.health.patient.commitcomment.presenter;

import android.content.Context;

import com.health.patient.commitcomment.view.CommitCommentView;

public class CommitCommentPresenterImpl implements CommitCommentPresenter,
        OnGetBIListener {

    private final CommitCommentInteractor mInteractor;
    private final CommitCommentView mView;

    public CommitCommentPresenterImpl(CommitCommentView view, Context context) {
        this.mView = view;
        this.mInteractor = new CommitCommentInteractorImpl(context);
    }

    @Override
    public void commitComment(boolean isShowProgress, String commitComment) {
        if (isShowProgress) {
            mView.showProgress();
        }
        mInteractor.commitComment(commitComment, this);
    }

    @Override
    public void onGetBISuccess(String result) {
        // Progress is hidden on both outcomes, even when isShowProgress was false and nothing was
        // shown.
        mView.hideProgress();
        mView.refreshCommitCommentSuccess(result);
    }

    @Override
    public void onGetBIFailure(String result) {
        mView.hideProgress();
        mView.refreshCommitCommentFailure(result);
    }
}
