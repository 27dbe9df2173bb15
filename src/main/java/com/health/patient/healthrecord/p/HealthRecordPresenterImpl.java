/*
 * Sits between the health-record view and the interactor: it starts a page request with itself as
 * the listener and turns the raw response into a HealthRecordModel for the view. The progress view
 * is shown only when the caller asks, but it is hidden on every callback. A success body is parsed
 * as JSON, and its "data" object is re-serialized and mapped to the model. A JSON error becomes a
 * fixed network-data message for the view, while a null model is only logged.
 */
package com.health.patient.healthrecord.p;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthrecord.HealthRecordContract;
import com.dorletec.m.HealthRecordModel;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class HealthRecordPresenterImpl implements HealthRecordContract.HealthRecordPresenter, HealthRecordContract.HttpRequestListener {

    private static final String TAG = HealthRecordPresenterImpl.class.getSimpleName();
    private final HealthRecordContract.HealthRecordView mView;
    private final HealthRecordContract.HealthRecordInteractor mInteractor;
    private final Context mContext;

    public HealthRecordPresenterImpl(Context context, HealthRecordContract.HealthRecordView view) {
        this.mView = view;
        this.mContext = context;
        mInteractor = new HealthRecordInteractorImpl(context);
    }

    @Override
    public void getHealthRecordList(boolean showProgress, int pageNo, int pageSize, String personId) {
        if (showProgress)
            mView.showProgress();
        // Passing this as the listener routes the reply back into onHealthRecordSuccess or
        // onHealthRecordFailure below.
        mInteractor.getHealthRecordList(pageNo, pageSize, personId, this);
    }

    @Override
    public void onHealthRecordSuccess(String result) {
        try {
            mView.hideProgress();
            JSONObject json = JSONObject.parseObject(result);
            // If the response has no "data" object, data is null and the next line throws. The
            // catch below absorbs that, so the view gets neither a success nor a failure callback.
            JSONObject data = json.getJSONObject("data");
            HealthRecordModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), HealthRecordModel.class);
            // A null model is only logged, so the view gets no callback and keeps whatever it last
            // showed; progress was already hidden above.
            if (model == null) {
                Logger.d(TAG, "model is null result = " + result);
            } else {
                mView.getHealthRecordSuccess(model);
            }
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (JSONException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
            // The user sees a fixed resource string rather than the parser's message.
            mView.getHealthRecordFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
        }
    }

    @Override
    public void onHealthRecordFailure(String err) {
        mView.hideProgress();
        mView.getHealthRecordFailure(err);
    }
}
