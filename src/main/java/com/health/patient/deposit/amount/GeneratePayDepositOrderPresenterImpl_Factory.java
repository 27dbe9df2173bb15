/*
 * Builds a GeneratePayDepositOrderPresenterImpl from a view provider and a context provider, as a
 * Dagger Factory. Each get() asks both providers again and returns a new presenter.
 */
package com.health.patient.deposit.amount;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneratePayDepositOrderPresenterImpl_Factory implements Factory<GeneratePayDepositOrderPresenterImpl> {
  private final Provider<GeneratePayDepositOrderContact.View> viewProvider;

  private final Provider<Context> contextProvider;

  public GeneratePayDepositOrderPresenterImpl_Factory(
      Provider<GeneratePayDepositOrderContact.View> viewProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeneratePayDepositOrderPresenterImpl get() {
    return new GeneratePayDepositOrderPresenterImpl(viewProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory.
   */
  public static Factory<GeneratePayDepositOrderPresenterImpl> create(
      Provider<GeneratePayDepositOrderContact.View> viewProvider,
      Provider<Context> contextProvider) {
    return new GeneratePayDepositOrderPresenterImpl_Factory(viewProvider, contextProvider);
  }
}
