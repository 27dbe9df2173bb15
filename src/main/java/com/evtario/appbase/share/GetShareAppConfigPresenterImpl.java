/*
 * Presenter for the app-wide share configuration; the inherited request, view checks and parsing
 * run against a GetShareAppConfigInteractorImpl.
 */
package com.evtario.appbase.share;

import android.content.Context;

public class GetShareAppConfigPresenterImpl extends AbstractGetShareConfigPresenter {

    public GetShareAppConfigPresenterImpl(GetShareConfigContract.View view, Context context) {
        super(view, context);
    }

    @Override
    protected GetShareConfigContract.Interactor getInteractor(Context context) {
        return new GetShareAppConfigInteractorImpl(context);
    }
}
