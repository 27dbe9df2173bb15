package com.health.patient.feedback;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface FeedbackPresenter {
    /**
     * The outcome reaches the view only as success or failure.
     */
    void feedback(String data, String replyRecipient);
}
