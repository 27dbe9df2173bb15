/*
 * Coordinates the info screen. getTijianInfo shows the loading view and asks the interactor, which
 * reports back to this object as its OnGetTijianInfoListener. On success it hides loading, reads
 * the response's data object into a TijianInfoListModel and hands its list to the view. On failure
 * it hides loading and reports the error. A tap on a grid cell opens that item's URL.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.TijianInfoListModel;
import com.seldafen.util.Logger;

public class TijianInfoPresenterImpl implements TijianInfoPresenter, OnGetTijianInfoListener {
    private static final String TAG = TijianInfoPresenterImpl.class.getSimpleName();
    //定义一个View对象
    private final TijianInfoView mTijianInfoView;
    //定义一个Interactor接口对象
    private final TijianInfoInteractor mTijianInfoInteractor;

    public TijianInfoPresenterImpl(TijianInfoView view, Context context) {
        mTijianInfoView = view;
        mTijianInfoInteractor = new TijianInfoInteractorImpl(context);
    }

    @Override
    public void getTijianInfo() {
        // Loading is shown before the request so that both callbacks can end it with hideProgress.
        mTijianInfoView.showProgress();
        this.mTijianInfoInteractor.tijianInfo(this);
    }

    @Override
    public void onGetTijianInfoSuccess(String result) {
        mTijianInfoView.hideProgress();
        parseServerResult(result);
    }

    @Override
    public void onGetTijianInfoFailure(String error) {
        mTijianInfoView.hideProgress();
        mTijianInfoView.setHttpException(error);
    }

    @Override
    public void parseServerResult(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        // The list sits under the top-level data key; when that key is missing, the method returns
        // without touching the grid.
        JSONObject data = jsonObject.getJSONObject("data");

        if(data == null) {
            Logger.d(TAG, "Registration Card data is null");
            return;
        }

        // The data object is serialized back to text and parsed into TijianInfoListModel; a null
        // model is logged and nothing is shown.
        TijianInfoListModel infos = JSonUtils.parseObjectWithoutException(data.toJSONString(), TijianInfoListModel.class);
        if(infos == null){
            Logger.d(TAG, "Registration Card model is null result = " + result);
            return;
        }

        mTijianInfoView.refreshData(infos.getInfos());
    }

    @Override
    public void responseItemClick(View view) {
        // Only a TijianInfoItemView carries its item; any other view is logged and ignored.
        if (TijianInfoItemView.class.isInstance(view)) {
            TijianInfoItemView holder = (TijianInfoItemView) view;
            CommonList item = holder.getItem();
            if (item == null) {
                Logger.d(TAG, "set mLoginItem null");
                return;
            }
            // The item's URL goes to the view, which opens it as a web page.
            mTijianInfoView.gotoWebViewActivity(item.getUrl());
        } else {
            Logger.d(TAG, "CommonListItemViewHolder is null");
        }
    }
}
