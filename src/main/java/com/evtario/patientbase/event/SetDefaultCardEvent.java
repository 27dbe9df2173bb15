/*
 * Event naming the RegistrationCard to make the default, fixed at construction and read back
 * through getEventData.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.util.Logger;

/**
 * 选择默认挂号卡
 */

public class SetDefaultCardEvent {

    private final static String TAG = SetDefaultCardEvent.class.getSimpleName();

    private final RegistrationCard mRegistrationCard;

    public SetDefaultCardEvent(RegistrationCard registrationCard) {
        mRegistrationCard = registrationCard;
        // Reads the card's id right away for the log, so a null card throws NullPointerException
        // here, before the event can be posted.
        Logger.v(TAG, "event " + mRegistrationCard.getCard_id());
    }

    public RegistrationCard getEventData() {
        return mRegistrationCard;
    }
}
