package com.evtario.mvp.friendaction;

import android.content.Context;

/**
 * Presenter for friend actions, acting as its own finish listener.
 */
public class FriendactionPresenterImpl implements FriendactionPresenter, OnFriendactionFinishedListener {

    private final FriendactionView friendActionView;
    private final FriendactionInteractor friendActionInteractor;

    /**
     * Creates a new instance of {@code FriendactionPresenterImpl}.
     *
     * @param loginView used to display the result to the end users
     * @param context   used to create the interactor
     */
    public FriendactionPresenterImpl(FriendactionView loginView, Context context) {
        this.friendActionView = loginView;
        this.friendActionInteractor = new FriendactionInteractorImpl(context);
    }

    /**
     * Both outcomes hide progress, though this presenter never shows it; showing it is left to the
     * caller.
     */
    @Override
    public void onFriendActionSuccess(String result) {
        friendActionView.hideProgress();
        friendActionView.refreshFriendAction(result);
    }


    @Override
    public void onFriendActionFailure(String error) {
        friendActionView.hideProgress();
        friendActionView.setHttpException(error);
    }

    /**
     * Arguments pass through unchanged to the interactor, in the same order.
     */
    @Override
    public void friend(String fn_type, String from_id,String to_id,String from_name, String to_name,String reason,String apply_id,String patientGuid,String hospitalGuid) {
        friendActionInteractor.friend(fn_type,from_id,to_id,from_name,to_name,reason,apply_id,patientGuid,hospitalGuid, this);
    }
}
