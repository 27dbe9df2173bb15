/*
 * Callback with a single no-argument add-people method.
 */
package com.health.patient.registrationpeople.add;

public  interface AddRegistrationPeopleListener {

    public void addRegistrationPeople();
}
