/*
 * Submits a comment text and reports the outcome to an OnGetBIListener.
 */
package com.health.patient.commitcomment.presenter;

public interface CommitCommentInteractor {

    void commitComment(String commitComment, OnGetBIListener listener);
}
