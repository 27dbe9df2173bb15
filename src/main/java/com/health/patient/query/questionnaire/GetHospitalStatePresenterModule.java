/*
 * Holds the view and context that a questionnaire screen passes in, and returns each one through
 * its two provider methods. The activity passes itself for both arguments, so one object serves as
 * both view and context.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Provides;

@dagger.Module
public class GetHospitalStatePresenterModule {
    private final GetHospitalStateContract.View mView;
    private final Context mContext;

    public GetHospitalStatePresenterModule(@NonNull GetHospitalStateContract.View confirmDoctorInviteView,
                                          @NonNull Context context) {
        mView = confirmDoctorInviteView;
        mContext = context;
    }

    @Provides
    @NonNull
    GetHospitalStateContract.View provideGetHospitalStateView() {
        return mView;
    }

    @Provides
    @NonNull
    Context provideContext() {
        return mContext;
    }
}
