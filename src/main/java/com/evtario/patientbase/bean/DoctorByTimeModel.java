/*
 * Serializable holder for a list of DoctorsbyTime entries in date_array, which is null until set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorByTimeModel implements Serializable {
	private static final long serialVersionUID = -4396049787940691460L;
	private List<DoctorsbyTime> date_array;

	public List<DoctorsbyTime> getDate_array() {
		return date_array;
	}

	public void setDate_array(List<DoctorsbyTime> date_array) {
		this.date_array = date_array;
	}

}
