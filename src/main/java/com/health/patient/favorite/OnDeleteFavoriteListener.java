/*
 * Result callback for a delete request; both outcomes carry the response as a string.
 */
package com.health.patient.favorite;

public interface OnDeleteFavoriteListener {

	public void onDeleteFavoriteSuccess(String result);

	public void onDeleteFavoriteFailure(String result);
}
