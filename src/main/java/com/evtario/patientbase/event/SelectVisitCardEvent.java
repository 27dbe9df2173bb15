package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * 选择就诊卡
 */
public class SelectVisitCardEvent {

    /**
     * Set only by the two-argument constructor, so receivers must handle a null function id.
     */
    public String mFuncId;
    public RegistrationCard mCard;

    public SelectVisitCardEvent(RegistrationCard card) {
        mCard = card;
    }

    /**
     * The function id names the web page callback that receives the card; the one-argument
     * constructor leaves it null.
     */
    public SelectVisitCardEvent(RegistrationCard card, String funcId) {
        mCard = card;
        mFuncId = funcId;
    }
}
