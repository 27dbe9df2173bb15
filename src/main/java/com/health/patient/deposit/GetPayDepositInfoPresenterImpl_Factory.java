/*
 * Supplies a new GetPayDepositInfoPresenterImpl on each get by pulling a view and a context from
 * the two providers stored at construction; create is a static shortcut for the constructor.
 */
package com.health.patient.deposit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPayDepositInfoPresenterImpl_Factory implements Factory<GetPayDepositInfoPresenterImpl> {
    private final Provider<GetPayDepositInfoContract.View> viewProvider;
    private final Provider<Context> contextProvider;

    public GetPayDepositInfoPresenterImpl_Factory(Provider<GetPayDepositInfoContract.View> viewProvider, Provider<Context> contextProvider) {
        // These asserts check only when Java assertions are enabled; otherwise the providers are
        // stored without a check.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetPayDepositInfoPresenterImpl get() {
        // The providers are queried on each call, not at construction.
        return new GetPayDepositInfoPresenterImpl(viewProvider.get(), contextProvider.get());
    }

    public static Factory<GetPayDepositInfoPresenterImpl> create(Provider<GetPayDepositInfoContract.View> viewProvider, Provider<Context> contextProvider) {
        return new GetPayDepositInfoPresenterImpl_Factory(viewProvider, contextProvider);
    }
}
