/*
 * Loads a service's doctor-comment content and moves the view through its loading, error and
 * content states. getCommentContent checks the network, can show progress, and registers this
 * presenter as the interactor's listener. onSuccess and onFailure do nothing but log if the view
 * is already finishing. On success, the "data" object of the JSON reply is parsed into a
 * CommentDoctorModel; a null result shows the error view, otherwise the model is delivered, and
 * the content view is shown in both cases.
 */
package com.health.patient.comment;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class GetCommentDoctorContentPresenterImpl implements GetCommentDoctorContentContract.Presenter, NetworkRequestListener {

    private final String TAG = this.getClass().getSimpleName();

    private final GetCommentDoctorContentContract.View getCommentDoctorContentView;

    private final GetCommentDoctorContentContract.Interactor getCommentDoctorContentInteractor;

    @Inject
    public GetCommentDoctorContentPresenterImpl(GetCommentDoctorContentContract.View view, Context context) {
        this.getCommentDoctorContentView = view;
        // The interactor is built here from the context rather than injected, so the view and
        // context are the only dependencies the factory supplies.
        this.getCommentDoctorContentInteractor = new GetCommentDoctorContentInteractorImpl(context);
    }

    @Override
    public void getCommentContent(boolean showLoadingDialog, String serviceId) {
        // When offline, no request is sent and no progress is shown; only the no-internet view
        // appears.
        if (getCommentDoctorContentView.isNetworkAvailable()) {
            if (showLoadingDialog) {
                getCommentDoctorContentView.showProgress();
            }
            getCommentDoctorContentInteractor.getCommentContent(serviceId, this);
        } else {
            getCommentDoctorContentView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        // A reply can arrive after the screen has begun closing, so the view is touched only when
        // it is not finishing.
        if (getCommentDoctorContentView.isFinishing()) {
            Logger.d(TAG, "getCommentDoctorContentView is finishing!");
        } else {
            getCommentDoctorContentView.hideProgress();
            refreshUI(result);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        if (getCommentDoctorContentView.isFinishing()) {
            Logger.d(TAG, "getCommentDoctorContentView is finishing!");
        } else {
            // The error view and prompt are shown before progress is hidden; errorInfo is passed
            // through unchanged.
            getCommentDoctorContentView.showErrorResponseView();
            getCommentDoctorContentView.showErrorResponsePrompt(errorInfo);
            getCommentDoctorContentView.hideProgress();
        }
    }

    private void refreshUI(String result) {
        CommentDoctorModel commentContent = getModel(result);
        if (commentContent == null) {
            Logger.e(TAG, "Invalid data." + "result=" + result);
            getCommentDoctorContentView.showErrorResponseView();
        } else {
            getCommentDoctorContentView.onGetCommentContentSuccess(commentContent);
        }
        // Runs in both branches, so it is also called right after showErrorResponseView when the
        // data is invalid.
        getCommentDoctorContentView.showContentView();
    }

    /**
     * 获取实体对象
     *
     * @param result 接口返回的JSON字符串
     */
    private CommentDoctorModel getModel(String result) {
        // Stays null unless parsing succeeds. Any exception, for example from a reply with no
        // "data" object, is logged and the method returns null.
        CommentDoctorModel commentDoctorModel = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject commentObject = jsonObject.getJSONObject("data");
            commentDoctorModel = JSonUtils.parseObjectWithoutException(commentObject.toJSONString(), CommentDoctorModel.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return commentDoctorModel;
    }
}
