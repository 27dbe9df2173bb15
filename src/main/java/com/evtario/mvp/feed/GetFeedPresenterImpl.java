package com.evtario.mvp.feed;

import android.content.Context;

/**
 * Presenter for the feed screen; it is its own finish listener, so the interactor reports back
 * straight into this class.
 */
public class GetFeedPresenterImpl implements GetFeedPresenter, OnGetFeedFinishListener {

    private final GetFeedView getFeedView;
    private final GetFeedInteractor getFeedInteractor;
    /**
     * Creates a new instance of {@code GetFeedPresenterImpl}.
     *
     * @param loginView used to display the result to the end users
     * @param context   used to create the interactor
     */
    public GetFeedPresenterImpl(GetFeedView loginView, Context context) {
        this.getFeedView = loginView;
        this.getFeedInteractor = new GetFeedInteractorImpl(context);
    }

    @Override
    public void onGetFeedSuccess(String result) {
        getFeedView.hideProgress();
        getFeedView.refreshFeed(result);
    }


    @Override
    public void onGetFeedFailure(String error) {
        getFeedView.hideProgress();
        getFeedView.setHttpException(error);
    }

    /**
     * Progress is shown only when asked, but success and failure both call hideProgress
     * regardless.
     */
    @Override
    public void getFeed(int startIndex,int endIndex,boolean showProgress) {
        if (showProgress) {
            getFeedView.showProgress();
        }
        getFeedInteractor.getFeed(startIndex,endIndex,this);
    }
}
