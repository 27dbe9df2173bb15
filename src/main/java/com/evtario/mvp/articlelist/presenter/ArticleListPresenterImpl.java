/*
 * Connects a NewsArrayView to ArticleListInteractorImpl. getNewsArray optionally shows progress,
 * then starts the request with this presenter as the callback. Both callbacks touch the view only
 * while isActive reports true; otherwise they just log.
 */
package com.evtario.mvp.articlelist.presenter;

import android.content.Context;

import com.evtario.mvp.articlelist.view.NewsArrayView;
import com.evtario.mvp.articlelist.view.OnGetNewsFinishedListener;
import com.seldafen.util.Logger;

public class ArticleListPresenterImpl implements ArticleListPresenter, OnGetNewsFinishedListener {

    private final String TAG = getClass().getSimpleName();

    private final NewsArrayView newsArrayView;
    private final ArticleListInteractorImpl newsArrayInteractor;

    public ArticleListPresenterImpl(final NewsArrayView loginView, final Context context) {
        this.newsArrayView = loginView;
        this.newsArrayInteractor = new ArticleListInteractorImpl(context);
    }

    @Override
    public void onGetNewsArraySuccess(String result) {
        // A response can arrive after the activity has started finishing, so the check keeps
        // callbacks off a view that is being torn down.
        if (newsArrayView.isActive()) {
            newsArrayView.hideProgress();
            newsArrayView.refreshNews(result);
        } else {
            Logger.d(TAG, "onGetNewsArraySuccess: View was detached!");
        }
    }

    @Override
    public void onGetNewsArrayFailure(String errorMessage) {
        if (newsArrayView.isActive()) {
            newsArrayView.setHttpException(errorMessage);
            newsArrayView.hideProgress();
        } else {
            Logger.d(TAG, "onGetNewsArrayFailure: View was detached!");
        }
    }

    @Override
    public void getNewsArray(int pageNo, int pageSize, String idPath, boolean showProgress) {
        // Pull-down refresh and load-more pass false, since the list's own pull indicator already
        // shows activity.
        if (showProgress) newsArrayView.showProgress();
        newsArrayInteractor.getNewsArray(pageNo, pageSize, idPath, this);
    }
}
