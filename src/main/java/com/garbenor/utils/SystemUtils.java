package com.garbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

/**
 * Device and app facts used by the IM framework: the device id sent with each request, the app
 * version, the cache folder for received files, dip sizes and video thumbnails.
 */
public class SystemUtils {

	private static final String PREFERENCES_NAME = "garbenor_system";

	private static final String KEY_DEVICE_UUID = "device_uuid";

	/**
	 * The ANDROID_ID that many devices of one old Android version share, so it names no single
	 * device.
	 */
	private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

	private SystemUtils() {
	}

	/**
	 * The device's ANDROID_ID; where the device has none (or the shared one), a random UUID made
	 * on first use and kept in the app's preferences, so one install always gives the same id.
	 */
	public static String getDeviceUUID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
			return androidId;
		}
		synchronized (SystemUtils.class) {
			SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
			String uuid = preferences.getString(KEY_DEVICE_UUID, null);
			if (TextUtils.isEmpty(uuid)) {
				uuid = UUID.randomUUID().toString();
				preferences.edit().putString(KEY_DEVICE_UUID, uuid).commit();
			}
			return uuid;
		}
	}

	/**
	 * @return the app's versionName, or "" when the package cannot be read
	 */
	public static String getVersionName(Context context) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The app's cache folder on external storage, or its internal cache folder while external
	 * storage is not available.
	 */
	public static String getExternalCachePath(Context context) {
		File file = context.getExternalCacheDir();
		if (file == null) {
			file = context.getCacheDir();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Whole pixels for dip at this context's density, rounded: 7 dip at density 2.0 gives 14.
	 */
	public static int dipToPixel(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}

	/**
	 * A mini thumbnail of the video's first frame, or null when the file cannot be decoded.
	 */
	public static Bitmap getVideoThumbnail(String videoPath) {
		if (TextUtils.isEmpty(videoPath)) {
			return null;
		}
		return ThumbnailUtils.createVideoThumbnail(videoPath,
				MediaStore.Images.Thumbnails.MINI_KIND);
	}
}
