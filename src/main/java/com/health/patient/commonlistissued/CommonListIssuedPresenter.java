/*
 * Contract for starting a common-list load, optionally showing progress first.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedPresenter {
	
	public void getCommonListIssued(String cid, String parent_path, int gender, int pg, 
			boolean showProgress);

}
