/*
 * Event carrying the RegistrationCard to query, set once at construction and read back unchanged
 * through getRegistrationCard.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * 挂号卡查询事件
 */
public class QueryRegistrationCardEvent {

    private final RegistrationCard mRegistrationCard;

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    public QueryRegistrationCardEvent(RegistrationCard registrationCard) {
        mRegistrationCard = registrationCard;
    }
}
