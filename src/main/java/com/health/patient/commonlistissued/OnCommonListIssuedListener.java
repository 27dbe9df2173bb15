/*
 * Callback pair carrying the raw reply text or a failure message back from the interactor.
 */
package com.health.patient.commonlistissued;

public interface OnCommonListIssuedListener {
	
	public void onCommonListIssuedSuccess(String commonListIssued);
	
	public void onCommonListIssuedFailure(String message);

}
