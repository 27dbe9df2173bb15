package com.garbenor.im;

/**
 * What a login needs: the user's IM id and password, the chat server's XMPP service name, the
 * host to connect to and its port.
 */
public class IMLoginInfo {

	/**
	 * Every field is set once, in the constructor.
	 */
	private final String mUser;
	private final String mPwd;
	private final String mServer;
	private final String mIP;
	private final int mPort;

	/**
	 * Nothing is checked here; the values reach the login as given.
	 */
	public IMLoginInfo(String user, String pwd, String server, String ip, int port) {
		mUser = user;
		mPwd = pwd;
		mServer = server;
		mIP = ip;
		mPort = port;
	}

	public String getUser() {
		return mUser;
	}

	public String getPwd() {
		return mPwd;
	}

	public String getServer() {
		return mServer;
	}

	public String getIP() {
		return mIP;
	}

	public int getPort() {
		return mPort;
	}
}
