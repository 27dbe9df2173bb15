package com.health.patient.register;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface RegisterInteractor {
    void fetchRegisterProtocol(String roleType, OnRegisterFinishedListener listener);

    /**
     * referral comes before roleType here, the reverse of RegisterPresenter.registerCredentials.
     */
    void register(String username, String password, String authorityCode, String referral, String roleType, OnRegisterFinishedListener listener);
}
