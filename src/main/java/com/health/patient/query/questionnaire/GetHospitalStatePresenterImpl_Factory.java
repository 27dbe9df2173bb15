/*
 * Supplies presenters for injection. It holds providers for the view and the context, and on every
 * get it builds a new GetHospitalStatePresenterImpl from their current values. Nothing is cached
 * between calls, so each caller receives its own presenter.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHospitalStatePresenterImpl_Factory implements Factory<GetHospitalStatePresenterImpl> {
  private final Provider<GetHospitalStateContract.View> viewProvider;

  private final Provider<Context> contextProvider;

  public GetHospitalStatePresenterImpl_Factory(
      Provider<GetHospitalStateContract.View> viewProvider, Provider<Context> contextProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetHospitalStatePresenterImpl get() {
    // The view is read before the context, matching the presenter constructor's parameter order.
    return new GetHospitalStatePresenterImpl(viewProvider.get(), contextProvider.get());
  }

  public static Factory<GetHospitalStatePresenterImpl> create(
      Provider<GetHospitalStateContract.View> viewProvider, Provider<Context> contextProvider) {
    return new GetHospitalStatePresenterImpl_Factory(viewProvider, contextProvider);
  }
}
