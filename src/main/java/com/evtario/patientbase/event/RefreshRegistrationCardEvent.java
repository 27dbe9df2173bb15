/*
 * Refresh event with an optional list of RegistrationCard. When built with the no-argument
 * constructor, getEventData returns null, so subscribers must handle both a list and no list.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

import java.util.List;

/**
 * 刷新挂号卡事件
 */

public class RefreshRegistrationCardEvent {

    private List<RegistrationCard> mRegistrationCardList;

    public List<RegistrationCard> getEventData() {
        return mRegistrationCardList;
    }

    public RefreshRegistrationCardEvent() {
    }

    public RefreshRegistrationCardEvent(List<RegistrationCard> registrationCardList) {
        mRegistrationCardList = registrationCardList;
    }
}
