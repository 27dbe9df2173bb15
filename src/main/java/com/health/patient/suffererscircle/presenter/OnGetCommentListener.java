/*
 * Callback pair for a comment page request: the raw response on success and a message on failure.
 */
package com.health.patient.suffererscircle.presenter;

public interface OnGetCommentListener {

    void onGetPatientCommentSuccess(String response);

    void onGetPatientCommentFailure(String msg);
}
