/*
 * Requests a confirm code for a username with an operation type and role type.
 */
package com.evtario.mvp.authority;

public interface AuthorityPresenter {
    void retrieveAuthorityCode(String username, String operationType, String roleType);
}
