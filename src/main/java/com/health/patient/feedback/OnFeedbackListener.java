/*
 * Outcome callback for a feedback submit; failure carries a status code and an error message.
 */
package com.health.patient.feedback;

public interface OnFeedbackListener {
	public void onFeedbackSuccess(String object);

	public void onFeedbackFailure(int status, String errMsg);
}
