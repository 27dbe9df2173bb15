/*
 * Factory that supplies FamilyAndStarDoctorContract.View by asking the wrapped module on each
 * get(). A null result is rejected, so callers never receive a null view.
 */
package com.health.patient.tabsummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory implements Factory<FamilyAndStarDoctorContract.View> {
    private final RecyclerSummaryPresenterModule module;

    public RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory(RecyclerSummaryPresenterModule module) {
        // This assert only checks the module when assertions are enabled; otherwise a null module
        // fails later, in get().
        assert module != null;
        this.module = module;
    }

    public FamilyAndStarDoctorContract.View get() {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null.
        return (FamilyAndStarDoctorContract.View) Preconditions.checkNotNull(this.module.provideFamilyAndStarDoctorView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FamilyAndStarDoctorContract.View> create(RecyclerSummaryPresenterModule module) {
        return new RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory(module);
    }
}
