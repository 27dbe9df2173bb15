/*
 * Presenter for the doctor share configuration; it differs from the app-wide one only in supplying
 * GetShareDoctorConfigInteractorImpl, whose requests carry the user token.
 */
package com.evtario.appbase.share;

import android.content.Context;

public class GetShareDoctorConfigPresenterImpl extends AbstractGetShareConfigPresenter {

    public GetShareDoctorConfigPresenterImpl(GetShareConfigContract.View view, Context context) {
        super(view, context);
    }

    @Override
    protected GetShareConfigContract.Interactor getInteractor(Context context) {
        return new GetShareDoctorConfigInteractorImpl(context);
    }
}
