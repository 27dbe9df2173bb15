/*
 * Serializable group of Bill entries under one month label. Equality and hashing use only the
 * month, so two groups for the same month are treated as the same key in sets and maps, whatever
 * bills they hold.
 */
package com.evtario.patientbase.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BillOfMonth implements Serializable {

	private static final long serialVersionUID = 3180479140624365175L;
	//月份
	private String month;
	//消费清单
	private List<Bill> array;
	public String getMonth() {
		return month;
	}
	public List<Bill> getArray() {
		return array;
	}
	public void setMonth(String month) {
		this.month = month;
	}

	public void setArray(List<Bill> array) {
		this.array = array;
	}
	
	/**
	 * Any two objects whose month values are both null compare equal, because TextUtils.equals is
	 * null-safe. The bill lists are never compared.
	 */
	@Override
	public boolean equals(Object object) {
		boolean equals = false;
		if (object instanceof BillOfMonth) {
			BillOfMonth data = (BillOfMonth) object;
			equals = TextUtils.equals(month, data.getMonth());
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Matches equals: a null month gives 0, and every other month uses its string hash.
		return month == null ? 0 : month.hashCode();
	}
}
