package com.seldafen.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceInfo {
    private static String MAC = null;
    private static String IMEI = null;

    private DeviceInfo() {
        // OOPS, static method only
    }

    private static final String TAG = DeviceInfo.class.getSimpleName();

    /**
     * Get mac address of device. If mac can not be retrieve, null will be
     * returned.
     *
     * @param context
     * @return
     */
    public static String getMac(Context context) {
        // The result is cached only when non-empty, so a null or empty address makes every later
        // call query the Wi-Fi service again.
        if (TextUtils.isEmpty(MAC)) {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            MAC = info.getMacAddress();
        }

        return MAC;
    }

    /**
     * Get imei of device. If imei can not be retrieve, the MD5 of the mac
     * address is returned instead.
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        // The cached value is either the telephony device id or, when that is empty, the MD5 of
        // the MAC, and it is kept for the life of the process.
        if (TextUtils.isEmpty(IMEI)) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = tm.getDeviceId();
            if (TextUtils.isEmpty(IMEI)) {
                // This depends on getMac, so the fallback changes if the MAC becomes readable
                // after the first call.
                IMEI = Utils.MD5(getMac(context));
            }
        }
        return IMEI;
    }

    /**
     * Get appVersionName of the application.
     *
     * @param context
     * @return
     */
    public static String getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getAppVersion, exception: " + e.getMessage());
        }

        // A missing package yields an empty string rather than null.
        return packInfo == null ? "" : packInfo.versionName;
    }

}
