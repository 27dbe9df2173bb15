/*
 * Loads a department's details and turns the response into view calls. getDepartmentDetail checks
 * the network, hides any old status view, shows progress and hands itself to the interactor as the
 * listener. onSuccess parses the response and then shows an error state, shows an empty state or
 * rebuilds the cards, while onFailure shows the message as a prompt. mDepartmentDetail, kept from
 * the last successful parse, later decides where an appointment tap goes.
 */
package com.health.patient.departmentlist.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DepartmentDetailModel;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.Logger;

public class DepartmentDetailPresenterImpl implements DepartmentDetailContract.DepartmentDetailPresenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();

    private final DepartmentDetailContract.DepartmentDetailView mView;
    private final DepartmentDetailContract.DepartmentDetailInteractor mInteractor;
    private DepartmentDetail mDepartmentDetail;

    public DepartmentDetailPresenterImpl(DepartmentDetailContract.DepartmentDetailView mView, Context context) {
        this.mView = mView;
        this.mInteractor = new DepartmentDetailInteractorImpl(context);
    }

    @Override
    public void getDepartmentDetail(String deptId) {
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getDepartmentDetail(deptId, this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A response that arrives after the screen has started finishing is only logged, and
            // the views are left alone.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
            } else {
                mView.hideProgress();

                // Only the "data" object is parsed; a response without it makes getJSONObject
                // return null, and the resulting NullPointerException is caught below, so progress
                // is hidden but no card or status view appears.
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                DepartmentDetailModel departmentDetailModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentDetailModel.class);
                if (departmentDetailModel == null) {
                    mView.showErrorResponseView();
                }else {
                    mDepartmentDetail = departmentDetailModel.getInfo();

                    if (mDepartmentDetail == null) {
                        mView.showEmptyDataView();
                    } else {
                        buildCards();
                    }
                }
            }
        } catch (NullPointerException | JSONException exception) {
            Logger.e(TAG, "exception:" + exception.getMessage());
        }
    }

    @Override
    public void onFailure(String pErrorModel) {
        mView.showErrorResponsePrompt(pErrorModel);
        mView.hideProgress();
    }

    @Override
    public void handleDoctorClickedEvent(DoctorInfo dataBean) {
        mView.gotoDoctorDetailActivity(dataBean);
    }

    @Override
    public void handleAppointmentClickedEvent() {
        // Relies on mDepartmentDetail from onSuccess; the subtitle action that calls this is on a
        // card that is built only after that field is set.
        if (mDepartmentDetail.isFirstLevelDepartment()) {
            mView.gotoSecondaryDepartmentActivity(mDepartmentDetail.getDept_id(), mDepartmentDetail.getDept_name());
        } else {
            mView.gotoDoctorListTabActivity(mDepartmentDetail.getDept_id(), mDepartmentDetail.getDept_name());
        }
    }

    private void buildCards() {
        // Clearing first keeps a reload from stacking a second set of cards; the doctors card is
        // added only when the doctor list has entries.
        mView.clearAll();
        mView.buildDepartmentDescriptionCard(mDepartmentDetail);
        if (!mDepartmentDetail.getDoctor_list().isEmpty()) {
            mView.buildDoctorsCard(mDepartmentDetail);
        }
    }
}
