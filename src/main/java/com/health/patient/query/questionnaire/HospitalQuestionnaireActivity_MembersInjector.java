/*
 * Assigns a presenter to the activity's injected field, asking the given provider for one
 * presenter on each call. injectMembers rejects a null activity with a NullPointerException before
 * it touches the provider. The static helper performs the same assignment without that check, so a
 * null activity there fails only when the field is written.
 */
package com.health.patient.query.questionnaire;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalQuestionnaireActivity_MembersInjector implements MembersInjector<HospitalQuestionnaireActivity> {
  private final Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider;

  public HospitalQuestionnaireActivity_MembersInjector(
      Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider) {
    assert mGetHospitalStatePresenterProvider != null;
    this.mGetHospitalStatePresenterProvider = mGetHospitalStatePresenterProvider;
  }

  public static MembersInjector<HospitalQuestionnaireActivity> create(
      Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider) {
    return new HospitalQuestionnaireActivity_MembersInjector(mGetHospitalStatePresenterProvider);
  }

  @Override
  public void injectMembers(HospitalQuestionnaireActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which is why it has package access in the activity rather
    // than being private.
    instance.mGetHospitalStatePresenter = mGetHospitalStatePresenterProvider.get();
  }

  public static void injectMGetHospitalStatePresenter(
      HospitalQuestionnaireActivity instance,
      Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider) {
    instance.mGetHospitalStatePresenter = mGetHospitalStatePresenterProvider.get();
  }
}
