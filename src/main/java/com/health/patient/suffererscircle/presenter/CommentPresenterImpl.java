/*
 * Connects the comment view to the interactor. It optionally shows progress, then requests a page
 * with itself as the listener. When the reply arrives it hides progress and hands the raw result
 * or message back to the view. Both callbacks return early once the view is finishing, so a late
 * reply never updates a closing screen.
 */
package com.health.patient.suffererscircle.presenter;

import android.content.Context;

import com.health.patient.suffererscircle.view.SufferersCircleView;
import com.seldafen.util.Logger;

public class CommentPresenterImpl implements CommentPresenter, OnGetCommentListener {

    private final String TAG = getClass().getSimpleName();

    private final CommentInteractor mInteractor;

    private final SufferersCircleView mView;

    public CommentPresenterImpl(SufferersCircleView view, Context context) {
        mView = view;
        mInteractor = new CommentInteractorImpl(context);
    }

    @Override
    public void getPatientComments(boolean isShowLoading, int pageNo, int pageSize) {
        // Even when isShowLoading is false, hideProgress still runs when the reply arrives.
        if (isShowLoading) {
            mView.showProgress();
        }
        mInteractor.getPatientComments(pageNo, pageSize, this);
    }

    @Override
    public void onGetPatientCommentSuccess(String result) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "SufferersCircle View is finishing!");
            return;
        }
        mView.hideProgress();
        mView.refreshPatientCommentSuccess(result);
    }

    @Override
    public void onGetPatientCommentFailure(String msg) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "SufferersCircle View is finishing!");
            return;
        }
        mView.hideProgress();
        mView.refreshPatientCommentFailure(msg);
    }
}
