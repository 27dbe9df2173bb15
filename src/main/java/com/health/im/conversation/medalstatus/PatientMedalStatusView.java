/*
 * Screen-side callbacks for progress and for the medal-status result or error.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusView {

	void showProgress();

	void hideProgress();

	void patientMedalStatusSuccess(String result);

	void setHttpException(String exception);
}
