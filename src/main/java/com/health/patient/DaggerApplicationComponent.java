/*
 * Implements ApplicationComponent. The Builder supplies a KaiPuLeSettingsModule, defaulting to a
 * new one, and initialize turns it into a Provider through the module's factory.
 * kaipuleSettingModel returns whatever that provider yields on each call.
 */
package com.health.patient;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.jd.kaipule.KaiPuLeSettingsModule;
import com.jd.kaipule.KaiPuLeSettingsModule_ProvideKaipuleSettingsModelFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<KaiPuLeSettingsModel> provideKaipuleSettingsModelProvider;

  private DaggerApplicationComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails
    // inside initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ApplicationComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {
    this.provideKaipuleSettingsModelProvider =
        KaiPuLeSettingsModule_ProvideKaipuleSettingsModelFactory.create(
            builder.kaiPuLeSettingsModule);
  }

  @Override
  public KaiPuLeSettingsModel kaipuleSettingModel() {
    return provideKaipuleSettingsModelProvider.get();
  }

  public static final class Builder {
    private KaiPuLeSettingsModule kaiPuLeSettingsModule;

    private Builder() {}

    public ApplicationComponent build() {
      // The default is made only when no module was set, so kaiPuLeSettingsModule(...) must be
      // called before build() to take effect.
      if (kaiPuLeSettingsModule == null) {
        this.kaiPuLeSettingsModule = new KaiPuLeSettingsModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkNotNull throws on null and returns its argument, so passing null fails here instead of
     * falling back to the default module.
     */
    public Builder kaiPuLeSettingsModule(KaiPuLeSettingsModule kaiPuLeSettingsModule) {
      this.kaiPuLeSettingsModule = Preconditions.checkNotNull(kaiPuLeSettingsModule);
      return this;
    }
  }
}
