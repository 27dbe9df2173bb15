/*
 * Links the hospital list view to its interactor. getHosArray passes the request straight through,
 * with this presenter as the callback. Each callback hides progress before either refreshing the
 * list with the raw result or reporting the error message. showProgress is never called here, so
 * showing progress before a request is left to the view.
 */
package com.health.patient.hospitals;

import android.content.Context;

/**
 * 获取医院的presenter实现类, 实现HospitalListPresenter以及发送请求的回调接口listener
 */

public class HospitalListPresenterImpl implements HospitalListPresenter,
		OnGetHospitalListListener {

	private final HospitalListView hosView;
	private final HospitalListInteractor hosInteractor;

	public HospitalListPresenterImpl(HospitalListView hospitalListView,
			Context context) {
		hosView = hospitalListView;
		hosInteractor = new HospitalListInteractorImpl(context);
	}

	@Override
	public void onGetHospitalListSuccess(String resultData) {
		hosView.hideProgress();
		hosView.refreshHospitals(resultData);
	}

	@Override
	public void onGetHospitalListFailure(String errMsg) {
		hosView.hideProgress();
		hosView.setHttpException(errMsg);
	}

	@Override
	public void getHosArray(int pageNo, int pageSize, String operation,
			String userGuid, String provinceId) {
		hosInteractor.getHosArray(pageNo, pageSize, operation, userGuid,
				provinceId, this);
	}

}
