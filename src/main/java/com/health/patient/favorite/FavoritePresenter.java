package com.health.patient.favorite;

/**
 * Loads and deletes the favorites of checks, lab tests and physical exams.
 */
public interface FavoritePresenter {

	/**
	 *  @Title: queryFavorate
	 *  @discription 获取检验、检查、体检的收藏
	 *  @param token value
	 *  @param pageNo 翻页
	 *  @param pageSize 每页多少条数据
	 *  @param isFirst 是否提示progressbar
	 */

	public void queryFavorate(String token, int pageNo, int pageSize,
			boolean isFirst);


	/**
	 * @Title: deleteFavorate
	 * @discription 删除收藏
	 * @param id id
	 * @param isFirst 是否提示progressbar
	 */

	public void deleteFavorate(int id, boolean isFirst);
}
