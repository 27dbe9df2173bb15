package com.health.patient.register;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface RegisterPresenter {
    void fetchRegisterProtocol(String roleType);

    /**
     * roleType precedes referral here, the reverse of RegisterInteractor.register.
     */
    void registerCredentials(String username, String password, String authorityCode, String roleType, String referral);
}
