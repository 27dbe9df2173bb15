/*
 * Serializable holder for two separate lists of Appointment, appointment_array and array, each
 * with its own getter and setter. Nothing links or merges the two, so a caller must read the one
 * its source filled, and either may be null.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentModel implements Serializable {
	private static final long serialVersionUID = -6502144866197171809L;
	private List<Appointment> appointment_array;

	public List<Appointment> getAppointment_array() {
		return appointment_array;
	}

	public void setAppointment_array(List<Appointment> appointment_array) {
		this.appointment_array = appointment_array;
	}

	private List<Appointment> array;

	public List<Appointment> getArray() {
		return array;
	}

	public void setArray(List<Appointment> array) {
		this.array = array;
	}

}
