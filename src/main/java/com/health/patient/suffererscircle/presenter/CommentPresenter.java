/*
 * Contract for loading a page of comments, optionally showing a loading indicator.
 */
package com.health.patient.suffererscircle.presenter;

public interface CommentPresenter {

    void getPatientComments(boolean isShowLoading, int pageNo, int pageSize);
}
