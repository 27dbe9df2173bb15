/*
 * Dagger factory that makes a new SummaryPresenterImpl on each get() call, taking the view and
 * context from their providers at that moment.
 */
package com.health.patient.summary;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryPresenterImpl_Factory implements Factory<SummaryPresenterImpl> {
  private final Provider<SummaryContact.SummaryView> loginViewProvider;
  private final Provider<Context> contextProvider;
  public SummaryPresenterImpl_Factory(
      Provider<SummaryContact.SummaryView> loginViewProvider,
      Provider<Context> contextProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null provider
    // fails at the first get().
    assert loginViewProvider != null;
    this.loginViewProvider = loginViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SummaryPresenterImpl get() {  
    return new SummaryPresenterImpl(loginViewProvider.get(), contextProvider.get());
  }

  public static Factory<SummaryPresenterImpl> create(
      Provider<SummaryContact.SummaryView> loginViewProvider,
      Provider<Context> contextProvider) {  
    return new SummaryPresenterImpl_Factory(loginViewProvider, contextProvider);
  }
}
