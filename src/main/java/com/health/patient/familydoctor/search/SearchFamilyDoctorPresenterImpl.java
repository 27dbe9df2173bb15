/*
 * Runs family doctor searches and turns the response into result cards on the view. searchDoctor
 * checks the network first and either starts a request with this presenter as listener or unlocks
 * and shows the no-internet view. On success, if the query changed meanwhile, the result is
 * dropped and a new search is started. Otherwise the "data" object is parsed and the local, all
 * and empty cards are built or removed. The class also maps doctors to list rows and list rows
 * back to DoctorInfo.
 */
package com.health.patient.familydoctor.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchFamilyDoctorPresenterImpl implements SearchFamilyDoctorContract.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();

    private final Context context;
    private final SearchFamilyDoctorContract.View searchDoctorView;
    private final SearchFamilyDoctorContract.Interactor searchDoctorInteractor;

    @Inject
    public SearchFamilyDoctorPresenterImpl(SearchFamilyDoctorContract.View view, Context context) {
        this.context = context;
        this.searchDoctorView = view;
        this.searchDoctorInteractor = new SearchFamilyDoctorInteractorImpl(context);
    }

    @Override
    public void searchDoctor(boolean showProgress, String search) {
        // Without a network, no request is sent, but unlock is still called so the view is not
        // left waiting.
        if(searchDoctorView.isNetworkAvailable()) {
            if (showProgress) {
                searchDoctorView.showProgress();
            }
            searchDoctorInteractor.searchDoctor(search, this);
        }else {
            searchDoctorView.unlock();
            searchDoctorView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        // A finishing view is left alone, and unlock and hideProgress are skipped as well.
        if (searchDoctorView.isFinishing()) {
            Logger.d(TAG, "searchDoctorView is finishing!");
            return;
        }
        // unlock and hideProgress run before the content check, so they apply even when the result
        // is then dropped.
        searchDoctorView.unlock();
        searchDoctorView.hideProgress();
        // A result for an outdated query is dropped and never rendered. searchNewContent runs
        // instead.
        if (searchDoctorView.isSearchContentChanged()) {
            searchDoctorView.searchNewContent();
        } else {
            refreshUI(result);
        }
    }

    @Override
    public void onFailure(String error) {
        if (searchDoctorView.isFinishing()) {
            Logger.d(TAG, "searchDoctorView is finishing!");
            return;
        }
        searchDoctorView.unlock();
        // Shows both the error view and the prompt text, then hides progress.
        searchDoctorView.showErrorResponseView();
        searchDoctorView.showErrorResponsePrompt(error);
        searchDoctorView.hideProgress();
    }

    @Override
    public DoctorInfo translateToDoctorInfo(@NonNull DoctorItemViewData doctorItemViewData) {
        return getDoctorInfoFromSimpleDoctorData(doctorItemViewData);
    }

    private void refreshUI(String result) {
        SearchFamilyDoctorModel model = getModel(result);
        // Any parse failure switches to the error view without a prompt, unlike the failure path
        // in onFailure.
        if (model == null) {
            Logger.e(TAG, "Invalid data.result=" + result);
            searchDoctorView.showErrorResponseView();
            return;
        }
        List<FamilyDoctorInfo> localdoctorArray = model.getLocal_doctor_array();
        List<FamilyDoctorInfo> alldoctorArray = model.getAll_doctor_array();
        // The model getters never return null, so isEmpty is safe here. With both lists empty,
        // both doctor cards are removed and the empty card is shown.
        if (localdoctorArray.isEmpty() && alldoctorArray.isEmpty()) {
            searchDoctorView.removeLocalDoctorCard();
            searchDoctorView.removeAllDoctorCard();
            searchDoctorView.buildEmptyResultCard();
        } else {
            // Otherwise each section is decided on its own. For example, 0 local and 3 overall
            // removes the empty and local cards and builds the all-doctors card with 3 entries.
            searchDoctorView.removeEmptyResultCard();
            buildLocalDoctorCard(localdoctorArray);
            buildAllDoctorCard(alldoctorArray);
        }
        // Reached on both branches, so the content view is shown whether or not any doctor was
        // found.
        searchDoctorView.showContentView();
    }

    /**
     * Same parsing as the protocol screen: any exception, including a missing "data" object making
     * data null, is logged and returns null.
     */
    private SearchFamilyDoctorModel getModel(String result) {
        SearchFamilyDoctorModel model = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), SearchFamilyDoctorModel.class);
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }

    /**
     * Removing an empty card, rather than leaving it, clears any rows left from an earlier search.
     */
    private void buildLocalDoctorCard(List<FamilyDoctorInfo> doctorInfoArray) {
        if (doctorInfoArray.isEmpty()) {
            searchDoctorView.removeLocalDoctorCard();
        } else {
            searchDoctorView.buildLocalDoctorCard(doctorInfoArray);
        }
    }

    private void buildAllDoctorCard(List<FamilyDoctorInfo> doctorInfoArray) {
        if (doctorInfoArray.isEmpty()) {
            searchDoctorView.removeAllDoctorCard();
        } else {
            searchDoctorView.buildAllDoctorCard(doctorInfoArray);
        }
    }

    private DoctorInfo getDoctorInfoFromSimpleDoctorData(DoctorItemViewData doctorItemViewData) {
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctorItemViewData.getGuid());
        doctorInfo.setAvatar(doctorItemViewData.getAvatar());
        doctorInfo.setDoctor_name(doctorItemViewData.getName());
        doctorInfo.setTitle(doctorItemViewData.getTitle());
        return doctorInfo;
    }

    @Override
    public List<DoctorItemViewData> translateToSimpleDoctorDataList(List<FamilyDoctorInfo> doctorInfoList, String filterStr){
        List<DoctorItemViewData> doctorItemViewDataList;
        // A null or empty input returns an immutable empty list, so callers must not add to the
        // result. Otherwise there is one row per doctor, in input order.
        if(doctorInfoList == null || doctorInfoList.isEmpty()){
            doctorItemViewDataList = Collections.emptyList();
        }else {
            // Sized to the input, since each doctor yields exactly one row.
            doctorItemViewDataList = new ArrayList<>(doctorInfoList.size());
            for(FamilyDoctorInfo doctorInfo : doctorInfoList){
                DoctorItemViewData simpleDoctorData = getSimpleDoctorDataForFamilyDoctor(doctorInfo, filterStr);
                doctorItemViewDataList.add(simpleDoctorData);
            }
        }
        return doctorItemViewDataList;
    }

    private DoctorItemViewData getSimpleDoctorDataForFamilyDoctor(FamilyDoctorInfo familyDoctorInfo, String filterStr){
        // Every row gets the same sign button label; the address becomes the subtitle.
        String buttonText = context.getString(R.string.sign);
        DoctorItemViewData doctorItemViewData = new DoctorItemViewData();
        doctorItemViewData.setGuid(familyDoctorInfo.getDoctor_guid());
        doctorItemViewData.setAvatar(familyDoctorInfo.getAvatar());
        doctorItemViewData.setName(familyDoctorInfo.getDoctor_name());
        doctorItemViewData.setTitle(familyDoctorInfo.getTitle());
        doctorItemViewData.setSubtitle(familyDoctorInfo.getAddress());
        doctorItemViewData.setButtonText(buttonText);
        doctorItemViewData.setFilterStr(filterStr);
        return doctorItemViewData;
    }
}
