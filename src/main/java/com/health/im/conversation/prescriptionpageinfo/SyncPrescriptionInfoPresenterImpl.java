/*
 * Drives the prescription-info sync: it shows progress, starts the interactor with itself as the
 * listener, then hides progress on either callback. On success it parses the JSON body, and a code
 * of 0 with a data object becomes a PrescriptionTextInfo for the view, while any other code sends
 * the server's codeDesc text to the view as an error.
 */
package com.health.im.conversation.prescriptionpageinfo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact.OnSyncPrescriptionInfoListener;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact.SyncPrescriptionInfoInteractor;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact.SyncPrescriptionInfoPresenter;
import com.health.im.conversation.prescriptionpageinfo.SyncPrescriptionInfoContact.SyncPrescriptionInfoView;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionTextInfo;

public class SyncPrescriptionInfoPresenterImpl implements SyncPrescriptionInfoPresenter , OnSyncPrescriptionInfoListener {
	
	private final SyncPrescriptionInfoView prescriptionView;
	private final SyncPrescriptionInfoInteractor prescriptionInteractor;
	
	public SyncPrescriptionInfoPresenterImpl(SyncPrescriptionInfoView prescriptionView, Context context) {
		this.prescriptionView = prescriptionView;
		prescriptionInteractor = new SyncPrescriptionInfoInteractorImpl(context);
	}

	@Override
	public void onSyncPrescriptionInfoSuccess(String result) {
		// Progress is hidden before parsing, so the spinner is cleared on every success path,
		// including a rejected code or missing data.
		prescriptionView.hideProgress();
		JSONObject body = JSONObject.parseObject(result);
		// fastjson's getIntValue yields 0 when the key is absent, so a body with no "code" field
		// takes the success branch.
		int responseCode = body.getIntValue("code");
		if( responseCode == 0) {
			JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
			// When there is no data object the view gets no further callback, only the hidden
			// progress.
			if(data != null) {
				// The data object is turned back into a string and parsed into
				// PrescriptionTextInfo.
				PrescriptionTextInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionTextInfo.class);
				prescriptionView.onSyncPrescriptionInfoSuccess( info );
			}
		}else {
			// A non-zero code is shown using the server's own description text.
			prescriptionView.setHttpException(body.getString("codeDesc"));
		}
	}

	@Override
	public void onSyncPrescriptionInofFailure(String exception) {
		prescriptionView.hideProgress();
		prescriptionView.setHttpException(exception);
	}

	@Override
	public void syncPrescriptionInfo(String XbkpDoctorGuid) {
		// Every request shows progress, and both listener callbacks hide it again.
		prescriptionView.showProgress();
		prescriptionInteractor.syncPrescriptionInfo(XbkpDoctorGuid, this);
	}

}
