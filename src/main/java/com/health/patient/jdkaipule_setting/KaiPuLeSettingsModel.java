/*
 * Declares the two model operations that implementations of this settings model provide.
 */
package com.health.patient.jdkaipule_setting;

public interface KaiPuLeSettingsModel {
    void gotoJdKaiPuLe();

    void initKaiPule();
}
