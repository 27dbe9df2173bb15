/*
 * Serializable holder for two string values, xbkp_name and xbkp_id, with plain setters and getters
 * that do no checks or conversion.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

public class AssistantInfo implements Serializable {

	private static final long serialVersionUID = -5504365222891340145L;
	//是否是药代理的区分xbkp_id
	private String xbkp_name, xbkp_id;

	public void setXbkp_name(String xbkp_name) {
		this.xbkp_name = xbkp_name;
	}

	public void setXbkp_id(String xbkp_id) {
		this.xbkp_id = xbkp_id;
	}

	public String getXbkp_name() {
		return xbkp_name;
	}

	public String getXbkp_id() {
		return xbkp_id;
	}

}
