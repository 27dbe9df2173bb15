/*
 * Dagger singleton component built from ApplicationModule and KaiPuLeSettingsModule; its only
 * exposed binding is a KaiPuLeSettingsModel.
 */
package com.health.patient;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.jd.kaipule.KaiPuLeSettingsModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {ApplicationModule.class, KaiPuLeSettingsModule.class}
)
@Singleton
public interface ApplicationComponent {

    KaiPuLeSettingsModel kaipuleSettingModel();

}
