package com.garbenor.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.evtario.appbase.AppBaseApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.IMLoginInfo;
import com.seldavio.utils.ImageUtils;

import java.util.logging.Logger;

/**
 * Application of the IM framework. It holds the chat server's settings (SEVER the XMPP service
 * name, IP the host to connect to, PORT), which the app sets before the IM kernel starts, and
 * tells AppForceground/AppBackground when the app's first screen starts or its last one stops.
 */
public abstract class XApplication extends AppBaseApplication {

	/** the XMPP service (domain) of the chat server */
	protected static String SEVER = "";
	/** the chat server's host, resolved through InetAddress */
	protected static String IP = "";
	/** the chat server's client port */
	protected static int PORT = 5222;

	private static XApplication sApplication;

	private static final Logger sLogger = Logger.getLogger("XApplication");

	private static int sScreenWidth;
	private static int sScreenHeight;
	private static int sScreenDpi;

	private int mStartedActivityCount;

	@Override
	public void onCreate() {
		// Set before super.onCreate so code run by the base class's onCreate can already reach
		// getApplication.
		sApplication = this;
		super.onCreate();
		// Screen size is read once at start; these values are set nowhere else, so a later
		// rotation does not change them.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		sScreenWidth = dm.widthPixels;
		sScreenHeight = dm.heightPixels;
		sScreenDpi = dm.densityDpi;
		// Counts started screens: going from 0 to 1 tells AppForceground, from 1 to 0 tells
		// AppBackground. Android starts a new screen before it stops the old one, so switching
		// screens goes 1, 2, 1 and tells nothing.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				if (mStartedActivityCount++ == 0) {
					// runEvent, so runners and listeners have seen the change before this callback
					// returns.
					AndroidEventManager.getInstance().runEvent(EventCode.AppForceground);
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				if (--mStartedActivityCount == 0) {
					AndroidEventManager.getInstance().runEvent(EventCode.AppBackground);
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public static XApplication getApplication() {
		return sApplication;
	}

	public static Logger getLogger() {
		return sLogger;
	}

	public static int getScreenWidth() {
		return sScreenWidth;
	}

	public static int getScreenHeight() {
		return sScreenHeight;
	}

	public static int getScreenDpi() {
		return sScreenDpi;
	}

	/**
	 * Shows the picture at url in iv, or the default picture when there is no url.
	 */
	public static void setBitmapEx(ImageView iv, String url, int defaultResId) {
		// A null or empty url shows the default picture directly, without going through
		// ImageUtils.
		if (TextUtils.isEmpty(url)) {
			iv.setImageResource(defaultResId);
		} else {
			ImageUtils.setImage(url, iv, defaultResId);
		}
	}

	/**
	 * @return the IM id of the user logged in, "" before a login was registered.
	 */
	public static String getCurrentUserXBId() {
		// Reads the account kept by IMKernel: "" until IMKernel.initial has read a kept account or
		// a login was saved.
		return IMKernel.getLocalUser();
	}

	/**
	 * Whether names in chats carry the speaker's role; the patient side does not show it.
	 */
	public static boolean showChatRole() {
		// Always false here.
		return false;
	}

	/**
	 * Keeps the IM account that the next login uses.
	 */
	public static void regesterIMloginInfo(String user, String pwd) {
		IMKernel.getInstance().saveLoginInfo(user, pwd);
	}

	/**
	 * @param account the account the user typed; the IM id is user.
	 */
	public static void regesterIMloginInfo(String account, String user, String pwd) {
		// Only the account and the IM id are logged, never the password.
		getLogger().info("IM account of " + account + " is " + user);
		regesterIMloginInfo(user, pwd);
	}

	public static void cleanIMloginInfo() {
		IMKernel.getInstance().clearLoginInfo();
	}

	/**
	 * Login info for the IM id and password, on this app's chat server.
	 */
	public IMLoginInfo createIMLoginInfo(String id, String password) {
		// The static server settings are read at the time of the call, so they must be set before
		// IM starts.
		return new IMLoginInfo(id, password, SEVER, IP, PORT);
	}
}
