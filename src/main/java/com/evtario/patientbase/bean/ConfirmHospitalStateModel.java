/*
 * Plain holder for one card number string, with no checks.
 */
package com.evtario.patientbase.bean;

public class ConfirmHospitalStateModel  {

	private String card_no;

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

}
