/*
 * Profile model that extends PicUrlObject with phone, tel and signature fields, filled from a
 * user-info JSON response.
 */
package com.example.xbcxim_demo.modle;

import com.garbenor.core.PicUrlObject;
import com.garbenor.utils.JsonParseUtils;

import org.json.JSONObject;

public class User extends PicUrlObject{

	private static final long serialVersionUID = 1L;
	private String phone;
	private String tel;

	private String usersign;

	public User(String id) {
		super(id);
	}
	/**
	 * 
	 * void:This method is for set the UserInfo data
	 * 
	 * @param jObject
	 */
	public void setData(JSONObject jObject) {
		// JsonParseUtils.parse fills this object from the JSON first. The name and picture are
		// then set from the keys name and pic with optString, so a missing key gives an empty
		// string instead of throwing.
		JsonParseUtils.parse(jObject, this);
		mName = jObject.optString("name");
		mPicUrl = jObject.optString("pic");
	}
	
	public String getPhone() {
		return phone;
	}

	public String getTel() {
		return tel;
	}

	public void setPhone(String phone) {
	
		this.phone = phone;
	}

	
	public String getUsersign() {
		return usersign;
	}
	public void setUsersign(String usersign) {
		this.usersign = usersign;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}


}
