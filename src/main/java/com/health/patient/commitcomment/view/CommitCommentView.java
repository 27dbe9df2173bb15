/*
 * Callbacks a comment screen implements for CommitCommentPresenterImpl: show and hide progress,
 * plus the submit result.
 */
package com.health.patient.commitcomment.view;

public interface CommitCommentView {

    void showProgress();

    void hideProgress();

    void refreshCommitCommentSuccess(String info);

    void refreshCommitCommentFailure(String errorMsg);
}
