/*
 * Builds SearchFamilyDoctorPresenterImpl for Dagger from a view provider and a context provider.
 * Each get() asks both providers again and returns a new presenter, so no instance is cached here.
 */
package com.health.patient.familydoctor.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFamilyDoctorPresenterImpl_Factory implements Factory<SearchFamilyDoctorPresenterImpl> {
    private final Provider<SearchFamilyDoctorContract.View> viewProvider;
    private final Provider<Context> contextProvider;

    public SearchFamilyDoctorPresenterImpl_Factory(Provider<SearchFamilyDoctorContract.View> viewProvider, Provider<Context> contextProvider) {
        // assert runs only when assertions are enabled; otherwise a null provider is stored and
        // fails later in get().
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SearchFamilyDoctorPresenterImpl get() {
        return new SearchFamilyDoctorPresenterImpl(viewProvider.get(), contextProvider.get());
    }

    /**
     * Static shortcut with the same result as calling the constructor.
     */
    public static Factory<SearchFamilyDoctorPresenterImpl> create(Provider<SearchFamilyDoctorContract.View> viewProvider, Provider<Context> contextProvider) {
        return new SearchFamilyDoctorPresenterImpl_Factory(viewProvider, contextProvider);
    }
}
