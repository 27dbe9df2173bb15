/*
 * Searches users by keyword, posting event param 0 as field k to the search endpoint. Each element
 * of the response's items array becomes a PicUrlObject holding the id, name and avatar URL. The
 * list, which is empty when items is empty, is returned as the event's return param.
 */
package com.example.xbcxim_demo.httprunner;

import com.example.xbcxim_demo.app.HttpUrl;
import com.garbenor.core.Event;
import com.garbenor.core.HttpRunner;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.StringIdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRunner extends HttpRunner {


	@Override
	public void onEventRun(Event event) throws JSONException, StringIdException {
		updateKey(HttpUrl.KEY);
		String key = (String) event.getParamAtIndex(0);
		HashMap<String, String> mapValues = new HashMap<String, String>();
		mapValues.put("k", key);
		JSONArray array = doPost(HttpUrl.getSearch(), mapValues).getJSONArray(
				"items");
		int length = array.length();
		List<PicUrlObject> users = new ArrayList<PicUrlObject>();
		for (int n = 0; n < length; n++) {
			JSONObject object = array.getJSONObject(n);
			PicUrlObject user = new PicUrlObject(object.getString("user_id"));
			user.setName(object.getString("name"));
			// This response names the picture URL avatar, while the organize and user-info
			// responses use pic.
			user.setPicUrl(object.getString("avatar"));
			users.add(user);
		}
		event.addReturnParam(users);
		event.setSuccess(true);
	}

}
