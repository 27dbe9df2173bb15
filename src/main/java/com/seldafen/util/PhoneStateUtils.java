/*
 * Static helpers that read device, network, package and storage details from Android system
 * services and return them as strings or int codes. No method keeps state; each queries its
 * service afresh on every call. Failures are handled per method: some return an empty string or
 * null, while getAppVersion(Context) passes the lookup exception to the caller.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

/**
 * 手机网络、设备标识类
 */
public final class PhoneStateUtils {

	private PhoneStateUtils(){
		// OOPS, static use only
	}
	
    /**
     * getNetStates returns NO_CONNECT or WIFI_CONNECT, or one of the plain values 0 to 3 described
     * there.
     */
    public static final int NO_CONNECT = -1;
    public static final int WIFI_CONNECT = 0;

    public static final int CM_NET = 12;
    public static final int CM_WAP = 11;

    public static final int CT_NET = 42;
    public static final int CT_WAP = 41;

    public static final int UNI_NET = 32;
    public static final int UNI_WAP = 31;

    public static final int NET_3G = 22;
    public static final int WAP_3G = 21;

    public static final String CMWAP = "cmwap";
    public static final String CTWAP = "ctwap";
    public static final String UNIWAP = "uniwap";
    public static final String WAP3G = "3gwap";

    /**
     * URL to query preferred APN setting
     */
    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private static final String TAG = PhoneStateUtils.class.getSimpleName();

    /**
     * 获取国际移动用户识别码(IMSI)</br> 当且仅当SIM卡准备好时，该IMSI可用。</br> IMSI是区分移动用户的标志
     *
     * @param context Context用于获取IMSI。</br> 不能为空</br> {@link Context}
     * @return IMSI。</br> 获取不到时返回空字符串。</br> {@link String}
     */
    public static String getIMSI(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getSubscriberId can return null, for example when no SIM is ready. That is mapped to an
        // empty string, so this method never returns null.
        String imsi = mTelephonyMgr.getSubscriberId();

        if (imsi == null) {
            imsi = "";
        }

        return imsi;
    }

    /**
     * 获取国际移动设备识别号(IMEI)。
     *
     * <p/>
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     *
     * @param context 不能为空
     * @return IMEI
     */
    public static String getIMEI(Context context) {
        // 获取手机
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The result is passed through unchanged and may be null. Unlike DeviceInfo.getIMEI, there
        // is no fallback to a MAC hash.
        return mTelephonyMgr.getDeviceId();
    }

    /**
     * 获取手机型号
     *
     * @param context 不能为空
     * @return 不返回null
     */
    public static String getPhoneModel(Context context) {
        // Reads the static Build.MODEL, so the context argument is not consulted.
        return android.os.Build.MODEL;
    }

    /**
     * 获取app版本号
     *
     * @param context 不能为空
     * @return 版本号
     * @throws PackageManager.NameNotFoundException 异常
     */
    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        // Flag 0 requests no extra package details. An unknown package name throws
        // NameNotFoundException to the caller instead of being caught.
        packInfo = packageManager.getPackageInfo(context.getPackageName(),
                0);
        return packInfo.versionName;
    }

    /**
     * 获取app版本号
     *
     * @param context     不能为空
     * @param packageName
     * @return 版本号 错误返回""
     */
    public static String getAppVersion(Context context, String packageName) {
        PackageInfo packInfo;
        String oldVersion = "";
        // A lookup failure is logged and leaves the empty-string default, so callers test for ""
        // instead of catching.
        try {
            packInfo = context.getPackageManager().getPackageInfo(packageName,
                    0);
            oldVersion = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getAppVersion exception: " + e.getMessage());
        }
        return oldVersion;
    }

    /**
     * 获取网络状态
     *
     * @param oContext
     * @return
     */
    public static int getNetStates(Context oContext) {
        // 0 is also what is returned when no TelephonyManager is available, since the whole
        // classification is skipped.
        int states = 0;
        ConnectivityManager connec = (ConnectivityManager) oContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connec.getActiveNetworkInfo();

        TelephonyManager tm = (TelephonyManager) oContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The codes are: no active network gives NO_CONNECT (-1) and Wi-Fi gives WIFI_CONNECT (0).
        // Any other network is classified by its extra info: null gives 0, text containing "wap"
        // gives 3, exactly "cmnet" gives 2, and anything else gives 1. For example, "CMWAP"
        // lowercases to "cmwap" and returns 3, and "CMNET" lowercases to "cmnet" and returns 2.
        if (tm != null) {
            if (info == null) {
                states = NO_CONNECT;
            } else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    states = WIFI_CONNECT;
                } else {
                    if (info.getExtraInfo() == null) {
                        states = 0;
                    } else {
                        if (info.getExtraInfo() != null
                                && info.getExtraInfo().toLowerCase(Locale.getDefault())
                                        .contains("wap")) {
                            states = 3;
                        } else if (info.getExtraInfo() != null
                                && info.getExtraInfo().toLowerCase(Locale.getDefault())
                                        .equals("cmnet")) {
                            states = 2;
                        } else {
                            states = 1;
                        }
                    }
                }
            }
        }
        return states;
    }

    /**
     * 获取父包的渠道.
     *
     * @param context
     * @return channel - null if failed.
     */
    public static String getChannel(Context context) {
        String s;
        try {

            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);

            // The value is read as an int, so an absent key gives "0", not null. If there is no
            // meta-data bundle at all, null is returned.
            if (ai.metaData == null) {
                return null;
            }
            Integer param = ai.metaData.getInt("UMENG_CHANNEL");
            s = param.toString();

            return s;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getChannel exception: " + e.getMessage());
        }

        return null;
    }

    /**
     * 获取父包的渠道.
     *
     * @param context
     * @param packageName
     * @return channel - null if failed.
     */
    public static String getChannel(Context context, String packageName) {
        String s;
        try {

            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA);

            if (ai.metaData == null) {
                return null;
            }
            // As in the single-argument overload, an absent key reads as 0 and is returned as "0".
            // Null comes only from a missing meta-data bundle or an unknown package name.
            Integer param = ai.metaData.getInt("UMENG_CHANNEL");
            s = param.toString();

            return s;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getChannel exception: " + e.getMessage());
        }

        return null;
    }

    /**
     * 获取分辨率
     *
     * @param context
     * @return
     */
    public static String getScreen(Context context) {
        // Width comes first, so a display 1080 pixels wide and 1920 high yields "1080,1920".
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "," + dm.heightPixels;
    }

    /**
     * 获取SD卡路径
     *
     * @return
     */
    public static String getSDcarPath() {
        String s;
        // Only the plain mounted state counts, so read-only or unmounted external storage returns
        // null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            File sdDir = Environment.getExternalStorageDirectory();
            s = sdDir.toString();
            return s;
        }
        return null;
    }

}
