/*
 * Presenter for the bill detail screen. getBillDetail shows progress and sends the bill id plus
 * the current user token through the HTTP helper. The anonymous listener routes the reply into
 * onBillDetailSuccess or onBillDetailFailure. Both hide progress before handing the raw response
 * string or the error message to the view, so the progress shown here is hidden whichever way the
 * request ends.
 */
package com.health.patient.hospitalizationdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitaliztionBillDetailPresenterImpl implements HospitalizationBillDetailPresenter, OnHospiatlizationBillDetailListener
{

	private final HospitaliztionBillDetailView mHospitaliztionBillDetailView;
	private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

	public HospitaliztionBillDetailPresenterImpl(Context context, HospitaliztionBillDetailView hospitaliztionBillDetailView)
	{
		mHospitaliztionBillDetailView = hospitaliztionBillDetailView;
		mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
	}

	@Override
	public void getBillDetail(String billId)
	{
		mHospitaliztionBillDetailView.showProgress();

		// The token is read when the request is made, so it belongs to whoever is signed in at
		// that moment.
		mEvtarioHttpRequestUtil.getInPatientBillDetailById(billId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

			@Override
			public void onSuccess(String resultData)
			{
				onBillDetailSuccess(resultData);
			}

			@Override
			public boolean onFailure(int errorCode, String errorMsg)
			{
				// The numeric error code is dropped, and only the message reaches the view.
				onBillDetailFailure(errorMsg);
				return true;
			}
		});

	}

	@Override
	public void onBillDetailSuccess(String billDetailInfo)
	{
		mHospitaliztionBillDetailView.hideProgress();
		mHospitaliztionBillDetailView.updateBillDetailSuccess(billDetailInfo);
	}

	@Override
	public void onBillDetailFailure(String errorMsg)
	{
		mHospitaliztionBillDetailView.hideProgress();
		mHospitaliztionBillDetailView.updateBillDetailFail(errorMsg);
	}

}
