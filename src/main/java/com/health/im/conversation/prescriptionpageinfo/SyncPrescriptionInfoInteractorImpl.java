/*
 * Requests a doctor's prescription text info through EvtarioHttpRequestUtil with the current user
 * token, and turns the HTTP callbacks into OnSyncPrescriptionInfoListener calls. The response body
 * is passed on unparsed, so all JSON handling happens in the listener.
 */
package com.health.im.conversation.prescriptionpageinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact.OnSyncPrescriptionInfoListener;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact.SyncPrescriptionInfoInteractor;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SyncPrescriptionInfoInteractorImpl implements SyncPrescriptionInfoInteractor {
	
	private final EvtarioHttpRequestUtil mRequest;
	
	public SyncPrescriptionInfoInteractorImpl(Context context) {
		mRequest = new EvtarioHttpRequestUtil(context);
	}

	@Override
	public void syncPrescriptionInfo(String XbkpDoctorGuid,
			OnSyncPrescriptionInfoListener listener) {
		// The token is read from shared preferences at call time, so the latest stored token is
		// always the one sent.
		mRequest.syncPrescribeTextInfo(XbkpDoctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
				new SyncPrescriptionInfoHttpRequestListener(listener));
	} 
	
	/**
	 * Static nested class, so it keeps only the listener and no reference to the interactor.
	 */
	private static final class SyncPrescriptionInfoHttpRequestListener extends HttpRequestListener {
		
		private final OnSyncPrescriptionInfoListener listener;
		
		SyncPrescriptionInfoHttpRequestListener(OnSyncPrescriptionInfoListener  listener) {
			this.listener = listener;
		}
		
		
		@Override
		public void onSuccess(String body) {
			// The body is forwarded as raw text; the listener decides what the response code
			// means.
			listener.onSyncPrescriptionInfoSuccess(body);
		}

		@Override
		public boolean onFailure(int code, String msg) {
			// Only the message is forwarded; the numeric code is dropped here.
			listener.onSyncPrescriptionInofFailure(msg);
			return true;
		}
	}

}
