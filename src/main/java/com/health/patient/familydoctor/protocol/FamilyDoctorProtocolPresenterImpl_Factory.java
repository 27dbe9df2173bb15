/*
 * Builds FamilyDoctorProtocolPresenterImpl for Dagger from two providers, one for the view and one
 * for the context. Each get() asks both providers again and returns a new presenter, so no
 * instance is cached here.
 */
package com.health.patient.familydoctor.protocol;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyDoctorProtocolPresenterImpl_Factory implements Factory<FamilyDoctorProtocolPresenterImpl> {
    private final Provider<FamilyDoctorProtocolContract.View> viewProvider;
    private final Provider<Context> contextProvider;

    public FamilyDoctorProtocolPresenterImpl_Factory(Provider<FamilyDoctorProtocolContract.View> viewProvider, Provider<Context> contextProvider) {
        // assert runs only when assertions are enabled; otherwise a null provider is stored and
        // fails later in get().
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public FamilyDoctorProtocolPresenterImpl get() {
        return new FamilyDoctorProtocolPresenterImpl(viewProvider.get(), contextProvider.get());
    }

    /**
     * Static shortcut with the same result as calling the constructor.
     */
    public static Factory<FamilyDoctorProtocolPresenterImpl> create(Provider<FamilyDoctorProtocolContract.View> viewProvider, Provider<Context> contextProvider) {
        return new FamilyDoctorProtocolPresenterImpl_Factory(viewProvider, contextProvider);
    }
}
