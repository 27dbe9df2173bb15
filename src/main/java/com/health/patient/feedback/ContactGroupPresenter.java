package com.health.patient.feedback;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface ContactGroupPresenter {
    /**
     * This takes no arguments; the groups fetched go back to the view.
     */
    void getContactGroup();
}
