/*
 * Declares the asynchronous registration card operations a presenter can start. No method returns
 * a value. Each one takes a listener that later receives the server's response string or an error
 * message.
 */
package com.health.patient.registrationcard;

import com.health.patient.registrationcard.newversion.OnRefreshRegistrationCardListener;
import com.health.patient.registrationcard.setdefault.OnSetDefaultRegistrationCardListener;

/**
 * Interactor for the registration card requests.
 */
public interface RegistrationCardInteractor {

    void getRegistrationCardArray(OnGetRegistrationCardListener listener);

    /**
     * Add new registrationCard.
     */

    void addRegistrationCard(String hospitalGuid, String name, String idCard,
                             String gender, String telephone, String cardNo, String confirmCode, String hisCard, String relationCode,
                             OnAddRegistrationCardListener listener);

    /**
     * Both query methods take OnQueryRegistrationCardListListener, so one listener can serve
     * either kind of lookup.
     */
    void queryRegistrationCardListByCardID(String idCard, OnQueryRegistrationCardListListener listener);

    void queryRegistrationCardListByInfo(String hospitalGuid, String name, String idCard,
                                         String telephone, String confirmCode, OnQueryRegistrationCardListListener listener);

    /**
     * Delete registrationCard
     */
    void deleteRegistrationCard(String registrationCardId, OnDeleteRegistrationCardListener listener);

    /**
     * Refresh registrationCard
     */
    void refreshRegistrationCard(String hospitalGuid, OnRefreshRegistrationCardListener listener);

    /**
     * Bind registrationCard
     */
    void bindRegistrationCard(String hospitalGuid, String type, OnBindRegistrationCardListener listener);

    /**
     * Sending a confirm code takes only a telephone number, an operation string and a listener,
     * with no card or hospital value.
     */
    void doRetrieveConfirmCode(String telephone, String operation, OnSendConfirmCodeListener listener);

    /**
     * Set Default RegistrationCard
     */
    void setDefaultRegistrationCard(String hospitalGuid, OnSetDefaultRegistrationCardListener listener);

}
