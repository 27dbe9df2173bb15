package com.health.patient.feedback;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface FeedbackView {
    void showProgress();

    void hideProgress();

    /**
     * Neither outcome carries a message or a response.
     */
    void feedbackFailure();

    void feedbackSuccess();
}
