package com.health.patient.tabsummary;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is an implementation of {@link Factory} that will allow Dagger to instantiate the
 * injected instances of {@link FamilyAndStarDoctorPresenterImpl} directly, since the class has an
 * {@link Inject}-annotated constructor.
 */
public final class FamilyAndStarDoctorPresenterImpl_Factory implements Factory<FamilyAndStarDoctorPresenterImpl> {
  /**
   * Providers are resolved on each get(), never cached.
   */
  private final Provider<FamilyAndStarDoctorContract.View> familyAndStarDoctorViewProvider;
  private final Provider<Context> contextProvider;

  public FamilyAndStarDoctorPresenterImpl_Factory(
      Provider<FamilyAndStarDoctorContract.View> familyAndStarDoctorViewProvider,
      Provider<Context> contextProvider) {
    assert familyAndStarDoctorViewProvider != null;
    this.familyAndStarDoctorViewProvider = familyAndStarDoctorViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FamilyAndStarDoctorPresenterImpl get() {
    // Each call builds a new presenter and with it a new interactor.
    return new FamilyAndStarDoctorPresenterImpl(
        familyAndStarDoctorViewProvider.get(), contextProvider.get());
  }

  public static Factory<FamilyAndStarDoctorPresenterImpl> create(
      Provider<FamilyAndStarDoctorContract.View> familyAndStarDoctorViewProvider,
      Provider<Context> contextProvider) {
    return new FamilyAndStarDoctorPresenterImpl_Factory(
        familyAndStarDoctorViewProvider, contextProvider);
  }
}
