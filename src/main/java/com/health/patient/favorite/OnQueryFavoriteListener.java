/*
 * Result callback for a favorites query, passing the response text on success or on failure.
 */
package com.health.patient.favorite;

public interface OnQueryFavoriteListener {
	public void onQueryFavoriteSuccess(String result);
	
	public void onQueryFavoriteFailure(String result);
}
