/*
 * Drives the waiting-queue screen between the view and an interactor. getWaitingQueueInfo checks
 * the network and starts the request with this object as listener. The reply arrives in onSuccess
 * or onFailure, and each touches the view only while it is active. A successful reply is parsed
 * from its "data" object into a WaitingQueueModel. The department array becomes a main list of
 * names and a sub list for the selected department. That array stays in mAllDepartmentList for
 * getData.
 */
package com.health.patient.waitingqueue;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.bean.WaitingQueueModel;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WaitingQueuePresenterImpl implements WaitingQueueContract.WaitingQueuePresenter, NetworkRequestListener {
    private final WaitingQueueContract.WaitingQueueView mView;
    private final WaitingQueueContract.WaitingQueueInteractor mInteractor;
    private final String TAG = getClass().getSimpleName();
    /**
     * Shared between onSuccess, refreshUI and getData: it is cleared at the start of every
     * onSuccess and replaced by the model's own array only when that array is non-empty, so after
     * an error or empty reply getData returns an empty list.
     */
    private List<Departments> mAllDepartmentList = new ArrayList<>();

    public WaitingQueuePresenterImpl(WaitingQueueContract.WaitingQueueView view, Context context) {
        mView = view;
        mInteractor = new WaitingQueueInteractorImpl(context);
    }

    @Override
    public void getWaitingQueueInfo(boolean isShowProgress) {
        // When offline, the interactor is never called, so neither callback follows and no
        // progress indicator is left showing.
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            if (isShowProgress)
                mView.showProgress();
            // Passes this presenter as the listener; the result comes back through onSuccess or
            // onFailure, and both hide the progress indicator.
            mInteractor.getWaitingQueueInfo(this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void handleSearchViewClickEvent() {
        mView.gotoSearchDepartmentActivity();
    }

    @Override
    public void handleSubListItemClickEvent(DepartmentInfo departmentInfo) {
        mView.gotoWaitingQueueDetailActivity(String.valueOf(departmentInfo.getId()), departmentInfo.getName(), departmentInfo.getHis_doctor_id());
    }

    @Override
    public void onSuccess(String result) {
        // Skips all view updates if the view is no longer active, since the callback can arrive
        // after the screen is gone.
        if (mView.isActive()) {
            try {
                mView.hideProgress();
                mAllDepartmentList.clear();
                // A response without a "data" object ends in the NullPointerException handler
                // below, which logs and shows the error view.
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                WaitingQueueModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), WaitingQueueModel.class);
                // A null model is treated like a malformed reply and shows the error view.
                if (model == null) {
                    mView.showErrorResponseView();
                } else {
                    List<Departments> tempList = model.getDepartment_array();
                    // A null or empty department array stops here, so getSubList is never asked to
                    // index an empty list.
                    if (tempList == null || tempList.isEmpty()) {
                        mView.showEmptyDataView();
                    } else {
                        mView.hidePageNullOrErrorView();
                        refreshUI(model);
                    }
                }
            } catch (NullPointerException ex) {
                Logger.e(TAG, "NullPointerException:" + ex.getMessage());
                mView.showErrorResponseView();
            } catch (JSONException ex) {
                Logger.e(TAG, "JSONException:" + ex.getMessage());
                mView.showErrorResponseView();
            }
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    private void refreshUI(WaitingQueueModel data) {
        mAllDepartmentList = data.getDepartment_array();
        // The main list is built before the sub list, and getSubList may reset the view's selected
        // index while building.
        mView.refreshDepartmentInfo(getMainList(mAllDepartmentList), getSubList(mAllDepartmentList));
        mView.refreshTime(data.getLast_update_text());
        refreshPromptView(data.getWarning_icon(), data.getWarning());
    }

    private List<DepartmentInfo> getMainList(List<Departments> departmentsList) {
        List<DepartmentInfo> mainDepartmentList = new ArrayList<>();//科室（主）
        for (Departments item : departmentsList) {
            DepartmentInfo mainItem = new DepartmentInfo();
            // Every main entry carries id -1 and only the department name; the clickable entries
            // with real ids come from the sub list.
            mainItem.setId(-1);
            mainItem.setName(item.getName());
            mainDepartmentList.add(mainItem);
        }
        return mainDepartmentList;
    }

    private List<DepartmentInfo> getSubList(List<Departments> departmentsList) {
        int index = mView.getSelectedIndex();
        // An out-of-range selection falls back to the first department and is written back to the
        // view. For example, a stored index 4 with 3 departments becomes 0, so the highlighted
        // main entry matches the sub list shown.
        if (index < 0 || index >= departmentsList.size()) {
            index = 0;
            mView.setSelectedIndex(index);
        }
        List<DepartmentInfo> subList = departmentsList.get(index).getDepartment_list();
        if (subList == null) {
            // A department without sub entries yields an immutable empty list, so the view gets no
            // null but cannot add to it.
            subList = Collections.emptyList();
        }
        return subList;
    }

    private void refreshPromptView(String promptIconUrl, String promptText) {
        if (isShowPromptView(promptIconUrl, promptText)) {
            mView.showPromptView(promptIconUrl, promptText);
        } else {
            mView.hidePromptView();
        }
    }

    private boolean isShowPromptView(String promptIconUrl, String promptText) {
        boolean result = false;
        // The prompt appears only when both the icon URL and the text are non-empty; an icon URL
        // with empty text hides it.
        if (!TextUtils.isEmpty(promptIconUrl) && !TextUtils.isEmpty(promptText)) {
            result = true;
        }
        return result;
    }


    @Override
    public void onFailure(String error) {
        if (mView.isActive()) {
            // The error view is shown, the error text is passed to the view, and then the progress
            // indicator is hidden.
            mView.showErrorResponseView();
            mView.setHttpException(error);
            mView.hideProgress();
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    @Override
    public List<Departments> getData() {
        // Returns the presenter's current list itself, not a copy, so changes made by callers
        // affect what the presenter holds.
        return mAllDepartmentList;
    }
}
