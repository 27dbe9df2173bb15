/*
 * Serializable holder for a list of CommonList entries. The getter and setter store and return the
 * same list reference.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class TijianInfoListModel implements Serializable {

	private static final long serialVersionUID = -8801272342223916480L;

	private List<CommonList> infos;

	public List<CommonList> getInfos() {
		return infos;
	}

	public void setInfos(List<CommonList> infos) {
		this.infos = infos;
	}
}
