/*
 * What CommonListIssuedPresenterImpl calls on its screen: progress toggling and the success or
 * failure result.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedView {
	
	public void hideProgress();
	
	public void showProgress();
	
	public void refreshCommonListIssuedSuccess(String commonListIssued);
	
	public void refreshCommonListIssuedFailure(String message);
	
}
