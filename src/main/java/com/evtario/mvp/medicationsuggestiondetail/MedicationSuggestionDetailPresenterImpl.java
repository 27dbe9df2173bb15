package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.seldafen.util.Logger;

public class MedicationSuggestionDetailPresenterImpl implements MedicationSuggestionDetailContact.MedicationSuggestionDetailPresenter,
        MedicationSuggestionDetailContact.OnGetMedicationSuggestionDetailListener {
    private static final String TAG = MedicationSuggestionDetailPresenterImpl.class.getSimpleName();

    private final MedicationSuggestionDetailContact.MedicationSuggestionDetailView mView;
    private final MedicationSuggestionDetailContact.MedicationSuggestionDetailInteractor mInteractor;

    public MedicationSuggestionDetailPresenterImpl(Context context, MedicationSuggestionDetailContact.MedicationSuggestionDetailView view) {
        this.mView = view;
        this.mInteractor = new MedicationSuggestionDetailInteractorImpl(context);
    }

    @Override
    public void getMedicationSuggestionDetail(String operation, String prescriptionId) {
        mView.showProgress();
        mInteractor.getMedicationSuggestionDetail(operation, prescriptionId, this);
    }

    @Override
    public void onGetMedicationSuggestionDetailSuccess(String result) {
        try {
            mView.hideProgress();

            // The prescription is read from the "data" object of the response; a missing body or
            // "data" throws NullPointerException, which is caught below.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            PrescriptionInfo model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionInfo.class);

            // A parse failure is only logged, so the view gets neither success nor failure and
            // keeps its previous state.
            if (model == null) {
                Logger.d(TAG, "model is null result = " + result);
            } else {
                mView.getMedicationSuggestionDetailSuccess(model);
            }
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onGetMedicationSuggestionDetailFailure(String errMsg) {
        mView.hideProgress();
        mView.getMedicationSuggestionDetailFailure(errMsg);
    }
}
