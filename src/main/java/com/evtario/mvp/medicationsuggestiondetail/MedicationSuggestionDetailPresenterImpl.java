/*
 * Connects the view to the interactor. It shows progress before each request and hides it when
 * either callback arrives, then converts the response's "data" object into a PrescriptionInfo. A
 * missing "data" object or a failed conversion reaches the view as a failure with a generic
 * network-data message, so the view always gets exactly one result callback.
 */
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
    private final Context mContext;

    public MedicationSuggestionDetailPresenterImpl(Context context, MedicationSuggestionDetailContact.MedicationSuggestionDetailView view) {
        this.mView = view;
        this.mContext = context;
        this.mInteractor = new MedicationSuggestionDetailInteractorImpl(context);
    }

    @Override
    public void getMedicationSuggestionDetail(String operation, String prescriptionId) {
        // Progress is shown before the request, and each of the two callbacks hides it.
        mView.showProgress();
        mInteractor.getMedicationSuggestionDetail(operation, prescriptionId, this);
    }

    @Override
    public void onGetMedicationSuggestionDetailSuccess(String result) {
        try {
            mView.hideProgress();

            // When the response has no "data" key, data is null, and the toJSONString call throws
            // a NullPointerException that the handler below turns into a failure.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            PrescriptionInfo model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionInfo.class);

            // A parse failure is logged and reported to the view as a failure.
            if (model == null) {
                Logger.d(TAG, "model is null result = " + result);
                mView.getMedicationSuggestionDetailFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
            } else {
                mView.getMedicationSuggestionDetailSuccess(model);
            }
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
            mView.getMedicationSuggestionDetailFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
        }
    }

    @Override
    public void onGetMedicationSuggestionDetailFailure(String errMsg) {
        mView.hideProgress();
        mView.getMedicationSuggestionDetailFailure(errMsg);
    }
}
