/*
 * Callbacks the favorites presenter drives: a progress toggle, plus success and failure hooks that
 * carry raw response text for loading and for deleting.
 */
package com.health.patient.favorite;

public interface FavoriteView {
	public void showProgress();

	public void hideProgress();
	
	//刷新收藏数据
	public void refreshFavoriteSuccess(String info);

	public void refreshFavoriteFailure(String info);
	
	//删除收藏
	public void refreshDeleteFavoriteSuccess(String info);
	
	public void refreshDeleteFavoriteFailure(String info);

}
