/*
 * Loads the current user's family and star doctors and turns the reply into the two doctor cards.
 * getStarAndFamilyDoctors optionally shows progress, then asks the interactor, passing the stored
 * user id and itself as the listener. onSuccess and onFailure first check that the view is still
 * active; on success the raw JSON is parsed into a FamilyAndStarDoctorModel and each card is
 * built, emptied or removed. The translate methods convert between DoctorInfo beans and the
 * simpler DoctorItemViewData used for display, in both directions.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FamilyAndStarDoctorPresenterImpl implements FamilyAndStarDoctorContract.Presenter, NetworkRequestListener {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private final FamilyAndStarDoctorContract.View familyAndStarDoctorView;
    private final FamilyAndStarDoctorContract.Interactor familyAndStarDoctorInteractor;

    @Inject
    public FamilyAndStarDoctorPresenterImpl(FamilyAndStarDoctorContract.View familyAndStarDoctorView, Context context) {
        this.context = context;
        this.familyAndStarDoctorView = familyAndStarDoctorView;
        // The interactor is built here rather than injected, and it uses the same context as the
        // presenter.
        familyAndStarDoctorInteractor = new FamilyAndStarDoctorInteractorImpl(context);
    }

    @Override
    public void getStarAndFamilyDoctors(boolean showProgress) {
        // hideProgress is still called in onSuccess and onFailure when no progress was shown.
        if (showProgress) {
            familyAndStarDoctorView.showProgress();
        }
        familyAndStarDoctorInteractor.getStarAndFamilyDoctors(getPatientGuid(), this);
    }

    @Override
    public void onSuccess(String result) {
        // The reply may come back after the view is gone; without this check hideProgress and the
        // card calls would reach a dead view.
        if (familyAndStarDoctorView.isActive()) {
            familyAndStarDoctorView.hideProgress();
            refreshUI(result);
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    @Override
    public void onFailure(String reason) {
        // Like onSuccess, a late failure for a destroyed view is only logged.
        if (familyAndStarDoctorView.isActive()) {
            familyAndStarDoctorView.showErrorResponsePrompt(reason);
            familyAndStarDoctorView.hideProgress();
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    private String getPatientGuid() {
        // The patient id sent to the server is the current user's uid from shared preferences.
        return AppSharedPreferencesHelper.getCurrentUid();
    }


    private void refreshUI(String result) {
        FamilyAndStarDoctorModel functionModel = getModel(result);
        // A reply that cannot be parsed shows the invalid_data prompt and leaves both cards
        // unchanged.
        if (functionModel == null) {
            familyAndStarDoctorView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
            Logger.e(TAG, "Invalid data." + "result=" + result);
            return;
        }
        // The two cards are handled independently: an empty family list removes only the family
        // card.
        buildFamilyDoctorCard(functionModel);
        buildStarDoctorCard(functionModel);
    }

    /**
     * Parses the whole reply, takes its "data" object, writes it back to a JSON string and binds
     * that string to the model. For example,
     * {"data":{"family_doctor_array":[],"doctor_array":[...]}} gives a model with an empty family
     * list and the star list filled. Any exception on the way, including a dereference when there
     * is no data object, is logged and turns into null.
     */
    private FamilyAndStarDoctorModel getModel(String result) {
        FamilyAndStarDoctorModel functionModel = null;

        try {
            JSONObject object = JSONObject.parseObject(result);
            JSONObject dataObject = object.getJSONObject("data");
            String data = dataObject.toJSONString();
            functionModel = JSonUtils.parseObjectWithoutException(data, FamilyAndStarDoctorModel.class);
        } catch (JSONException jsonException) {
            functionModel = null;
            Logger.e(TAG, "JSONException:" + jsonException.getMessage());
        } catch (Exception exception) {
            functionModel = null;
            Logger.e(TAG, "Exception:" + exception.getMessage());
        }
        return functionModel;
    }


    private void buildFamilyDoctorCard(FamilyAndStarDoctorModel functionModel) {
        List<FamilyDoctorInfo> familyDoctorList = functionModel.getFamily_doctor_array();
        // The getter turns a missing array into an empty list, so a reply without
        // family_doctor_array also removes the card.
        if (familyDoctorList == null || familyDoctorList.isEmpty()) {
            familyAndStarDoctorView.removeFamilyDoctorCard();
        } else {
            // With the marker reply [{doctor_guid:"-1"}] the list is cleared, so the view builds
            // the card with no doctors instead of removing it.
            if (functionModel.isShowEmptyViewForFamilyDoctor()) {
                familyDoctorList.clear();
            }

            familyAndStarDoctorView.buildFamilyDoctorCard(familyDoctorList);
        }
    }

    private void buildStarDoctorCard(FamilyAndStarDoctorModel functionModel) {
        List<DoctorInfo> starUserList = functionModel.getDoctor_array();
        if (starUserList == null || starUserList.isEmpty()) {
            familyAndStarDoctorView.removeStarDoctorCard();
        } else {
            // Same marker handling as the family card: one "-1" entry becomes an empty but visible
            // star card.
            if (functionModel.isShowEmptyViewForStarDoctor()) {
                starUserList.clear();
            }

            familyAndStarDoctorView.buildStarDoctorCard(starUserList);
        }
    }

    @Override
    public List<DoctorItemViewData> translateToSimpleDoctorDataList(List<? extends DoctorInfo> doctorInfoList) {
        List<DoctorItemViewData> doctorItemViewDataList;
        if (doctorInfoList == null || doctorInfoList.isEmpty()) {
            doctorItemViewDataList = Collections.emptyList();
        } else {
            doctorItemViewDataList = new ArrayList<>(doctorInfoList.size());
            for (DoctorInfo doctorInfo : doctorInfoList) {
                DoctorItemViewData doctorItemViewData;
                if (doctorInfo instanceof FamilyDoctorInfo) {
                    doctorItemViewData = getSimpleDoctorDataForFamilyDoctor((FamilyDoctorInfo) doctorInfo);
                } else {
                    doctorItemViewData = getSimpleDoctorDataForStarDoctor(doctorInfo);
                }

                doctorItemViewDataList.add(doctorItemViewData);
            }
        }
        return doctorItemViewDataList;
    }

    @Override
    public DoctorInfo translateToDoctorInfo(@NonNull DoctorItemViewData doctorItemViewData) {
        // @NonNull only documents the precondition; a null argument fails inside the copy below.
        return getDoctorInfoFromSimpleDoctorData(doctorItemViewData);
    }

    /**
     * Star doctors keep their guid, and the department name becomes the subtitle.
     */
    private DoctorItemViewData getSimpleDoctorDataForStarDoctor(DoctorInfo doctorInfo) {
        DoctorItemViewData doctorItemViewData = new DoctorItemViewData();
        doctorItemViewData.setGuid(doctorInfo.getDoctor_guid());
        doctorItemViewData.setAvatar(doctorInfo.getAvatar());
        doctorItemViewData.setName(doctorInfo.getDoctor_name());
        doctorItemViewData.setTitle(doctorInfo.getTitle());
        doctorItemViewData.setSubtitle(doctorInfo.getDepartment_name());

        return doctorItemViewData;
    }

    private DoctorItemViewData getSimpleDoctorDataForFamilyDoctor(FamilyDoctorInfo familyDoctorInfo) {
        // The subtitle is the sign_info text filled with the sign days and the service times. The
        // item gets an XbId from getXbkp_user instead of a guid.
        String signInfo = context.getString(
                com.linhe.people.R.string.sign_info,
                familyDoctorInfo.getSign_days(),
                familyDoctorInfo.getService_times());

        DoctorItemViewData doctorItemViewData = new DoctorItemViewData();
        doctorItemViewData.setXbId(familyDoctorInfo.getXbkp_user());
        doctorItemViewData.setAvatar(familyDoctorInfo.getAvatar());
        doctorItemViewData.setName(familyDoctorInfo.getDoctor_name());
        doctorItemViewData.setTitle(familyDoctorInfo.getTitle());
        doctorItemViewData.setSubtitle(signInfo);

        return doctorItemViewData;
    }

    /**
     * Copies back only guid, avatar, name, title and subtitle, with the subtitle going into
     * department_name. For an item built from a family doctor, that field receives the sign-info
     * text, and the XbId is not carried over.
     */
    private DoctorInfo getDoctorInfoFromSimpleDoctorData(DoctorItemViewData doctorItemViewData) {
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctorItemViewData.getGuid());
        doctorInfo.setAvatar(doctorItemViewData.getAvatar());
        doctorInfo.setDoctor_name(doctorItemViewData.getName());
        doctorInfo.setTitle(doctorItemViewData.getTitle());
        doctorInfo.setDepartment_name(doctorItemViewData.getSubtitle());

        return doctorInfo;
    }
}
