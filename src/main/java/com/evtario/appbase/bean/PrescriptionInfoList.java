/*
 * Serializable holder for a list of PrescriptionInfo; the getter returns the stored list itself,
 * null until set.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class PrescriptionInfoList  implements Serializable {

	private static final long serialVersionUID = 8113325902739710054L;
	
	private List<PrescriptionInfo> infoList;

	public List<PrescriptionInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<PrescriptionInfo> infoList) {
		this.infoList = infoList;
	}
	
	

}
