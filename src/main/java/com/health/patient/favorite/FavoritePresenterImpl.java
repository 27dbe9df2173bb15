/*
 * Connects the favorites screen to a FavoriteInteractorImpl it creates itself, and passes itself
 * as the callback for both query and delete requests. Each request shows the progress indicator
 * only when isFirst is true. Every success or failure callback hides it, then forwards the raw
 * response string to the matching FavoriteView method.
 */
package com.health.patient.favorite;

import android.content.Context;

public class FavoritePresenterImpl implements FavoritePresenter,
		OnQueryFavoriteListener,OnDeleteFavoriteListener {

	private final FavoriteView mFavoriteView;
	private final FavoriteInteractor mFavoriteInteractor;
	

	public FavoritePresenterImpl(FavoriteView mFavoriteView,Context context) {
		super();
		this.mFavoriteView = mFavoriteView;
		this.mFavoriteInteractor = new FavoriteInteractorImpl(context);
	}


	@Override
	public void queryFavorate(String token, int pageNo, int pageSize,boolean isFirst) {
		if(isFirst){
			mFavoriteView.showProgress();
		}
		// The paging values go to the interactor unchanged; this class does not check them.
		mFavoriteInteractor.queryFavorate(token, pageNo, pageSize,this);
	}

	@Override
	public void deleteFavorate(int id, boolean isFirst) {
		if(isFirst){
			mFavoriteView.showProgress();
		}
		mFavoriteInteractor.deleteFavorate(id, this);
	}


	@Override
	public void onQueryFavoriteSuccess(String data) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshFavoriteSuccess(data);
	}

	@Override
	public void onQueryFavoriteFailure(String data) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshFavoriteFailure(data);
	}
	
	@Override
	public void onDeleteFavoriteSuccess(String data) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshDeleteFavoriteSuccess(data);
	}

	@Override
	public void onDeleteFavoriteFailure(String data) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshDeleteFavoriteFailure(data);
	}
	


}
