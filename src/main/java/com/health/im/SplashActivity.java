/*
 * Shows a full-screen splash layout, then waits for the environment chooser from UpdateUtil to
 * report a choice before moving on. After that choice, a background thread waits two seconds the
 * first time and then calls forwardActivity. forwardActivity compares the running app version with
 * the last one saved: a match calls the subclass hook onSplashFinish, anything else calls
 * startGuideViewActivity. It then saves the current version and finishes the splash.
 */
package com.health.im;

import android.os.Bundle;
import android.view.WindowManager;

import com.seldavio.utils.UpdateUtil;
import com.evtario.statistics.BaseUmengActivity;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.DeviceInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public abstract class SplashActivity extends BaseUmengActivity {
	private static final String TAG = SplashActivity.class.getSimpleName();
	/**
	 * Delay in milliseconds before forwarding; it is applied only while flag is still false.
	 */
	private static final int WAIT_TIME = 2 * 1000;
	/**
	 * Set to true after the first forward, so any later keepSilent call forwards at once without
	 * the wait.
	 */
	private boolean flag;
	/**
	 * Passed to reportViewLaunch before being updated, so the first onPostCreate reports 0 and
	 * later ones report the previous launch time.
	 */
	private long mLastTime;

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		UpdateUtil.showEnvChooser(this, new UpdateUtil.OnEnvChooseListener() {

			@Override
			public void onEnvChoose() {
				keepSilent();
			}

			@Override
			public void doLogout() {
				performLogout();
			}
		});
		StatisticsUtils.reportViewLaunch(this, mLastTime);
		mLastTime = System.currentTimeMillis();
	}

	protected void performLogout() {
		IMApplication.getInstance().exitLogin(this, false, false);
	}

	private void keepSilent() {
		// The wait runs on its own thread, so forwardActivity and finish() are also called from
		// this thread, not the UI thread.
		new Thread() {
			public void run() {
				if (!flag) {
					try {
						sleep(WAIT_TIME);
					} catch (InterruptedException e) {
						Logger.e(TAG, "keepSilent met exception: " + e.getMessage());
					}
				}
				forwardActivity();
				flag = true;
			}
		}.start();
	}

	protected abstract int getLayoutResId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Logger.d(TAG, "onCreate ...");
	}

	private void forwardActivity() {
		Logger.d(TAG, "forwardActivity start ...");
		String currentVersion = DeviceInfo.getAppVersion(SplashActivity.this);
		String localVersion = AppSharedPreferencesHelper.getAppVersion(SplashActivity.this);
		Logger.d(TAG, "currentVersion: " + currentVersion + " saveVersion: " + localVersion);
        // Example: saved "2.1" and current "2.1" skip the guide, while a saved value that is empty
        // or is "2.0" shows the guide.
        if (!StringUtil.isEmpty(localVersion) && localVersion.equals(currentVersion)) {
        	skipGuideViewActivity();
        } else {
        	startGuideViewActivity();
        }
        // Saved after the branch is chosen, so the next launch of the same version takes the skip
        // path.
        AppSharedPreferencesHelper.setAppVersion(SplashActivity.this, currentVersion);
        SplashActivity.this.finish();
		Logger.d(TAG, "forwardActivity end ...");
	}
	
	/**
	 * Does nothing by default; subclasses override it to show their guide screens.
	 */
	protected void startGuideViewActivity() {}
	
	protected final void skipGuideViewActivity() {
		onSplashFinish();
	}
	
	protected abstract void onSplashFinish();
}
