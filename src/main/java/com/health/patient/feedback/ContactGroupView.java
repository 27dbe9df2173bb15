package com.health.patient.feedback;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface ContactGroupView {
    /**
     * result is the contact group response as a string.
     */
    void updateContactGroup(String result);
}
