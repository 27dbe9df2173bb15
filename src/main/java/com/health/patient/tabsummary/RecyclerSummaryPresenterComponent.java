/*
 * Dagger component that injects into RecyclerSummaryActivity, using the instances held by
 * RecyclerSummaryPresenterModule.
 */
package com.health.patient.tabsummary;

import dagger.Component;

@Component(modules = {RecyclerSummaryPresenterModule.class})
public interface RecyclerSummaryPresenterComponent {

    void inject(RecyclerSummaryActivity homeActivity);

}
