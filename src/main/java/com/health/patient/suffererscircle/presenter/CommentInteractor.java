/*
 * Contract for fetching one page of patient comments, answered through the given listener.
 */
package com.health.patient.suffererscircle.presenter;

public interface CommentInteractor {

    void getPatientComments(int pageNo, int pageSize, OnGetCommentListener listener);
}
