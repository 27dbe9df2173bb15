/*
 * Factory that supplies SummaryContact.SummaryView by calling the module's provider on every
 * get(). A null result is rejected, so injection never receives a null summary view.
 */
package com.health.patient.tabsummary;

import com.health.patient.summary.SummaryContact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecyclerSummaryPresenterModule_ProvideSummaryViewFactory implements Factory<SummaryContact.SummaryView> {
    private final RecyclerSummaryPresenterModule module;

    public RecyclerSummaryPresenterModule_ProvideSummaryViewFactory(RecyclerSummaryPresenterModule module) {
        // This check only runs when assertions are enabled, so a null module otherwise fails only
        // on the first get().
        assert module != null;
        this.module = module;
    }

    public SummaryContact.SummaryView get() {
        return (SummaryContact.SummaryView) Preconditions.checkNotNull(this.module.provideSummaryView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SummaryContact.SummaryView> create(RecyclerSummaryPresenterModule module) {
        return new RecyclerSummaryPresenterModule_ProvideSummaryViewFactory(module);
    }
}
