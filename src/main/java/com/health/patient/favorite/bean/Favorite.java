/*
 * Serializable holder for one favorite entry. It has the fields FavoriteItemView reads to fill a
 * row, plus selection and deletion flags that start false. Identity is the numeric id alone:
 * equals and hashCode both use it, so two instances with the same id match in sets and maps even
 * when every other field differs.
 */
package com.health.patient.favorite.bean;

import java.io.Serializable;

/**
 * 收藏项的entity
 */
public class Favorite implements Serializable {

	/**
	 * Declared explicitly so serialized instances are matched by this value rather than a computed
	 * one; changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = -4114283896369836421L;
	private int id;
	private String target_id;// id
	private int target_type;// 收藏类型 1为检查，2为检验，3为体检
	private String target_type_desc;// 检查类型描述
	private String patient_name;// 收藏对象名字
	private String xtype;// 检查，检验，体检对象名称，例如 胸部CT, 血常规, 血糖
	private String target_create_time;// 检查，检验，体检对象创建时间
	private String favorate_create_time;// 收藏项的创建时间
	private String target_name;// 收藏某一项的名称，例如 , 体检，检验
	private String detail_url;// 内容详情页面
	/**
	 * This and the next flag are view state, not part of identity: equals ignores both, so
	 * toggling them never changes which entry an instance matches.
	 */
	private boolean isSelected;//是否选定
	private boolean isDeleted;//是否被删除

	public Favorite(){
		isSelected=false;
		isDeleted=false;
	}


	public int getId() {
		return id;
	}

	public String getTarget_id() {
		return target_id;
	}

	public int getTarget_type() {
		return target_type;
	}

	public String getTarget_type_desc() {
		return target_type_desc;
	}

	public String getPatient_name() {
		return patient_name;
	}

	public String getXtype() {
		return xtype;
	}

	public String getTarget_create_time() {
		return target_create_time;
	}

	public String getFavorate_create_time() {
		return favorate_create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public void setTarget_type(int target_type) {
		this.target_type = target_type;
	}

	public void setTarget_type_desc(String target_type_desc) {
		this.target_type_desc = target_type_desc;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setPatient_name(String patient_name) {
		this.patient_name = patient_name;
	}

	public void setXtype(String xtype) {
		this.xtype = xtype;
	}

	public void setTarget_create_time(String target_create_time) {
		this.target_create_time = target_create_time;
	}

	public void setFavorate_create_time(String favorate_create_time) {
		this.favorate_create_time = favorate_create_time;
	}

	public String getTarget_name() {
		return target_name;
	}

	public void setTarget_name(String target_name) {
		this.target_name = target_name;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Favorite) {
			Favorite mFavorite = (Favorite) o;
			return this.id == mFavorite.id;
		} else {
			// A null or non-Favorite argument reaches Object.equals, which compares references and
			// so returns false.
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal ids give equal hashes, for example id 42 hashes to 42.
		return this.getId();
	}
}
