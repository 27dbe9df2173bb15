/*
 * Wires up the presenter for the hospital questionnaire screen. The builder requires a
 * GetHospitalStatePresenterModule. initialize chains the module's view and context providers into
 * a presenter factory and then into a members injector. inject then assigns a presenter to the
 * activity's field. The providers are created once per component, but the presenter factory builds
 * a new presenter on every request, so each inject call gives the activity a fresh presenter.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetHospitalStatePresenterComponent implements GetHospitalStatePresenterComponent {
  private Provider<GetHospitalStateContract.View> provideGetHospitalStateViewProvider;

  private Provider<Context> provideContextProvider;

  private Provider<GetHospitalStatePresenterImpl> getHospitalStatePresenterImplProvider;

  private MembersInjector<HospitalQuestionnaireActivity> hospitalQuestionnaireActivityMembersInjector;

  private DaggerGetHospitalStatePresenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the view and context providers must exist before the presenter factory
   * reads them, and that factory must exist before the injector is given it.
   */
  private void initialize(final Builder builder) {

    this.provideGetHospitalStateViewProvider =
        GetHospitalStatePresenterModule_ProvideGetHospitalStateViewFactory.create(
            builder.getHospitalStatePresenterModule);

    this.provideContextProvider =
        GetHospitalStatePresenterModule_ProvideContextFactory.create(
            builder.getHospitalStatePresenterModule);

    this.getHospitalStatePresenterImplProvider =
        GetHospitalStatePresenterImpl_Factory.create(
            provideGetHospitalStateViewProvider, provideContextProvider);

    this.hospitalQuestionnaireActivityMembersInjector =
        HospitalQuestionnaireActivity_MembersInjector.create(getHospitalStatePresenterImplProvider);
  }

  @Override
  public void inject(HospitalQuestionnaireActivity hospitalQuestionnaireActivity) {
    // Each call takes a new presenter from the factory, so injecting the same activity twice
    // replaces its earlier presenter.
    hospitalQuestionnaireActivityMembersInjector.injectMembers(hospitalQuestionnaireActivity);
  }

  public static final class Builder {
    private GetHospitalStatePresenterModule getHospitalStatePresenterModule;

    private Builder() {}

    public GetHospitalStatePresenterComponent build() {
      // build is the only way to reach the private constructor, so a component never exists
      // without its module.
      if (getHospitalStatePresenterModule == null) {
        throw new IllegalStateException(
            GetHospitalStatePresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetHospitalStatePresenterComponent(this);
    }

    public Builder getHospitalStatePresenterModule(
        GetHospitalStatePresenterModule getHospitalStatePresenterModule) {
      // A null module is refused here, so build's null check only catches the case where this
      // setter was never called.
      this.getHospitalStatePresenterModule = Preconditions.checkNotNull(getHospitalStatePresenterModule);
      return this;
    }
  }
}
