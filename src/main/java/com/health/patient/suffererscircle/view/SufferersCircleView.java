/*
 * Callbacks through which a presenter toggles progress and delivers raw comment JSON or an error
 * text.
 */
package com.health.patient.suffererscircle.view;

public interface SufferersCircleView {

    boolean isFinishing();

    void showProgress();

    void hideProgress();

    void refreshPatientCommentSuccess(final String result);

    void refreshPatientCommentFailure(final String error);
}
