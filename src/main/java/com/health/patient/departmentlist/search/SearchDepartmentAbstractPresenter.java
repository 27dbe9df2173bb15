/*
 * Takes a keyword from the view, sends it through an interactor chosen by the subclass, then
 * parses the JSON reply and hands a department list back to the view. The subclass decides both
 * which interactor to use and which list of the parsed SecondaryDepartmentListMode to show. The
 * presenter passes itself as the network listener, so onSuccess or onFailure answers each search.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SecondaryDepartmentListMode;
import com.seldafen.util.Logger;

import java.util.List;

public abstract class SearchDepartmentAbstractPresenter implements SearchDepartmentContract.SearchDepartmentPresenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final SearchDepartmentContract.SearchDepartmentView mView;
    private final SearchDepartmentContract.SearchDepartmentInteractor mInteractor;

    public SearchDepartmentAbstractPresenter(SearchDepartmentContract.SearchDepartmentView view, Context context) {
        mView = view;
        // getInteractor runs inside this constructor, before any subclass constructor body, so an
        // override must not depend on the subclass's own fields.
        mInteractor = getInteractor(context);
    }

    @Override
    public void searchDepartment(String deptName) {
        mInteractor.searchDepartment(deptName, this);
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo data) {
        mView.gotoDepartmentDetailActivity(data);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A finishing view gets no update, though the finally block still calls
            // onUpdateDataFinished.
            if(mView.isFinishing()) {
                Logger.d(TAG, "View is finishing!");
            } else {
                // Only the "data" object of the reply is parsed; if it is absent, data is null and
                // the next line throws NullPointerException, which is handled below as an HTTP
                // error.
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                SecondaryDepartmentListMode model = JSonUtils.parseObjectWithoutException(data.toJSONString(), SecondaryDepartmentListMode.class);
                if(model == null) {
                    Logger.e(TAG, "model is null");
                    // setHttpException clears the view's in-request flag, so the next keystroke
                    // can start a new search.
                    mView.setHttpException();
                } else {
                    mView.refreshUI(getDepartmentList(model));
                }
            }
        } catch (NullPointerException ex) {
            mView.setHttpException();
            Logger.e(TAG, "NullPointerException:" + ex.getMessage());
        } catch (JSONException jsonException) {
            mView.setHttpException();
            Logger.e(TAG, "JSONException:" + jsonException.getMessage());
        } finally {
            // Runs after success, null model, parse errors and a finishing view alike, so the
            // list's update state is ended in each of these cases.
            mView.onUpdateDataFinished();
        }
    }

    @Override
    public void onFailure(String error) {
        if(!mView.isFinishing()) {
            mView.showErrorResponsePrompt(error);
            mView.setHttpException();
        } else {
            Logger.d(TAG, "View is finishing!");
        }
    }

    public abstract SearchDepartmentContract.SearchDepartmentInteractor getInteractor(Context context);

    public abstract List<DepartmentInfo> getDepartmentList(SecondaryDepartmentListMode model);
}
