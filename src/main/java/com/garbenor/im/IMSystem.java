package com.garbenor.im;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The part of the IM framework that talks to the chat server. IMKernel creates the registered
 * system when IM is started, calls onCreate, asks it to log in, and calls onDestroy on logout.
 * The event runners a system registers with managerRegisterRunner are removed when it is
 * destroyed.
 */
public abstract class IMSystem {

	/**
	 * Messages sent and waiting for their delivery receipt, by message (stanza) id.
	 */
	public static final Map<String, XMessage> mAllReceiptMessagePacketMap = new ConcurrentHashMap<String, XMessage>();

	/**
	 * Each item is {Integer code, OnEventRunner runner}, kept so that onDestroy removes exactly
	 * what this system registered.
	 */
	private final List<Object[]> mRegisteredRunners = new ArrayList<Object[]>();

	public void onCreate() {
	}

	public void onDestroy() {
		synchronized (mRegisteredRunners) {
			for (Object[] item : mRegisteredRunners) {
				AndroidEventManager.getInstance().removeEventRunner((Integer) item[0], (EventManager.OnEventRunner) item[1]);
			}
			// Clearing the list makes a second onDestroy remove nothing.
			mRegisteredRunners.clear();
		}
	}

	/**
	 * Registers runner for code for as long as this system lives.
	 */
	protected void managerRegisterRunner(int code, EventManager.OnEventRunner runner) {
		// One runner per code, so this replaces any runner already registered for the code, even
		// one of another system.
		AndroidEventManager.getInstance().registerEventRunner(code, runner);
		synchronized (mRegisteredRunners) {
			mRegisteredRunners.add(new Object[] { code, runner });
		}
	}

	/**
	 * Starts logging in (and staying logged in) with info.
	 */
	public abstract void requestLogin(IMLoginInfo info);

	public abstract boolean isConnectionAvailable();

	public abstract boolean isFriend(String id);
}
