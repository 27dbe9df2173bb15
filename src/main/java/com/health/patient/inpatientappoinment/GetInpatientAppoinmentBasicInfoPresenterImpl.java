/*
 * Loads the basic data for the inpatient appointment form. getInpatientAppoinmentBasicInfo shows
 * progress and asks the interactor for the given type, with this object as the callback. Each
 * callback only logs when the view is finishing. Otherwise it hides progress, then either parses
 * the reply into a list of available date strings and a comment text for refreshUI, or passes the
 * error message to setHttpException.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取住院预约基础数据presenter实现类
 */

public class GetInpatientAppoinmentBasicInfoPresenterImpl implements InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoPresenter, InpatientAppoinmentContact.OnGetInpatientAppoinmentBasicInfoFinishedListener {

    private final String TAG = getClass().getSimpleName();

    private final InpatientAppoinmentContact.InpatientAppoinmentView mView;
    private final InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoInteractor mGetInfoInteractor;

    public GetInpatientAppoinmentBasicInfoPresenterImpl(InpatientAppoinmentContact.InpatientAppoinmentView inpatientAppoinmentView, Context context) {
        mView = inpatientAppoinmentView;
        mGetInfoInteractor = new GetInpatientAppointmentBasicInfoInteractorImpl(context);
    }

    @Override
    public void onGetInpatientAppoinmentBasicInfoSuccess(String resultData) {
        // The finishing check guards every view call, including hideProgress, so a closing screen
        // receives no updates at all.
        if (mView.isFinishing()) {
            Logger.d(TAG, "InpatientAppoinmentView is finishing!");
        } else {
            mView.hideProgress();
            parseDate(resultData);
        }
    }

    /**
     * Reads data.commentDesc and data.availableDateArray and takes each array element as a string,
     * in order. An array of two elements yields a two-item list. An empty array yields an empty
     * list, which is still passed to refreshUI together with the comment.
     */
    private void parseDate(String resultData) {

        JSONObject jsonDoctorAppintmentInfo = JSONObject.parseObject(resultData);
        JSONObject jsonData = jsonDoctorAppintmentInfo.getJSONObject("data");
        String commentDesc = jsonData.getString("commentDesc");

        JSONArray jsonDoctorDates = jsonData.getJSONArray("availableDateArray");
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < jsonDoctorDates.size(); i++) {//天
            String jsonDoctorSchedule = jsonDoctorDates.getString(i);
            dateList.add(jsonDoctorSchedule);
        }

        mView.refreshUI(dateList, commentDesc);

    }

    @Override
    public void onGetInpatientAppoinmentBasicInfoFailure(String errMsg) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "InpatientAppoinmentView is finishing!");
        } else {
            mView.hideProgress();
            mView.setHttpException(errMsg);
        }
    }

    @Override
    public void getInpatientAppoinmentBasicInfo(String type) {
        mView.showProgress();
        mGetInfoInteractor.getInpatientAppointmentBasicInfo(type, this);
    }
}
