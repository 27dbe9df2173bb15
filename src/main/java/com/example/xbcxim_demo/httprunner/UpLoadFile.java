/*
 * Uploads a local file, given by event param 1, under the multipart field uploadpic to the upload
 * endpoint. The progress callback, Handler and AtomicBoolean cancel flag from event params 2 to 4
 * are passed straight through to doPost. The response's url and thumburl, each null when its key
 * is absent, are added as two return params in that order.
 */
package com.example.xbcxim_demo.httprunner;

import android.os.Handler;

import com.example.xbcxim_demo.app.HttpUrl;
import com.garbenor.core.Event;
import com.garbenor.core.HttpRunner;
import com.garbenor.core.StringIdException;
import com.garbenor.utils.HttpUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadFile extends HttpRunner {
	
	@Override
	public void onEventRun(Event event) throws JSONException, StringIdException {
		updateKey(HttpUrl.KEY);
		// Using toString lets the type param be a number or a string; only a value that renders as
		// "1" requests a thumbnail.
		String type = event.getParamAtIndex(0).toString();
		String filePath = (String) event.getParamAtIndex(1);
		HttpUtils.ProgressRunnable pr = (HttpUtils.ProgressRunnable) event
				.getParamAtIndex(2);
		Handler handler = (Handler) event.getParamAtIndex(3);
		AtomicBoolean cancel = (AtomicBoolean) event.getParamAtIndex(4);
		HashMap<String, String> mapValues = new HashMap<String, String>();
		mapValues.put("name", "uploadpic");

		// For type "1", makethumb=1 is sent together with a thumbparam JSON giving maxWidth and
		// maxHeight of 150, scale true and inflate false. Other types upload without any thumbnail
		// fields.
		if ("1".equals(type)) {
			mapValues.put("makethumb", "1");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("maxWidth", 150);
			jsonObject.put("maxHeight", 150);
			jsonObject.put("scale", true);
			jsonObject.put("inflate", false);
			mapValues.put("thumbparam", jsonObject.toString());
		}
		HashMap<String, String> mapFiles = new HashMap<String, String>();
		mapFiles.put("uploadpic", filePath);
		JSONObject jo = doPost(HttpUrl.getUpFile(), mapValues,
				mapFiles, pr, handler, cancel);
		String url = null, thumburl = null;
		if (jo.has("url"))
			url = jo.getString("url");
		if (jo.has("thumburl"))
			thumburl = jo.getString("thumburl");
		event.addReturnParam(url);
		event.addReturnParam(thumburl);
		event.setSuccess(true);
	}

}
