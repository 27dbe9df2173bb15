/*
 * Supplies the module's view to the graph. It asks the module again on every get. Because the
 * provider method is not marked nullable, a null return fails at once with a NullPointerException
 * carrying the given message.
 */
package com.health.patient.query.questionnaire;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetHospitalStatePresenterModule_ProvideGetHospitalStateViewFactory implements Factory<GetHospitalStateContract.View> {
  private final GetHospitalStatePresenterModule module;

  public GetHospitalStatePresenterModule_ProvideGetHospitalStateViewFactory(
      GetHospitalStatePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GetHospitalStateContract.View get() {
    return Preconditions.checkNotNull(
        module.provideGetHospitalStateView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetHospitalStateContract.View> create(
      GetHospitalStatePresenterModule module) {
    return new GetHospitalStatePresenterModule_ProvideGetHospitalStateViewFactory(module);
  }
}
