package com.garbenor.im.ui;

/**
 * Keeps the activity class that a tap on an IM status bar notification opens (the application's
 * main screen).
 */
public class StatusBarManager {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static StatusBarManager sInstance = new StatusBarManager();

	private Class<?> mJumpActivityClass;

	public static StatusBarManager getInstance() {
		return sInstance;
	}

	private StatusBarManager() {
	}

	public void setJumpActivityClass(Class<?> c) {
		mJumpActivityClass = c;
	}

	/**
	 * Null until the application calls setJumpActivityClass.
	 */
	public Class<?> getJumpActivityClass() {
		return mJumpActivityClass;
	}
}
