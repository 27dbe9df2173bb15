/*
 * Dagger module that supplies the summary view, the family-and-star-doctor view and a Context. It
 * takes these three instances at construction and hands back the same stored instances on every
 * request. It creates nothing itself, so each of the three must be non-null and ready before the
 * module is built.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.support.annotation.NonNull;

import com.health.patient.summary.SummaryContact;

import dagger.Provides;

@dagger.Module
public class RecyclerSummaryPresenterModule {

    private final SummaryContact.SummaryView summaryView;
    private final FamilyAndStarDoctorContract.View familyAndStarDoctorView;
    private final Context mContext;

    public RecyclerSummaryPresenterModule(@NonNull SummaryContact.SummaryView summaryView,
                                          @NonNull FamilyAndStarDoctorContract.View familyAndStarDoctorView,
                                          @NonNull Context smHomeContext) {
        mContext = smHomeContext;
        this.summaryView = summaryView;
        this.familyAndStarDoctorView = familyAndStarDoctorView;
    }

    @Provides
    @NonNull
    SummaryContact.SummaryView provideSummaryView() {
        return summaryView;
    }
    
    @Provides
    @NonNull
    FamilyAndStarDoctorContract.View provideFamilyAndStarDoctorView() {
        return familyAndStarDoctorView;
    }

    @Provides
    @NonNull
    Context provideContext() {
        return mContext;
    }
}
