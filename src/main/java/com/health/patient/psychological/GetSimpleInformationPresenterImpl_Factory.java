/*
 * Builds GetSimpleInformationPresenterImpl instances for dependency injection from a view provider
 * and a context provider, asking each provider for a value on every get call so each call yields a
 * new presenter.
 */
package com.health.patient.psychological;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSimpleInformationPresenterImpl_Factory implements Factory<GetSimpleInformationPresenterImpl> {
    private final Provider<GetSimpleInformationContract.View> viewProvider;
    private final Provider<Context> contextProvider;

    public GetSimpleInformationPresenterImpl_Factory(Provider<GetSimpleInformationContract.View> viewProvider, Provider<Context> contextProvider) {
        // These null checks are Java assertions and run only when assertions are enabled;
        // otherwise a null provider is stored and fails later in get.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetSimpleInformationPresenterImpl get() {
        return new GetSimpleInformationPresenterImpl(viewProvider.get(), contextProvider.get());
    }

    public static Factory<GetSimpleInformationPresenterImpl> create(Provider<GetSimpleInformationContract.View> viewProvider, Provider<Context> contextProvider) {
        return new GetSimpleInformationPresenterImpl_Factory(viewProvider, contextProvider);
    }
}
