/*
 * Drives the secondary department screen: it checks the network, shows progress and asks the
 * interactor for the list with itself as the listener. If the view is finishing, onSuccess and
 * onFailure are ignored. Otherwise they end the progress and show the rows, an empty or error
 * page, or a toast. A department click becomes navigation to the doctor list with the department's
 * id and name.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SecondaryDepartmentListMode;
import com.seldafen.util.Logger;

import java.util.List;

public class SecondaryDepartmentPresenterImpl implements
        SecondaryDepartmentContract.SecondaryDepartmentPresenter,
        NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final SecondaryDepartmentContract.SecondaryDepartmentView mView;
    private final SecondaryDepartmentContract.SecondaryDepartmentInteractor mInteractor;

    public SecondaryDepartmentPresenterImpl(SecondaryDepartmentContract.SecondaryDepartmentView view, Context context) {
        this.mView = view;
        this.mInteractor = new SecondaryDepartmentInteractorImpl(context);
    }

    @Override
    public void getSecondaryDepartmentList(String deptId) {

        if (mView.isNetworkAvailable()) {
            // Clears any earlier status page so that a previous empty, error or offline page does
            // not stay up during the new load.
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getSecondaryDepartmentList(deptId, this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (mView.isFinishing()) {
                Logger.d(TAG, "View is destroyed!");
            } else {
                mView.hideProgress();
                JSONObject jObj = JSONObject.parseObject(result);
                // If the response has no "data" object, data is null. The NullPointerException on
                // the next line then lands in the catch below, which only logs; the progress has
                // already been hidden.
                JSONObject data = jObj.getJSONObject("data");

                SecondaryDepartmentListMode model = JSonUtils.parseObjectWithoutException(data.toJSONString(), SecondaryDepartmentListMode.class);
                // A null model is shown as the error page, and a null or empty info list as the
                // empty page.
                if (model == null) {
                    mView.showErrorResponseView();
                } else {
                    List<DepartmentInfo> tempList = model.getInfo();
                    if (tempList != null && !tempList.isEmpty()) {
                        mView.refreshUI(tempList);
                    } else {
                        mView.showEmptyDataView();
                    }
                }
            }
        } catch (NullPointerException | JSONException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "View is destroyed!");
        } else {
            mView.showErrorResponsePrompt(error);
            mView.hideProgress();
        }
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo info) {
        mView.gotoDoctorListTabActivity(String.valueOf(info.getId()), info.getName());
    }
}
