/*
 * Drives one question send. addAsk shows progress and hands the data to the interactor, with
 * itself as the callback. Each result hides the progress and then either moves to the question
 * list or reports the error. If the view is already finishing when the result arrives, the result
 * is only logged and the view is left alone.
 */
package com.health.patient.askdoctor;

import android.content.Context;

import com.seldafen.util.Logger;

public class AddAskPresenterImpl implements AddAskContact.AddAskPresenter, AddAskContact.OnAddAskFinishedListener {
    private final String TAG = getClass().getSimpleName();
    private final AddAskContact.AddAskView addAskView;
    private final AddAskContact.AddAskInteractor addAskInteractor;

    public AddAskPresenterImpl(AddAskContact.AddAskView view, Context context) {
        this.addAskView = view;
        this.addAskInteractor = new AddAskInteractorImpl(context);
    }


    @Override
    public void onAddAskSuccess(String responseInfo) {
        // This stops updates to a screen that began closing while the request was in flight.
        if (addAskView.isFinishing()) {
            Logger.d(TAG, "addAskView is finishing!");
        } else {
            addAskView.hideProgress();
            addAskView.navigateToMyAskListActivity();
        }

    }

    @Override
    public void onAddAskFailure(String errorInfo) {
        if (addAskView.isFinishing()) {
            Logger.d(TAG, "addAskView is finishing!");
        } else {
            addAskView.hideProgress();
            addAskView.setHttpException(errorInfo);
        }
    }

    @Override
    public void addAsk(String cardId, String personId, String content) {
        addAskView.showProgress();
        addAskInteractor.addAsk(cardId, personId, content, this);
    }
}
