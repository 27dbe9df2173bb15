/*
 * Coordinates the notification-status change between a view and the HTTP interactor, and acts as
 * the interactor's listener itself. A request first shows progress, then hands off to the
 * interactor with this presenter as the callback. Either outcome is passed to the view, and
 * progress is hidden afterwards. The view is held for the presenter's whole lifetime.
 */
package com.health.im.conversation.setting.notify;

import android.content.Context;

public class UpdateSingeChatNotificationStatusPresenterImpl implements UpdateSingeChatNotificationStatusPresenter,
        OnUpdateSingeChatNotificationStatusFinishedListener {

    private final UpdateSingeChatNotificationStatusInteractor mUpdateSingeChatNotificationStatusInteractor;
    private final UpdateSingeChatNotificationStatusView mUpdateSingeChatNotificationStatusView;

    public UpdateSingeChatNotificationStatusPresenterImpl(Context context, UpdateSingeChatNotificationStatusView view) {
        mUpdateSingeChatNotificationStatusInteractor = new UpdateSingeChatNotificationStatusInteractorImpl(context);
        mUpdateSingeChatNotificationStatusView = view;
    }

    @Override
    public void onUpdateSingeChatNotificationStatusSuccess(String response) {
        mUpdateSingeChatNotificationStatusView.onUpdateSingeChatNotificationStatusSuccess(response);
        mUpdateSingeChatNotificationStatusView.hideProgress();
    }

    @Override
    public void onUpdateSingeChatNotificationStatusFailure(String message) {
        mUpdateSingeChatNotificationStatusView.onUpdateSingeChatNotificationStatusFailure(message);
        mUpdateSingeChatNotificationStatusView.hideProgress();
    }

    @Override
    public void updateNotificationStatus(String uid, String status) {
        // Progress is shown before the request starts, so the hideProgress call in each callback
        // pairs with it.
        mUpdateSingeChatNotificationStatusView.showProgress();
        mUpdateSingeChatNotificationStatusInteractor.updateNotificationStatus(uid, status, this);
    }
}
