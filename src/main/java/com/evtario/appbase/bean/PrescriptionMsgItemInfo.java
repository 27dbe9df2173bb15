/*
 * Serializable record for one prescription message item: an id, its text and a flag marking
 * whether forwarding the prescription is forbidden.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

public class PrescriptionMsgItemInfo implements Serializable {

	private static final long serialVersionUID = 4619908505923113125L;
	private boolean forbid_forward;		// 是否禁止传递处方信息
	private String prescription_id; //处方id
	private String prescription_text; //处方文本信息

	/**
	 * Boolean getter named with get rather than is; the flag defaults to false, so an item is not
	 * marked forbidden unless the setter runs.
	 */
	public boolean getForbid_forward() {
		return forbid_forward;
	}

	public void setForbid_forward(boolean forbidForward) {
		this.forbid_forward = forbidForward;
	}

	public String getPrescription_id() {
		return prescription_id;
	}

	public void setPrescription_id(String prescriptionId) {
		this.prescription_id = prescriptionId;
	}

	public String getPrescription_text() {
		return prescription_text;
	}

	public void setPrescription_text(String prescriptionText) {
		this.prescription_text = prescriptionText;
	}
	
}
