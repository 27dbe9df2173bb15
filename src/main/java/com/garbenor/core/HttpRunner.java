/*
 * Base for request runners that send signed HTTP POSTs and turn the JSON reply into a result or an
 * exception. The shorter doPost overloads pass through to the six-argument form. That form fills
 * the common and signing parameters into the value map, logs the call without the key, posts
 * through HttpUtils and hands the reply to onHandleHttpRet. The static httpKey is shared by every
 * subclass and replaced through updateKey. A reply counts as a success only when its "ok" field is
 * the string "true".
 */
package com.garbenor.core;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.garbenor.im.IMKernel;
import com.garbenor.utils.Encrypter;
import com.garbenor.utils.FindIDUtils;
import com.garbenor.utils.HttpUtils;
import com.garbenor.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpRunner implements EventManager.OnEventRunner {
	
	private static String httpKey = "YOUR_HTTP_KEY";
	
	protected static void updateKey(String key){
		httpKey = key;
	}
	
	/**
	 * Parses the string itself, so a parse error or a missing "ok" is printed and reported as
	 * false rather than thrown.
	 */
	protected boolean checkRequestSuccess(String strJson){
		boolean success = false;
		try{
			JSONObject jObject = new JSONObject(strJson);
			String key = jObject.getString("ok");
			success = "true".equals(key);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	protected boolean checkRequestSuccess(JSONObject jo){
		return "true".equals(jo.optString("ok"));
	}
	protected JSONObject doPost(String url,HashMap<String, String> map) throws JSONException, StringIdException{
		return doPost(url, map,null);
	}
	
	protected JSONObject doPost(String url,HashMap<String, String> mapValues,
			HashMap<String, String> mapFile) throws JSONException, StringIdException {
		return doPost(url, mapValues, mapFile, null, null, null);
	}
	
	protected JSONObject doPost(String url,HashMap<String, String> mapValues,
			HashMap<String, String> mapFile,HttpUtils.ProgressRunnable pr,
			Handler handler,AtomicBoolean cancel) throws JSONException, StringIdException {
		// A null map is replaced so the common parameters always have a map to go into.
		if(mapValues == null){
			mapValues = new HashMap<String, String>();
		}
		// Fills mapValues with httpKey, device, version, time, screen and sign entries before
		// anything is logged or posted.
		addUrlCommonParams(url, mapValues);
		XApplication.getLogger().info(getClass().getName() + " execute url = " + url);
		// the signing key is kept out of the log
		HashMap<String, String> logValues = new HashMap<String, String>(mapValues);
		logValues.remove("httpKey");
		XApplication.getLogger().info(getClass().getName() + " execute url = " + logValues.toString());
		String ret = HttpUtils.doPost(url,mapValues,mapFile,pr,handler,cancel);
		return onHandleHttpRet(ret);
	}
	
	protected JSONObject onHandleHttpRet(String ret) throws JSONException, StringIdException{
		XApplication.getLogger().info(getClass().getName() + " ret:" + ret);
		JSONObject jo = null;
		// An empty or null reply is treated as a lost connection and raised with the disconnect
		// string resource id.
		if(TextUtils.isEmpty(ret)){
			throw new StringIdException(FindIDUtils.getStringResIDByName(XApplication.getApplication(), "toast_disconnect"));
		} else {
			jo = new JSONObject(ret);
			// A reply without ok equal to "true" becomes a JSONException carrying the server's
			// "error" text, or an empty message when the reply has none.
			if(!checkRequestSuccess(jo)){
				String error = "";
				if(jo.has("error")){
					error = jo.getString("error");
				}
				throw new JSONException(error);
			}
		}		
		return jo;
	}
	
	protected String addUrlCommonParams(String url, HashMap<String, String> allvalue){
		StringBuilder buf = new StringBuilder(url);
		// The device id is SHA-1 hashed before it is sent.
		String strDeviceUUID = Encrypter.encryptBySHA1(SystemUtils.getDeviceUUID(XApplication.getApplication()));
		String strUser = IMKernel.getLocalUser();
		// timesign is in whole seconds, so a clock reading of 5999 ms gives 5.
		long lTime = System.currentTimeMillis() / 1000;
		String v = "";
		allvalue.put("httpKey", httpKey);
		v = "android";
		// The first appended parameter needs "?" unless the url already carries a query.
		if(!url.contains("?")){
			buf.append("?device=" + v);
		}else{
			buf.append("&device=" + v);
		}
		allvalue.put("device", v);
		v = SystemUtils.getVersionName(XApplication.getApplication());
		buf.append("&ver=" + v);
		allvalue.put("ver", v);
		buf.append("&deviceuuid=" + strDeviceUUID);
		allvalue.put("deviceuuid", strDeviceUUID);
		// The user entry is added only when a local user is set.
		if(!TextUtils.isEmpty(strUser)){
			buf.append("&user=" + strUser);
			allvalue.put("user", strUser);
		}
		buf.append("&timesign=" + lTime);
		allvalue.put("timesign", "" + lTime);
		
		buf.append("&width=").append(XApplication.getScreenWidth()).append("&height=").append(XApplication.getScreenHeight())
		.append("&dpi=").append(XApplication.getScreenDpi());
		allvalue.put("width", "" + XApplication.getScreenWidth());
		allvalue.put("height", "" + XApplication.getScreenHeight());
		allvalue.put("dpi", "" + XApplication.getScreenDpi());
		StringBuilder b = new StringBuilder();
		List<String> list = new ArrayList<String>(allvalue.keySet());
		// Sorting the keys makes the signed string independent of HashMap iteration order.
		Collections.sort(list);
		// sorted, url-encoded non-empty params are hashed into the request signature
		for (String item : list) {
				// Empty values stay in the map but are left out of the signed string, so a=1 with
				// b empty signs as "a=1".
				if(!TextUtils.isEmpty(allvalue.get(item))){
					b.append("&" + item+ "=" + Uri.encode(allvalue.get(item)));
				}
			
		}
		// Dropping the leading "&" turns "&a=1&b=2" into "a=1&b=2" before hashing. The httpKey
		// value is part of this input, and sign is added only afterwards, so it never hashes
		// itself.
		String resultString = b.toString().replaceFirst("&", "");
		resultString = Encrypter.encryptByMD5(resultString);
		buf.append("&sign=" + resultString);
		allvalue.put("sign", resultString);
		return buf.toString();
	}
}
