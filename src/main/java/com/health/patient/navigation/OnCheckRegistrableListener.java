/*
 * Callback pair for the registrable check: success carries text, failure a summary.
 */
package com.health.patient.navigation;

public interface OnCheckRegistrableListener {
    void onCheckRegistrableSuccess(String txt);

    void onCheckRegistrableFailure(String summary);
}
