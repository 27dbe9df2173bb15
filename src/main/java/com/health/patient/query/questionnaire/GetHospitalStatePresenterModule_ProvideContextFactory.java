/*
 * Dagger Factory that hands out the Context the module provides, calling module.provideContext()
 * on every get(). A null result throws a NullPointerException with the given message instead of
 * reaching the caller.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetHospitalStatePresenterModule_ProvideContextFactory implements Factory<Context> {
  private final GetHospitalStatePresenterModule module;

  public GetHospitalStatePresenterModule_ProvideContextFactory(
      GetHospitalStatePresenterModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(GetHospitalStatePresenterModule module) {
    return new GetHospitalStatePresenterModule_ProvideContextFactory(module);
  }
}
