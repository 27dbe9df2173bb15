/*
 * Fills the two presenter fields of a RecyclerSummaryActivity from their providers. injectMembers
 * sets both fields at once and rejects a null activity. The two static helpers each set a single
 * field, so the fields must be visible to this class rather than private.
 */
package com.health.patient.tabsummary;

import com.health.patient.summary.SummaryPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is an implementation of {@link MembersInjector} that will inject dependencies into
 * {@link RecyclerSummaryActivity} instances.
 */
public final class RecyclerSummaryActivity_MembersInjector implements MembersInjector<RecyclerSummaryActivity> {
  private final Provider<SummaryPresenterImpl> summaryPresenterProvider;

  private final Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider;

  public RecyclerSummaryActivity_MembersInjector(
      Provider<SummaryPresenterImpl> summaryPresenterProvider,
      Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider) {
    // These checks only run when assertions are enabled; create() passes the providers straight
    // through.
    assert summaryPresenterProvider != null;
    this.summaryPresenterProvider = summaryPresenterProvider;
    assert familyAndStarDoctorPresenterProvider != null;
    this.familyAndStarDoctorPresenterProvider = familyAndStarDoctorPresenterProvider;
  }

  public static MembersInjector<RecyclerSummaryActivity> create(
      Provider<SummaryPresenterImpl> summaryPresenterProvider,
      Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider) {
    return new RecyclerSummaryActivity_MembersInjector(
        summaryPresenterProvider, familyAndStarDoctorPresenterProvider);
  }

  @Override
  public void injectMembers(RecyclerSummaryActivity instance) {
    // A null activity fails at once with a clear message instead of failing on the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call runs get() on both providers, so the activity receives whatever those providers
    // return at that moment.
    instance.summaryPresenter = summaryPresenterProvider.get();
    instance.familyAndStarDoctorPresenter = familyAndStarDoctorPresenterProvider.get();
  }

  /**
   * Sets just the summary presenter, for a caller that injects the fields one at a time.
   */
  public static void injectSummaryPresenter(
      RecyclerSummaryActivity instance, Provider<SummaryPresenterImpl> summaryPresenterProvider) {
    instance.summaryPresenter = summaryPresenterProvider.get();
  }

  public static void injectFamilyAndStarDoctorPresenter(
      RecyclerSummaryActivity instance,
      Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider) {
    instance.familyAndStarDoctorPresenter = familyAndStarDoctorPresenterProvider.get();
  }
}
