package com.health.patient;

import android.app.Application;
import android.support.annotation.NonNull;

/**
 * Application-wide module of ApplicationComponent. It holds the application it is built with;
 * the component takes its bindings from KaiPuLeSettingsModule and uses no binding of this module.
 */
@dagger.Module
public class ApplicationModule {

    /**
     * The application object lives as long as the process, so holding it keeps no screen alive.
     */
    private final Application mApplication;

    public ApplicationModule(@NonNull Application application) {
        mApplication = application;
    }
}
