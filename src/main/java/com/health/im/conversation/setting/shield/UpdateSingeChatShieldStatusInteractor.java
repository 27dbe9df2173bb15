/*
 * Contract for sending one patient's shield flag and reporting the outcome to the given listener.
 */
package com.health.im.conversation.setting.shield;

public interface UpdateSingeChatShieldStatusInteractor {

    void updateShieldStatus(String patientGuid, String shieldingFlag, OnUpdateSingeChatShieldStatusFinishedListener onUpdateSingeChatShieldStatusFinishedListener);
}
