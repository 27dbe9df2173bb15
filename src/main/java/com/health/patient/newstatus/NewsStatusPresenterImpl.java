/*
 * Connects a NewsStatusView to the news status interactor and acts as the listener for both update
 * calls, so every reply comes back through its own onSuccess or onFailure. A reply reaches the
 * view only while the view reports itself active. Otherwise it is logged and dropped.
 */
package com.health.patient.newstatus;

import android.content.Context;

import com.evtario.mvp.articlelist.view.NewsStatusView;
import com.evtario.mvp.articlelist.view.OnNewsStatusUpdatedListener;
import com.seldafen.util.Logger;

public class NewsStatusPresenterImpl implements NewStatusPresenter,OnNewsStatusUpdatedListener {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private final NewsStatusView newstatusView;
    private final NewsStatusInteractor newstatusInteractor;

    public NewsStatusPresenterImpl(NewsStatusView loginView, Context mContext) {
        this.newstatusView = loginView;
        this.newstatusInteractor = new NewsStatusInteractorImpl(mContext);
    }

    @Override
    public void onSuccess(String result) {
        // This check stops a reply that arrives after the view has gone from touching that view.
        if (newstatusView.isActive()) {
            newstatusView.updateNewsStatusFinished(result);
        } else {
            Logger.d(TAG, "onSuccess: View was detached!");
        }
    }

    @Override
    public void onFailure(String content) {
        if (newstatusView.isActive()) {
            newstatusView.setHttpException(content);
        } else {
            Logger.d(TAG, "onSuccess: View was detached!");
        }
    }

    @Override
    public void updateNewsStatus(long newsId, String userGuid, String hospitalGuid) {
        // userGuid is passed through to the interactor unchanged; the presenter itself acts as the
        // callback.
        newstatusInteractor.updateNewsStatus(newsId, userGuid, hospitalGuid, this);
    }

    @Override
    public void updateInfoStatus(String code, long newsId) {
        newstatusInteractor.updateInfoStatus(code,newsId, this);
    }
}
