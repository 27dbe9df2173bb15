/*
 * Builds the object graph that gives RecyclerSummaryActivity its summary presenter and its family
 * and star doctor presenter, all from one RecyclerSummaryPresenterModule. A caller gets a Builder
 * from builder(), passes the module, then calls build(). initialize chains the module's view and
 * context providers into the two presenter factories, and those into the members injector. The
 * context provider is shared by both presenters, while each presenter gets its own view provider.
 * inject() passes the activity to that injector, which fills both presenter fields.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.summary.SummaryPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The presenter dependencies of {@link RecyclerSummaryActivity}.
 */
public final class DaggerRecyclerSummaryPresenterComponent implements RecyclerSummaryPresenterComponent {
    /**
     * Shared by both presenter factories, so both presenters receive the context supplied by the
     * same module.
     */
    private Provider<Context> provideContextProvider;

    private Provider<SummaryContact.SummaryView> provideSummaryViewProvider;

    private Provider<SummaryPresenterImpl> summaryPresenterImplProvider;

    private Provider<FamilyAndStarDoctorContract.View> provideFamilyAndStarDoctorViewProvider;

    private Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterImplProvider;

    private MembersInjector<RecyclerSummaryActivity> recyclerSummaryActivityMembersInjector;

    private DaggerRecyclerSummaryPresenterComponent(Builder builder) {
        // Only checked when assertions are enabled; build() is the normal guard, since it refuses
        // to run without a module.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory is handed providers already assigned above it, so the view and
     * context providers must come before the presenter factories, and the members injector must
     * come last.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideSummaryViewProvider =
                RecyclerSummaryPresenterModule_ProvideSummaryViewFactory.create(builder.recyclerSummaryPresenterModule);

        this.provideContextProvider =
                RecyclerSummaryPresenterModule_ProvideContextFactory.create(builder.recyclerSummaryPresenterModule);

        this.summaryPresenterImplProvider =
                SummaryPresenterImpl_Factory.create(provideSummaryViewProvider, provideContextProvider);

        this.provideFamilyAndStarDoctorViewProvider =
                RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory.create(builder.recyclerSummaryPresenterModule);

        this.familyAndStarDoctorPresenterImplProvider =
                FamilyAndStarDoctorPresenterImpl_Factory.create(provideFamilyAndStarDoctorViewProvider, provideContextProvider);

        this.recyclerSummaryActivityMembersInjector = RecyclerSummaryActivity_MembersInjector.create(summaryPresenterImplProvider, familyAndStarDoctorPresenterImplProvider);
    }

    @Override
    public void inject(RecyclerSummaryActivity recyclerSummaryActivity) {
        // Each call asks both providers again, and the family and star doctor factory builds a new
        // presenter on every get(), so a second inject gives the activity a fresh presenter.
        recyclerSummaryActivityMembersInjector.injectMembers(recyclerSummaryActivity);
    }

    public static final class Builder {
        private RecyclerSummaryPresenterModule recyclerSummaryPresenterModule;

        private Builder() {
        }

        public RecyclerSummaryPresenterComponent build() {
            // The module is mandatory because every view and context provider is read from it.
            if (recyclerSummaryPresenterModule == null) {
                throw new IllegalStateException(RecyclerSummaryPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerRecyclerSummaryPresenterComponent(this);
        }

        public Builder recyclerSummaryPresenterModule(RecyclerSummaryPresenterModule recyclerSummaryPresenterModule) {
            // A null module is rejected here at once instead of failing later in build().
            this.recyclerSummaryPresenterModule = Preconditions.checkNotNull(recyclerSummaryPresenterModule);
            return this;
        }
    }
}
