/*
 * Loads a profile by posting the user id from event param 0 to the user-info endpoint and filling
 * a User from the response, which is returned as the event's return param. Unlike most runners
 * here, it makes no updateKey call before posting.
 */
package com.example.xbcxim_demo.httprunner;

import com.example.xbcxim_demo.app.HttpUrl;
import com.example.xbcxim_demo.modle.User;
import com.garbenor.core.Event;
import com.garbenor.core.HttpRunner;
import com.garbenor.core.StringIdException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfo extends HttpRunner {

	@Override
	public void onEventRun(Event event) throws JSONException, StringIdException {
		String id = (String) event.getParamAtIndex(0);
		User user = new User(id);
		HashMap<String, String> value = new HashMap<String, String>();
		value.put("user_id", id);
		JSONObject jObject = doPost(HttpUrl.getGetUserInfo(), value);
		user.setData(jObject);
		event.addReturnParam(user);
		event.setSuccess(true);
	}

}
