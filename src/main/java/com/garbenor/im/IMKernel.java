package com.garbenor.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garbenor.core.XApplication;
import com.garbenor.im.db.XDB;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM framework's kernel: it keeps the IM account to log in with, creates the registered
 * modules and IM system, starts IM (login) and stops it (logout).
 */
public class IMKernel {

	private static final String PREFS = "garbenor_im_login";
	private static final String KEY_USER = "user";
	private static final String KEY_PWD = "pwd";

	private static IMKernel sInstance;

	/**
	 * Volatile so the static getters see the latest account without taking the kernel's lock.
	 */
	private static volatile String sLocalUser = "";

	private XApplication mApplication;

	/**
	 * XIMSystem unless registerIMSystem picks another class before IM first starts.
	 */
	private Class<? extends IMSystem> mIMSystemClass = XIMSystem.class;

	private IMSystem mIMSystem;

	private final Map<String, Class<? extends IMModule>> mMapNameToModuleClass = new LinkedHashMap<String, Class<? extends IMModule>>();

	/**
	 * createModules and logout read this map to pick the modules of each phase; registerModule
	 * always fills both maps.
	 */
	private final Map<String, Boolean> mMapNameToInitialOnStart = new LinkedHashMap<String, Boolean>();

	private final Map<String, IMModule> mMapNameToModule = new LinkedHashMap<String, IMModule>();

	public static synchronized IMKernel getInstance() {
		if (sInstance == null) {
			sInstance = new IMKernel();
		}
		return sInstance;
	}

	private IMKernel() {
	}

	/**
	 * @param bInitialOnStartIM true creates the module when IM starts, false when the kernel is
	 *            initialised.
	 */
	public synchronized void registerModule(String name, Class<? extends IMModule> c, boolean bInitialOnStartIM) {
		// Registering a name again replaces its class and phase, but a module already created
		// under that name stays until it is released.
		mMapNameToModuleClass.put(name, c);
		mMapNameToInitialOnStart.put(name, bInitialOnStartIM);
	}

	public synchronized void registerIMSystem(Class<? extends IMSystem> c) {
		mIMSystemClass = c;
	}

	/**
	 * Starts the kernel for the application: reads the IM account kept, opens the store and
	 * creates the modules not waiting for IM to start.
	 */
	public synchronized void initial(XApplication application) {
		mApplication = application;
		SharedPreferences sp = getPrefs();
		sLocalUser = sp.getString(KEY_USER, "");
		// XDB and RecentChatManager are created here, so the store is open and the
		// HandleRecentChat runner is registered before any module starts.
		XDB.getInstance();
		RecentChatManager.getInstance();
		createModules(false);
	}

	private SharedPreferences getPrefs() {
		return mApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private void createModules(boolean bStartIM) {
		for (Map.Entry<String, Class<? extends IMModule>> e : mMapNameToModuleClass.entrySet()) {
			// The containsKey check makes repeated calls create each module only once.
			if (mMapNameToInitialOnStart.get(e.getKey()) == bStartIM && !mMapNameToModule.containsKey(e.getKey())) {
				IMModule module = newInstance(e.getValue());
				mMapNameToModule.put(e.getKey(), module);
				// The module is put in the map before onInitial, so onInitial can already find it
				// through getModule. The kernel lock is reentrant, so the same thread can take it
				// again.
				module.onInitial(this);
			}
		}
	}

	private static <T> T newInstance(Class<T> c) {
		try {
			Constructor<T> constructor = c.getDeclaredConstructor();
			// setAccessible allows private no-argument constructors; a class without one fails
			// with IllegalStateException.
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + c.getName(), e);
		}
	}

	public Context getContext() {
		return mApplication;
	}

	public synchronized IMModule getModule(String name) {
		return mMapNameToModule.get(name);
	}

	public synchronized IMSystem getIMSystem() {
		return mIMSystem;
	}

	/**
	 * Keeps the IM account that the next login uses.
	 */
	public synchronized void saveLoginInfo(String user, String pwd) {
		sLocalUser = user == null ? "" : user;
		// commit writes synchronously, so the account is stored before the method returns.
		getPrefs().edit().putString(KEY_USER, sLocalUser).putString(KEY_PWD, pwd).commit();
	}

	public synchronized void clearLoginInfo() {
		sLocalUser = "";
		getPrefs().edit().clear().commit();
	}

	public synchronized boolean canLogin() {
		SharedPreferences sp = getPrefs();
		// Both the user and the password must be non-empty.
		return !TextUtils.isEmpty(sp.getString(KEY_USER, "")) && !TextUtils.isEmpty(sp.getString(KEY_PWD, ""));
	}

	/**
	 * Starts IM with the account kept: creates the IM system (once) and logs in.
	 */
	public synchronized void requestStartIM() {
		if (!canLogin()) {
			XApplication.getLogger().info("IM not started: no IM account kept");
			return;
		}
		// The system and its start-phase modules are created once per start; later calls only log
		// in again.
		if (mIMSystem == null) {
			mIMSystem = newInstance(mIMSystemClass);
			mIMSystem.onCreate();
			createModules(true);
		}
		SharedPreferences sp = getPrefs();
		// The account is read from the preferences at the time of the call, not from sLocalUser.
		mIMSystem.requestLogin(mApplication.createIMLoginInfo(sp.getString(KEY_USER, ""), sp.getString(KEY_PWD, "")));
	}

	/**
	 * Stops IM: the IM system logs out and is dropped, with the modules made for it.
	 */
	public synchronized void logout() {
		if (mIMSystem != null) {
			// onDestroy runs before the reference is dropped, so the runners the system registered
			// are removed.
			mIMSystem.onDestroy();
			mIMSystem = null;
		}
		// Only modules created when IM started are released; those created by initial stay.
		for (Map.Entry<String, Boolean> e : mMapNameToInitialOnStart.entrySet()) {
			if (e.getValue()) {
				IMModule module = mMapNameToModule.remove(e.getKey());
				if (module != null) {
					module.onRelease();
				}
			}
		}
	}

	/**
	 * False while IM is not started.
	 */
	public boolean isFriend(String id) {
		IMSystem system = getIMSystem();
		return system != null && system.isFriend(id);
	}

	/**
	 * @return the IM id of the account kept, "" when none.
	 */
	public static String getLocalUser() {
		return sLocalUser;
	}

	public static boolean isLocalUser(String id) {
		// An empty id never matches, even when no account is kept.
		return !TextUtils.isEmpty(id) && id.equals(sLocalUser);
	}

	public static boolean isIMConnectionAvailable() {
		IMSystem system = getInstance().getIMSystem();
		return system != null && system.isConnectionAvailable();
	}
}
