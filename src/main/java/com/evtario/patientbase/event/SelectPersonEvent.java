/*
 * Event for a chosen Person with an optional function id; the one-argument constructor leaves
 * mFuncId null, and both fields are public and writable.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Person;

/**
 * 选择就诊人
 */
public class SelectPersonEvent {

    public String mFuncId;
    public Person mPerson;

    public SelectPersonEvent(Person card) {
        mPerson = card;
    }

    public SelectPersonEvent(Person card, String funcId) {
        mPerson = card;
        mFuncId = funcId;
    }
}
