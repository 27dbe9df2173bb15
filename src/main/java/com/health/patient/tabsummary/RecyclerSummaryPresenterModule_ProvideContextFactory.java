/*
 * Supplies a Context to Dagger by asking the module for it on each get() call. A null answer is
 * turned into a NullPointerException carrying the message shown, instead of being handed to the
 * object being injected.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the context stored in the module, the same instance on every call.
 */
public final class RecyclerSummaryPresenterModule_ProvideContextFactory implements Factory<Context> {
    private final RecyclerSummaryPresenterModule module;

    public RecyclerSummaryPresenterModule_ProvideContextFactory(RecyclerSummaryPresenterModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module is stored and
        // fails on the first get().
        assert module != null;
        this.module = module;
    }

    public Context get() {
        return (Context) Preconditions.checkNotNull(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(RecyclerSummaryPresenterModule module) {
        return new RecyclerSummaryPresenterModule_ProvideContextFactory(module);
    }
}
