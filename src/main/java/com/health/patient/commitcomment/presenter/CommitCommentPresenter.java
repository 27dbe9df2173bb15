/*
 * Entry point for submitting a comment, optionally showing progress first.
 */
package com.health.patient.commitcomment.presenter;

public interface CommitCommentPresenter {

    void commitComment(boolean isShowProgress, String commitComment);
}
