/*
 * Logs in by posting the account and the Encrypter.encryptByMD5 form of the password, taken from
 * event params 0 and 1, to the login endpoint. The response's user_id string becomes the event's
 * return param. If user_id is absent, getString throws JSONException and success is never set.
 */
package com.example.xbcxim_demo.httprunner;

import com.example.xbcxim_demo.app.HttpUrl;
import com.garbenor.core.Event;
import com.garbenor.core.HttpRunner;
import com.garbenor.core.StringIdException;
import com.garbenor.utils.Encrypter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRunner extends HttpRunner {

	@Override
	public void onEventRun(Event event) throws JSONException, StringIdException {
		updateKey(HttpUrl.KEY);
		String account = (String) event.getParamAtIndex(0);
		String pass = Encrypter.encryptByMD5((String) event.getParamAtIndex(1));
		HashMap<String, String> mapValues = new HashMap<String, String>();
		mapValues.put("account", account);
		mapValues.put("pass", pass);
		JSONObject jObject = doPost(HttpUrl.getLogin(), mapValues);
		String uidString = jObject.getString("user_id");
		event.addReturnParam(uidString);
		event.setSuccess(true);
	}

}
