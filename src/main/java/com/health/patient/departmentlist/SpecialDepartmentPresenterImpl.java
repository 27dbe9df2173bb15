/*
 * Drives the special-department screen. getSpecialDepartmentList checks connectivity, then shows
 * progress and starts the fetch with this presenter as the callback. onSuccess parses the
 * response's data object into a SpecialDepartmentModel and chooses among the error, empty and card
 * views. onFailure shows the error view and a prompt. Clicks become navigation calls on the view,
 * with the department id converted to a String.
 */
package com.health.patient.departmentlist;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SpecialDepartmentInfo;
import com.evtario.patientbase.bean.SpecialDepartmentModel;
import com.seldafen.util.Logger;

import java.util.List;

public class SpecialDepartmentPresenterImpl implements SpecialDepartmentContract.SpecialDepartmentPresenter, NetworkRequestListener {

    private final SpecialDepartmentContract.SpecialDepartmentView mView;
    private final SpecialDepartmentContract.GetSpecialDepartmentListInteractor mInteractor;

    private final String TAG = getClass().getSimpleName();

    public SpecialDepartmentPresenterImpl(SpecialDepartmentContract.SpecialDepartmentView view, Context context) {
        this.mView = view;
        this.mInteractor = new GetSpecialDepartmentListInteractorImpl(context);
    }

    @Override
    public void getSpecialDepartmentList() {
        if (mView.isNetworkAvailable()) {
            // Any earlier status page is hidden before progress shows; without network no request
            // is made, and only the no-internet view appears.
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getSpecialDepartmentList(this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void handleSearchViewClickedEvent() {
        mView.gotoSearchDepartmentActivity();
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo data) {
        mView.gotoDepartmentDetailActivity(String.valueOf(data.getId()), data.getName());
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A response that arrives after the screen has started finishing is only logged, and
            // no view method is called.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
            } else {
                mView.hideProgress();

                // result must contain a top-level data object; if it is missing, getJSONObject
                // yields null, the next call throws NullPointerException, and the catch below logs
                // it.
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject dataObject = jsonObject.getJSONObject("data");

                String jsonStr = dataObject.toJSONString();

                SpecialDepartmentModel model = JSonUtils.parseObjectWithoutException(jsonStr, SpecialDepartmentModel.class);

                // A null model shows the error view; a null or empty group list shows the empty
                // view instead.
                if (model == null) {
                    mView.showErrorResponseView();
                } else {
                    List<SpecialDepartmentInfo> tempList = model.getList();

                    if (tempList == null || tempList.isEmpty()) {
                        mView.showEmptyDataView();
                    } else {
                        mView.hidePageNullOrErrorView();
                        buildCards(tempList);
                    }
                }

            }
        } catch (NullPointerException | JSONException ex) {
            // A body that is not valid JSON is logged the same way.
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        mView.showErrorResponseView();
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }


    /**
     * Rebuilds the list from scratch: clearing first keeps repeated loads from stacking cards, and
     * the search card is added even when no group qualifies.
     */
    private void buildCards(List<SpecialDepartmentInfo> list) {
        mView.clearAll();

        mView.buildSearchCard();

        for (SpecialDepartmentInfo data : list) {
            // Example: groups [four-column grid with 3 items, four-column grid with 0 items,
            // another type] give the search card plus one grid card, and two unknown-type logs.
            if (data.isGridWithFourColumnType() && !data.getInfo_list().isEmpty()) {
                mView.buildTitleAndGridCard(data);
            } else {
                mView.printUnknownTypeError(data.getDisplay_type());

            }
        }
    }
}
