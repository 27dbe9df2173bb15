/*
 * Declares the paged favorite query and the delete by id, each reporting to a listener.
 */
package com.health.patient.favorite;

public interface FavoriteInteractor {

    void queryFavorate(String keyword, int pageNo, int pageSize, OnQueryFavoriteListener listener);

    void deleteFavorate(int id, OnDeleteFavoriteListener listener);

}
