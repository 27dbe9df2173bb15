/*
 * Dagger component that injects the hospital questionnaire activity, taking the view and context
 * from GetHospitalStatePresenterModule.
 */
package com.health.patient.query.questionnaire;

import dagger.Component;

@Component(modules = GetHospitalStatePresenterModule.class)
public interface GetHospitalStatePresenterComponent {
    void inject(HospitalQuestionnaireActivity hospitalQuestionnaireActivity);
}
