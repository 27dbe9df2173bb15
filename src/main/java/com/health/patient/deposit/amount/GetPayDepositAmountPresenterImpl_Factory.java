/*
 * Builds a GetPayDepositAmountPresenterImpl from a view provider and a context provider, as a
 * Dagger Factory. Each get() asks both providers again and returns a new presenter.
 */
package com.health.patient.deposit.amount;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPayDepositAmountPresenterImpl_Factory implements Factory<GetPayDepositAmountPresenterImpl> {
  private final Provider<GetPayDepositAmountContract.View> viewProvider;

  private final Provider<Context> contextProvider;

  public GetPayDepositAmountPresenterImpl_Factory(
      Provider<GetPayDepositAmountContract.View> viewProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetPayDepositAmountPresenterImpl get() {
    return new GetPayDepositAmountPresenterImpl(viewProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory.
   */
  public static Factory<GetPayDepositAmountPresenterImpl> create(
      Provider<GetPayDepositAmountContract.View> viewProvider,
      Provider<Context> contextProvider) {
    return new GetPayDepositAmountPresenterImpl_Factory(viewProvider, contextProvider);
  }
}
