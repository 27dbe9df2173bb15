/*
 * Fetches one level of an organization tree by posting an optional department id to the organize
 * endpoint. The response's dept_list and user_list arrays become Organize entries: departments
 * tagged ORGANIZE, then users tagged MEMBER with their picture URL. The combined list is added as
 * the event's return param. A missing array or field makes getJSONArray or getString throw
 * JSONException out of onEventRun, so success is never set.
 */
package com.example.xbcxim_demo.httprunner;

import android.text.TextUtils;

import com.example.xbcxim_demo.app.HttpUrl;
import com.garbenor.adapter.OrganizeAdapter.Organize;
import com.garbenor.core.Event;
import com.garbenor.core.HttpRunner;
import com.garbenor.core.StringIdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOrganizeRunner extends HttpRunner {

	@Override
	public void onEventRun(Event event) throws JSONException, StringIdException {
		updateKey(HttpUrl.KEY);
		String deptId = (String) event.getParamAtIndex(0);
		HashMap<String, String> value = new HashMap<String, String>();
		// An empty or null id posts no dept_id field at all.
		if (!TextUtils.isEmpty(deptId)) {
			value.put("dept_id", deptId);
		}
		JSONObject object = doPost(HttpUrl.getGetOrganize(), value);
		List<Organize> departmentList = new ArrayList<Organize>();
		JSONArray deptArray = object.getJSONArray("dept_list");
		int length = deptArray.length();
		for (int n = 0; n < length; n++) {
			JSONObject dataJsonObject = deptArray.getJSONObject(n);
			Organize itemOrganize = new Organize(dataJsonObject
					.getString("dept_id"));
			itemOrganize.setName(dataJsonObject.getString("name"));
			itemOrganize.setType(Organize.OrganizeType.ORGANIZE);
			departmentList.add(itemOrganize);
		}
		List<Organize> userList = new ArrayList<Organize>();
		JSONArray userArray = object.getJSONArray("user_list");
		length = userArray.length();
		for (int n = 0; n < length; n++) {
			JSONObject dataJsonObject = userArray.getJSONObject(n);
			Organize itemOrganize = new Organize(dataJsonObject
					.getString("user_id"));
			itemOrganize.setName(dataJsonObject.getString("name"));
			itemOrganize.setPicUrl(dataJsonObject.getString("pic"));
			itemOrganize.setType(Organize.OrganizeType.MEMBER);
			userList.add(itemOrganize);
		}
		// Appending users after departments puts every department ahead of every member. For
		// example, 2 departments and 3 users give a 5-item list with the departments at indexes 0
		// and 1.
		departmentList.addAll(userList);
		event.addReturnParam(departmentList);
		event.setSuccess(true);
	}

}
