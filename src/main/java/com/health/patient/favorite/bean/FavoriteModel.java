/*
 * Serializable wrapper holding a list of Favorite entries and an empty_desc string; the accessors
 * store and return the same references with no copying or null checks.
 */
package com.health.patient.favorite.bean;

import java.io.Serializable;
import java.util.List;

public class FavoriteModel implements Serializable{
	
	private static final long serialVersionUID = -7424248701001446607L;
	private List<Favorite> favorate_array;
	private String empty_desc;
	
	public List<Favorite> getFavorate_array() {
		return favorate_array;
	}
	public void setFavorate_array(List<Favorite> favorate_array) {
		this.favorate_array = favorate_array;
	}
	public String getEmpty_desc() {
		return empty_desc;
	}
	public void setEmpty_desc(String empty_desc) {
		this.empty_desc = empty_desc;
	}

}
