/*
 * Drives the discovery tab through a view and interactor loop: discovery() optionally shows
 * progress and starts the interactor with this object as listener, and the interactor answers
 * through onDiscoverySuccess or onDiscoveryFailure. On success the JSON "data" object is bound to
 * a DiscoveryEntity, which is kept, passed to the view as a feed card and used to save the
 * assistant id in shared preferences. onHeaderClick only works after a successful response has
 * stored that entity.
 */
package com.health.patient.tabdiscovery;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.DiscoveryEntity;
import com.seldafen.util.Logger;

public class DiscoveryPresenterImpl implements DiscoveryContact.DiscoveryPresenter, DiscoveryContact.OnDiscoveryFinishedListener {
    private static final String TAG = DiscoveryPresenterImpl.class.getSimpleName();
    private final DiscoveryContact.DiscoveryView mDiscoveryView;
    private final DiscoveryContact.DiscoveryInteractor mDiscoveryInteractor;
    /**
     * A response that fails JSON parsing or lacks "data" leaves the previous entity in place, but
     * a "data" object that binds to null replaces it with null, so header clicks then do nothing.
     */
    private DiscoveryEntity mDiscoveryEntity;

    public DiscoveryPresenterImpl(DiscoveryContact.DiscoveryView addAskView, Context context) {
        mDiscoveryView = addAskView;
        mDiscoveryInteractor = new DiscoveryInteractorImpl(context);
    }

    @Override
    public void onDiscoverySuccess(String result) {
        // Progress is hidden before any checks so that every early return below still clears it.
        mDiscoveryView.hideProgress();

        JSONObject object;
        try {
            object = JSONObject.parseObject(result);
        } catch (JSONException e) {
            // Bad JSON is only logged; unlike onDiscoveryFailure, the view gets no error message.
            Logger.d(TAG, "Discovery result is not valid JSON");
            return;
        }
        if (object == null) {
            Logger.d(TAG, "Discovery result is empty");
            return;
        }
        JSONObject data = object.getJSONObject("data");
        if (data == null) {
            Logger.d(TAG, "Discovery data is null");
            return;
        }


        // Serialises "data" back to text and binds it to DiscoveryEntity; the field is assigned
        // before the null check.
        mDiscoveryEntity = JSonUtils.parseObjectWithoutException(data.toJSONString(), DiscoveryEntity.class);
        if (mDiscoveryEntity == null) {
            Logger.d(TAG, "Discovery model is null result = " + result);
            return;
        }

        mDiscoveryView.buildFeedCard(mDiscoveryEntity);
        AppSharedPreferencesHelper.setPregancyServiceID(mDiscoveryEntity.getPregnant_assistant_xbkp());

    }

    @Override
    public void onDiscoveryFailure(String error) {
        mDiscoveryView.hideProgress();
        mDiscoveryView.setHttpException(error);
    }

    @Override
    public void discovery(boolean showProgress) {
        if (showProgress) {
            mDiscoveryView.showProgress();
        }
        // Passes itself as the listener, so the reply arrives through onDiscoverySuccess or
        // onDiscoveryFailure.
        mDiscoveryInteractor.discovery(this);
    }

    @Override
    public void onHeaderClick() {
        if (mDiscoveryEntity == null) {
            Logger.d(TAG, "mDiscoveryEntity is empty from server");
            return;
        }

        // The plan-pregnancy-first flag picks the info screen, which leads to chat through its own
        // confirm dialog; otherwise chat opens directly.
        if (AppSharedPreferencesHelper.isPlanPregancyFirst()) {
            mDiscoveryView.navigateToPregancyInfoActivity(mDiscoveryEntity);
        } else {
            String assitantIMId = mDiscoveryEntity.getPregnant_assistant_xbkp();
            String assitantIMName = mDiscoveryEntity.getPregnant_assistant_name();
            // With no assistant id from the server, nothing opens.
            if (TextUtils.isEmpty(assitantIMId)) {
                Logger.d(TAG, "assitantIMId is empty from server");
                return;
            }
            mDiscoveryView.navigateToPregnancyIM(assitantIMId, assitantIMName);
        }
    }
}
