/*
 * Groups the listener, interactor, view and presenter contracts for syncing a doctor's
 * prescription text info. Across the chain the listener gets raw response text, while the view
 * gets a parsed PrescriptionTextInfo, so parsing sits between the two.
 */
package com.health.im.conversation.prescriptionpageinfo;

import com.evtario.appbase.bean.PrescriptionTextInfo;

public class SyncPrescriptionInfoContact {
	
	public interface OnSyncPrescriptionInfoListener {
		public void onSyncPrescriptionInfoSuccess(String result);
		
		public void onSyncPrescriptionInofFailure(String exception);
	}
	
	public interface SyncPrescriptionInfoInteractor {
		
		public void syncPrescriptionInfo(String XbkpDoctorGuid , OnSyncPrescriptionInfoListener listener);
	}
	
	public interface SyncPrescriptionInfoView {
		public void showProgress();
		
		public void hideProgress();
		
		/**
		 * Receives the parsed object, unlike the listener, which is handed the raw response text.
		 */
		public void onSyncPrescriptionInfoSuccess(PrescriptionTextInfo textInfo);
		
		public void setHttpException(String error);
		
	}
	
	public interface SyncPrescriptionInfoPresenter {
		public void syncPrescriptionInfo(String XbkpDoctorGuid);
	}
}
