/*
 * Plain stand-in for JD's KaiPuLe shop module (com.jd.kaipule.KaiPuLeSettingsModule): JD's shop
 * SDK is not served anywhere, so this Dagger module provides the app's KaiPuLeSettingsModel as
 * KaiPuLeSettingsStandIn, whose init only records that it ran and whose shop says that it is not
 * here.
 */
package com.jd.kaipule;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;

import dagger.Provides;

@dagger.Module
public class KaiPuLeSettingsModule {

    @Provides
    KaiPuLeSettingsModel provideKaipuleSettingsModel() {
        return new KaiPuLeSettingsStandIn();
    }
}
