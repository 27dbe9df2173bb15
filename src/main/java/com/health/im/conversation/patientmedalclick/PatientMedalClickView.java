/*
 * Screen-side callbacks for the medal-click result or error.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickView {

	void patientMedalClickSuccess(String result);

	void setHttpException(String exception);
}
