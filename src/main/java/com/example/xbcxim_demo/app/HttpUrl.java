/*
 * Holds the base addresses of a production and a test SDK API host and builds one endpoint URL per
 * server action by appending an index.php query to a prefix. The endpoint fields start on the
 * production prefix and are rebuilt by activateTestEnv. Runners read them through the getters only
 * when a request is made, so the environment must be switched before requests are sent.
 */
package com.example.xbcxim_demo.app;

public final class HttpUrl {
	
	public static final String KEY = "YOUR_API_KEY";
	
	public static final String IP = "im.chatservice.example";
	public static final String TEST_IP = "imtest.chatservice.example";
	public static final String PREFIX = "http://" + IP + "/SDKapi";
	public static final String TEST_PREFIX = "http://" + TEST_IP + ":4080"
			+ "/SDKapi";
	
	/**
	 * Not final, so activateTestEnv can repoint it; the initial value uses PREFIX, the production
	 * base.
	 */
	private static String register = PREFIX
			+ "/index.php?a=_start_reg";
	private static String login = PREFIX
			+ "/index.php?a=_start_login";
	private static String upFile = PREFIX
			+ "/index.php?a=_upfile";
	private static String search = PREFIX
			+ "/index.php?a=_user_search";
	private static String getOrganize = PREFIX
			+ "/index.php?a=_department_getlist";
	private static String getUserInfo = PREFIX
			+ "/index.php?a=_user_info";
	private static String setUserInfo = PREFIX
			+ "/index.php?a=_user_setinfo";
	
	
	private HttpUrl(){}
	
	public static void activateTestEnv(boolean isTestingEnv){
		String baseUrl;
		if (isTestingEnv) {
			baseUrl = TEST_PREFIX;
		} else {
			baseUrl = PREFIX;
		}
		 register = baseUrl
				+ "/index.php?a=_start_reg";
		 login = baseUrl
				+ "/index.php?a=_start_login";
		 upFile = baseUrl
				+ "/index.php?a=_upfile";
		 search = baseUrl
				+ "/index.php?a=_user_search";
		 getOrganize = baseUrl
				+ "/index.php?a=_department_getlist";
		 getUserInfo = baseUrl
				+ "/index.php?a=_user_info";
		 setUserInfo = baseUrl 
				+ "/index.php?a=_user_setinfo";
	}

	public static String getRegister() {
		return register;
	}
	public static String getLogin() {
		return login;
	}
	public static String getUpFile() {
		return upFile;
	}
	public static String getSearch() {
		return search;
	}
	public static String getGetOrganize() {
		return getOrganize;
	}
	public static String getGetUserInfo() {
		return getUserInfo;
	}
	public static String getSetUserInfo() {
		return setUserInfo;
	}
	
}
