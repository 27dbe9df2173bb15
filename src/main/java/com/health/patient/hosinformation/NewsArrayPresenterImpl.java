/*
 * Sits between a NewsArrayView and a NewsArrayInteractorImpl that it builds itself. getNewsArray
 * optionally shows progress, then hands this presenter to the interactor as the completion
 * listener. Both callbacks update the view only while isActive reports true. Otherwise the result
 * is logged and dropped, so a late response never touches a detached view.
 */
package com.health.patient.hosinformation;

import android.content.Context;

import com.evtario.mvp.articlelist.view.NewsArrayView;
import com.evtario.mvp.articlelist.view.OnGetNewsFinishedListener;
import com.seldafen.util.Logger;

public class NewsArrayPresenterImpl implements NewsArrayPresenter, OnGetNewsFinishedListener {
    private final String TAG = getClass().getSimpleName();
    private final NewsArrayView newsArrayView;
    private final NewsArrayInteractor newsArrayInteractor;

    public NewsArrayPresenterImpl(NewsArrayView loginView, Context context) {
        this.newsArrayView = loginView;
        this.newsArrayInteractor = new NewsArrayInteractorImpl(context);
    }

    @Override
    public void onGetNewsArraySuccess(String response) {
        if (newsArrayView.isActive()) {
            newsArrayView.hideProgress();
            newsArrayView.refreshNews(response);
        } else {
            Logger.d(TAG, "onGetNewsArraySuccess: View was detached!");
        }
    }

    @Override
    public void onGetNewsArrayFailure(String error) {
        if (newsArrayView.isActive()) {
            newsArrayView.setHttpException(error);
            newsArrayView.hideProgress();
        } else {
            Logger.d(TAG, "onGetNewsArrayFailure: View was detached!");
        }
    }

    @Override
    public void getNewsArray(int offset, int limit, String newsType, boolean showProgress) {
        if (showProgress) {
            newsArrayView.showProgress();
        }
        newsArrayInteractor.getNewsArray(offset, limit, newsType, this);
    }
}
