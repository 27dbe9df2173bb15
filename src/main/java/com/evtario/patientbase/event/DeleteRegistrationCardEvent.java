/*
 * Event naming the RegistrationCard to delete; the card is fixed at construction and handed to
 * subscribers through getRegistrationCard.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * 删除挂号卡事件
 */

public class DeleteRegistrationCardEvent {

    private final RegistrationCard mRegistrationCard;

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    public DeleteRegistrationCardEvent(RegistrationCard registrationCard) {
        mRegistrationCard = registrationCard;
    }
}
