/*
 * Single entry point for requesting a shield flag change for one patient guid.
 */
package com.health.im.conversation.setting.shield;

public interface UpdateSingeChatShieldStatusPresenter {

    void updateShieldStatus(String patientGuid, String shieldingFlag);
}
