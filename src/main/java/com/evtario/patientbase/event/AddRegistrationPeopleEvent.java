/*
 * Event carrying the PersonModel of a newly added registrant, fixed at construction and read back
 * through getEventData.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.PersonModel;

/**
 * 新增挂号人事件
 */

public class AddRegistrationPeopleEvent {

    private final PersonModel mPersonModel;

    public PersonModel getEventData() {
        return mPersonModel;
    }

    public AddRegistrationPeopleEvent(PersonModel personModel) {
        mPersonModel = personModel;
    }
}
