/*
 * Updates profile fields by posting six event params, in order pic, thumb pic, name, signature,
 * phone and tel, as form fields to the set-info endpoint. The response body is ignored, and
 * success is set once doPost returns without throwing. No updateKey call precedes the post, and no
 * return param is added.
 */
package com.example.xbcxim_demo.httprunner;

import com.example.xbcxim_demo.app.HttpUrl;
import com.garbenor.core.Event;
import com.garbenor.core.HttpRunner;
import com.garbenor.core.StringIdException;

import java.util.HashMap;

import org.json.JSONException;

public class SetUserInfo extends HttpRunner {

	@Override
	public void onEventRun(Event event) throws JSONException, StringIdException {
		String pic = (String) event.getParamAtIndex(0);
		String thumbPic = (String) event.getParamAtIndex(1);
		String name = (String) event.getParamAtIndex(2);
		String usersign = (String) event.getParamAtIndex(3);
		String phone = (String) event.getParamAtIndex(4);
		String tel = (String) event.getParamAtIndex(5);
		HashMap<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("pic", pic);
		valueMap.put("thumb_pic", thumbPic);
		valueMap.put("name", name);
		valueMap.put("usersign", usersign);
		valueMap.put("phone", phone);
		valueMap.put("tel", tel);
		doPost(HttpUrl.getSetUserInfo(), valueMap);
		event.setSuccess(true);
	}

}
