/*
 * Connects a FifteenNoAnswerView to FifteenNoAnswerInteractorImpl. fifteenNoAnswer passes this
 * presenter as the listener, and the two callbacks forward the result to the view unchanged.
 */
package com.seldafen.fifteennoanswer;

import android.content.Context;

public class FifteenNoAnswerPresenterImpl implements FifteenNoAnswerPresenter,
        OnFifteenNoAnswerFinishedListener {

    private final FifteenNoAnswerView actionView;
    private final FifteenNoAnswerInteractor actionInteractor;

    public FifteenNoAnswerPresenterImpl(FifteenNoAnswerView loginView, Context context) {
        this.actionView = loginView;
        // The interactor is built here from the context, so this constructor fixes which
        // implementation is used.
        this.actionInteractor = new FifteenNoAnswerInteractorImpl(context);
    }

    public void onFifteenNoAnswerStatusDatSuccess(String result,String doctorIMId) {
        actionView.fifteenNoAnswerEnd(result,doctorIMId);
    }

    public void onFifteenNoAnswerStatusFailure(String failInfo) {
        actionView.setHttpException(failInfo);
    }

    @Override
    public void fifteenNoAnswer(String doctorIMId) {
        // Passing this makes the two callback methods above receive the outcome.
        actionInteractor.fifteenNoAnswer(doctorIMId,this);
    }
}
