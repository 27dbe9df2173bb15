/*
 * Stand-in for the Dagger factory generated for the KaiPuLe stand-in module
 * (KaiPuLeSettingsModule), written by hand in the style of the tree's generated factories.
 */
package com.jd.kaipule;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that asks the module for a model on every call; the binding is not scoped.
 */
public final class KaiPuLeSettingsModule_ProvideKaipuleSettingsModelFactory implements Factory<KaiPuLeSettingsModel> {
    private final KaiPuLeSettingsModule module;

    public KaiPuLeSettingsModule_ProvideKaipuleSettingsModelFactory(KaiPuLeSettingsModule module) {
        assert module != null;
        this.module = module;
    }

    public KaiPuLeSettingsModel get() {
        return (KaiPuLeSettingsModel) Preconditions.checkNotNull(this.module.provideKaipuleSettingsModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KaiPuLeSettingsModel> create(KaiPuLeSettingsModule module) {
        return new KaiPuLeSettingsModule_ProvideKaipuleSettingsModelFactory(module);
    }
}
