/*
 * Fetches a share configuration and hands the outcome to a view. getShareConfig shows progress and
 * starts the request on an interactor supplied by the subclass, passing this presenter as the
 * NetworkRequestListener. onSuccess and onFailure then touch the view only while isActive() holds.
 * A successful body is parsed into a ShareConfigModel from its "data" object, and a null model is
 * shown as an invalid-data error instead of the share options.
 */
package com.evtario.appbase.share;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.R;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

public abstract class AbstractGetShareConfigPresenter
        implements GetShareConfigContract.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();

    private final Context mContext;
    private final GetShareConfigContract.View mGetShareConfigView;
    private final GetShareConfigContract.Interactor mGetShareConfigInteractor;

    public AbstractGetShareConfigPresenter(GetShareConfigContract.View view, Context context) {
        mContext = context;
        mGetShareConfigView = view;
        // getInteractor runs from this constructor, before any subclass constructor body, so
        // implementations must not depend on subclass fields.
        mGetShareConfigInteractor = getInteractor(context);
    }

    @Override
    public void getShareConfig() {
        mGetShareConfigView.showProgress();
        mGetShareConfigInteractor.getShareConfig(this);
    }

    protected abstract GetShareConfigContract.Interactor getInteractor(Context context);

    @Override
    public void onSuccess(String result) {
        // The callback can arrive after the view is gone, so the view is checked before progress
        // is hidden or anything is drawn.
        if (mGetShareConfigView.isActive()) {
            mGetShareConfigView.hideProgress();
            refreshUI(result);
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    @Override
    public void onFailure(String error) {
        // Like onSuccess, a late failure for a destroyed view is only logged.
        if (mGetShareConfigView.isActive()) {
            mGetShareConfigView.hideProgress();
            mGetShareConfigView.showErrorResponsePrompt(error);
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    private void refreshUI(String result) {
        ShareConfigModel shareConfigModel = getMode(result);
        if (shareConfigModel == null) {
            Logger.e(TAG, "invalid share config, result =" + result);
            mGetShareConfigView.showErrorResponsePrompt(mContext.getString(R.string.invalid_data));
        } else {
            mGetShareConfigView.showShareWay(shareConfigModel);
        }
    }

    /**
     * Any failure, such as a body that is not JSON or a body without a "data" object (which
     * surfaces as the caught NullPointerException), is logged and leaves the result null.
     */
    private ShareConfigModel getMode(String result) {
        ShareConfigModel model = null;
        try {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), ShareConfigModel.class);

        } catch (NullPointerException ex) {
            Logger.e(TAG, "NullPointerException:" + ex.getMessage());
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }
}
